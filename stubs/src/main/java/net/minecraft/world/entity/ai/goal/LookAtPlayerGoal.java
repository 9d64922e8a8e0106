// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: stored goal (no AI runs in the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) {}
}
