// Stand-in for Minecraft's container screen.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected int f_97726_ = 176, f_97727_ = 166, f_97728_, f_97729_, f_97730_, f_97731_, f_97735_, f_97736_, f_96543_, f_96544_;
    protected final T f_97732_;
    protected final Component f_96539_;
    protected final Component f_169604_ = Component.m_237115_("Inventory");
    protected final Font f_96547_ = new Font();
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        f_97732_ = menu;
        f_96539_ = title;
    }

    public void m_6575_(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected <W extends AbstractWidget> W m_142416_(W widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> m_6702_() { return widgets; }

    public void m_86600_() { m_181908_(); }
    protected void m_181908_() {}

    /**
     * Only widgets get the click here; Minecraft's container screen also picks up and places items
     * in slots.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) if (widget.m_6375_(mouseX, mouseY, button)) return true;
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        // Slots, their items and tooltips are not drawn here, unlike in Minecraft.
        for (AbstractWidget widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.originX += f_97735_;
        graphics.originY += f_97736_;
        m_280003_(graphics, mouseX, mouseY);
        graphics.originX -= f_97735_;
        graphics.originY -= f_97736_;
    }

    /**
     * Fills one flat color here; Minecraft fills a vertical gradient.
     */
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {}
}
