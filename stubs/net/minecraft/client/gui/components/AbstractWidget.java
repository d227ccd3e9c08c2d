// Stand-in for Minecraft's widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements NarratableEntry {
    public int f_93618_, f_93619_;
    public boolean f_93623_ = true;
    protected final Component message;
    protected int x, y;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        f_93618_ = width;
        f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { m_87963_(graphics, mouseX, mouseY, partialTick); }
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public boolean m_5953_(double mouseX, double mouseY) {
        // Checks only the active flag here; Minecraft also requires the widget to be visible.
        return f_93623_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // No click sound plays here; Minecraft's widget plays one before the press.
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {}
    /**
     * Always returns false here; Minecraft's widget returns true for a left-button release.
     */
    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
    protected abstract void m_168797_(NarrationElementOutput narration);
    public NarratableEntry.NarrationPriority m_142684_() { return NarrationPriority.NONE; }
}
