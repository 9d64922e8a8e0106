// Stand-in for Minecraft type net.minecraft.world.item.MapItem: filled maps (id from the level's map counter; no rendering).
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;

public class MapItem extends Item {
    public MapItem(Properties properties) { super(properties); }

    public static ItemStack create(ServerLevel level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        ItemStack map = new ItemStack(Items.FILLED_MAP);
        map.set(DataComponents.MAP_ID, level.getFreeMapId());
        return map;
    }

    public static void renderBiomePreviewMap(ServerLevel level, ItemStack map) {}
}
