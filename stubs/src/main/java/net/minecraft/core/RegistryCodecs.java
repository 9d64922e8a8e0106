// Stand-in for Minecraft type net.minecraft.core.RegistryCodecs: codecs for sets of registry entries.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> key) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, HolderSet<E> input) {
                if (input instanceof HolderSet.Named<E> named) return DataResult.success(ops.createString("#" + named.key().location()));
                return DataResult.success(ops.createList(input.stream()
                        .map(h -> ops.createString(h.unwrapKey().orElseThrow().identifier().toString()))));
            }

            @Override
            public <T> DataResult<HolderSet<E>> parse(DynamicOps<T> ops, T input) {
                Optional<HolderGetter<E>> getter = ops instanceof RegistryOps<T> registryOps ? registryOps.getter(key) : Optional.empty();
                if (getter.isEmpty()) return DataResult.error(() -> "No registry context for " + key.identifier());
                Optional<String> single = ops.getStringValue(input).result();
                if (single.isPresent() && single.get().startsWith("#")) {
                    TagKey<E> tag = TagKey.create(key, Identifier.parse(single.get().substring(1)));
                    return getter.get().get(tag).<DataResult<HolderSet<E>>>map(DataResult::success)
                            .orElseGet(() -> DataResult.error(() -> "Unknown tag " + tag));
                }
                List<String> ids = single.map(List::of).orElseGet(() -> ops.getStream(input).result()
                        .map(s -> s.map(e -> ops.getStringValue(e).result().orElse("")).toList()).orElse(List.of()));
                List<Holder<E>> holders = new ArrayList<>();
                for (String id : ids) {
                    Optional<Holder.Reference<E>> ref = getter.get().get(ResourceKey.create(key, Identifier.parse(id)));
                    if (ref.isEmpty()) return DataResult.error(() -> "Unknown " + key.identifier() + " entry: " + id);
                    holders.add(ref.get());
                }
                return DataResult.success(HolderSet.direct(holders));
            }
        };
    }

    private RegistryCodecs() {}
}
