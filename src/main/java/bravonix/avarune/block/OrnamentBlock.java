/*
 * Defines a decorative block whose single state property is its horizontal facing, set at
 * placement so the front faces the placer.
 */
package bravonix.avarune.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** Decorative piece (skulls, skeletons, witherwood debris) that faces whoever placed it. */
public final class OrnamentBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public OrnamentBlock(int variant, BlockBehaviour.Properties properties) {
        super(properties);
        // North is only the default; any placement by a player overrides it.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Opposite the look direction: a player looking east gets a piece facing west.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }
}
