// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.Goal: a behaviour a mob may run (no AI runs in the stand-in).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
