// Stand-in for Minecraft type net.minecraft.network.syncher.EntityDataSerializer: the kind of a synched entity value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
