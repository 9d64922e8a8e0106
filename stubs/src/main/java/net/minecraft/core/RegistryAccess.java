// Stand-in for Minecraft type net.minecraft.core.RegistryAccess: the set of registries a server or level sees.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    @Override <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return this.<E>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.identifier())); }
    interface Frozen extends RegistryAccess {}

    final class ImmutableRegistryAccess implements Frozen {
        private final Map<Identifier, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) { for (Registry<?> registry : registries) this.registries.put(registry.key().identifier(), registry); }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> own = registries.get(key.identifier());
            // A registry missing from the list falls back to the built-in root registry here.
            // Minecraft's ImmutableRegistryAccess looks only at its own map.
            return Optional.ofNullable((Registry<E>) (own != null ? own : BuiltInRegistries.REGISTRY.getValue(key.identifier())));
        }
    }
}
