// Replacement for Wizardry Redux's Arcane Tome.
package com.binaris.wizardry.content.item;

import com.binaris.wizardry.api.content.item.ITierValue;
import com.binaris.wizardry.api.content.spell.SpellTier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ArcaneTomeItem extends Item implements ITierValue {
    private final SpellTier tier;

    public ArcaneTomeItem(SpellTier tier) {
        super(new Item.Properties().m_41487_(1));
        this.tier = tier;
    }

    @Override public SpellTier getTier(ItemStack stack) { return tier; }
}
