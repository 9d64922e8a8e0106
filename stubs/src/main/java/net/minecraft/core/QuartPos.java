// Stand-in for Minecraft type net.minecraft.core.QuartPos: biome-cell (4-block) coordinates.
package net.minecraft.core;

public final class QuartPos {
    public static int fromBlock(int block) { return block >> 2; }
    private QuartPos() {}
}
