// Stand-in for Minecraft type net.minecraft.world.level.levelgen.feature.stateproviders.CopyPropertiesProvider: a block taking over the present block's properties.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record CopyPropertiesProvider(Block block) implements BlockStateProvider {
    @Override
    public BlockState getState(WorldGenLevel level, RandomSource random, BlockPos pos) { return block.withPropertiesOf(level.getBlockState(pos)); }
}
