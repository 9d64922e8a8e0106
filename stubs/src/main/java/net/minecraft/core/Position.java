// Stand-in for Minecraft type net.minecraft.core.Position: a point in double coordinates.
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
}
