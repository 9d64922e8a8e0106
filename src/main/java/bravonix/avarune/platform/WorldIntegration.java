/*
 * Hooks the mod's content into overworld generation and into block use at startup. register adds
 * four ore placed features and one buried cache placed feature to every biome in the overworld
 * tag. It then builds a single block transformer that turns witherwood logs and wood into their
 * stripped forms. Finally it installs a block-use callback that holds on to that transformer and
 * applies it whenever the held item carries the vanilla axe transformer. The class keeps no other
 * state and cannot be instantiated.
 */
package bravonix.avarune.platform;

import java.util.List;

import bravonix.avarune.Avarune;
import bravonix.avarune.WorldContent;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.BlockTransformers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.stateproviders.CopyPropertiesProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedStateProvider;

public final class WorldIntegration {
    public static void register() {
        // Each name becomes a placed-feature key in the mod's namespace through Avarune.id, so a
        // name without a matching placed feature in the data would refer to nothing. All four are
        // added at the UNDERGROUND_ORES step of every overworld-tagged biome.
        for (String ore : List.of("topaz_ore", "onyx_ore", "ruby_ore", "sapphire_ore")) {
            BiomeModifications.addFeature(
                BiomeSelectors.tag(BiomeTags.IS_OVERWORLD),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                ResourceKey.create(Registries.PLACED_FEATURE, Avarune.id(ore))
            );
        }

        // The buried cache is added at UNDERGROUND_STRUCTURES rather than alongside the ores, so
        // it is placed in the later decoration step over every overworld-tagged biome.
        BiomeModifications.addFeature(
            BiomeSelectors.tag(BiomeTags.IS_OVERWORLD),
            GenerationStep.Decoration.UNDERGROUND_STRUCTURES,
            ResourceKey.create(Registries.PLACED_FEATURE, Avarune.id("buried_cache"))
        );

        // Axes strip witherwood logs and wood into their stripped forms, keeping block properties.
        BlockTransformer stripping = new BlockTransformer(List.of(
            BlockTransformer.BlockTransformData.builder(
                RuleBasedStateProvider.builder()
                    .ifTrueThenProvide(
                        BlockPredicate.matchesBlocks(WorldContent.block("witherwood_log")),
                        new CopyPropertiesProvider(WorldContent.block("stripped_witherwood_log"))
                    )
                    .ifTrueThenProvide(
                        BlockPredicate.matchesBlocks(WorldContent.block("witherwood_wood")),
                        new CopyPropertiesProvider(WorldContent.block("stripped_witherwood_wood"))
                    )
                    .build()
            ).sound(SoundEvents.AXE_STRIP).build()
        ));

        // The transformer above is built once, when register runs, so the WorldContent.block
        // lookups happen at that moment and the lambda reuses that same instance for every click.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            // Spectators pass before the held item is read, so they can never strip blocks.
            if (player.isSpectator()) {
                return InteractionResult.PASS;
            }
            // The held item's BLOCK_TRANSFORMER component is read as a holder; items without it
            // give null and fall to PASS below.
            Holder<BlockTransformer> transformer = player.getItemInHand(hand).get(DataComponents.BLOCK_TRANSFORMER);
            // Only items whose transformer holder is the vanilla AXE entry reach the witherwood
            // rules, so any other transformer and a missing component both return PASS and leave
            // the click to other handlers.
            return transformer != null && transformer.is(BlockTransformers.AXE)
                ? stripping.transformBlock(new UseOnContext(player, hand, hit))
                : InteractionResult.PASS;
        });
    }

    /**
     * Private and empty so the class serves only as a holder for the static register method.
     */
    private WorldIntegration() {
    }
}
