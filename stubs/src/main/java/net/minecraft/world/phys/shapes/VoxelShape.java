// Stand-in for Minecraft type net.minecraft.world.phys.shapes.VoxelShape: a block's shape (plain: one box, in block units, or nothing).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) { this.box = box; }

    public boolean isEmpty() { return box == null; }

    public AABB bounds() {
        if (box == null) throw new UnsupportedOperationException("No bounds for an empty shape");
        return box;
    }
}
