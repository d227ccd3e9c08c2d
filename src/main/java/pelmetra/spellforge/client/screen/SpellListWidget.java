/*
 * Shows spells as 20-pixel rows in a fixed box, with a 6-pixel scrollbar inside the rightmost 8
 * pixels. A left press starts a drag. Moving more than 4 pixels from the press point turns it into
 * scrolling; otherwise the release selects the row under the pointer. setSpells replaces the
 * contents, scrolls to the top and keeps the previous selection only if the same spell id is still
 * present. The selection is stored as an index into spells and reported as
 * getLocation().toString() through the callback.
 */
package pelmetra.spellforge.client.screen;

import com.binaris.wizardry.api.content.spell.Spell;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

/**
 * Custom scrollable spell list widget with drag-to-scroll support.
 * Rendered entirely manually so we can control every pixel.
 */
public class SpellListWidget extends AbstractWidget {
    private static final int ITEM_HEIGHT = 20;
    /**
     * Pixels the pointer must travel from the press point before a press becomes a scroll; below
     * that, release counts as a click.
     */
    private static final double DRAG_THRESHOLD = 4.0;

    private final Font font;
    private final Consumer<String> selectionCallback;

    private List<Spell> spells = new ArrayList<>();
    /**
     * -1 means no selection, and getSelectedId also returns null for any out-of-range index.
     */
    private int selected = -1;

    // Custom scroll state (we manage it ourselves)
    private double scrollAmount = 0.0;
    private boolean isDragging = false;
    /**
     * lastMouseY is the base for each scroll step and moves with it; clickMouseY stays at the
     * press point for the threshold test; hasMoved stays true once set until the next press.
     */
    private double lastMouseY = 0.0;
    private double clickMouseY = 0.0;
    private boolean hasMoved = false;

    public SpellListWidget(Font font, int x, int y, int width, int height, Consumer<String> selectionCallback) {
        super(x, y, width, height, Component.m_237119_());
        this.font = font;
        this.selectionCallback = selectionCallback;
    }

    /**
     * Works on its own copy of newSpells and resets scrolling. The callback fires every time, with
     * null when the old id is gone, so the owner's selection stays in step.
     */
    public void setSpells(List<Spell> newSpells) {
        String oldSelected = getSelectedId();
        this.spells = new ArrayList<>(newSpells);
        this.scrollAmount = 0.0;
        this.selected = -1;
        if (oldSelected != null) {
            for (int i = 0; i < spells.size(); i++) {
                if (spells.get(i).getLocation().toString().equals(oldSelected)) {
                    this.selected = i;
                    break;
                }
            }
        }
        selectionCallback.accept(getSelectedId());
    }

    @Nullable
    public String getSelectedId() {
        if (selected >= 0 && selected < spells.size()) {
            return spells.get(selected).getLocation().toString();
        }
        return null;
    }

    private void setSelected(int index) {
        if (index < 0 || index >= spells.size()) return;
        this.selected = index;
        selectionCallback.accept(getSelectedId());
    }

    /**
     * How far the content overhangs the box: 10 spells are 200 pixels, so height 116 gives 84,
     * while 5 spells give 0.
     */
    private int getMaxScroll() {
        return Math.max(0, spells.size() * ITEM_HEIGHT - this.f_93619_);
    }

    private void scrollBy(double amount) {
        this.scrollAmount = Mth.m_14008_(this.scrollAmount + amount, 0, getMaxScroll());
    }

    /**
     * The thumb is sized to the visible share of the content, never below 10 pixels: height 116
     * with 200 pixels of content gives 116*116/200 = 67.
     */
    private int getScrollbarHeight() {
        int contentHeight = spells.size() * ITEM_HEIGHT;
        if (contentHeight <= this.f_93619_) return this.f_93619_;
        return Math.max(10, (this.f_93619_ * this.f_93619_) / contentHeight);
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Dark background
        graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFF000000);

        int listWidth = this.f_93618_ - 8; // leave room for scrollbar

