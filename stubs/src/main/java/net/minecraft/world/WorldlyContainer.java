// Stand-in for Minecraft type net.minecraft.world.WorldlyContainer: a container with per-face slot rules.
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction direction);

    boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction direction);

    boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction);
}
