// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement: a pool element made of one template.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class SinglePoolElement extends StructurePoolElement {
    private final Identifier template;

    protected SinglePoolElement(Identifier template) { this.template = template; }

    public Identifier template() { return template; }

    @Override
    public BoundingBox getBoundingBox(StructureTemplateManager manager, BlockPos pos, Rotation rotation) {
        Vec3i size = manager.get(template).orElseThrow(() -> new UnsupportedOperationException("stand-in: template " + template + " needs the real game")).getSize();
        boolean turned = rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90;
        return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + (turned ? size.getZ() : size.getX()) - 1,
                pos.getY() + size.getY() - 1, pos.getZ() + (turned ? size.getX() : size.getZ()) - 1);
    }
}
