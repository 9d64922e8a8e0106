// Stand-in for Minecraft type net.minecraft.world.level.block.LiquidBlock: a still source block of a fluid (no flow in the stand-in).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) { super(properties); this.fluid = fluid; }

    @Override protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
}
