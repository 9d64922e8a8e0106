/*
 * Builds treasure map items for the mod's structures: locate looks up five structure ids in the
 * registry, asks the level for the nearest match, and hands any found position to create, which
 * draws the map and marks the spot. Both methods run server-side on the given level.
 */
package bravonix.avarune.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/** Creates treasure maps that point at structures. */
public final class ExplorationMaps {
  /**
   * Centres a new map on the target, fills it with biome colours since no player has explored it,
   * adds a red X and names it.
   */
  public static ItemStack create(ServerLevel level, BlockPos target) {
    // Scale 2 makes each map pixel cover four blocks; the two flags turn on player-position
    // tracking, including beyond the map's edges.
    var map = MapItem.create(level, target.getX(), target.getZ(), (byte) 2, true, true);
    MapItem.renderBiomePreviewMap(level, map);
    MapItemSavedData.addTargetDecoration(map, target, "treasure", MapDecorationTypes.RED_X);
    map.set(
        DataComponents.CUSTOM_NAME, Component.translatable("item.avarune.treasure_map"));
    return map;
  }

  /** Maps the nearest of the listed structures within a 32-chunk search, or returns an empty stack. */
  public static ItemStack locate(ServerLevel level, BlockPos origin) {
    // getOrThrow throws if any of the five ids is not registered, so all five structures must
    // exist.
    var structures = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
    var targets =
        java.util.List.of(
                "forgotten_ruins", "desert_ruins", "graveyards", "dungeon", "witherwood_groves")
            .stream()
            .map(
                id ->
                    structures.getOrThrow(
                        net.minecraft.resources.ResourceKey.create(
                            Registries.STRUCTURE, bravonix.avarune.Avarune.id(id))))
            .toList();
    var target =
        level.findNearestMapStructure(
            net.minecraft.core.HolderSet.direct(targets), origin, 32, true);
    // findNearestMapStructure gives null when nothing qualifies; its final true argument skips
    // structures that are already known.
    return target == null ? ItemStack.EMPTY : create(level, target);
  }

  private ExplorationMaps() {}
}
