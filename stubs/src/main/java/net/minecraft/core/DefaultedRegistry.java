// Stand-in for Minecraft type net.minecraft.core.DefaultedRegistry: a registry answering a default for unknown ids.
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {}
