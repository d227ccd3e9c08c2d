// Replacement for Wizardry Redux's spell.
package com.binaris.wizardry.api.content.spell;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public record Spell(ResourceLocation getLocation, String name, SpellTier getTier, Element getElement) {
    public ResourceLocation getIcon() { return ResourceLocation.fromNamespaceAndPath(getLocation.namespace(), "textures/spells/" + getLocation.path() + ".png"); }
    public Component getDescriptionFormatted() { return Component.m_237115_(name); }
}
