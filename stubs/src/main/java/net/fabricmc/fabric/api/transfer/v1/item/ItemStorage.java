// Stand-in for Fabric API type net.fabricmc.fabric.api.transfer.v1.item.ItemStorage: item storages found at blocks.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;

public final class ItemStorage {
    private ItemStorage() {}

    /**
     * Only a block entity that is itself a Container is found here, with null otherwise; Fabric's
     * lookup also asks providers registered per block and treats a double chest as one inventory.
     */
    public static final BlockApiLookup<Storage<ItemVariant>, Direction> SIDED = (level, pos, side) ->
            level.getBlockEntity(pos) instanceof Container container ? new ContainerStorage(container, side) : null;

    private record ContainerStorage(Container container, Direction side) implements SlottedStorage<ItemVariant> {
        private int[] faceSlots() {
            return container instanceof WorldlyContainer worldly && side != null ? worldly.getSlotsForFace(side)
                    : IntStream.range(0, container.getContainerSize()).toArray();
        }

        @Override public SingleSlotStorage<ItemVariant> getSlot(int slot) {
            if (slot < 0 || slot >= container.getContainerSize()) throw new IndexOutOfBoundsException(slot);
            return new Slot(this, slot);
        }

        @Override public long insert(ItemVariant resource, long maxAmount, TransactionContext tx) {
            long moved = 0;
            for (int slot : faceSlots()) moved += new Slot(this, slot).insert(resource, maxAmount - moved, tx);
            return moved;
        }

        @Override public long extract(ItemVariant resource, long maxAmount, TransactionContext tx) {
            long moved = 0;
            for (int slot : faceSlots()) moved += new Slot(this, slot).extract(resource, maxAmount - moved, tx);
            return moved;
        }
    }

    private record Slot(ContainerStorage storage, int index) implements SingleSlotStorage<ItemVariant> {
        private boolean exposed(ItemStack stack, boolean insert) {
            Container container = storage.container();
            Direction side = storage.side();
            if (!(container instanceof WorldlyContainer worldly) || side == null) return !insert || container.canPlaceItem(index, stack);
            if (IntStream.of(worldly.getSlotsForFace(side)).noneMatch(slot -> slot == index)) return false;
            return insert ? container.canPlaceItem(index, stack) && worldly.canPlaceItemThroughFace(index, stack, side)
                    : worldly.canTakeItemThroughFace(index, stack, side);
        }

        private void change(ItemStack next, TransactionContext tx) {
            Container container = storage.container();
            ItemStack before = container.getItem(index).copy();
            tx.snapshot(List.of(container, index), () -> container.setItem(index, before), container::setChanged);
            container.setItem(index, next);
        }

        @Override public long insert(ItemVariant resource, long maxAmount, TransactionContext tx) {
            ItemStack current = storage.container().getItem(index), offered = resource.toStack(1);
            if (maxAmount <= 0 || resource.isBlank() || !(current.isEmpty() || resource.matches(current)) || !exposed(offered, true)) return 0;
            int moved = (int) Math.min(maxAmount, Math.max(0, Math.min(storage.container().getMaxStackSize(), offered.getMaxStackSize()) - current.getCount()));
            if (moved > 0) change(resource.toStack(current.getCount() + moved), tx);
            return moved;
        }

        @Override public long extract(ItemVariant resource, long maxAmount, TransactionContext tx) {
            ItemStack current = storage.container().getItem(index);
            if (maxAmount <= 0 || current.isEmpty() || !resource.matches(current) || !exposed(current, false)) return 0;
            int moved = (int) Math.min(maxAmount, current.getCount());
            change(moved == current.getCount() ? ItemStack.EMPTY : current.copyWithCount(current.getCount() - moved), tx);
            return moved;
        }
    }
}
