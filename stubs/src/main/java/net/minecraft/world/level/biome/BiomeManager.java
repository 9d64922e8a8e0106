// Stand-in for Minecraft type net.minecraft.world.level.biome.BiomeManager: biome lookup by quart position.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public final class BiomeManager {
    public interface NoiseBiomeSource {
        Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ);
    }

    private BiomeManager() {}
}
