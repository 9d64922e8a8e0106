// Stand-in for Fabric API type net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage: one slot of a storage.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;

public interface SingleSlotStorage<T> extends Storage<T> {
}
