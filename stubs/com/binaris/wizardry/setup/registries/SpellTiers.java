// Replacement for Wizardry Redux's spell tiers.
package com.binaris.wizardry.setup.registries;

import com.binaris.wizardry.api.content.spell.SpellTier;

public class SpellTiers {
    public static final SpellTier NOVICE = new SpellTier("Novice");
}
