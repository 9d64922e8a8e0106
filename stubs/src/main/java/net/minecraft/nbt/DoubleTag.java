// Stand-in for Minecraft type net.minecraft.nbt.DoubleTag: an NBT double.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
    public Number box() { return value; }
}
