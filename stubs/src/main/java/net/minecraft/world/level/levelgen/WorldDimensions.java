// Stand-in for Minecraft type net.minecraft.world.level.levelgen.WorldDimensions: the generators of a new world's dimensions.
package net.minecraft.world.level.levelgen;

public record WorldDimensions() {}
