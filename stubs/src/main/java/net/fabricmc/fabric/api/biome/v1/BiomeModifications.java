// Stand-in for Fabric API type net.fabricmc.fabric.api.biome.v1.BiomeModifications: features added to selected biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    private BiomeModifications() {}
    private record Addition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {}
    private static final List<Addition> ADDITIONS = new CopyOnWriteArrayList<>();

    /**
     * Here the addition is only recorded for featuresFor to report; Fabric applies it by changing
     * the selected biomes' generation settings as they load.
     */
    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
        ADDITIONS.add(new Addition(selector, step, feature));
    }

    public static List<Map.Entry<GenerationStep.Decoration, ResourceKey<PlacedFeature>>> featuresFor(Holder<Biome> biome) {
        BiomeSelectionContext context = () -> biome;
        return ADDITIONS.stream().filter(a -> a.selector().test(context))
                .<Map.Entry<GenerationStep.Decoration, ResourceKey<PlacedFeature>>>map(a -> Map.entry(a.step(), a.feature())).toList();
    }
}
