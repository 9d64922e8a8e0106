// Stand-in for Minecraft type net.minecraft.nbt.FloatTag: an NBT float.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public Number box() { return value; }
}
