// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement: a pool element made of one template.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Holds only a template id; getBoundingBox always throws, where the game sizes the box from the
 * template.
 */
public class SinglePoolElement extends StructurePoolElement {
    private final Identifier template;

    protected SinglePoolElement(Identifier template) { this.template = template; }

    public Identifier template() { return template; }

    @Override
    public BoundingBox getBoundingBox(StructureTemplateManager manager, BlockPos pos, Rotation rotation) {
        throw new UnsupportedOperationException("stand-in: template " + template + " needs the real game");
    }
}
