// Stand-in for Minecraft type net.minecraft.network.syncher.SynchedEntityData: an entity's defined values, read and set by accessor.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) { this.values = values; }
    /**
     * Ids come from one counter shared by every class, and owner and serializer are ignored,
     * unlike Minecraft, which numbers ids per entity class, following on from its superclass's
     * ids.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(NEXT_ID.getAndIncrement()); }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Entity data " + accessor.id() + " was not defined");
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        get(accessor);
        values.put(accessor.id(), value);
    }

    public static final class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Object holder) {}
        public SynchedEntityData build() { return new SynchedEntityData(values); }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.putIfAbsent(accessor.id(), value) != null) throw new IllegalArgumentException("Duplicate entity data id " + accessor.id());
            return this;
        }
    }
}
