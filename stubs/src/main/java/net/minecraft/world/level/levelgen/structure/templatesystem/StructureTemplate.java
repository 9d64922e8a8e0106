// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate: a saved block arrangement (reading templates needs the real game; this one is empty).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Always empty: zero size, filterBlocks finds none and placeInWorld returns false, unlike the
 * game's loaded templates.
 */
public class StructureTemplate {
    public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {}

    public Vec3i getSize() { return Vec3i.ZERO; }
    public List<StructureBlockInfo> filterBlocks(BlockPos offset, StructurePlaceSettings settings, Block block) { return List.of(); }
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos origin, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) { return false; }
}
