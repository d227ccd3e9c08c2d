// Stand-in for Forge's item handler over an array of stacks.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public boolean isItemValid(int slot, ItemStack stack) { return true; }
    protected void onContentsChanged(int slot) {}
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack held = stacks[slot];
        if (stack.m_41619_() || !isItemValid(slot, stack) || !held.m_41619_() && !ItemStack.m_41728_(held, stack)) return stack;
        ItemStack rest = stack.m_41777_();
        ItemStack moved = rest.m_41620_(stack.m_41741_() - held.m_41613_());
        if (!simulate) {
            moved.m_41764_(moved.m_41613_() + held.m_41613_());
            setStackInSlot(slot, moved);
        }
        return rest;
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack left = stacks[slot].m_41777_();
        ItemStack taken = left.m_41620_(amount);
        if (!simulate && !taken.m_41619_()) setStackInSlot(slot, left);
        return taken;
    }

    /**
     * Unlike Forge, which writes an Items list and a Size entry, this stores stack copies under
     * per-slot keys in the tag map.
     */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) if (!stacks[i].m_41619_()) tag.map().put("Slot" + i, stacks[i].m_41777_());
        return tag;
    }

    /**
     * Unlike Forge, this ignores any stored size and calls no onLoad afterwards.
     */
    public void deserializeNBT(CompoundTag tag) {
        for (int i = 0; i < stacks.length; i++) stacks[i] = tag.map().get("Slot" + i) instanceof ItemStack s ? s.m_41777_() : ItemStack.f_41583_;
    }
}
