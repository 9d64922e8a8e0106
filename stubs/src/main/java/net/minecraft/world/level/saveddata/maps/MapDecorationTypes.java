// Stand-in for Minecraft type net.minecraft.world.level.saveddata.maps.MapDecorationTypes: the marker kinds the code names.
package net.minecraft.world.level.saveddata.maps;

import java.util.LinkedHashMap;
import java.util.Map;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Registers only red_x in a local map, which is declared first so register can fill it; an unknown
 * id decodes to null here, where the game's registry codec reports an error.
 */
public final class MapDecorationTypes {
    public static final ResourceKey<Registry<MapDecorationType>> REGISTRY_KEY =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("map_decoration_type"));
    private static final Map<Identifier, Holder<MapDecorationType>> BY_ID = new LinkedHashMap<>();
    public static final Holder<MapDecorationType> RED_X = register("red_x");
    public static final Codec<Holder<MapDecorationType>> CODEC = Identifier.CODEC.xmap(BY_ID::get,
            h -> h.unwrapKey().orElseThrow().identifier());

    private static Holder<MapDecorationType> register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Holder<MapDecorationType> holder = new Holder.Reference<>(ResourceKey.create(REGISTRY_KEY, id),
                new MapDecorationType());
        BY_ID.put(id, holder);
        return holder;
    }

    private MapDecorationTypes() {}
}
