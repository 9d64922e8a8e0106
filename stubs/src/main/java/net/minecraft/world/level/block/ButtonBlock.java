// Stand-in for Minecraft type net.minecraft.world.level.block.ButtonBlock: a button (the stand-in has no redstone, so it is a plain block).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ButtonBlock extends Block {
    public ButtonBlock(BlockSetType type, int ticksToStayPressed, Properties properties) { super(properties); }
}
