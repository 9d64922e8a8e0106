// Stand-in for Minecraft type net.minecraft.world.level.block.CeilingHangingSignBlock: a hanging sign.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class CeilingHangingSignBlock extends SignBlock {
    /**
     * The wood type is dropped here; Minecraft's sign blocks keep it.
     */
    public CeilingHangingSignBlock(WoodType type, Properties properties) { super(properties); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new HangingSignBlockEntity(pos, state); }
}
