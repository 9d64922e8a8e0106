// Stand-in for Minecraft type net.minecraft.world.phys.shapes.Shapes: the full-block, empty and box shapes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1), EMPTY = new VoxelShape(null);

    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape empty() { return EMPTY; }
    /**
     * Swapped corners are reordered; the game's Shapes.box throws instead.
     */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { return new VoxelShape(new AABB(minX, minY, minZ, maxX, maxY, maxZ)); }
    private Shapes() {}
}
