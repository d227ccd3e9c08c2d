// Replacement for Wizardry Redux's spell tier.
package com.binaris.wizardry.api.content.spell;

import net.minecraft.network.chat.Component;

public record SpellTier(String name) {
    public Component getDescriptionFormatted() { return Component.m_237115_(name); }

    @Override public String toString() { return name; }
}
