/*
 * Drives the Spell Forge mod through its block, menu, screen, list widget, block entity and packet
 * the way a player would, and checks the registries, creative tabs and tooltips it sets up. Many
 * tests share one path: open puts stacks in the hotbar and uses the block, shift-clicks on menu
 * slots 30 and 31 move the tome and dust into the forge, and clicks at window coordinates pick a
 * list row or press the forge button. Results are read back from the forge block entity's slots,
 * the player's open menu and the screen's widgets, so menu actions and forge storage are checked
 * against each other.
 */
package pelmetra.spellforge;

import static org.junit.jupiter.api.Assertions.*;
import static pelmetra.spellforge.example.SpellForgeExample.*;

import com.binaris.wizardry.api.content.spell.Spell;
import com.binaris.wizardry.api.content.util.RegistryUtils;
import com.binaris.wizardry.setup.registries.EBSounds;
import com.binaris.wizardry.setup.registries.SpellTiers;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import pelmetra.spellforge.block.SpellForgeBlockEntity;
import pelmetra.spellforge.client.screen.SpellForgeScreen;
import pelmetra.spellforge.client.screen.SpellListWidget;
import pelmetra.spellforge.menu.SpellForgeMenu;
import pelmetra.spellforge.network.CraftSpellbookPacket;
import pelmetra.spellforge.registry.ModRegistry;

// the mod is loaded once; each test has a fresh world with a Spell Forge at pos and the player beside it
class SpellForgeTest {
    static { loadMod(); }

    /**
     * The mod's tome and an Arcane Tome must both show this description line, so one constant
     * keeps the two tooltip tests in step.
     */
    static final String TOME_DESC = "Sets the tier of a Spell Forge's spells";
    final BlockPos pos = new BlockPos(0, 64, 0);
    final ServerPlayer player = enterWorld(pos);
    final SpellForgeBlockEntity forge = (SpellForgeBlockEntity) player.m_9236_().m_7702_(pos);

    // the stacks go to the hotbar, menu slots 30 on
    SpellForgeMenu open(ItemStack... hotbar) {
        for (int i = 0; i < hotbar.length; i++) player.m_150109_().m_6836_(i, hotbar[i]);
        useBlock(player, pos);
        // The menu is read from the player's open-menu field that using the block sets, so if
        // another kind of menu opened the cast fails.
        return (SpellForgeMenu) player.f_36096_;
    }

    SpellForgeMenu openWithTomeAndDust(int dust) {
        SpellForgeMenu menu = open(tome(), stack(FIRE_DUST, dust));
        // Hotbar slot 0 goes first, so the tome lands in forge slot 0; then hotbar slot 1 moves
        // the dust into forge slot 1.
        menu.m_7648_(player, 30);
        menu.m_7648_(player, 31);
        return menu;
    }

    static ItemStack stack(Item item, int count) { return new ItemStack(item, count); }
    static ItemStack tome() { return stack(ModRegistry.NOVICE_TOME_ITEM.get(), 1); }
    static List<String> tooltip(ItemStack stack) { return stack.m_41651_(null).stream().map(Component::getString).toList(); }

    // list rows are 20 high from y 55 on a 427x240 window
    static void clickRow(int i) {
        // Ticking before the click lets the list pick up slot changes made since the last click;
        // ticking after lets the screen react to the new selection, such as the forge button state
        // checked right after.
        Minecraft.screen.m_86600_();
        // 65 is the middle of row 0, which spans y 55 to 75; row 2 is hit at y 105.
        click(250, 65 + 20 * i);
        Minecraft.screen.m_86600_();
    }

    /**
     * Takes the first child widget of the type and throws if there is none; the tests treat the
     * first Button as the forge button.
     */
    static <T> T widget(Class<T> type) { return type.cast(Minecraft.screen.m_6702_().stream().filter(type::isInstance).findFirst().orElseThrow()); }

