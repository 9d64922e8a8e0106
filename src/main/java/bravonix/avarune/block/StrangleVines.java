/*
 * Implements a hanging vine in two block types. Head is the growing tip and Body the segments
 * above it; both survive only under a vine or under a sturdy bottom face. updateShape keeps the
 * chain consistent: a Head with a vine below becomes VINES_BODY, a Body left with no vine below
 * becomes VINES, and either turns to air when support from above fails. Only Head grows, on random
 * ticks, by adding a tip below and turning itself into VINES_BODY.
 */
package bravonix.avarune.block;

import bravonix.avarune.WorldContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Hanging vines in two halves, like weeping vines: the {@link Head} tip grows down, the {@link Body} carries it. */
public final class StrangleVines {
    /**
     * Chance per random tick: a tip with air below grows on about one tick in ten.
     */
    private static final double GROWTH_CHANCE = 0.1;

    private StrangleVines() {
    }

    private static boolean vine(BlockState state) {
        // Checked by block class, so any registered instance of either type counts as part of the
        // chain.
        return state.getBlock() instanceof Head || state.getBlock() instanceof Body;
    }

    private static boolean hangs(LevelReader level, BlockPos pos) {
        BlockState above = level.getBlockState(pos.above());
        // A vine hangs from another vine or from a full downward face; a collapse spreads down one
        // block per update.
        return vine(above) || above.isFaceSturdy(level, pos.above(), Direction.DOWN);
    }

    public static final class Head extends Block {
        public Head(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
            return hangs(level, pos);
        }

        @Override
        protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                         Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            if (direction == Direction.UP && !hangs(level, pos)) return Blocks.AIR.defaultBlockState();
            // Something vine-like below, such as a new tip, means this block is no longer the end.
            if (direction == Direction.DOWN && vine(neighbourState)) return WorldContent.VINES_BODY.get().defaultBlockState();
            return state;
        }

        @Override
        protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
            // Growth needs plain air below, so a tip over water or another block never extends.
            if (random.nextDouble() < GROWTH_CHANCE && level.getBlockState(pos.below()).isAir()) {
                // The new tip goes in first, then this block turns into VINES_BODY, so the chain
                // keeps one growing end.
                level.setBlock(pos.below(), defaultBlockState(), Block.UPDATE_ALL);
                level.setBlock(pos, WorldContent.VINES_BODY.get().defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }

    public static final class Body extends Block {
        public Body(BlockBehaviour.Properties properties) {
            super(properties);
        }

        @Override
        protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
            return hangs(level, pos);
        }

        @Override
        protected boolean isRandomlyTicking(BlockState state) {
            // Segments never grow; only the tip takes random ticks.
            return false;
        }

        @Override
        protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                         Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            if (direction == Direction.UP && !hangs(level, pos)) return Blocks.AIR.defaultBlockState();
            // If the part below is gone, for example a broken tip, this segment becomes the new
            // VINES end and can grow again.
            if (direction == Direction.DOWN && !vine(neighbourState)) return WorldContent.VINES.get().defaultBlockState();
            return state;
        }
    }
}
