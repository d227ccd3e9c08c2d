/*
 * Keeps a three-slot inventory (rarity, element, output) and turns a requested spell id into a
 * spell book. craft looks up the spell and reads a tier from slot 0 and an element from slot 1
 * through WizardryCompat. It needs both to match the spell and slot 2 to be empty, then takes one
 * item from each input and puts the book in slot 2. The inventory is saved under the "Inventory"
 * tag, offered as the item-handler capability, and is the block entity passed to SpellForgeMenu.
 */
package pelmetra.spellforge.block;

import com.binaris.wizardry.api.content.spell.Element;
import com.binaris.wizardry.api.content.spell.Spell;
import com.binaris.wizardry.api.content.spell.SpellTier;
import com.binaris.wizardry.setup.registries.EBSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

import pelmetra.spellforge.menu.SpellForgeMenu;
import pelmetra.spellforge.registry.ModRegistry;
import pelmetra.spellforge.wizardry.WizardryCompat;

public class SpellForgeBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Slot 2 refuses every insertion, so craft has to place the book with setStackInSlot, which
     * does not consult isItemValid.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return switch (slot) {
                case 0 -> WizardryCompat.isRarityItem(stack);
                case 1 -> WizardryCompat.isElementItem(stack);
                case 2 -> false;
                default -> false;
            };
        }

        @Override
        protected void onContentsChanged(int slot) {
            // Fires on every slot change, including the two extractions inside craft.
            m_6596_();
        }
    };

    /**
     * Wraps this same inventory instance, so capability users change the very slots craft reads;
     * invalidateCaps invalidates it.
     */
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> inventory);

    public SpellForgeBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistry.SPELL_FORGE_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.spellforge.spell_forge");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new SpellForgeMenu(containerId, playerInventory, this);
    }

    public ItemStack getRarityStack() {
        return inventory.getStackInSlot(0);
    }

    public ItemStack getElementStack() {
        return inventory.getStackInSlot(1);
    }

    public ItemStack getOutputStack() {
        return inventory.getStackInSlot(2);
    }

    /**
     * Returns true only when a book was made. Every check runs before any item is touched, so a
     * false result leaves the slots unchanged. For example, with matching inputs of count 3 and an
     * empty slot 2, both inputs drop to 2 and slot 2 holds the book.
     */
    public boolean craft(String spellId) {
        if (f_58857_ == null || f_58857_.f_46443_) return false;

        Spell spell = WizardryCompat.getSpell(spellId);
        if (spell == null) return false;

        SpellTier tier = WizardryCompat.getTier(getRarityStack());
        Element element = WizardryCompat.getElement(getElementStack());

        if (tier == null || element == null) return false;
        if (!WizardryCompat.tierMatches(spell, tier)) return false;
        if (!WizardryCompat.elementMatches(spell, element)) return false;
        // An occupied output slot blocks crafting instead of stacking onto it.
        if (!getOutputStack().m_41619_()) return false;

        ItemStack output = WizardryCompat.createSpellBook(spell);
        // An empty stack from createSpellBook counts as failure, checked before anything is
        // consumed.
        if (output.m_41619_()) return false;

        // Consume one rarity and one element item
        inventory.extractItem(0, 1, false);
        inventory.extractItem(1, 1, false);

        // Place result directly into output slot
        inventory.setStackInSlot(2, output);

        m_6596_();

        // Play the spellbind sound for all nearby players
        f_58857_.m_5594_(null, f_58858_,
                EBSounds.BLOCK_ARCANE_WORKBENCH_SPELLBIND.get(),
                SoundSource.BLOCKS, 0.5f, 1.0f);
        return true;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Slots are replaced only when an "Inventory" compound is present; otherwise the current
        // contents stay.
        if (tag.m_128425_("Inventory", Tag.TAG_COMPOUND))
            inventory.deserializeNBT(tag.m_128469_("Inventory"));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every face exposes all three slots.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return itemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemHandler.invalidate();
    }
}
