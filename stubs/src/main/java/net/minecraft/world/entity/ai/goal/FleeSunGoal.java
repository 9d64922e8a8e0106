// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.FleeSunGoal: stored goal (no AI runs in the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class FleeSunGoal extends Goal {
    public FleeSunGoal(PathfinderMob mob, double speed) {}
}
