// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.RestrictSunGoal: stored goal (no AI runs in the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RestrictSunGoal extends Goal {
    public RestrictSunGoal(PathfinderMob mob) {}
}
