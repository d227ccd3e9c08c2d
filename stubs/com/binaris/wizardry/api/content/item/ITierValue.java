// Replacement for Wizardry Redux's item with a spell tier.
package com.binaris.wizardry.api.content.item;

import com.binaris.wizardry.api.content.spell.SpellTier;

import net.minecraft.world.item.ItemStack;

public interface ITierValue {
    SpellTier getTier(ItemStack stack);
}
