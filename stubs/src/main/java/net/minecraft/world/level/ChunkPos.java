// Stand-in for Minecraft type net.minecraft.world.level.ChunkPos: a 16x16 column position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
    public static ChunkPos containing(BlockPos pos) { return new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4); }
    public static long asLong(int x, int z) { return (x & 0xffffffffL) | ((z & 0xffffffffL) << 32); }
}
