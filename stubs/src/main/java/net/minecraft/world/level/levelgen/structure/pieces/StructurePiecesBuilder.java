// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder: collects the pieces of one structure start.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void addPiece(StructurePiece piece) { pieces.add(piece); }
    public PiecesContainer build() { return new PiecesContainer(pieces); }

    public BoundingBox getBoundingBox() {
        BoundingBox f = pieces.getFirst().getBoundingBox(), box = new BoundingBox(f.minX(), f.minY(), f.minZ(), f.maxX(), f.maxY(), f.maxZ());
        pieces.forEach(p -> box.encapsulate(p.getBoundingBox()));
        return box;
    }
}
