package bravonix.avarune.inventory;

import bravonix.avarune.Content;
import bravonix.avarune.catalog.StorageLayout;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Storage menu sized by a {@link StorageLayout}, so one class serves every layout.
 *  Lays out its own player slots and shift-move logic to fit the layout's width. */
public final class FlexMenu extends AbstractContainerMenu {
    public final StorageLayout layout;
    private final Container storage;

    /** Client factory: backed by an empty container of the layout's size. */
    public static FlexMenu client(int id, Inventory inv, StorageLayout layout) {
        return client(id, inv, layout, -1);
    }

    /** Client factory for a carried storage item; {@code protectedInvSlot} is the
     *  inventory slot that holds it. */
    public static FlexMenu client(int id, Inventory inv, StorageLayout layout, int protectedInvSlot) {
        return new FlexMenu(id, inv, new SimpleContainer(layout.slots), layout, protectedInvSlot);
    }

    /** {@code protectedInvSlot} is the inventory slot of a carried storage item: it can
     *  neither be picked up nor placed into. A negative value protects nothing. */
    public FlexMenu(int id, Inventory inv, Container storage, StorageLayout layout, int protectedInvSlot) {
        super(Content.FLEX_MENUS.get(layout).get(), id);
        this.layout = layout;
        this.storage = storage;
        this.protectedInventorySlot = protectedInvSlot;
        checkContainerSize(storage, layout.slots);
        storage.startOpen(inv.player);

        for (int row = 0; row < layout.rows; row++) {
            for (int col = 0; col < layout.columns; col++) {
                addSlot(new Slot(storage, row * layout.columns + col,
                        layout.storageX() + col * 18, 23 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        // Pouches and key rings only take what their contents accept.
                        if (layout == StorageLayout.KEY_RING || layout == StorageLayout.POUCH) {
                            return PortableContents.accepts(layout, stack);
                        }
                        return storage.canPlaceItem(getContainerSlot(), stack);
                    }
                });
            }
        }

        // Player inventory, centred under the storage block whatever its width.
        int invLeft = (layout.width() - 162) / 2;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addPlayerSlot(inv, 9 + col + row * 9, invLeft + col * 18,
                        layout.inventoryY() + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            addPlayerSlot(inv, col, invLeft + col * 18, layout.inventoryY() + 58);
        }
    }

    private final int protectedInventorySlot;

    private void addPlayerSlot(Inventory inv, int index, int x, int y) {
        addSlot(new Slot(inv, index, x, y) {
            @Override
            public boolean mayPickup(Player player) {
                return index != protectedInventorySlot;
            }

            // Nothing may be placed into the slot holding the carried storage item.
            @Override
            public boolean mayPlace(ItemStack stack) {
                return index != protectedInventorySlot;
            }
        });
    }

    /** Ignores number-key swaps whose key is the protected slot, so the carried
     *  storage item can't be swapped out while its menu is open. */
    @Override
    public void clicked(int slotId, int button, ContainerInput clickType, Player player) {
        if (protectedInventorySlot >= 0 && clickType == ContainerInput.SWAP
                && button == protectedInventorySlot) {
            return;
        }
        super.clicked(slotId, button, clickType, player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= slots.size()) return ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem().copy();
        ItemStack original = stack.copy();
        boolean fromStorage = index < layout.slots;
        boolean moved = fromStorage
                ? moveItemStackTo(stack, layout.slots, slots.size(), true)
                : moveItemStackTo(stack, 0, layout.slots, false);
        if (!moved) return ItemStack.EMPTY;
        slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
        slot.setChanged();
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return storage.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        storage.stopOpen(player);
        storage.setChanged();
    }
}
