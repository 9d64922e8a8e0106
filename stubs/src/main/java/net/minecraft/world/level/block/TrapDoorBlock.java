// Stand-in for Minecraft type net.minecraft.world.level.block.TrapDoorBlock: a trapdoor (a plain block in the stand-in).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class TrapDoorBlock extends Block {
    public TrapDoorBlock(BlockSetType type, Properties properties) { super(properties); }
}
