// Stand-in for Minecraft type net.minecraft.world.level.levelgen.presets.WorldPresets: the world types offered on creation.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;

public final class WorldPresets {
    public static WorldDimensions createNormalWorldDimensions(HolderLookup.Provider registries) {
        return new WorldDimensions(new FlatLevelSource(FlatLevelGeneratorSettings.getDefault(registries.lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS))));
    }

    private WorldPresets() {}
}
