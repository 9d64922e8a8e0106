// Stand-in for Minecraft type net.minecraft.world.level.block.FenceBlock: a fence (no connection shapes in the stand-in).
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
    public FenceBlock(Properties properties) { super(properties); }
}
