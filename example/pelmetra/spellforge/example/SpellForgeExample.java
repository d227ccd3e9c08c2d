/*
 * Runs the Spell Forge mod from start to finish in one process. loadMod registers five spells,
 * constructs the mod, puts its event subscribers on their buses, and posts the creative-tab and
 * client-setup events. main then places a forge and gives the player a novice tome and eight fire
 * dust. It opens the forge, shift-clicks both stacks in, picks a spell, presses Forge, prints the
 * results and saves the screen as a PNG. The menu and screen are read only after useBlock, so
 * main's order of steps matters.
 */
package pelmetra.spellforge.example;

import com.binaris.wizardry.api.content.spell.Element;
import com.binaris.wizardry.api.content.spell.Spell;
import com.binaris.wizardry.api.content.spell.SpellTier;
import com.binaris.wizardry.api.content.util.RegistryUtils;
import com.binaris.wizardry.content.item.ArcaneTomeItem;
import com.binaris.wizardry.content.item.SpectralDustItem;
import com.binaris.wizardry.setup.registries.SpellTiers;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import pelmetra.spellforge.GeneralEvents;
import pelmetra.spellforge.SpellForgeMod;
import pelmetra.spellforge.client.ClientEvents;
import pelmetra.spellforge.menu.SpellForgeMenu;
import pelmetra.spellforge.registry.ModRegistry;
import pelmetra.spellforge.wizardry.WizardryCompat;

/** Does Forge's and Minecraft's part on the stand-ins: loads the mod, sets up a world, and forges a spell book as a player would. */
public final class SpellForgeExample {
    /**
     * Maps each tab key to the entries the mod's listeners added for it. LinkedHashMap keeps the
     * order the three tabs were posted in, which is the order main prints them.
     */
    public static final Map<ResourceLocation, List<Supplier<?>>> CREATIVE_TABS = new LinkedHashMap<>();
    /**
     * The spells in loadMod and the dust items are given these same Element objects, so both hold
     * one shared instance per element.
     */
    public static final Element FIRE = new Element(ResourceLocation.fromNamespaceAndPath("ebwizardry", "fire"));
    public static final Element ICE = new Element(ResourceLocation.fromNamespaceAndPath("ebwizardry", "ice"));
    public static final SpellTier APPRENTICE = new SpellTier("Apprentice");
    public static final Item FIRE_DUST = new SpectralDustItem(FIRE);
    public static final Item ICE_DUST = new SpectralDustItem(ICE);
    public static final Item APPRENTICE_TOME = new ArcaneTomeItem(APPRENTICE);

