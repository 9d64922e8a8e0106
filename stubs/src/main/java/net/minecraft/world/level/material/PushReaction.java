// Stand-in for Minecraft type net.minecraft.world.level.material.PushReaction: how pistons treat a block (no pistons in the stand-in).
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, POPPED, IMMOVEABLE }
