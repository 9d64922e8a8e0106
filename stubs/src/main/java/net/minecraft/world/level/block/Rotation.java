// Stand-in for Minecraft type net.minecraft.world.level.block.Rotation: quarter turns around the vertical axis.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE
}
