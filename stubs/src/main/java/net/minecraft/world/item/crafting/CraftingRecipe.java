// Stand-in for Minecraft type net.minecraft.world.item.crafting.CraftingRecipe: crafting-table recipes and their leftovers.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<CraftingRecipe> getType() { return RecipeType.CRAFTING; }

    static NonNullList<ItemStack> defaultCraftingReminder(CraftingInput input) {
        NonNullList<ItemStack> left = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            ItemStackTemplate remainder = stack.isEmpty() ? null : stack.getItem().getCraftingRemainder(stack);
            if (remainder != null) left.set(i, remainder.create());
        }
        return left;
    }
}
