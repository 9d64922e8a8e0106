// Stand-in for Minecraft type net.minecraft.world.level.LevelReader: read access to a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();
    RegistryAccess registryAccess();
    Holder<Biome> getBiome(BlockPos pos);
    LevelChunk getChunk(int x, int z);
    int getHeight(Heightmap.Types type, int x, int z);
    boolean noCollision(Entity entity, AABB box);
    default boolean noCollision(Entity entity) { return noCollision(entity, entity.getBoundingBox()); }
    /**
     * Counts every position inside the build height as loaded; the game checks that its chunk
     * really is loaded.
     */
    default boolean hasChunkAt(BlockPos pos) { return !isOutsideBuildHeight(pos); }
}
