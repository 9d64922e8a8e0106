// Stand-in for Minecraft type net.minecraft.nbt.NumericTag: an NBT number.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number box();
    default Tag copy() { return this; }
}
