// Stand-in for Minecraft type net.minecraft.world.food.FoodData: a player's hunger (no hunger ticking).
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public void setFoodLevel(int level) { foodLevel = level; }
}
