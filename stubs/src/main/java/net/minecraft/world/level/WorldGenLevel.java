// Stand-in for Minecraft type net.minecraft.world.level.WorldGenLevel: the level features write to.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();
    /**
     * Minecraft's default returns true; this one refuses positions outside build height.
     */
    default boolean ensureCanWrite(BlockPos pos) { return !isOutsideBuildHeight(pos); }
}
