// Stand-in for Fabric API type net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext: the biome a selector looks at.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSelectionContext {
    Holder<Biome> getBiomeRegistryEntry();
    default boolean hasTag(TagKey<Biome> tag) { return getBiomeRegistryEntry().is(tag); }
}
