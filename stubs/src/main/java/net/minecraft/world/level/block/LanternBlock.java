// Stand-in for Minecraft type net.minecraft.world.level.block.LanternBlock: a lantern standing on or hanging from a support.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;

    public LanternBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(HANGING, false)); }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Direction toSupport = state.getValue(HANGING) ? Direction.UP : Direction.DOWN;
        // Requires a full sturdy face, where the game accepts centre support alone.
        return level.getBlockState(pos.relative(toSupport)).isFaceSturdy(level, pos.relative(toSupport), toSupport.getOpposite());
    }

    /**
     * The game also defines WATERLOGGED.
     */
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HANGING); }
}