        if (spells.isEmpty()) {
            graphics.m_280614_(font, Component.m_237115_("gui.spellforge.no_spells"),
                    this.m_252754_() + 6, this.m_252907_() + 6, 0xFFAAAAAA, false);
        } else {
            // Enable scissor so items don't bleed outside the list area
            graphics.m_280588_(this.m_252754_(), this.m_252907_(),
                    this.m_252754_() + listWidth, this.m_252907_() + this.f_93619_);

            // first is the topmost visible row and offset lifts it by the part scrolled past;
            // scrollAmount 45 gives first 2 and offset -5. The two extra rows cover partial rows
            // at the top and bottom.
            int first = Math.max(0, (int) (scrollAmount / ITEM_HEIGHT));
            int offset = -(int) (scrollAmount % ITEM_HEIGHT);
            int visibleCount = (this.f_93619_ / ITEM_HEIGHT) + 2;

            for (int i = first; i < Math.min(spells.size(), first + visibleCount); i++) {
                int y = this.m_252907_() + offset + (i - first) * ITEM_HEIGHT;
                // Skips rows wholly outside the box; the clipping above trims rows that only
                // partly overlap.
                if (y + ITEM_HEIGHT <= this.m_252907_() || y >= this.m_252907_() + this.f_93619_) continue;

                // The selected highlight wins over hover, and hover is not drawn while dragging.
                if (i == selected) {
                    graphics.m_280509_(this.m_252754_() + 1, y, this.m_252754_() + listWidth - 1, y + ITEM_HEIGHT, 0xFF606060);
                } else if (!isDragging && mouseX >= this.m_252754_() && mouseX < this.m_252754_() + listWidth
                        && mouseY >= y && mouseY < y + ITEM_HEIGHT) {
                    graphics.m_280509_(this.m_252754_() + 1, y, this.m_252754_() + listWidth - 1, y + ITEM_HEIGHT, 0xFF303030);
                }

                Spell spell = spells.get(i);
                ResourceLocation icon = spell.getIcon();
                // If the icon draw throws, a grey 16 by 16 square takes its place and the
                // remaining rows still render.
                try {
                    graphics.m_280163_(icon, this.m_252754_() + 2, y + 2, 0.0F, 0.0F, 16, 16, 16, 16);
                } catch (Throwable ignored) {
                    graphics.m_280509_(this.m_252754_() + 2, y + 2, this.m_252754_() + 18, y + 18, 0xFF444444);
                }

                graphics.m_280614_(font, spell.getDescriptionFormatted(),
                        this.m_252754_() + 22, y + 6, 0xFFFFFFFF, false);
            }

            // Reached only in this branch, matching the m_280588_ call made above it.
            graphics.m_280618_();
        }

        // ALWAYS render the scrollbar so it's visible regardless of scroll state
        int scrollX = this.m_252754_() + this.f_93618_ - 8;
        graphics.m_280509_(scrollX, this.m_252907_(), scrollX + 6, this.m_252907_() + this.f_93619_, 0xFF101010);
        int maxScroll = getMaxScroll();
        if (maxScroll > 0) {
            int barHeight = getScrollbarHeight();
            // The thumb moves over height minus its own height in proportion to scrollAmount /
            // maxScroll: height 116, thumb 67 and scroll 42 of 84 put it (116-67)*0.5 = 24 pixels
            // down.
            int barY = this.m_252907_() + (int) ((this.f_93619_ - barHeight) * (scrollAmount / maxScroll));
            graphics.m_280509_(scrollX, barY, scrollX + 6, barY + barHeight,
                    isDragging ? 0xFFCCCCCC : 0xFF999999);
        }
    }

    // =========================================================================
    // Input handling
    // =========================================================================

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Presses outside the widget and non-left buttons return false, leaving them to the
        // screen.
        if (!this.m_5953_(mouseX, mouseY)) return false;
        if (button != 0) return false;

        // Start dragging/scrolling — do NOT change selection here
        isDragging = true;
        lastMouseY = mouseY;
        clickMouseY = mouseY;
        hasMoved = false;

        // If user clicked directly on the scrollbar area, jump scroll there
        int scrollX = this.m_252754_() + this.f_93618_ - 8;
        // A press in the scrollbar column centres the thumb on the pointer: height 116, thumb 67
        // and maxScroll 84, pressing 60 below the top gives (60-33.5)/49*84 ≈ 45. The press still
        // begins a drag, and a release without moving selects nothing because the column lies
        // outside the row area.
        if (mouseX >= scrollX && getMaxScroll() > 0) {
            int barHeight = getScrollbarHeight();
            double trackHeight = this.f_93619_ - barHeight;
            if (trackHeight > 0) {
                double relativeY = (mouseY - this.m_252907_()) - barHeight / 2.0;
                scrollAmount = Mth.m_14008_((relativeY / trackHeight) * getMaxScroll(), 0, getMaxScroll());
                lastMouseY = mouseY;
            }
        }

        return true; // Consume the click
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Any left release ends the drag and is consumed, even outside the widget.
        if (isDragging && button == 0) {
            isDragging = false;
            // If mouse never moved enough, it was a click → select the item under it
            if (!hasMoved) {
                int listWidth = this.f_93618_ - 8;
                if (mouseX >= this.m_252754_() && mouseX < this.m_252754_() + listWidth) {
                    // Adds the scroll offset to find the row: 50 below the top with scrollAmount
                    // 45 gives (50+45)/20 = row 4.
                    int index = (int) ((mouseY - this.m_252907_() + scrollAmount) / ITEM_HEIGHT);
                    if (index >= 0 && index < spells.size()) {
                        setSelected(index);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDragging && button == 0) {
            // Until the threshold is crossed, lastMouseY stays at the press point and the drag is
            // not consumed. The first scroll step therefore covers the whole distance moved so
            // far, and each later pixel down adds one to scrollAmount.
            double dy = mouseY - lastMouseY;
            if (Math.abs(mouseY - clickMouseY) > DRAG_THRESHOLD) hasMoved = true;
            if (hasMoved) {
                scrollBy(dy);
                lastMouseY = mouseY;
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!this.m_5953_(mouseX, mouseY)) return false;
        // Each wheel step moves one 20-pixel row; a positive delta scrolls toward the top.
        scrollBy(-delta * ITEM_HEIGHT);
        return true;
    }

    @Override
    protected void m_168797_(NarrationElementOutput narration) {}

    @Override
    public NarratableEntry.NarrationPriority m_142684_() {
        return NarratableEntry.NarrationPriority.NONE;
    }
}
