// Stand-in for Minecraft type net.minecraft.world.item.crafting.CraftingInput: a width x height crafting grid.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public final class CraftingInput implements RecipeInput {
    private final List<ItemStack> items;
    private CraftingInput(List<ItemStack> items) { this.items = items; }

    /**
     * Unlike the game's version, which trims empty border rows and columns, this keeps the full
     * grid untrimmed.
     */
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) throw new IllegalArgumentException("Grid " + width + "x" + height + " needs " + width * height + " items");
        return new CraftingInput(List.copyOf(items));
    }

    @Override public ItemStack getItem(int index) { return items.get(index); }
    @Override public int size() { return items.size(); }
}
