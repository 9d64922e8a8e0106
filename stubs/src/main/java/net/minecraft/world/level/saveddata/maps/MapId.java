// Stand-in for Minecraft type net.minecraft.world.level.saveddata.maps.MapId: a map's number.
package net.minecraft.world.level.saveddata.maps;

import com.mojang.serialization.Codec;

public record MapId(int id) {
    public static final Codec<MapId> CODEC = Codec.INT.xmap(MapId::new, MapId::id);

    public String key() { return "map_" + id; }
}
