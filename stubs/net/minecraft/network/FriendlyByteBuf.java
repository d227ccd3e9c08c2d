// Stand-in for Minecraft's network buffer.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Queue<Object> values = new ArrayDeque<>();

    public void m_130064_(BlockPos pos) { values.add(pos); }
    public void m_130070_(String s) { values.add(s); }
    public BlockPos m_130135_() { return (BlockPos) values.remove(); }
    /**
     * maxLength is ignored here; Minecraft throws on longer strings.
     */
    public String m_130136_(int maxLength) { return (String) values.remove(); }
}
