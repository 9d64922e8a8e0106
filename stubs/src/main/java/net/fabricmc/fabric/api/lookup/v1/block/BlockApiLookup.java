// Stand-in for Fabric API type net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup: finds an API object at a block.
package net.fabricmc.fabric.api.lookup.v1.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface BlockApiLookup<A, C> {
    A find(Level level, BlockPos pos, C context);
}
