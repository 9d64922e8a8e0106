// Stand-in for Minecraft type net.minecraft.world.Difficulty: the four difficulty levels.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