    @Test
    void loadingRegistersTheContentAndFillsTwoCreativeTabs() {
        // The block, its item, the block entity type and the menu type all share
        // spellforge:spell_forge; only the tome has an id of its own.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("spellforge", "spell_forge");
        assertSame(ModRegistry.SPELL_FORGE_BLOCK.get(), ForgeRegistries.BLOCKS.get(id));
        assertSame(ModRegistry.SPELL_FORGE_ITEM.get(), ForgeRegistries.ITEMS.get(id));
        assertSame(ModRegistry.NOVICE_TOME_ITEM.get(), ForgeRegistries.ITEMS.get(ResourceLocation.fromNamespaceAndPath("spellforge", "novice_tome")));
        assertSame(ModRegistry.SPELL_FORGE_BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.get(id));
        assertSame(ModRegistry.SPELL_FORGE_MENU.get(), ForgeRegistries.MENU_TYPES.get(id));
        // The third tab checked must stay empty, so each item goes only to its own tab.
        assertEquals(List.of(ModRegistry.SPELL_FORGE_BLOCK), CREATIVE_TABS.get(CreativeModeTabs.f_256791_));
        assertEquals(List.of(ModRegistry.NOVICE_TOME_ITEM), CREATIVE_TABS.get(CreativeModeTabs.f_256869_));
        assertEquals(List.of(), CREATIVE_TABS.get(CreativeModeTabs.f_256788_));
    }

    @Test
    void usingTheForgeOpensItsMenuAndScreen() {
        // CONSUME, not SUCCESS, is the server-side result of a handled use.
        assertEquals(InteractionResult.CONSUME, useBlock(player, pos));
        assertEquals(pos, ((SpellForgeMenu) player.f_36096_).getBlockPos());
        assertInstanceOf(SpellForgeScreen.class, Minecraft.screen);
    }

    @Test
    void theListShowsTheTomesSpellsOfTheDustsElementSortedByName() {
        SpellForgeMenu menu = open(tome(), stack(FIRE_DUST, 1));
        SpellListWidget list = widget(SpellListWidget.class);
        // Neither item is in the forge yet, so the list has no rows and the click selects nothing.
        clickRow(0);
        assertNull(list.getSelectedId());
        menu.m_7648_(player, 30);
        // With only the tome in place the third row is frost_ray; once the fire dust is in, the
        // list narrows and the third row becomes ignite.
        clickRow(2);
        assertEquals("ebwizardry:frost_ray", list.getSelectedId());
        menu.m_7648_(player, 31);
        clickRow(2);
        assertEquals("ebwizardry:ignite", list.getSelectedId());
    }

    @Test
    void pressingForgeMakesTheSelectedSpellsBook() {
        SpellForgeMenu menu = openWithTomeAndDust(8);
        // Row 1 of the fire list is flame_ray; the forge button sits at y 185.
        clickRow(1);
        click(250, 185);
        assertEquals("ebwizardry:flame_ray", menu.getOutputStack().m_41783_().m_128461_("spell"));
        // Forging takes the whole tome but only one of the eight dust, leaving 7, and plays the
        // spellbind sound once.
        assertTrue(menu.getRarityStack().m_41619_());
        assertEquals(7, menu.getElementStack().m_41613_());
        assertEquals(List.of(EBSounds.BLOCK_ARCANE_WORKBENCH_SPELLBIND.get()), player.m_9236_().sounds);
    }

