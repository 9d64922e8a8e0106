/*
 * Defines moss that stays only under more moss or under a block whose bottom face is sturdy. When
 * a change above breaks that support it becomes air, and a strand below then clears block by block
 * as each removal updates the next.
 */
package bravonix.avarune.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Spanish moss: hangs from a sturdy block or from more moss above, and drops away without it. */
public final class MossBlock extends Block {
    public MossBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState above = level.getBlockState(pos.above());
        // For example, moss under a stone ceiling survives, and so does a second moss under that;
        // moss under a fence post or bare air does not.
        return above.is(this) || above.isFaceSturdy(level, pos.above(), Direction.DOWN);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Only changes from above are checked, since nothing below affects support.
        return direction == Direction.UP && !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState() : state;
    }
}
