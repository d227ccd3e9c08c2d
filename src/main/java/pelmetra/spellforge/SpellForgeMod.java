/*
 * Mod entry point that registers the four ModRegistry groups on the mod event bus and adds the
 * forge block and novice tome to two creative tabs. It also sets up the single network channel
 * that carries CraftSpellbookPacket from client to server. CHANNEL is built during static
 * initialization, before the constructor adds its message. Both version predicates accept any
 * remote version string.
 */
package pelmetra.spellforge;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import pelmetra.spellforge.network.CraftSpellbookPacket;
import pelmetra.spellforge.registry.ModRegistry;

@Mod(SpellForgeMod.MODID)
public class SpellForgeMod {
    public static final String MODID = "spellforge";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(MODID, "main"),
            () -> "1.0",
            s -> true,
            s -> true
    );

    public SpellForgeMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        ModRegistry.BLOCKS.register(modBus);
        ModRegistry.ITEMS.register(modBus);
        ModRegistry.BLOCK_ENTITIES.register(modBus);
        ModRegistry.MENUS.register(modBus);

        modBus.addListener(this::addCreative);

        // Message ids count up from 0 in registration order, so any later message must be added
        // after this one with packetId++ to keep the same ids on both sides.
        int packetId = 0;
        // consumerMainThread runs handle on the main game thread rather than the network thread,
        // so the handler can touch world state directly.
        CHANNEL.messageBuilder(CraftSpellbookPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(CraftSpellbookPacket::encode)
                .decoder(CraftSpellbookPacket::decode)
                .consumerMainThread(CraftSpellbookPacket::handle)
                .add();

        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Tab keys are compared with ==, so only the exact tab key objects f_256791_ and f_256869_ get
     * the entries.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(ModRegistry.SPELL_FORGE_BLOCK);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModRegistry.NOVICE_TOME_ITEM);
        }
    }
}
