// Stand-in for Minecraft type net.minecraft.core.MappedRegistry: the registry implementation (ordered id/value maps).
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private Runnable bootstrap;
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public MappedRegistry<T> bootstrap(Runnable bootstrap) {
        this.bootstrap = bootstrap;
        return this;
    }

    /**
     * The bootstrap runs once, on the first lookup. This lazy fill has no Minecraft counterpart,
     * where registries are filled before lookups.
     */
    private Map<Identifier, Holder.Reference<T>> entries() {
        Runnable run = bootstrap;
        bootstrap = null;
        if (run != null) run.run();
        return byId;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        // Minecraft also throws here once the registry is frozen. This stub never freezes, so
        // registration stays open at any time; only a repeated id or the same value object is
        // rejected.
        if (byId.containsKey(entryKey.identifier()) || byValue.containsKey(value))
            throw new IllegalStateException("Duplicate registration in " + key.identifier() + ": " + entryKey.identifier());
        Holder.Reference<T> ref = new Holder.Reference<>(entryKey, value);
        byId.put(entryKey.identifier(), ref);
        byValue.put(value, ref);
        return ref;
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> ref = entries().get(id);
        return ref == null ? null : ref.value();
    }

    protected boolean isFallback(Holder.Reference<T> ref, Identifier asked) { return false; }

    @Override
    public Optional<Holder.Reference<T>> get(Identifier id) {
        T value = getValue(id);
        Holder.Reference<T> ref = value == null ? null : byValue.get(value);
        return ref == null || isFallback(ref, id) ? Optional.empty() : Optional.of(ref);
    }

    @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) { return get(entryKey.identifier()); }

    @Override
    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    @Override public boolean containsKey(Identifier id) { return entries().containsKey(id); }
    @Override public Set<Identifier> keySet() { return Collections.unmodifiableSet(entries().keySet()); }
    @Override public Stream<Holder.Reference<T>> listElements() { return List.copyOf(entries().values()).stream(); }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    @Override public Iterator<T> iterator() { return stream().iterator(); }
    @Override public String toString() { return "Registry[" + key.identifier() + "]"; }
}
