// Stand-in for Minecraft type net.minecraft.core.HolderLookup: registry lookups and the provider of them.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    Stream<Holder.Reference<T>> listElements();

    /**
     * This always gives a present set, empty for a tag that matches nothing, while the game's
     * lookups give an empty Optional for a tag they do not know.
     */
    @Override
    default Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.of(new HolderSet.Named<>(tag, listElements().<Holder<T>>map(h -> h).filter(h -> h.is(tag)).toList())); }

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider {
        <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
        default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) { return RegistryOps.create(ops, this); }
    }
}
