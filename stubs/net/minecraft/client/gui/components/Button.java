// Stand-in for Minecraft's button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(0, 0, 0, 0, message);
        this.onPress = onPress;
    }

    public static Button m_253074_(Component message, OnPress onPress) { return new Button(message, onPress); }

    public Button m_252987_(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        f_93618_ = width;
        f_93619_ = height;
        return this;
    }

    public Button m_253136_() { return this; }

    @Override public void m_5716_(double mouseX, double mouseY) { onPress.m_93750_(this); }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws a flat gray box with its text here; Minecraft draws its button texture.
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, f_93623_ ? 0xFF6F6F6F : 0xFF2F2F2F);
        graphics.m_280614_(null, message, x + 4, y + 6, f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    @Override protected void m_168797_(NarrationElementOutput narration) {}

    public interface OnPress { void m_93750_(Button button); }
}
