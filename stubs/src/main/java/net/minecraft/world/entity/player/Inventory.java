// Stand-in for Minecraft type net.minecraft.world.entity.player.Inventory: 36 main slots, armour 36-39, offhand 40.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 40;
    public final Player player;
    private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    private final NonNullList<ItemStack> equipment = NonNullList.withSize(5, ItemStack.EMPTY);
    private int selected;

    public Inventory(Player player) { this.player = player; }

    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { if (slot >= 0 && slot < 9) selected = slot; }
    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }

    int slotOf(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> selected;
            case OFFHAND -> SLOT_OFFHAND;
            case FEET -> 36;
            case LEGS -> 37;
            case CHEST -> 38;
            case HEAD -> 39;
            default -> -1;
        };
    }

    @Override public int getContainerSize() { return INVENTORY_SIZE + equipment.size(); }
    @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty) && equipment.stream().allMatch(ItemStack::isEmpty); }
    /**
     * Does nothing here, where Minecraft raises a change counter that it watches to resync the
     * inventory.
     */
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return player.isAlive(); }

    @Override
    public ItemStack getItem(int slot) {
        if (slot >= 0 && slot < INVENTORY_SIZE) return items.get(slot);
        return slot >= INVENTORY_SIZE && slot < getContainerSize() ? equipment.get(slot - INVENTORY_SIZE) : ItemStack.EMPTY;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < INVENTORY_SIZE) items.set(slot, stack);
        else if (slot >= INVENTORY_SIZE && slot < getContainerSize()) equipment.set(slot - INVENTORY_SIZE, stack);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(count);
        if (stack.isEmpty()) setItem(slot, ItemStack.EMPTY);
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void clearContent() {
        items.replaceAll(s -> ItemStack.EMPTY);
        equipment.replaceAll(s -> ItemStack.EMPTY);
    }

    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        for (int i = -2; i < INVENTORY_SIZE; i++) {
            ItemStack here = getItem(i == -2 ? selected : i == -1 ? SLOT_OFFHAND : i);
            if (here.isEmpty() || !here.isStackable() || !ItemStack.isSameItemSameComponents(here, stack)) continue;
            int moved = Math.min(stack.getCount(), getMaxStackSize(here) - here.getCount());
            if (moved <= 0) continue;
            here.grow(moved);
            stack.shrink(moved);
            if (stack.isEmpty()) return true;
        }
        for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
            if (!items.get(slot).isEmpty()) continue;
            int moved = Math.min(stack.getCount(), getMaxStackSize(stack));
            items.set(slot, stack.copyWithCount(moved));
            stack.shrink(moved);
        }
        // A creative player's leftover stays in the stack here, where Minecraft empties it and
        // reports success when nothing fits for a player with infinite materials.
        return stack.getCount() < before;
    }

    public void tick() {
        for (int i = 0; i < INVENTORY_SIZE; i++) if (!items.get(i).isEmpty()) items.get(i).inventoryTick(player.level(), player, i == selected ? EquipmentSlot.MAINHAND : null);
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND})
            if (!getItem(slotOf(slot)).isEmpty()) getItem(slotOf(slot)).inventoryTick(player.level(), player, slot);
    }

    public void dropAll() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) player.drop(removeItemNoUpdate(i), true);
    }
}
