// Stand-in for Minecraft type net.minecraft.world.level.block.DoorBlock: a door (a plain block in the stand-in).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class DoorBlock extends Block {
    public DoorBlock(BlockSetType type, Properties properties) { super(properties); }
}
