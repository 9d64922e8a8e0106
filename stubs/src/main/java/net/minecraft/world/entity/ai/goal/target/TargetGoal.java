// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.target.TargetGoal: a goal that picks a target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {}
