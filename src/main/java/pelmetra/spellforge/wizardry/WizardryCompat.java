/*
 * Bridges the forge to the wizardry mod's API: it tells which stacks give a spell tier or an
 * element, lists spells matching a chosen tier and element, looks up a spell by id and makes its
 * spell book. Each call into the other mod is wrapped in a catch of Throwable that logs a warning
 * and returns null, an empty list or an empty stack. A failure there therefore makes an item count
 * as neither kind, or yields no spells, rather than crashing.
 */
package pelmetra.spellforge.wizardry;

import com.binaris.wizardry.api.content.spell.Element;
import com.binaris.wizardry.api.content.spell.Spell;
import com.binaris.wizardry.api.content.spell.SpellTier;
import com.binaris.wizardry.api.content.util.RegistryUtils;
import com.binaris.wizardry.content.item.ArcaneTomeItem;
import com.binaris.wizardry.content.item.SpectralDustItem;
import com.mojang.logging.LogUtils;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

import pelmetra.spellforge.item.NoviceTomeItem;

/**
 * Thin adapter around Electroblob's Wizardry Redux helper APIs.
 */
public final class WizardryCompat {
    private static final Logger LOGGER = LogUtils.getLogger();

    private WizardryCompat() {
    }

    // Core compatibility checks used by menu/container slot validation.
    public static boolean isRarityItem(ItemStack stack) { return getTier(stack) != null; }
    public static boolean isElementItem(ItemStack stack) { return getElement(stack) != null; }

    /**
     * Empty stacks and items other than the two tome types give null; a novice tome yields the
     * novice tier, and an arcane tome yields whatever tier it reports for this stack.
     */
    public static @Nullable SpellTier getTier(ItemStack stack) {
        if (stack.m_41619_()) return null;
        Item item = stack.m_41720_();
        if (item instanceof NoviceTomeItem novice) {
            try {
                return novice.getTier(stack);
            } catch (Throwable t) {
                LOGGER.warn("[SpellForge] Failed to read tier from Novice Tome item.", t);
                return null;
            }
        }
        if (item instanceof ArcaneTomeItem arcaneTome) {
            try {
                return arcaneTome.getTier(stack);
            } catch (Throwable t) {
                LOGGER.warn("[SpellForge] Failed to read tier from Arcane Tome item.", t);
                return null;
            }
        }
        return null;
    }

    public static @Nullable Element getElement(ItemStack stack) {
        if (stack.m_41619_()) return null;
        Item item = stack.m_41720_();
        if (item instanceof SpectralDustItem dust) {
            try {
                return dust.getElement();
            } catch (Throwable t) {
                LOGGER.warn("[SpellForge] Failed to read element from Spectral Dust item.", t);
                return null;
            }
        }
        return null;
    }

    /**
     * A null tier or element removes that filter, so the novice tier with a null element lists
     * every novice spell of any element; the result is sorted case-insensitively by each spell's
     * formatted description text.
     */
    public static List<Spell> getFilteredSpells(@Nullable SpellTier tier, @Nullable Element element) {
        try {
            return RegistryUtils.getSpells(spell -> {
                boolean tierOk = tier == null || tierMatches(spell, tier);
                boolean elementOk = element == null || elementMatches(spell, element);
                return tierOk && elementOk;
            }).stream()
                .sorted(Comparator.comparing(spell -> spell.getDescriptionFormatted().getString(), String.CASE_INSENSITIVE_ORDER))
                .toList();
        } catch (Throwable t) {
            LOGGER.warn("[SpellForge] Failed to read spells from Electroblob's Wizardry Redux.", t);
            return List.of();
        }
    }

    public static @Nullable Spell getSpell(String spellId) {
        try {
            // Scans all spells and compares the string form of each location with the id, so the
            // id must be in full namespace:path form; the first match wins, and no match gives
            // null.
            return RegistryUtils.getSpells(spell -> spell.getLocation().toString().equals(spellId)).stream().findFirst().orElse(null);
        } catch (Throwable t) {
            LOGGER.warn("[SpellForge] Failed to get spell by id: {}", spellId, t);
            return null;
        }
    }

    public static ItemStack createSpellBook(Spell spell) {
        try {
            return RegistryUtils.spellBookItem(spell);
        } catch (Throwable t) {
            LOGGER.warn("[SpellForge] Failed to create EBW Redux spell book.", t);
            return ItemStack.f_41583_;
        }
    }

    public static boolean tierMatches(Spell spell, SpellTier selected) {
        // Tiers are compared by their string form, not by identity.
        return spell.getTier().toString().equals(selected.toString());
    }

    public static boolean elementMatches(Spell spell, Element element) {
        // Two element objects count as the same element when their registry locations are equal.
        return spell.getElement().getLocation().equals(element.getLocation());
    }
}
