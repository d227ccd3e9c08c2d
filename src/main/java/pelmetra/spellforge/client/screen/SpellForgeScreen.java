/*
 * Client screen for SpellForgeMenu. It draws MAIN_BG in the left 176 pixels and a bordered
 * 124-pixel side panel that holds a SpellListWidget and a forge button. In m_181908_ it compares
 * the rarity and element slots with the stacks stored at the last rebuild and refills the list
 * when either differs. The button is enabled only when the selected spell matches both inputs and
 * the output slot is empty. The list reports its selection through a callback into
 * selectedSpellId. Pressing the button sends a CraftSpellbookPacket with the menu's block position
 * and that id.
 */
package pelmetra.spellforge.client.screen;

import com.binaris.wizardry.api.content.spell.Element;
import com.binaris.wizardry.api.content.spell.Spell;
import com.binaris.wizardry.api.content.spell.SpellTier;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import pelmetra.spellforge.SpellForgeMod;
import pelmetra.spellforge.menu.SpellForgeMenu;
import pelmetra.spellforge.network.CraftSpellbookPacket;
import pelmetra.spellforge.wizardry.WizardryCompat;

public class SpellForgeScreen extends AbstractContainerScreen<SpellForgeMenu> {

    private static final ResourceLocation MAIN_BG =
            ResourceLocation.fromNamespaceAndPath(SpellForgeMod.MODID,
                    "textures/gui/container/spell_forge.png");

    private SpellListWidget list;
    private Button craftButton;

    @Nullable
    private String selectedSpellId = null;
    private ItemStack lastRarity = ItemStack.f_41583_;
    private ItemStack lastElement = ItemStack.f_41583_;

    public SpellForgeScreen(SpellForgeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 300 is the 176-wide MAIN_BG plus the 124-wide side panel, and 166 is the height of both.
        this.f_97726_ = 300;
        this.f_97727_ = 166;
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = 74;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centres the 300-wide area: (f_96543_ - 300) / 2, so 400 gives 50.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        // topPos stays default

        int sx = f_97735_ + 176 + 6;
        // The list starts 6 pixels inside the side panel (176 + 6) and 18 below its top. At 112 by
        // 116 it ends at 134 of the panel's 166, leaving room for the 20-high button at offset
        // 138.
        int sy = this.f_97736_ + 18;
        int sw = 112;
        int sh = 116;

        // This callback is the only place selectedSpellId changes. setSpells also fires it, so a
        // rebuilt list that no longer holds the chosen spell resets the selection to null.
        list = new SpellListWidget(f_96547_, sx, sy, sw, sh, id -> selectedSpellId = id);
        m_142416_(list);

        craftButton = Button.m_253074_(
                        Component.m_237115_("gui.spellforge.forge"),
                        b -> sendCraftPacket())
                .m_252987_(sx, f_97736_ + 138, sw, 20).m_253136_();
        m_142416_(craftButton);

        // Filling the list here shows spells for inputs already in the slots when the screen
        // opens.
        refreshSpellList();
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        ItemStack rarity = f_97732_.getRarityStack();
        ItemStack element = f_97732_.getElementStack();
        // lastRarity and lastElement hold the stacks as of the last rebuild, so the list is
        // rebuilt only when a slot changes, not on every call.
        if (!ItemStack.m_41728_(lastRarity, rarity) || !ItemStack.m_41728_(lastElement, element)) {
            lastRarity = rarity.m_41777_();
            lastElement = element.m_41777_();
            refreshSpellList();
        }
        // Recomputed on every call, so the button follows new selections and the output slot
        // emptying.
        craftButton.f_93623_ = canCraft();
    }

    private void refreshSpellList() {
        SpellTier tier = WizardryCompat.getTier(f_97732_.getRarityStack());
        Element element = WizardryCompat.getElement(f_97732_.getElementStack());
        // Without a tier the list is empty; a null element is still passed on and left to
        // getFilteredSpells.
        if (tier == null) {
            list.setSpells(List.of());
            return;
        }
        list.setSpells(WizardryCompat.getFilteredSpells(tier, element));
    }

    /**
     * Repeats craft's checks except the createSpellBook result, so an enabled button can still
     * yield no book.
     */
    private boolean canCraft() {
        if (selectedSpellId == null) return false;
        if (!f_97732_.getOutputStack().m_41619_()) return false;
        SpellTier tier = WizardryCompat.getTier(f_97732_.getRarityStack());
        Element element = WizardryCompat.getElement(f_97732_.getElementStack());
        if (tier == null || element == null) return false;
        Spell spell = WizardryCompat.getSpell(selectedSpellId);
        if (spell == null) return false;
        return WizardryCompat.tierMatches(spell, tier) &&
                WizardryCompat.elementMatches(spell, element);
    }

    private void sendCraftPacket() {
        // Nothing is sent without a selection; the packet carries only the block position and the
        // spell id.
        if (selectedSpellId == null) return;
        SpellForgeMod.CHANNEL.sendToServer(
                new CraftSpellbookPacket(f_97732_.getBlockPos(), selectedSpellId));
    }

    // ----- Mouse forwarding -----
    // The list gets the first chance to handle mouse input before the screen.

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Presses reach the list only when over it. Drag and release below are forwarded without
        // that test, so a drag begun in the list keeps scrolling after the pointer leaves it.
        if (list != null && list.m_5953_(mouseX, mouseY)) {
            if (list.m_6375_(mouseX, mouseY, button)) return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (list != null && list.m_7979_(mouseX, mouseY, button, dragX, dragY)) return true;
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (list != null && list.m_6348_(mouseX, mouseY, button)) return true;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (list != null && list.m_5953_(mouseX, mouseY)) {
            if (list.m_6050_(mouseX, mouseY, delta)) return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        m_280273_(graphics);
        // MAIN_BG covers only the left 176 by 166 region; the side panel is drawn with plain
        // rectangles.
        graphics.m_280218_(MAIN_BG, f_97735_, f_97736_, 0, 0, 176, 166);

        int sx = f_97735_ + 176;
        int sy = f_97736_;
        int sw = 124;
        int sh = 166;
        // Dark fill first, then a one-pixel black border on all four edges, then a lighter line
        // along the inner top and left edges.
        graphics.m_280509_(sx, sy, sx + sw, sy + sh, 0xFF202020);
        graphics.m_280509_(sx, sy, sx + sw, sy + 1, 0xFF000000);
        graphics.m_280509_(sx, sy + sh - 1, sx + sw, sy + sh, 0xFF000000);
        graphics.m_280509_(sx, sy, sx + 1, sy + sh, 0xFF000000);
        graphics.m_280509_(sx + sw - 1, sy, sx + sw, sy + sh, 0xFF000000);
        graphics.m_280509_(sx + 1, sy + 1, sx + sw - 1, sy + 2, 0xFF505050);
        graphics.m_280509_(sx + 1, sy + 1, sx + 2, sy + sh - 1, 0xFF505050);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, this.f_96539_, f_97728_, f_97729_, 0xFF404040, false);
        graphics.m_280614_(f_96547_, this.f_169604_, f_97730_, f_97731_, 0xFF404040, false);
        // The three slot labels share x 82 and sit 18 pixels apart, at y 22, 40 and 58.
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.spellforge.rarity"), 82, 22, 0xFF404040, false);
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.spellforge.element"), 82, 40, 0xFF404040, false);
        graphics.m_280614_(f_96547_, Component.m_237115_("gui.spellforge.output"), 82, 58, 0xFF404040, false);
    }
}
