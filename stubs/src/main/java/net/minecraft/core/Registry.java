// Stand-in for Minecraft type net.minecraft.core.Registry: id <-> value table of one kind of thing.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends HolderLookup.RegistryLookup<T>, Iterable<T> {
    @Override ResourceKey<? extends Registry<T>> key();
    T getValue(Identifier id);
    Identifier getKey(T value);
    Optional<Holder.Reference<T>> get(Identifier id);
    boolean containsKey(Identifier id);
    Set<Identifier> keySet();
    Holder<T> wrapAsHolder(T value);
    default T getValue(ResourceKey<T> key) { return getValue(key.identifier()); }
    default Stream<T> stream() { return listElements().map(Holder::value); }
    default Codec<T> byNameCodec() { return holderByNameCodec().xmap(Holder::value, this::wrapAsHolder); }

    default Codec<Holder<T>> holderByNameCodec() {
        return Identifier.CODEC.comapFlatMap(id -> get(id).<DataResult<Holder<T>>>map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown " + key().identifier() + ": " + id)),
                h -> h.unwrapKey().orElseThrow(() -> new IllegalStateException("Unregistered in " + key().identifier())).identifier());
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((WritableRegistry<V>) registry).register(key, value);
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        ((WritableRegistry) registry).register(ResourceKey.create((ResourceKey) registry.key(), id), value);
        return value;
    }

    static <T> T register(Registry<? super T> registry, String id, T value) { return register(registry, Identifier.parse(id), value); }
    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) { return ((WritableRegistry<T>) registry).register(key, value); }
}
