/*
 * Provides a tome item whose tier is the novice tier whatever the stack holds, so
 * WizardryCompat.getTier reports a tier for it and the forge's rarity slot accepts it; m_5812_
 * returns true for every stack.
 */
package pelmetra.spellforge.item;

import com.binaris.wizardry.api.content.item.ITierValue;
import com.binaris.wizardry.api.content.spell.SpellTier;
import com.binaris.wizardry.setup.registries.SpellTiers;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class NoviceTomeItem extends Item implements ITierValue {
    public NoviceTomeItem() { super(new Item.Properties().m_41487_(1)); }

    @Override public SpellTier getTier(ItemStack stack) { return SpellTiers.NOVICE; }
    @Override public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The tier line goes first and the translated description second, in dark purple, so the
        // tooltip gains two lines in that order.
        tooltip.add(getTier(stack).getDescriptionFormatted());
        tooltip.add(Component.m_237115_("item.spellforge.tome.desc").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
