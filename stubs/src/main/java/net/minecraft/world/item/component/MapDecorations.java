// Stand-in for Minecraft type net.minecraft.world.item.component.MapDecorations: named markers a map item carries.
package net.minecraft.world.item.component;

import java.util.LinkedHashMap;
import java.util.Map;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;

public record MapDecorations(Map<String, Entry> decorations) {
    public static final MapDecorations EMPTY = new MapDecorations(Map.of());
    public static final Codec<MapDecorations> CODEC = Codec.unboundedMap(Codec.STRING, Entry.CODEC)
            .xmap(MapDecorations::new, MapDecorations::decorations);

    public MapDecorations withDecoration(String name, Entry entry) {
        Map<String, Entry> out = new LinkedHashMap<>(decorations);
        out.put(name, entry);
        return new MapDecorations(Map.copyOf(out));
    }

    public record Entry(Holder<MapDecorationType> type, double x, double z, float rotation) {
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                MapDecorationTypes.CODEC.fieldOf("type").forGetter(Entry::type),
                Codec.DOUBLE.fieldOf("x").forGetter(Entry::x),
                Codec.DOUBLE.fieldOf("z").forGetter(Entry::z),
                Codec.FLOAT.fieldOf("rotation").forGetter(Entry::rotation)).apply(i, Entry::new));
    }
}
