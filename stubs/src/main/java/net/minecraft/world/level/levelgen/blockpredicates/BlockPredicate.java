// Stand-in for Minecraft type net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate: a test on a placed block.
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;

public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    static BlockPredicate matchesBlocks(Block... blocks) {
        List<Block> accepted = List.of(blocks);
        return (level, pos) -> accepted.contains(level.getBlockState(pos).getBlock());
    }
}
