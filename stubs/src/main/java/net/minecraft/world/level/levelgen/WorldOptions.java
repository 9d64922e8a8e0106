// Stand-in for Minecraft type net.minecraft.world.level.levelgen.WorldOptions: seed and generation switches of a world.
package net.minecraft.world.level.levelgen;

public record WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {}
