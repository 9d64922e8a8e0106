// Stand-in for Minecraft type net.minecraft.world.level.block.StairBlock: stairs copying a base block (a plain block in the stand-in).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block {
    public StairBlock(BlockState baseState, Properties properties) { super(properties); }
}
