// Stand-in for Minecraft type net.minecraft.nbt.ByteArrayTag: an NBT byte array.
package net.minecraft.nbt;

import java.util.Arrays;

public record ByteArrayTag(byte[] data) implements Tag {
    public Tag copy() { return new ByteArrayTag(data.clone()); }
    public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(data, t.data); }
    public int hashCode() { return Arrays.hashCode(data); }
    public String toString() { return Arrays.toString(data); }
}
