// Stand-in for Minecraft type net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider: chooses a block state for a position.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockStateProvider {
    BlockState getState(WorldGenLevel level, RandomSource random, BlockPos pos);
}
