// Replacement for Wizardry Redux's registry helpers.
package com.binaris.wizardry.api.content.util;

import com.binaris.wizardry.api.content.spell.Spell;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RegistryUtils {
    public static final List<Spell> SPELLS = new ArrayList<>();
    public static final Item SPELL_BOOK = new Item(new Item.Properties().m_41487_(16));

    public static List<Spell> getSpells(Predicate<Spell> filter) { return SPELLS.stream().filter(filter).toList(); }

    public static ItemStack spellBookItem(Spell spell) {
        ItemStack book = new ItemStack(SPELL_BOOK, 1);
        book.m_41784_().m_128359_("spell", spell.getLocation().toString());
        return book;
    }
}
