// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder: collects the pieces of one structure start (assembling pieces needs the real game).
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePiecesBuilder {
    public PiecesContainer build() { return new PiecesContainer(List.of()); }

    public BoundingBox getBoundingBox() { throw new UnsupportedOperationException("stand-in: structure pieces need the real game"); }
}
