// Stand-in for Minecraft type net.minecraft.nbt.IntTag: an NBT int.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public Number box() { return value; }
}
