// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.StructurePiece: one part of a generated structure.
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {
    protected BoundingBox boundingBox;

    protected StructurePiece(BoundingBox boundingBox) { this.boundingBox = boundingBox; }

    public BoundingBox getBoundingBox() { return boundingBox; }
    public void move(int dx, int dy, int dz) { boundingBox.move(dx, dy, dz); }
}
