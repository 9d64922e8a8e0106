// Stand-in for Minecraft type net.minecraft.world.level.chunk.LevelChunk: the blocks and block entities of one chunk.
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;
    private final Long2ObjectOpenHashMap<BlockState> states = new Long2ObjectOpenHashMap<>();
    private final Int2IntOpenHashMap filledSections = new Int2IntOpenHashMap();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public LevelChunk(Level level, ChunkPos pos) { this.level = level; this.pos = pos; }

    public ChunkPos getPos() { return pos; }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = states.get(pos.asLong());
        return state != null ? state : level.generatedState(pos.getY());
    }

    /**
     * Returns the previous state even when it equals the new one, where Minecraft returns null,
     * and it neither creates nor removes block entities as Minecraft does.
     */
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        BlockState stored = states.put(pos.asLong(), state);
        filledSections.addTo(pos.getY() >> 4, (state.isAir() ? 0 : 1) - (stored == null || stored.isAir() ? 0 : 1));
        return stored != null ? stored : level.generatedState(pos.getY());
    }

    public boolean isYSpaceEmpty(int minY, int maxY) {
        for (int section = minY >> 4; section <= maxY >> 4; section++) if (filledSections.get(section) > 0) return false;
        return true;
    }
}
