// Stand-in for Minecraft type net.minecraft.world.level.BlockGetter: read access to blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity getBlockEntity(BlockPos pos);
    BlockState getBlockState(BlockPos pos);
    /**
     * Abstract in Minecraft; here derived from block state.
     */
    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
}
