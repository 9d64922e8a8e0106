// Stand-in for Minecraft type net.minecraft.world.Nameable: things with a (custom) name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();

    default Component getCustomName() { return null; }
    default boolean hasCustomName() { return getCustomName() != null; }
    default Component getDisplayName() { return getName(); }
}
