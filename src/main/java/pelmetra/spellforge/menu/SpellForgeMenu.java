/*
 * Models the forge's container: three forge slots backed by the block entity's item handler at
 * handler indices 0, 1 and 2, followed by 36 player slots. fromNetwork rebuilds the menu from a
 * position read from a buffer. m_7648_ moves a clicked stack between forge and player slots using
 * those fixed menu indices. The getters expose slot contents and the forge position, which
 * CraftSpellbookPacket compares with the position the client sends.
 */
package pelmetra.spellforge.menu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

import pelmetra.spellforge.block.SpellForgeBlockEntity;
import pelmetra.spellforge.registry.ModRegistry;
import pelmetra.spellforge.wizardry.WizardryCompat;

public class SpellForgeMenu extends AbstractContainerMenu {
    public final SpellForgeBlockEntity blockEntity;
    private final ContainerLevelAccess access;
    private final Slot raritySlot;
    private final Slot elementSlot;
    private final Slot outputSlot;

    /**
     * The buffer's first value must be the forge position; if the block entity there is not a
     * SpellForgeBlockEntity, no menu can be built and an IllegalStateException is thrown.
     */
    public static SpellForgeMenu fromNetwork(int windowId, Inventory inv, FriendlyByteBuf data) {
        BlockPos pos = data.m_130135_();
        BlockEntity be = inv.f_35978_.m_9236_().m_7702_(pos);
        if (be instanceof SpellForgeBlockEntity se) {
            return new SpellForgeMenu(windowId, inv, se);
        }
        throw new IllegalStateException("Spell Forge block entity not found!");
    }

    public SpellForgeMenu(int id, Inventory playerInv, SpellForgeBlockEntity blockEntity) {
        super(ModRegistry.SPELL_FORGE_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.access = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());

        // These three are added first so they take menu indices 0 (rarity), 1 (element) and 2
        // (output), which m_7648_ relies on; they sit 18 pixels apart at x 62.
        raritySlot = m_38897_(new SlotItemHandler(blockEntity.inventory, 0, 62, 17) {
            @Override public boolean m_5857_(ItemStack stack) { return WizardryCompat.isRarityItem(stack); }
        });
        elementSlot = m_38897_(new SlotItemHandler(blockEntity.inventory, 1, 62, 35) {
            @Override public boolean m_5857_(ItemStack stack) { return WizardryCompat.isElementItem(stack); }
        });
        outputSlot = m_38897_(new SlotItemHandler(blockEntity.inventory, 2, 62, 53) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public int m_6641_() { return 1; }
        });

        addPlayerInventory(playerInv);
    }

    /**
     * Adds 27 main slots and then 9 bottom-row slots, giving 39 menu slots in total; main slots
     * use inventory indices 9 to 35, for example row 1, col 2 is index 20 drawn at (44, 102), and
     * the bottom row uses indices 0 to 8 at y 142.
     */
    private void addPlayerInventory(Inventory inv) {
        int startX = 8, startY = 84;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inv, col + row*9 + 9, startX + col*18, startY + row*18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inv, col, startX + col*18, startY + 58));
        }
    }

    public ItemStack getRarityStack() { return this.raritySlot.m_7993_(); }
    public ItemStack getElementStack() { return this.elementSlot.m_7993_(); }
    public ItemStack getOutputStack() { return this.outputSlot.m_7993_(); }
    public BlockPos getBlockPos() { return this.blockEntity.m_58899_(); }

    @Override public boolean m_6875_(Player player) {
        return AbstractContainerMenu.m_38889_(access, player, ModRegistry.SPELL_FORGE_BLOCK.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack copy = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            copy = stack.m_41777_();

            // With 3 forge slots and 36 player slots this is 39, so the main grid is menu indices
            // 3 to 29 and the bottom row is 30 to 38.
            int totalSlots = this.f_38839_.size();
            // A stack from a forge slot goes to the player slots, with true as the last argument.
            // A player stack goes to slot 0 if it has a tier, to slot 1 if it has an element, and
            // otherwise between the main grid and the bottom row. A tier or element item that does
            // not fit its forge slot returns empty without trying the player sections.
            if (index < 3) {
                if (!this.m_38903_(stack, 3, totalSlots, true)) return ItemStack.f_41583_;
            } else {
                if (WizardryCompat.isRarityItem(stack)) {
                    if (!this.m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_;
                } else if (WizardryCompat.isElementItem(stack)) {
                    if (!this.m_38903_(stack, 1, 2, false)) return ItemStack.f_41583_;
                } else if (index >= 3 && index < totalSlots-9) {
                    if (!this.m_38903_(stack, (totalSlots-9), totalSlots, false)) return ItemStack.f_41583_;
                } else if (index >= (totalSlots-9) && index < totalSlots) {
                    if (!this.m_38903_(stack, 3, totalSlots-9, false)) return ItemStack.f_41583_;
                }
            }

            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so empty is returned instead of the pre-move
            // copy.
            if (stack.m_41613_() == copy.m_41613_()) {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, stack);
        }
        return copy;
    }
}
