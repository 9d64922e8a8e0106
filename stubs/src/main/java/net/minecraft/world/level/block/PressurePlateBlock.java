// Stand-in for Minecraft type net.minecraft.world.level.block.PressurePlateBlock: a pressure plate (no redstone in the stand-in).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class PressurePlateBlock extends Block {
    public PressurePlateBlock(BlockSetType type, Properties properties) { super(properties); }
}
