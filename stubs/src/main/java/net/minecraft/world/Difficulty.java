// Stand-in for Minecraft type net.minecraft.world.Difficulty: difficulty levels.
package net.minecraft.world;

/**
 * Minecraft also has EASY and HARD, so ordinals differ from it.
 */
public enum Difficulty { PEACEFUL, NORMAL }
