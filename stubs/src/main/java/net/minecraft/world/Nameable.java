// Stand-in for Minecraft type net.minecraft.world.Nameable: things with a (custom) name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();

    Component getCustomName();
}
