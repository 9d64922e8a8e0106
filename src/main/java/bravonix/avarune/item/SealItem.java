package bravonix.avarune.item;

import bravonix.avarune.catalog.LockKind;

import net.minecraft.world.item.Item;

/** A lock of one {@link LockKind}; using it on a cache adds the seal (see {@code CacheBlockEntity.interact}). */
public final class SealItem extends Item {
    public final LockKind kind;

    public SealItem(LockKind kind, Item.Properties properties) {
        super(properties);
        this.kind = kind;
    }
}
