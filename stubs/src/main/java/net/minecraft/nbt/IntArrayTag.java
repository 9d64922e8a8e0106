// Stand-in for Minecraft type net.minecraft.nbt.IntArrayTag: an NBT int array.
package net.minecraft.nbt;

import java.util.Arrays;

public record IntArrayTag(int[] data) implements Tag {
    public Tag copy() { return new IntArrayTag(data.clone()); }
    public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(data, t.data); }
    public int hashCode() { return Arrays.hashCode(data); }
    public String toString() { return Arrays.toString(data); }
}
