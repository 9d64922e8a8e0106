// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement: one choice in a jigsaw pool.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * single ignores the projection it is given, which the game's element keeps and uses on placement.
 */
public abstract class StructurePoolElement {
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String template) {
        return projection -> new SinglePoolElement(Identifier.parse(template));
    }

    public abstract BoundingBox getBoundingBox(StructureTemplateManager manager, BlockPos pos, Rotation rotation);
}