    // Wizardry Redux registers its spells; Forge constructs the mod, registers its subscribers and fires the loading events
    public static void loadMod() {
        // These are added before the mod is constructed, so the spell list is complete when it
        // loads. Four spells are NOVICE (three FIRE, one ICE); fireball is APPRENTICE.
        RegistryUtils.SPELLS.addAll(List.of(
                spell("ignite", "Ignite", SpellTiers.NOVICE, FIRE),
                spell("firebolt", "firebolt", SpellTiers.NOVICE, FIRE),
                spell("flame_ray", "Flame Ray", SpellTiers.NOVICE, FIRE),
                spell("frost_ray", "Frost Ray", SpellTiers.NOVICE, ICE),
                spell("fireball", "Fireball", APPRENTICE, FIRE)));

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new SpellForgeMod(context);
        // Passing the Class rather than an instance makes register collect the class's static
        // @SubscribeEvent methods.
        for (Class<?> subscriber : List.of(GeneralEvents.class, ClientEvents.class)) {
            // A class without @Mod.EventBusSubscriber makes getAnnotation return null, and this
            // line throws. ClientEvents declares Bus.MOD, so it goes on the mod bus.
            boolean modBus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        for (ResourceLocation tab : List.of(CreativeModeTabs.f_256788_, CreativeModeTabs.f_256791_, CreativeModeTabs.f_256869_)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            context.getModEventBus().post(event);
            CREATIVE_TABS.put(tab, event.entries);
        }
        // This is posted after ClientEvents was registered above, so its clientSetup runs and ties
        // the forge menu type to SpellForgeScreen.
        context.getModEventBus().post(new FMLClientSetupEvent());
    }

    /**
     * Every spell id goes in the ebwizardry namespace, with path as its path.
     */
    private static Spell spell(String path, String name, SpellTier tier, Element element) {
        return new Spell(ResourceLocation.fromNamespaceAndPath("ebwizardry", path), name, tier, element);
    }

    // Minecraft's part: a level with a Spell Forge at pos, and the local player beside it
    public static ServerPlayer enterWorld(BlockPos pos) {
        // false marks a server-side level, so SpellForgeBlock.m_6227_ takes the branch that opens
        // the screen.
        Level level = new Level(false);
        // Placing the state of an EntityBlock also makes the level create and keep the forge's
        // block entity at pos.
        level.m_46597_(pos, ModRegistry.SPELL_FORGE_BLOCK.get().m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        // With pos (0, 64, 0) the player stands at (2.5, 64, 0.5), well inside the squared
        // distance of 64 that m_38889_ allows.
        player.m_6034_(pos.x() + 2.5, pos.y(), pos.z() + 0.5);
        Minecraft.player = player;
        return player;
    }

    /**
     * Calls the block's m_6227_ directly, with the main hand and a null hit result that
     * SpellForgeBlock never reads. If nothing was placed at pos, the state is null and this
     * throws.
     */
    public static InteractionResult useBlock(ServerPlayer player, BlockPos pos) {
        BlockState state = player.m_9236_().m_8055_(pos);
        return state.m_60734_().m_6227_(state, player.m_9236_(), pos, player, InteractionHand.MAIN_HAND, null);
    }

    // a left click on the open screen, pressed and released
    public static void click(double x, double y) {
        // Sends a press, then a release, with button 0, so widgets that act on either half see the
        // click. Minecraft.screen must already be open.
        Minecraft.screen.m_6375_(x, y, 0);
        Minecraft.screen.m_6348_(x, y, 0);
    }

    public static void main(String[] args) throws IOException {
        loadMod();
        CREATIVE_TABS.forEach((tab, entries) -> System.out.println("Creative tab " + tab + ": " + entries));

        BlockPos pos = new BlockPos(0, 64, 0);
        ServerPlayer player = enterWorld(pos);
        // Slot 0 gets one novice tome and slot 1 gets eight fire dust; these are the two stacks
        // moved into the forge below.
        player.m_150109_().m_6836_(0, new ItemStack(ModRegistry.NOVICE_TOME_ITEM.get(), 1));
        player.m_150109_().m_6836_(1, new ItemStack(FIRE_DUST, 8));

        useBlock(player, pos);
        // useBlock must have set the player's open menu to the forge's menu; anything else fails
        // this cast.
        SpellForgeMenu menu = (SpellForgeMenu) player.f_36096_;
        AbstractContainerScreen<?> screen = Minecraft.screen;

        // hotbar slots 0 and 1 are the menu's slots 30 and 31: shift-click the tome and the dust into the forge
        menu.m_7648_(player, 30);
        menu.m_7648_(player, 31);
        // Ticks the screen, which runs its m_181908_, after the inputs change and before the list
        // is read and clicked.
        screen.m_86600_();
        System.out.println("Spells listed: " + WizardryCompat.getFilteredSpells(WizardryCompat.getTier(menu.getRarityStack()),
                WizardryCompat.getElement(menu.getElementStack())).stream().map(s -> s.getDescriptionFormatted().getString()).toList());

        // On a 427x240 window the list starts at (245, 55) with rows 20 high, and the Forge button is at (245, 175)
        click(260, 85);
        screen.m_86600_();
        // y 185 is 10 below the Forge button's top at 175, and x 260 is 15 right of its left edge.
        click(260, 185);

        ItemStack output = menu.getOutputStack();
        // m_41783_ returns the output's tag; if the output has none it is null and this line
        // throws.
        System.out.println("Output: " + output.m_41613_() + " spell book of " + output.m_41783_().m_128461_("spell"));
        System.out.println("Left in the forge: " + menu.getRarityStack().m_41613_() + " tome, " + menu.getElementStack().m_41613_() + " dust");
        // The level records each sound played through it, in order.
        System.out.println("Sounds played: " + player.m_9236_().sounds);

        // Uses the same 427x240 size that the click coordinates above assume.
        GuiGraphics graphics = new GuiGraphics(427, 240);
        screen.m_88315_(graphics, 0, 0, 0);
        // The path is relative to the working directory. ImageIO.write throws an IOException if it
        // can't create the file there.
        File png = new File("target/spell_forge_screen.png");
        ImageIO.write(graphics.image, "png", png);
        System.out.println("Screen saved to " + png.getPath());
    }
}
