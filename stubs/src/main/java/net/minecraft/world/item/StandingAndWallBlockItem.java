// Stand-in for Minecraft type net.minecraft.world.item.StandingAndWallBlockItem: places the standing block, or the wall block on a side.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachmentDirection, Properties properties) {
        super(block, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
        BY_BLOCK.putIfAbsent(wallBlock, this);
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        // Minecraft tries each of the player's nearest looking directions in turn; this stub tries
        // only the clicked face, then the standing block.
        Direction face = context.getClickedFace();
        boolean onSide = face.getAxis().isHorizontal() || face == attachmentDirection;
        if (onSide && face != attachmentDirection.getOpposite()) {
            BlockState wall = wallBlock.getStateForPlacement(context);
            if (wall != null && wall.canSurvive(context.getLevel(), context.getClickedPos())) return wall;
        }
        return super.getPlacementState(context);
    }
}
