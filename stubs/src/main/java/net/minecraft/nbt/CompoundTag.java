// Stand-in for Minecraft type net.minecraft.nbt.CompoundTag: a map of named NBT values.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag input) { return DataResult.success(NbtOps.INSTANCE.convertTo(ops, input)); }

        public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
            return ops.convertTo(NbtOps.INSTANCE, input) instanceof CompoundTag tag ? DataResult.success(tag) : DataResult.error(() -> "Not a compound tag: " + input);
        }
    };
    final Map<String, Tag> tags = new HashMap<>();

    /**
     * Minecraft rejects a null value here with an IllegalArgumentException; this stub stores it.
     */
    public Tag put(String key, Tag value) { return tags.put(key, value); }
    public void putShort(String key, short value) { put(key, ShortTag.valueOf(value)); }
    public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
    public void putLong(String key, long value) { put(key, LongTag.valueOf(value)); }
    public void putFloat(String key, float value) { put(key, FloatTag.valueOf(value)); }
    public void putDouble(String key, double value) { put(key, DoubleTag.valueOf(value)); }
    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
    public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf(value)); }
    public Tag get(String key) { return tags.get(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public void remove(String key) { tags.remove(key); }
    private <T> Optional<T> number(String key, Function<Number, T> cast) { return Optional.ofNullable(tags.get(key)).flatMap(Tag::asNumber).map(cast); }
    public Optional<String> getString(String key) { return Optional.ofNullable(tags.get(key)).flatMap(Tag::asString); }
    public short getShortOr(String key, short fallback) { return number(key, Number::shortValue).orElse(fallback); }
    public int getIntOr(String key, int fallback) { return number(key, Number::intValue).orElse(fallback); }
    public long getLongOr(String key, long fallback) { return number(key, Number::longValue).orElse(fallback); }
    public float getFloatOr(String key, float fallback) { return number(key, Number::floatValue).orElse(fallback); }
    public double getDoubleOr(String key, double fallback) { return number(key, Number::doubleValue).orElse(fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return number(key, n -> n.byteValue() != 0).orElse(fallback); }
    public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }
    public CompoundTag getCompoundOrEmpty(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getListOrEmpty(String key) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }
    /**
     * Minecraft logs a parse error and may return a partial result. This stub's result() gives
     * empty on any error and logs nothing.
     */
    public <T> Optional<T> read(String key, Codec<T> codec) { return tags.containsKey(key) ? codec.parse(NbtOps.INSTANCE, tags.get(key)).result() : Optional.empty(); }
    public <T> void store(String key, Codec<T> codec, T value) { codec.encodeStart(NbtOps.INSTANCE, value).result().ifPresent(t -> put(key, t)); }
    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    public int hashCode() { return tags.hashCode(); }
    public String toString() { return tags.toString(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> tags.put(k, v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine ? mine.merge(c) : v.copy()));
        return this;
    }
}
