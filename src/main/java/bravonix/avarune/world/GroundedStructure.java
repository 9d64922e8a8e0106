/*
 * Wraps a jigsaw structure and filters its placements against the base terrain. The layout builds
 * the pieces first; then the root's footprint is sampled through a per-call cache of terrain
 * columns, cheaply on a 3×3 grid and then block by block, checking dryness or water depth, biome
 * and flatness. Placements that pass are shifted vertically onto the ground, checked against the
 * world's height limits, and rejected if any non-root piece would poke above the terrain. The
 * centre of the root on the ground becomes the generation stub.
 */
package bravonix.avarune.world;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import bravonix.avarune.WorldContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.QuartPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

/** A jigsaw structure placed only where its root footprint is level enough, then moved to rest on the ground. */
public final class GroundedStructure extends Structure {
  /**
   * The jigsaw codec's fields sit inline beside the extra ones; ground_y may be 0–64 and
   * max_height_difference 0–5, while ocean and coastal default to false.
   */
  public static final MapCodec<GroundedStructure> CODEC =
      RecordCodecBuilder.mapCodec(
          instance ->
              instance
                  .group(
                      JigsawStructure.CODEC.forGetter(GroundedStructure::layout),
                      Codec.intRange(0, 64)
                          .fieldOf("ground_y")
                          .forGetter(structure -> structure.groundY),
                      Codec.intRange(0, 5)
                          .fieldOf("max_height_difference")
                          .forGetter(structure -> structure.maxHeightDifference),
                      Codec.BOOL
                          .optionalFieldOf("ocean", false)
                          .forGetter(structure -> structure.ocean),
                      Codec.BOOL
                          .optionalFieldOf("coastal", false)
                          .forGetter(structure -> structure.coastal))
                  .apply(instance, GroundedStructure::new));

  private final JigsawStructure layout;
  private final int groundY;
  private final int maxHeightDifference;
  private final boolean ocean;
  private final boolean coastal;

  public GroundedStructure(
      JigsawStructure layout,
      int groundY,
      int maxHeightDifference,
      boolean ocean,
      boolean coastal) {
    // Biomes, spawn overrides, generation step and terrain adaptation all come from the wrapped
    // layout.
    super(
        new StructureSettings(
            layout.biomes(),
            layout.spawnOverrides(),
            layout.step(),
            layout.terrainAdaptation()));
    this.layout = layout;
    this.groundY = groundY;
    this.maxHeightDifference = maxHeightDifference;
    this.ocean = ocean;
    this.coastal = coastal;
  }

  public JigsawStructure layout() {
    return layout;
  }

  @Override
  public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
    var candidate = layout.findGenerationPoint(context);
    if (candidate.isEmpty()) return Optional.empty();
    var builder = candidate.get().getPiecesBuilder();
    var pieces = builder.build().pieces();
    // Without pieces there is no root footprint to measure.
    if (pieces.isEmpty()) return Optional.empty();

    var root = pieces.getFirst().getBoundingBox();
    var columns = new HashMap<Long, Column>();
    int lowestFloor = Integer.MAX_VALUE;
    int highestFloor = Integer.MIN_VALUE;
    // The coarse pass samples corners, edge midpoints and centre of the root so most unsuitable
    // spots fail before the full scan.
    for (int x : new int[] {root.minX(), (root.minX() + root.maxX()) / 2, root.maxX()}) {
      for (int z : new int[] {root.minZ(), (root.minZ() + root.maxZ()) / 2, root.maxZ()}) {
        var column = column(context, columns, x, z);
        if (!suitable(column) || !validBiome(context, x, column.floor, z)) return Optional.empty();
        lowestFloor = Math.min(lowestFloor, column.floor);
        highestFloor = Math.max(highestFloor, column.floor);
      }
    }
    if (highestFloor - lowestFloor > maxHeightDifference) return Optional.empty();
    if (coastal && !nearOcean(context, root)) return Optional.empty();

    // The full scan keeps the running floor range, so it fails as soon as the spread exceeds the
    // limit rather than after the loop.
    for (int x = root.minX(); x <= root.maxX(); x++)
      for (int z = root.minZ(); z <= root.maxZ(); z++) {
        var column = column(context, columns, x, z);
        if (!suitable(column)) return Optional.empty();
        lowestFloor = Math.min(lowestFloor, column.floor);
        highestFloor = Math.max(highestFloor, column.floor);
        if (highestFloor - lowestFloor > maxHeightDifference) return Optional.empty();
        // Biome lookups have four-block resolution, so biomes are tested only every fourth column,
        // measured from the root's minimum corner.
        if ((x - root.minX()) % 4 == 0
            && (z - root.minZ()) % 4 == 0
            && !validBiome(context, x, column.floor, z)) return Optional.empty();
      }

