// Stand-in for Minecraft type net.minecraft.world.level.material.FluidState: the fluid held by a block position.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) { this.type = type; }

    public boolean isEmpty() { return type == Fluids.EMPTY; }
    public BlockState createLegacyBlock() { return (type == Fluids.WATER ? Blocks.WATER : Blocks.AIR).defaultBlockState(); }
}
