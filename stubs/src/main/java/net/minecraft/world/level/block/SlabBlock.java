// Stand-in for Minecraft type net.minecraft.world.level.block.SlabBlock: a slab (a plain block in the stand-in).
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) { super(properties); }
}
