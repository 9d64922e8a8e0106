// Stand-in for Minecraft type net.minecraft.world.level.saveddata.maps.MapItemSavedData: map data (only the target-marker helper).
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.MapDecorations;

/**
 * Adds the marker only; the game also tints the map item for coloured marker types.
 */
public class MapItemSavedData {
    public static void addTargetDecoration(ItemStack stack, BlockPos pos, String name, Holder<MapDecorationType> type) {
        var entry = new MapDecorations.Entry(type, pos.getX(), pos.getZ(), 180.0F);
        stack.update(DataComponents.MAP_DECORATIONS, MapDecorations.EMPTY, d -> d.withDecoration(name, entry));
    }
}
