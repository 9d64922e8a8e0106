/*
 * Generates a sealed, locked cache buried in solid ground, marked by omen stones. It first checks
 * that the origin is dry and rests on natural ground, then picks a depth below it. It checks that
 * the cache spot is enclosed by solid blocks and holds no block entity, then rolls a cache kind
 * and places it. Once the cache's block entity exists, it receives locks by grade, a seeded loot
 * table and flags, and stones mark the ground and rock above.
 */
package bravonix.avarune.world;

import com.mojang.serialization.MapCodec;

import bravonix.avarune.Content;
import bravonix.avarune.WorldContent;
import bravonix.avarune.block.CacheBlock;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.LockKind;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

/** Buries a sealed, locked cache below natural ground and marks the spot with omen stones. */
public final class BuriedTreasure implements Feature {
  /**
   * The feature takes no configuration, so the codec just builds a fresh instance.
   */
  public static final MapCodec<BuriedTreasure> CODEC = MapCodec.unit(BuriedTreasure::new);

  @Override
  public MapCodec<BuriedTreasure> codec() {
    return CODEC;
  }

  @Override
  public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
    var floor = level.getBlockState(origin.below());
    // The floor is the block directly under the origin; it must be dirt, sand, overworld stone or
    // one of the listed ground blocks, and it later becomes the surface omen stone.
    if (!level.getFluidState(origin).isEmpty()
        || !(floor.is(BlockTags.DIRT)
            || floor.is(BlockTags.SAND)
            || floor.is(BlockTags.BASE_STONE_OVERWORLD)
            || floor.is(net.minecraft.world.level.block.Blocks.GRASS_BLOCK)
            || floor.is(net.minecraft.world.level.block.Blocks.PODZOL)
            || floor.is(net.minecraft.world.level.block.Blocks.MYCELIUM)
            || floor.is(net.minecraft.world.level.block.Blocks.MUD))) return false;
    // nextInt(5) yields 0 to 4, so the cache lies 6 to 10 blocks below the origin; a draw of 2
    // gives 8.
    var burial = origin.below(6 + random.nextInt(5));
    // The cache must sit above the world's bottom three layers, with solid blocks above and below,
    // and no block entity would be overwritten.
    if (burial.getY() <= level.getMinY() + 2
        || !level.ensureCanWrite(burial)
        || !level.ensureCanWrite(origin.below())
        || level.getBlockEntity(burial) != null
        || level.getBlockEntity(burial.above()) != null
        || !level.getBlockState(burial).isSolid()
        || !level.getBlockState(burial.above()).isSolid()
        || !level.getBlockState(burial.below()).isSolid()) return false;
    // Cumulative bands over 0 to 99 give 35, 20, 15, 12, 10, 5, 2 and 1 percent; only a roll of 99
    // yields the celestial chest.
    var roll = random.nextInt(100);
    var kind =
        roll < 35 ? CacheKind.WOOD_CHEST
            : roll < 55 ? CacheKind.CRATE_CHEST
                : roll < 70 ? CacheKind.IRONBOUND_CHEST
                    : roll < 82 ? CacheKind.PIRATE_CHEST
                        : roll < 92 ? CacheKind.IRON_STRONGBOX
                            : roll < 97 ? CacheKind.GOLD_STRONGBOX
                                : roll < 99 ? CacheKind.DREAD_PIRATE_CHEST
                                    : CacheKind.CELESTIAL_CHEST;
    level.setBlock(
        burial,
        Content.CACHES
            .get(kind)
            .get()
            .defaultBlockState()
            .setValue(CacheBlock.SEALED, true)
            .setValue(
                CacheBlock.FACING, net.minecraft.core.Direction.Plane.HORIZONTAL.getRandomDirection(random)),
        Block.UPDATE_CLIENTS);
    // If no cache block entity appears, the feature reports failure even though the block was
    // already set.
    if (!(level.getBlockEntity(burial) instanceof CacheBlockEntity chest)) return false;
    var lock =
        switch (kind.grade) {
          case COMMON -> LockKind.WOOD;
          case UNCOMMON -> LockKind.IRON;
          case SCARCE -> LockKind.GOLD;
          case RARE -> LockKind.DIAMOND;
          default -> LockKind.RUBY;
        };
    chest.setLocks(java.util.Collections.nCopies(kind.lockSlots, lock));
    chest.setLootTable(kind.grade.loot(), random.nextLong());
    chest.setMimicEligible(kind.mimic() != null);
    chest.setMapEligible(true);
    chest.setWagerEligible(false);
    var omenState = WorldContent.OMEN_STONE.get().defaultBlockState();
    level.setBlock(origin.below(), omenState, Block.UPDATE_CLIENTS);
    // Clues at 2 and 4 above the cache replace only solid blocks without block entities, so they
    // never fill air or overwrite containers.
    for (var offset : new int[] {2, 4}) {
      var clue = burial.above(offset);
      if (level.getBlockState(clue).isSolid() && level.getBlockEntity(clue) == null)
        level.setBlock(clue, omenState, Block.UPDATE_CLIENTS);
    }
    return true;
  }
}
