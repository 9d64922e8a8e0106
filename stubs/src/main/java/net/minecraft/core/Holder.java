// Stand-in for Minecraft type net.minecraft.core.Holder: a value, optionally bound to a registry key.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public interface Holder<T> {
    T value();
    Optional<ResourceKey<T>> unwrapKey();
    default boolean is(TagKey<T> tag) { return unwrapKey().map(k -> TagLoader.contains(tag, k.identifier())).orElse(false); }
    default boolean is(ResourceKey<T> key) { return unwrapKey().map(key::equals).orElse(false); }

    default boolean is(Holder<T> other) {
        Optional<ResourceKey<T>> key = unwrapKey();
        return key.isPresent() ? key.equals(other.unwrapKey()) : value().equals(other.value());
    }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean equals(Object o) { return this == o; }
        @Override public int hashCode() { return System.identityHashCode(this); }
    }
}
