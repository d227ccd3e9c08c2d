/*
 * Registers SpellForgeScreen as the client screen for the forge menu type once client setup runs.
 */
package pelmetra.spellforge.client;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import pelmetra.spellforge.SpellForgeMod;
import pelmetra.spellforge.client.screen.SpellForgeScreen;
import pelmetra.spellforge.registry.ModRegistry;

@Mod.EventBusSubscriber(modid = SpellForgeMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs this on the main thread, because setup events may be handled in
        // parallel.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModRegistry.SPELL_FORGE_MENU.get(), SpellForgeScreen::new));
    }
}
