// Stand-in for Minecraft type net.minecraft.world.level.LevelHeightAccessor: vertical extent of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    int getHeight();
    int getMinY();
    default int getMaxY() { return getMinY() + getHeight() - 1; }
    default boolean isOutsideBuildHeight(int y) { return y < getMinY() || y > getMaxY(); }
    default boolean isOutsideBuildHeight(BlockPos pos) { return isOutsideBuildHeight(pos.getY()); }
}
