// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: stored goal (no AI runs in the stand-in).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {}
}
