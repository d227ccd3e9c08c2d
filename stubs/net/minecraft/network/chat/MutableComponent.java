// Stand-in for Minecraft's styled text component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent extends Component {
    public ChatFormatting style;

    MutableComponent(String key) { super(key); }

    /**
     * Keeps only the last format; Minecraft merges each into the style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { style = format; return this; }
}
