// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.structures.JigsawStructure: a structure assembled from template pools (assembly needs the real game).
package net.minecraft.world.level.levelgen.structure.structures;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * Decodes start_pool as a bare id and reads only size (0 to 20), project_start_to_heightmap and
 * max_distance_from_center (1 to 128, default 80), skipping fields the game reads such as
 * start_height; findGenerationPoint and type always throw, where the game assembles pieces.
 */
public final class JigsawStructure extends Structure {
    public static final MapCodec<JigsawStructure> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            StructureSettings.CODEC.forGetter(s -> s.settings),
            Identifier.CODEC.fieldOf("start_pool").forGetter(s -> s.startPool),
            Codec.intRange(0, 20).fieldOf("size").forGetter(s -> s.maxDepth),
            Heightmap.Types.CODEC.optionalFieldOf("project_start_to_heightmap").forGetter(s -> s.projectStartToHeightmap),
            Codec.intRange(1, 128).optionalFieldOf("max_distance_from_center", 80).forGetter(s -> s.maxDistanceFromCenter))
            .apply(i, JigsawStructure::new));

    private final Identifier startPool;
    private final int maxDepth, maxDistanceFromCenter;
    private final Optional<Heightmap.Types> projectStartToHeightmap;

    public JigsawStructure(StructureSettings settings, Identifier startPool, int maxDepth, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
        super(settings);
        this.startPool = startPool;
        this.maxDepth = maxDepth;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        throw new UnsupportedOperationException("stand-in: jigsaw assembly of " + startPool + " needs the real game");
    }

    @Override
    public StructureType<?> type() { throw new UnsupportedOperationException("stand-in: the jigsaw structure type needs the real game"); }
}
