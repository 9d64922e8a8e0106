// Stand-in for Minecraft type net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings: layers and biome of a flat world.
package net.minecraft.world.level.levelgen.flat;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.StructureSet;

/**
 * Holds a biome and bottom-up layer block states; the public constructor drops the structure
 * overrides and lakes, which the game's class keeps.
 */
public class FlatLevelGeneratorSettings {
    private final Holder<Biome> biome;
    private final List<BlockState> layers;

    public FlatLevelGeneratorSettings(Optional<HolderSet<StructureSet>> structureOverrides, Holder<Biome> biome, List<Holder<PlacedFeature>> lakes) {
        this(biome, List.of());
    }

    private FlatLevelGeneratorSettings(Holder<Biome> biome, List<BlockState> layers) { this.biome = biome; this.layers = layers; }

    public static FlatLevelGeneratorSettings getDefault(Holder<Biome> biome) {
        return new FlatLevelGeneratorSettings(biome, List.of(Blocks.BEDROCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(),
                Blocks.DIRT.defaultBlockState(), Blocks.GRASS_BLOCK.defaultBlockState()));
    }

    public Holder<Biome> getBiome() { return biome; }
    public List<BlockState> getLayers() { return layers; }
}
