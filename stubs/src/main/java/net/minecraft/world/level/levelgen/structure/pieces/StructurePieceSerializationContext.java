// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext: what saving and loading pieces needs.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Keeps only the template manager; the game's record also holds resources and registries.
 */
public record StructurePieceSerializationContext(StructureTemplateManager structureTemplateManager) {
    public static StructurePieceSerializationContext fromLevel(ServerLevel level) {
        return new StructurePieceSerializationContext(level.getStructureTemplateManager());
    }
}
