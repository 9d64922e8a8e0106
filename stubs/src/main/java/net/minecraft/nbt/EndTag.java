// Stand-in for Minecraft type net.minecraft.nbt.EndTag: the empty NBT value.
package net.minecraft.nbt;

public enum EndTag implements Tag {
    INSTANCE;

    public byte getId() { return 0; }
    public Tag copy() { return this; }
}
