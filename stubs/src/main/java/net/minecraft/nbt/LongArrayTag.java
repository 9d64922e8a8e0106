// Stand-in for Minecraft type net.minecraft.nbt.LongArrayTag: an NBT long array.
package net.minecraft.nbt;

import java.util.Arrays;

public record LongArrayTag(long[] data) implements Tag {
    public Tag copy() { return new LongArrayTag(data.clone()); }
    public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(data, t.data); }
    public int hashCode() { return Arrays.hashCode(data); }
    public String toString() { return Arrays.toString(data); }
}
