// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece: a placed jigsaw pool element.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Saves the box, position, ground delta, rotation and liquid setting under fixed keys, plus the
 * template id for single-template elements only; loading rebuilds a rigid single element from that
 * id and falls back to zero, NONE or APPLY_WATERLOGGING for missing keys, whereas the game encodes
 * any pool element and its junctions with codecs.
 */
public class PoolElementStructurePiece extends StructurePiece {
    private final StructurePoolElement element;
    private final BlockPos position;
    private final int groundLevelDelta;
    private final Rotation rotation;
    private final LiquidSettings liquidSettings;

    public PoolElementStructurePiece(StructureTemplateManager manager, StructurePoolElement element, BlockPos position,
            int groundLevelDelta, Rotation rotation, BoundingBox box, LiquidSettings liquidSettings) {
        super(box);
        this.element = element;
        this.position = position;
        this.groundLevelDelta = groundLevelDelta;
        this.rotation = rotation;
        this.liquidSettings = liquidSettings;
    }

    public PoolElementStructurePiece(StructurePieceSerializationContext context, CompoundTag tag) {
        this(context.structureTemplateManager(), StructurePoolElement.single(tag.getStringOr("pool_element", "")).apply(StructureTemplatePool.Projection.RIGID),
                BlockPos.of(tag.getLongOr("pos", 0)), tag.getIntOr("ground_level_delta", 0), Rotation.valueOf(tag.getStringOr("rotation", "NONE")),
                new BoundingBox(tag.getIntOr("x0", 0), tag.getIntOr("y0", 0), tag.getIntOr("z0", 0), tag.getIntOr("x1", 0), tag.getIntOr("y1", 0), tag.getIntOr("z1", 0)),
                LiquidSettings.valueOf(tag.getStringOr("liquid_settings", "APPLY_WATERLOGGING")));
    }

    public CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("x0", boundingBox.minX()); tag.putInt("y0", boundingBox.minY()); tag.putInt("z0", boundingBox.minZ());
        tag.putInt("x1", boundingBox.maxX()); tag.putInt("y1", boundingBox.maxY()); tag.putInt("z1", boundingBox.maxZ());
        tag.putLong("pos", position.asLong());
        tag.putInt("ground_level_delta", groundLevelDelta);
        tag.putString("rotation", rotation.name());
        tag.putString("liquid_settings", liquidSettings.name());
        if (element instanceof SinglePoolElement single) tag.putString("pool_element", single.template().toString());
        return tag;
    }
}
