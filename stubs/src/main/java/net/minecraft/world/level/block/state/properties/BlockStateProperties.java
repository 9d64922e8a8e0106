// Stand-in for Minecraft type net.minecraft.world.level.block.state.properties.BlockStateProperties: shared vanilla properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Holds only a few of Minecraft's shared properties.
 */
public final class BlockStateProperties {
    public static final BooleanProperty OPEN = BooleanProperty.create("open"), LIT = BooleanProperty.create("lit"), HANGING = BooleanProperty.create("hanging");
    public static final EnumProperty<Direction> HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class, d -> d.getAxis() != Direction.Axis.Y);
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);

    private BlockStateProperties() {}
}
