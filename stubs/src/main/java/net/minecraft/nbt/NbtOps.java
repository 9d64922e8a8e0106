// Stand-in for Minecraft type net.minecraft.nbt.NbtOps: DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {}
    public Tag empty() { return EndTag.INSTANCE; }
    public Tag createString(String value) { return StringTag.valueOf(value); }
    public Tag createIntList(IntStream values) { return new IntArrayTag(values.toArray()); }
    public DataResult<Number> getNumberValue(Tag input) { return input instanceof NumericTag n ? DataResult.success(n.box()) : DataResult.error(() -> "Not a number: " + input); }
    public DataResult<String> getStringValue(Tag input) { return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input); }
    public DataResult<Map<String, Tag>> getMap(Tag input) { return input instanceof CompoundTag c ? DataResult.success(new LinkedHashMap<>(c.tags)) : DataResult.error(() -> "Not a map: " + input); }

    public Tag createNumeric(Number value) {
        return switch (value) {
            case Byte b -> ByteTag.valueOf(b);
            case Short s -> ShortTag.valueOf(s);
            case Integer i -> IntTag.valueOf(i);
            case Long l -> LongTag.valueOf(l);
            case Float f -> FloatTag.valueOf(f);
            case Double d -> DoubleTag.valueOf(d);
            default -> {
                BigDecimal exact = new BigDecimal(value.toString()).stripTrailingZeros();
                if (exact.scale() > 0) yield DoubleTag.valueOf(value.doubleValue());
                long l = exact.longValue();
                yield l == (int) l ? IntTag.valueOf((int) l) : LongTag.valueOf(l);
            }
        };
    }

    /**
     * Minecraft's createList packs all-byte, all-int or all-long elements into the matching array
     * tag; this stub always builds a ListTag.
     */
    public Tag createList(Stream<Tag> values) {
        ListTag list = new ListTag();
        values.forEach(list::add);
        return list;
    }

    public Tag createMap(Map<String, Tag> map) {
        CompoundTag tag = new CompoundTag();
        map.forEach(tag::put);
        return tag;
    }

    public DataResult<Stream<Tag>> getStream(Tag input) {
        return switch (input) {
            case ListTag l -> DataResult.success(l.stream());
            case ByteArrayTag a -> DataResult.success(IntStream.range(0, a.data().length).mapToObj(i -> ByteTag.valueOf(a.data()[i])));
            case IntArrayTag a -> DataResult.success(Arrays.stream(a.data()).mapToObj(IntTag::valueOf));
            case LongArrayTag a -> DataResult.success(Arrays.stream(a.data()).mapToObj(LongTag::valueOf));
            default -> DataResult.error(() -> "Not a list: " + input);
        };
    }
}
