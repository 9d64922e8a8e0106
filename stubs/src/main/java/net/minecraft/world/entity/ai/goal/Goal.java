// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.Goal: a behaviour a mob may run (no AI runs in the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public abstract class Goal {
    protected final Mob mob;

    protected Goal(Mob mob) { this.mob = mob; }
}
