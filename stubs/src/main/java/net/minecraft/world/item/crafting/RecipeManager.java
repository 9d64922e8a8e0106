// Stand-in for Minecraft type net.minecraft.world.item.crafting.RecipeManager: recipe lookup (recipes and matching are the real game's: none loaded).
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public Collection<RecipeHolder<?>> getRecipes() { return List.of(); }
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) { return Optional.empty(); }
}
