// Stand-in for Minecraft type net.minecraft.world.Container: a fixed list of item slots.
package net.minecraft.world;

import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    int getContainerSize();

    boolean isEmpty();

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int count);

    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() { return 99; }
    default int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }

    void setChanged();

    boolean stillValid(Player player);

    default void startOpen(ContainerUser user) {}
    default void stopOpen(ContainerUser user) {}
    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }

    void clearContent();

    default int countItem(Item item) {
        int total = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = getItem(i);
            if (stack.is(item)) total += stack.getCount();
        }
        return total;
    }

    static boolean stillValidBlockEntity(BlockEntity entity, Player player) {
        var level = entity.getLevel();
        var pos = entity.getBlockPos();
        // Fixed 8-block radius from the feet to the block centre, where Minecraft checks the
        // player's interaction range instead.
        return level != null && level.getBlockEntity(pos) == entity && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64;
    }
}
