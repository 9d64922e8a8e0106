// Stand-in for Minecraft type net.minecraft.world.entity.ai.goal.GoalSelector: takes a mob's goals (no AI runs, so none are kept).
package net.minecraft.world.entity.ai.goal;

public class GoalSelector {
    public void addGoal(int priority, Goal goal) {}
}
