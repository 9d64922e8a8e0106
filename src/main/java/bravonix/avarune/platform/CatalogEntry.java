/*
 * Defers creating and registering one registry entry until it is first needed. The first get()
 * builds the value from the factory, registers it under the key, caches it and drops the factory.
 * Every later call returns that same cached instance.
 */
package bravonix.avarune.platform;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CatalogEntry<R, T extends R> implements Supplier<T> {
    private final Registry<R> registry;
    private final ResourceKey<R> key;
    private Supplier<T> factory;
    private T value;

    CatalogEntry(Registry<R> registry, ResourceKey<R> key, Supplier<T> factory) {
        this.registry = registry;
        this.key = key;
        this.factory = factory;
    }

    /**
     * Yields the key's identifier, whose namespace and path come from Avarune.id(name).
     */
    public Identifier getId() {
        return key.identifier();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    // Builds and registers the value on first access.
    @Override
    public T get() {
        // A null value marks the entry as not built yet.
        if (value == null) {
            T built = factory.get();
            Registry.register(registry, key, built);
            value = built;
            // The factory is released once it can no longer be used, so its captured state is
            // freed.
            factory = null;
        }
        return value;
    }
}
