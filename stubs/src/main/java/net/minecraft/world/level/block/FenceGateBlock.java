// Stand-in for Minecraft type net.minecraft.world.level.block.FenceGateBlock: a fence gate (a plain block in the stand-in).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class FenceGateBlock extends Block {
    public FenceGateBlock(WoodType type, Properties properties) { super(properties); }
}
