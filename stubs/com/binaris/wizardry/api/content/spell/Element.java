// Replacement for Wizardry Redux's spell element.
package com.binaris.wizardry.api.content.spell;

import net.minecraft.resources.ResourceLocation;

public record Element(ResourceLocation getLocation) {}