    // Puts the root's layer groundY above its bottom on the highest solid block (floor minus one);
    // for example root minY 70, groundY 3 and highestFloor 65 give dy = 65 − 1 − 73 = −9.
    int dy = highestFloor - 1 - (root.minY() + groundY);
    for (var piece : pieces) piece.move(0, dy, 0);
    var bounds = builder.getBoundingBox();
    // Shifted bounds must stay at least five blocks above the world's minimum Y and below its
    // maximum.
    if (bounds.minY() < context.heightAccessor().getMinY() + 5
        || bounds.maxY() >= context.heightAccessor().getMaxY()) return Optional.empty();

    // Every piece other than the root must stay entirely below the terrain floor.
    for (int i = 1; i < pieces.size(); i++) {
      var box = pieces.get(i).getBoundingBox();
      for (int x = box.minX(); x <= box.maxX(); x += 4)
        for (int z = box.minZ(); z <= box.maxZ(); z += 4)
          if (box.maxY() >= column(context, columns, x, z).floor) return Optional.empty();
    }

    // The stub sits at the root's horizontal centre at the height of the highest floor found.
    var center = new BlockPos((root.minX() + root.maxX()) / 2, highestFloor, (root.minZ() + root.maxZ()) / 2);
    return Optional.of(new GenerationStub(center, Either.right(builder)));
  }

  private boolean suitable(Column column) {
    // Ocean placements need fluid on top and at least three blocks of it over the floor; land
    // placements need no fluid and a top block that is also the floor.
    return ocean ? column.water && column.surface - column.floor >= 3 : !column.water && column.surface == column.floor;
  }

  private static boolean validBiome(GenerationContext context, int x, int y, int z) {
    return context.validBiome()
        .test(
            context
                .biomeResolver()
                .getNoiseBiome(QuartPos.fromBlock(x), QuartPos.fromBlock(y), QuartPos.fromBlock(z)));
  }

  /**
   * Only offsets within a 64-block radius count, so corners like (64, 64) at distance² 8192 are
   * skipped; biomes are read at sea level.
   */
  private static boolean nearOcean(GenerationContext context, BoundingBox box) {
    int x = (box.minX() + box.maxX()) / 2;
    int z = (box.minZ() + box.maxZ()) / 2;
    for (int dx : new int[] {-64, -32, 0, 32, 64})
      for (int dz : new int[] {-64, -32, 0, 32, 64})
        if (dx * dx + dz * dz <= 4096
            && context
                .biomeResolver()
                .getNoiseBiome(
                    QuartPos.fromBlock(x + dx), QuartPos.fromBlock(context.chunkGenerator().getSeaLevel()), QuartPos.fromBlock(z + dz))
                .is(BiomeTags.IS_OCEAN)) return true;
    return false;
  }

  private static Column column(GenerationContext context, Map<Long, Column> columns, int x, int z) {
    // x fills the high 32 bits and z the low; masking z stops a negative z from sign-extending
    // over x, so x = 1, z = −1 gives 0x00000001FFFFFFFF.
    long key = ((long) x << 32) ^ (z & 0xffffffffL);
    return columns.computeIfAbsent(
        key,
        ignored -> {
          var noise =
              context
                  .chunkGenerator()
                  .getBaseColumn(x, z, context.heightAccessor(), context.randomState());
          int surface = context.heightAccessor().getMinY();
          int floor = surface;
          boolean water = false;
          // Scanning down, the first non-air block sets surface and whether it holds fluid, and
          // the first motion-blocking block sets floor and stops the loop; if neither appears both
          // stay at the minimum Y.
          for (int y = context.heightAccessor().getMaxY() - 1; y >= context.heightAccessor().getMinY(); y--) {
            var state = noise.getBlock(y);
            if (surface == context.heightAccessor().getMinY() && Heightmap.Types.WORLD_SURFACE_WG.isOpaque().test(state)) {
              surface = y + 1;
              water = !state.getFluidState().isEmpty();
            }
            if (Heightmap.Types.OCEAN_FLOOR_WG.isOpaque().test(state)) {
              floor = y + 1;
              break;
            }
          }
          return new Column(surface, floor, water);
        });
  }

  /**
   * surface and floor are each one above the block found, and water records whether the topmost
   * block holds fluid.
   */
  private record Column(int surface, int floor, boolean water) {}

  @Override
  public StructureType<?> type() {
    // The type comes from the mod's registration in WorldContent, and it must match the one CODEC
    // is registered under.
    return WorldContent.GROUNDED_STRUCTURE.get();
  }
}
