// Stand-in for Minecraft type net.minecraft.world.level.biome.Biomes: keys of the vanilla biomes (the server registers one biome per key).
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
    /**
     * ALL is absent from the game's class; here it gathers the nine keys below as key() creates
     * them.
     */
    public static final List<ResourceKey<Biome>> ALL = new ArrayList<>();
    public static final ResourceKey<Biome> PLAINS = key("plains"), DESERT = key("desert"), FOREST = key("forest"), DARK_FOREST = key("dark_forest"),
            JUNGLE = key("jungle"), BADLANDS = key("badlands"), BEACH = key("beach"), OCEAN = key("ocean"), NETHER_WASTES = key("nether_wastes");

    private static ResourceKey<Biome> key(String name) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
        ALL.add(key);
        return key;
    }

    private Biomes() {}
}
