// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal: stored goal (no AI runs in the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speed) {}
}
