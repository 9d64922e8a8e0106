// Stand-in for Minecraft type net.minecraft.core.DefaultedMappedRegistry: answers its default entry for unknown ids.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final Identifier defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = Identifier.parse(defaultKey);
    }

    @Override
    public T getValue(Identifier id) {
        T value = super.getValue(id);
        return value != null || id.equals(defaultKey) ? value : super.getValue(defaultKey);
    }

    @Override protected boolean isFallback(Holder.Reference<T> ref, Identifier asked) { return ref.key().identifier().equals(defaultKey) && !asked.equals(defaultKey); }

    @Override
    public Identifier getKey(T value) {
        Identifier id = super.getKey(value);
        return id != null ? id : defaultKey;
    }
}
