// Stand-in for Minecraft type net.minecraft.nbt.ShortTag: an NBT short.
package net.minecraft.nbt;

public record ShortTag(short value) implements NumericTag {
    public static ShortTag valueOf(short value) { return new ShortTag(value); }
    public Number box() { return value; }
}
