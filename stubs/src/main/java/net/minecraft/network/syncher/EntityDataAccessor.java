// Stand-in for Minecraft type net.minecraft.network.syncher.EntityDataAccessor: the id of one synched entity value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {}
