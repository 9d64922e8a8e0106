// Stand-in for Minecraft type net.minecraft.world.food.FoodData: a player's hunger (the stand-in keeps none).
package net.minecraft.world.food;

public class FoodData {
    public void setFoodLevel(int level) {}
}
