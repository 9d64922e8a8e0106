// Stand-in for Minecraft type net.minecraft.nbt.EndTag: the empty NBT value.
package net.minecraft.nbt;

public enum EndTag implements Tag {
    INSTANCE;

    public Tag copy() { return this; }
}
