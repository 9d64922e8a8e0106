// Stand-in for Minecraft type net.minecraft.world.inventory.AbstractContainerMenu: slots, synced data, carried stack and clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<Integer> remoteData = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private ItemStack remoteCarried = ItemStack.EMPTY;
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected static void checkContainerSize(Container container, int size) {
        if (container.getContainerSize() < size) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " < " + size);
        }
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot slot) {
        dataSlots.add(slot);
        remoteData.add(0);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) addDataSlot(DataSlot.forContainer(data, i));
    }

    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
        }
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, left + col * 18, top + 58));
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        sendAllDataToRemote();
    }

    public void sendAllDataToRemote() {
        for (int i = 0; i < slots.size(); i++) remoteSlots.set(i, slots.get(i).getItem().copy());
        remoteCarried = carried.copy();
        int[] data = new int[dataSlots.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = dataSlots.get(i).get();
            remoteData.set(i, data[i]);
        }
        if (synchronizer != null) synchronizer.sendInitialData(this, List.copyOf(remoteSlots), remoteCarried.copy(), data);
    }

    /**
     * Changes go only to the synchronizer, while Minecraft's menu also notifies added slot
     * listeners, which this stub cannot hold.
     */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (!ItemStack.matches(remoteSlots.get(i), now)) {
                remoteSlots.set(i, now.copy());
                if (synchronizer != null) synchronizer.sendSlotChange(this, i, now.copy());
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int now = dataSlots.get(i).get();
            if (remoteData.get(i) != now) {
                remoteData.set(i, now);
                if (synchronizer != null) synchronizer.sendDataChange(this, i, now);
            }
        }
        if (!ItemStack.matches(remoteCarried, carried)) {
            remoteCarried = carried.copy();
            if (synchronizer != null) synchronizer.sendCarriedChange(this, carried.copy());
        }
    }

    /**
     * The stateId is ignored in this stub, unlike Minecraft's menu, which stores it as the menu's
     * state id.
     */
    public void setItem(int slot, int stateId, ItemStack stack) { getSlot(slot).set(stack); }

    /**
     * The stateId is ignored here as well, while Minecraft's menu records it.
     */
    public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size() && i < slots.size(); i++) getSlot(i).set(items.get(i));
        this.carried = carried;
    }

    public void setData(int id, int value) { dataSlots.get(id).set(value); }
    public boolean clickMenuButton(Player player, int id) { return false; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void slotsChanged(Container container) { broadcastChanges(); }
    public ItemStack getCarried() { return carried; }

    public void removed(Player player) {
        if (!carried.isEmpty()) {
            if (!player.getInventory().add(carried)) player.drop(carried, false);
            carried = ItemStack.EMPTY;
        }
    }

    /**
     * Only pickup, swap and throw act on a slot here, while Minecraft's menu also handles other
     * click kinds, such as shift-click quick moves through quickMoveStack.
     */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (slotId == -999) {
            if ((input == ContainerInput.PICKUP || input == ContainerInput.THROW) && !carried.isEmpty()) {
                player.drop(button == 0 ? carried : carried.split(1), true);
                if (button == 0) carried = ItemStack.EMPTY;
            }
            return;
        }
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        switch (input) {
            case PICKUP -> pickup(slot, button, player);
            case SWAP -> swap(slot, button, player);
            case THROW -> {
                if (carried.isEmpty()) {
                    ItemStack thrown = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), Integer.MAX_VALUE, player);
                    if (!thrown.isEmpty()) player.drop(thrown, true);
                }
            }
        }
    }

    /**
     * Goes straight to the plain stack rules, while Minecraft's menu first lets the clicked or
     * carried item override the click, as bundles do.
     */
    private void pickup(Slot slot, int button, Player player) {
        ItemStack here = slot.getItem();
        if (here.isEmpty()) {
            if (!carried.isEmpty()) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                carried = slot.safeTake(button == 0 ? here.getCount() : (here.getCount() + 1) / 2, Integer.MAX_VALUE, player);
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(here, carried)) {
                    carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    ItemStack old = here;
                    slot.setByPlayer(carried);
                    slot.onTake(player, old);
                    carried = old;
                }
            } else if (ItemStack.isSameItemSameComponents(here, carried)) {
                int room = carried.getMaxStackSize() - carried.getCount();
                ItemStack taken = slot.safeTake(here.getCount(), room, player);
                carried.grow(taken.getCount());
            }
        }
        slot.setChanged();
    }

    private void swap(Slot slot, int button, Player player) {
        Inventory inventory = player.getInventory();
        ItemStack held = inventory.getItem(button);
        ItemStack here = slot.getItem();
        if (held.isEmpty() && here.isEmpty()) return;
        if (held.isEmpty()) {
            if (slot.mayPickup(player)) {
                inventory.setItem(button, here);
                slot.setByPlayer(ItemStack.EMPTY);
                slot.onTake(player, here);
            }
        } else if (here.isEmpty()) {
            if (slot.mayPlace(held)) {
                int max = slot.getMaxStackSize(held);
                if (held.getCount() > max) {
                    slot.setByPlayer(held.split(max));
                    inventory.setItem(button, held);
                } else {
                    inventory.setItem(button, ItemStack.EMPTY);
                    slot.setByPlayer(held);
                }
            }
        } else if (slot.mayPickup(player) && slot.mayPlace(held) && held.getCount() <= slot.getMaxStackSize(held)) {
            inventory.setItem(button, here);
            slot.setByPlayer(held);
            slot.onTake(player, here);
        }
    }

    ItemStack moveFromSlot(Player player, int index, int start, int end, boolean reverse) {
        Slot slot = slots.get(index);
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem().copy(), original = stack.copy();
        if (!moveItemStackTo(stack, start, end, reverse)) return ItemStack.EMPTY;
        slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
        slot.onTake(player, original);
        return original;
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack here = slot.getItem();
                if (here.isEmpty() || !ItemStack.isSameItemSameComponents(stack, here) || !slot.mayPlace(stack)) continue;
                int amount = Math.min(stack.getCount(), slot.getMaxStackSize(here) - here.getCount());
                if (amount > 0) {
                    stack.shrink(amount);
                    here.grow(amount);
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
            Slot slot = slots.get(reverse ? end - 1 - k : start + k);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                moved = true;
            }
        }
        return moved;
    }
}
