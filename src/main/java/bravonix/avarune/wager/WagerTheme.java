/*
 * Themes for a wager, each carrying the mimic kinds used as guardians in non-RUNES waves. Each
 * theme has a lowercase serialized name, a translation key built from it and a lenient parser.
 * forTreasure picks a theme from the cache kind and the biome, falling back to a choice derived
 * from the position and world seed.
 */
package bravonix.avarune.wager;

import java.util.List;
import java.util.Locale;

import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.MimicKind;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.biome.Biomes;

public enum WagerTheme implements StringRepresentable {
  RUNES(List.of(MimicKind.WOOD, MimicKind.CRATE, MimicKind.MOLDY_CRATE, MimicKind.BARREL, MimicKind.PIRATE, MimicKind.VIKING, MimicKind.CAULDRON)),
  PIRATE(List.of(MimicKind.PIRATE, MimicKind.BARREL, MimicKind.CRATE, MimicKind.VIKING)),
  CURSED(List.of(MimicKind.CAULDRON, MimicKind.MOLDY_CRATE, MimicKind.VIKING, MimicKind.CHEST)),
  DESERT(List.of(MimicKind.CRATE, MimicKind.CARDBOARD, MimicKind.MILK_CRATE, MimicKind.BARREL));

  private final List<MimicKind> guardians;

  WagerTheme(List<MimicKind> guardians) {
    this.guardians = guardians;
  }

  @Override
  public String getSerializedName() {
    return name().toLowerCase(Locale.ROOT);
  }

  public String translation() {
    return "wager.avarune.theme." + getSerializedName();
  }

  public List<MimicKind> guardians() {
    return guardians;
  }

  public static WagerTheme parse(String name) {
    try {
      // Matches regardless of case; any unknown name falls back to RUNES.
      return WagerTheme.valueOf(name.toUpperCase(Locale.ROOT));
    } catch (IllegalArgumentException ignored) {
      return RUNES;
    }
  }

  public static WagerTheme forTreasure(ServerLevel level, BlockPos pos, CacheKind kind) {
    // Order matters: the pirate test wins over the cursed test, which wins over the biome-based
    // desert test.
    if (kind == CacheKind.PIRATE_CHEST || level.getBiome(pos).is(BiomeTags.IS_OCEAN) || level.getBiome(pos).is(BiomeTags.IS_BEACH)) {
      return PIRATE;
    }
    if (kind == CacheKind.BONE_CHEST || kind == CacheKind.WITHER_CHEST || kind == CacheKind.CAULDRON_CHEST
            || kind.path().contains("skull") || kind == CacheKind.INFERNAL_CHEST) {
      return CURSED;
    }
    if (level.getBiome(pos).is(BiomeTags.IS_BADLANDS) || level.getBiome(pos).is(Biomes.DESERT)) return DESERT;
    // Picks index 1 to 3 (PIRATE, CURSED or DESERT), never RUNES, and gives the same result for
    // the same position and seed. floorMod keeps the index non-negative even when the XOR is
    // negative.
    return values()[1 + Math.floorMod(pos.asLong() ^ level.getSeed(), 3)];
  }
}
