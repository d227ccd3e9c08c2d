// Stand-in for Minecraft's compound NBT tag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public record CompoundTag(Map<String, Object> map) implements Tag {
    public CompoundTag() { this(new HashMap<>()); }

    /**
     * Ignores type and matches only compounds; Minecraft checks the given type.
     */
    public boolean m_128425_(String key, int type) { return map.get(key) instanceof CompoundTag; }
    public CompoundTag m_128469_(String key) { return map.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public void m_128365_(String key, Tag tag) { map.put(key, tag); }
    public void m_128359_(String key, String value) { map.put(key, value); }
    public String m_128461_(String key) { return map.get(key) instanceof String s ? s : ""; }
}
