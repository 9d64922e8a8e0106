// Stand-in for Minecraft type net.minecraft.server.level.ServerChunkCache: the chunks of a server level and their generator.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
    private final Long2ObjectMap<LevelChunk> chunks;
    private final ChunkGenerator generator;
    private final RandomState randomState;

    ServerChunkCache(Long2ObjectMap<LevelChunk> chunks, ChunkGenerator generator, RandomState randomState) {
        this.chunks = chunks;
        this.generator = generator;
        this.randomState = randomState;
    }

    public LevelChunk getChunkNow(int x, int z) { return chunks.get(ChunkPos.asLong(x, z)); }
    public ChunkGenerator getGenerator() { return generator; }
    public RandomState randomState() { return randomState; }
}
