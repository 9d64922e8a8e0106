// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.FloatGoal: stored goal (no AI runs in the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    /**
     * The mob is ignored here. Minecraft's FloatGoal keeps it and makes it float in water.
     */
    public FloatGoal(Mob mob) {}
}
