// Stand-in for Fabric API type net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage: a storage made of indexed slots.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;

public interface SlottedStorage<T> extends Storage<T> {
    SingleSlotStorage<T> getSlot(int slot);
}
