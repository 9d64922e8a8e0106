// Stand-in for Minecraft type net.minecraft.world.level.biome.Biome: a biome with its feature lists.
package net.minecraft.world.level.biome;

public final class Biome {
    private final BiomeGenerationSettings generationSettings;

    public Biome(BiomeGenerationSettings generationSettings) { this.generationSettings = generationSettings; }

    public BiomeGenerationSettings getGenerationSettings() { return generationSettings; }
}