    @Test
    void shiftClickPutsTomeAndDustInTheirSlotsWhileTheForgeIsInReach() {
        SpellForgeMenu menu = openWithTomeAndDust(3);
        assertSame(ModRegistry.NOVICE_TOME_ITEM.get(), forge.getRarityStack().m_41720_());
        assertEquals(3, forge.getElementStack().m_41613_());
        assertTrue(menu.m_6875_(player));
        // At x 9 the player is 8.5 blocks east of the block centre at x 0.5 and counts as out of
        // reach; back at x 2 only the removed block makes the menu invalid.
        player.m_6034_(9, 64, 0);
        assertFalse(menu.m_6875_(player));
        player.m_6034_(2, 64, 0);
        player.m_9236_().m_7471_(pos, false);
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void theForgeSavesItsContentsAndOffersThemToPipesUntilRemoved() {
        LazyOptional<IItemHandler> capability = forge.getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        IItemHandler handler = capability.orElse(null);
        // Slot 0 and output slot 2 refuse the dust, returning a non-empty remainder; only slot 1
        // takes all three.
        assertFalse(handler.insertItem(0, stack(FIRE_DUST, 1), false).m_41619_());
        assertFalse(handler.insertItem(2, stack(FIRE_DUST, 1), false).m_41619_());
        assertTrue(handler.insertItem(1, stack(FIRE_DUST, 3), false).m_41619_());
        forge.inventory.setStackInSlot(0, tome());
        BlockPos other = new BlockPos(5, 64, 0);
        player.m_9236_().m_46597_(other, ModRegistry.SPELL_FORGE_BLOCK.get().m_49966_());
        SpellForgeBlockEntity loaded = (SpellForgeBlockEntity) player.m_9236_().m_7702_(other);
        // Loading the first forge's saved data into a second forge at x 5 restores the tome and
        // the 3 dust.
        loaded.m_142466_(forge.m_187482_());
        assertSame(ModRegistry.NOVICE_TOME_ITEM.get(), loaded.getRarityStack().m_41720_());
        assertEquals(3, loaded.getElementStack().m_41613_());
        // capability was taken from the forge at pos before this; removing the block must
        // invalidate it.
        player.m_9236_().m_7471_(pos, false);
        assertFalse(capability.isPresent());
    }

    @Test
    void theNoviceTomeIsAGlowingNoviceTierTomeThatDoesNotStack() {
        assertEquals(1, tome().m_41741_());
        assertTrue(tome().m_41790_());
        // The tier name comes first, then the description.
        assertEquals(List.of("Novice", TOME_DESC), tooltip(tome()));
    }

    @Test
    void arcaneTomesAndTheForgeItemGetTheirDescription() {
        // An Arcane Tome gets the description alone, and dust gets no line at all.
        assertEquals(List.of(TOME_DESC), tooltip(stack(APPRENTICE_TOME, 1)));
        assertEquals(List.of("Forges spell books"), tooltip(stack(ModRegistry.SPELL_FORGE_ITEM.get(), 1)));
        assertEquals(List.of(), tooltip(stack(FIRE_DUST, 1)));
    }

    private void send(String spellId, boolean crafted) {
        // Forging uses up the tome, so an empty tome slot afterwards is the sign of a craft; the
        // spell id labels a failed assertion.
        SpellForgeMod.CHANNEL.sendToServer(new CraftSpellbookPacket(pos, "ebwizardry:" + spellId));
        assertEquals(crafted, forge.getRarityStack().m_41619_(), spellId);
    }

    @Test
    void craftRequestsThatDoNotFitChangeNothing() {
        SpellForgeMenu menu = openWithTomeAndDust(1);
        // An unknown id, fireball and frost_ray are all refused with this tome and one fire dust,
        // while ignite goes through at the end.
        send("unknown", false);
        send("fireball", false);
        send("frost_ray", false);
        // Each following step breaks one condition at a time: an occupied output, a player out of
        // reach, an open menu for another forge, then no open menu.
        forge.inventory.setStackInSlot(2, stack(RegistryUtils.SPELL_BOOK, 1));
        send("ignite", false);
        forge.inventory.setStackInSlot(2, ItemStack.f_41583_);
        player.m_6034_(9, 64, 0);
        send("ignite", false);
        player.m_6034_(2, 64, 0);
        BlockPos other = new BlockPos(1, 64, 0);
        // The second forge at x 1 copies the first's block state; using it points the player's
        // open menu at that forge instead.
        player.m_9236_().m_46597_(other, forge.m_58904_().m_8055_(pos));
        useBlock(player, other);
        send("ignite", false);
        player.f_36096_ = null;
        send("ignite", false);
        // With the first forge's menu restored and all else in order, ignite is crafted.
        player.f_36096_ = menu;
        send("ignite", true);
    }

    @Test
    void theForgeButtonIsActiveOnlyForASelectedSpellAndAnEmptyOutput() {
        openWithTomeAndDust(1);
        Button forgeButton = widget(Button.class);
        // Row 5 holds no spell in the fire list, so nothing is selected and the button stays off;
        // row 0 holds one.
        clickRow(5);
        assertFalse(forgeButton.f_93623_);
        clickRow(0);
        assertTrue(forgeButton.f_93623_);
        // A book already in the output turns the button off again even with a spell selected.
        forge.inventory.setStackInSlot(2, stack(RegistryUtils.SPELL_BOOK, 1));
        clickRow(0);
        assertFalse(forgeButton.f_93623_);
    }

    @Test
    void shiftClickMovesOtherItemsBetweenInventoryAndHotbarAndInputsBack() {
        SpellForgeMenu menu = open(tome(), stack(FIRE_DUST, 4), stack(RegistryUtils.SPELL_BOOK, 1));
        menu.m_7648_(player, 30);
        // The book from menu slot 32 moves to the main inventory, into inventory slot 9, which is
        // menu slot 3.
        menu.m_7648_(player, 32);
        assertSame(RegistryUtils.SPELL_BOOK, player.m_150109_().m_8020_(9).m_41720_());
        // Menu slot 3 moves back to hotbar slot 0, free since the tome went into the forge.
        menu.m_7648_(player, 3);
        assertSame(RegistryUtils.SPELL_BOOK, player.m_150109_().m_8020_(0).m_41720_());
        menu.m_7648_(player, 31);
        // Taking the dust out of forge slot 1 puts it in hotbar slot 8, the last player slot, so
        // forge contents fill player slots from the end.
        menu.m_7648_(player, 1);
        assertEquals(4, player.m_150109_().m_8020_(8).m_41613_());
    }

    @Test
    void theSlotsTakeOnlyTheirItems() {
        // With no stacks the menu is only opened; indices 0 to 2 of its slot list are the forge's
        // tome, dust and output slots.
        List<Slot> slots = open().f_38839_;
        // Slot 0 takes an Arcane Tome too and slot 1 any dust, ice as well as fire; the output
        // slot takes no tome.
        assertTrue(slots.get(0).m_5857_(stack(APPRENTICE_TOME, 1)));
        assertFalse(slots.get(0).m_5857_(stack(ICE_DUST, 1)));
        assertTrue(slots.get(1).m_5857_(stack(ICE_DUST, 1)));
        assertFalse(slots.get(1).m_5857_(tome()));
        assertFalse(slots.get(2).m_5857_(tome()));
    }

    @Test
    void theSpellListScrollsWithinBoundsAndSelectsOnClickOrAfterAShortDrag() {
        // A one-element array lets the callback lambda record the selected id.
        String[] selected = new String[1];
        SpellListWidget list = new SpellListWidget(null, 0, 0, 112, 116, id -> selected[0] = id);
        list.setSpells(IntStream.range(0, 10).mapToObj(i -> new Spell(
                ResourceLocation.fromNamespaceAndPath("test", "s" + i), "S" + i, SpellTiers.NOVICE, FIRE)).toList());
        // Scrolling up by 3 while at the top changes nothing, so y 10 is still in row 0.
        list.m_6050_(10, 10, 3);
        press(list, 10, 10, 10);
        assertEquals("test:s0", selected[0]);
        // With 20-pixel rows ten spells are 200 high, 84 more than the 116 shown; scrolling far
        // down stops at 84, so y 10 maps to 94, row 4.
        list.m_6050_(10, 10, -100);
        press(list, 10, 10, 10);
        assertEquals("test:s4", selected[0]);
        // Scrolling far up returns to the top; a 4-pixel drag from 50 still selects row 2.
        list.m_6050_(10, 10, 100);
        press(list, 10, 50, 54);
        assertEquals("test:s2", selected[0]);
        // A 10-pixel drag selects nothing but leaves the list scrolled, so the next press at y 15
        // lands in row 1 rather than row 0.
        press(list, 10, 50, 60);
        assertEquals("test:s2", selected[0]);
        press(list, 10, 15, 15);
        assertEquals("test:s1", selected[0]);
        // A press at x 110, near the right edge of the 112-wide list, at y 115 scrolls back near
        // the bottom, which the press at y 10 picking s4 shows.
        press(list, 110, 115, 115);
        press(list, 10, 10, 10);
        assertEquals("test:s4", selected[0]);
    }

    private static void press(SpellListWidget list, double x, double fromY, double toY) {
        // Mouse down, one drag covering the whole move, then release, all with button 0.
        list.m_6375_(x, fromY, 0);
        list.m_7979_(x, toY, 0, 0, toY - fromY);
        list.m_6348_(x, toY, 0);
    }
}
