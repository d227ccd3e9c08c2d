// Stand-in for Minecraft's narration entry.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    enum NarrationPriority { NONE }
}
