// Stand-in for Minecraft type net.minecraft.world.item.crafting.RecipeType: a kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>() {};
}
