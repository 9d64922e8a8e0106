// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: stored goal (no AI runs).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    /**
     * All arguments are ignored here. Minecraft keeps the target type and the sight rule to pick
     * targets.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {}
}
