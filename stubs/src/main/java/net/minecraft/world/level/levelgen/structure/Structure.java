// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.Structure: a structure definition decoded from data.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Every accessor reads the shared StructureSettings, whose codec fills absent spawn_overrides,
 * step and terrain_adaptation with an empty map, surface structures and NONE. getPiecesBuilder
 * returns the stub's ready builder if it holds one; otherwise it runs the stored consumer on a
 * fresh builder, and does so again on each call. biomeResolver samples the biome source with the
 * context's climate sampler.
 */
public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public HolderSet<Biome> biomes() { return settings.biomes(); }
    public Map<MobCategory, StructureSpawnOverride> spawnOverrides() { return settings.spawnOverrides(); }
    public GenerationStep.Decoration step() { return settings.step(); }
    public TerrainAdjustment terrainAdaptation() { return settings.terrainAdaptation(); }
    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);
    public abstract StructureType<?> type();

    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, StructureSpawnOverride> spawnOverrides,
            GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {
        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                RegistryCodecs.homogeneousList(Registries.BIOME).fieldOf("biomes").forGetter(StructureSettings::biomes),
                Codec.unboundedMap(MobCategory.CODEC, StructureSpawnOverride.CODEC).optionalFieldOf("spawn_overrides", Map.of()).forGetter(StructureSettings::spawnOverrides),
                GenerationStep.Decoration.CODEC.optionalFieldOf("step", GenerationStep.Decoration.SURFACE_STRUCTURES).forGetter(StructureSettings::step),
                TerrainAdjustment.CODEC.optionalFieldOf("terrain_adaptation", TerrainAdjustment.NONE).forGetter(StructureSettings::terrainAdaptation))
                .apply(i, StructureSettings::new));
    }

    public record GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource,
            Climate.Sampler climateSampler, RandomState randomState, StructureTemplateManager structureTemplateManager,
            long seed, ChunkPos chunkPos, LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
        public BiomeManager.NoiseBiomeSource biomeResolver() { return (x, y, z) -> biomeSource.getNoiseBiome(x, y, z, climateSampler); }
    }

    public record GenerationStub(BlockPos position, Either<Consumer<StructurePiecesBuilder>, StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            return generator.right().orElseGet(() -> {
                StructurePiecesBuilder builder = new StructurePiecesBuilder();
                generator.left().orElseThrow().accept(builder);
                return builder;
            });
        }
    }
}
