/*
 * Adds tooltip lines: any ArcaneTomeItem gets a dark-purple line from the key
 * "item.spellforge.tome.desc", and the item held in ModRegistry.SPELL_FORGE_ITEM gets one from the
 * forge block's description key.
 */
package pelmetra.spellforge;

import com.binaris.wizardry.content.item.ArcaneTomeItem;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pelmetra.spellforge.registry.ModRegistry;

@Mod.EventBusSubscriber(modid = SpellForgeMod.MODID)
public class GeneralEvents {

    @SubscribeEvent
    public static void clientTooltip(ItemTooltipEvent event) {
        if (event.getItemStack().m_41720_() instanceof ArcaneTomeItem)
            event.getToolTip().add(Component.m_237115_("item.spellforge.tome.desc").m_130940_(ChatFormatting.DARK_PURPLE));
        // The two checks are separate ifs, so an item matching both would get both lines.
        if (event.getItemStack().m_41720_() == ModRegistry.SPELL_FORGE_ITEM.get())
            event.getToolTip().add(Component.m_237115_("block.spellforge.spell_forge.desc").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}
