// Stand-in for Minecraft type net.minecraft.nbt.Tag: one NBT value.
package net.minecraft.nbt;

import java.util.Optional;

public interface Tag {
    Tag copy();
    default Optional<String> asString() { return Optional.empty(); }
    default Optional<Number> asNumber() { return this instanceof NumericTag n ? Optional.of(n.box()) : Optional.empty(); }
}
