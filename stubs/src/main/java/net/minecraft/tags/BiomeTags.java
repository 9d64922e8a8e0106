// Stand-in for Minecraft type net.minecraft.tags.BiomeTags: vanilla biome tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

/**
 * Only four biome tag keys are defined here.
 */
public final class BiomeTags {
    public static final TagKey<Biome> IS_OVERWORLD = create("is_overworld");
    public static final TagKey<Biome> IS_OCEAN = create("is_ocean");
    public static final TagKey<Biome> IS_BEACH = create("is_beach");
    public static final TagKey<Biome> IS_BADLANDS = create("is_badlands");
    private static TagKey<Biome> create(String path) { return TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace(path)); }
    private BiomeTags() {}
}
