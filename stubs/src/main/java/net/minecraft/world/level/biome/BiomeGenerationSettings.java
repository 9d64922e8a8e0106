// Stand-in for Minecraft type net.minecraft.world.level.biome.BiomeGenerationSettings: placed features per generation step.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Keeps only feature lists; Minecraft's class also holds carvers.
 */
public final class BiomeGenerationSettings {
    private final List<HolderSet<PlacedFeature>> features;

    public BiomeGenerationSettings(List<HolderSet<PlacedFeature>> features) { this.features = List.copyOf(features); }

    public List<HolderSet<PlacedFeature>> features() { return features; }
}
