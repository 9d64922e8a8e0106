// Stand-in for Minecraft type net.minecraft.resources.ResourceKey: a registry name plus an element id.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;

public record ResourceKey<T>(Identifier registry, Identifier identifier) {
    /**
     * Each call builds a new key, while the game interns keys so that equal keys are one object.
     */
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) { return new ResourceKey<>(registry.identifier, id); }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) { return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id); }
    public static <T> Codec<ResourceKey<T>> codec(ResourceKey<? extends Registry<T>> registry) { return Identifier.CODEC.xmap(id -> create(registry, id), ResourceKey::identifier); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + identifier + "]"; }
}
