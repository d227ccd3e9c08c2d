// Stand-in for Minecraft's container menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> menuType;

    /**
     * containerId is dropped here; Minecraft stores it.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }

    public MenuType<?> m_6772_() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        // The slot's index is not set here; Minecraft gives each slot its list position.
        f_38839_.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    // First tops up stacks of the same item, then puts the rest into the first empty slot that takes it.
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < to - from && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? to - 1 - k : from + k);
                ItemStack held = slot.m_7993_();
                if (pass == 0 && !held.m_41619_() && ItemStack.m_41728_(stack, held)) {
                    int n = Math.min(stack.m_41613_(), Math.min(slot.m_6641_(), held.m_41741_()) - held.m_41613_());
                    if (n > 0) {
                        held.m_41764_(held.m_41613_() + n);
                        stack.m_41764_(stack.m_41613_() - n);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && held.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(slot.m_6641_()));
                    slot.m_6654_();
                    return true;
                }
            }
        }
        return moved;
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        // Only the block's default state passes here; Minecraft accepts any state of the block.
        return block.m_49966_().equals(access.level().m_8055_(access.pos()))
                && player.m_20238_(Vec3.m_82512_(access.pos())) <= 64.0;
    }
}
