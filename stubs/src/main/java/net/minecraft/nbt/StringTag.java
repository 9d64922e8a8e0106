// Stand-in for Minecraft type net.minecraft.nbt.StringTag: an NBT string.
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public Tag copy() { return this; }
    public Optional<String> asString() { return Optional.of(value); }
}
