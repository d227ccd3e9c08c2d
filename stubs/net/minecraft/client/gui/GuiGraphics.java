// Stand-in for Minecraft's renderer.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final BufferedImage image;
    public int originX, originY;
    private final Graphics2D g;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8));
    }

    /**
     * Draws nothing when x2 < x1 or y2 < y1; Minecraft swaps the corners instead.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(originX + x1, originY + y1, x2 - x1, y2 - y1);
    }

    public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        g.setColor(new Color(argb, true));
        // Font and shadow are ignored here; Minecraft draws with the given font, and with a shadow
        // when asked.
        g.drawString(text.getString(), originX + x, originY + y + 8);
        return x + g.getFontMetrics().stringWidth(text.getString());
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280163_(texture, x, y, u, v, width, height, 256, 256);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage tex;
        try {
            tex = ImageIO.read(GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        g.drawImage(tex, originX + x, originY + y, originX + x + width, originY + y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) { g.setClip(originX + x1, originY + y1, x2 - x1, y2 - y1); }
    public void m_280618_() { g.setClip(null); }
}
