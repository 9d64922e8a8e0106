// Stand-in for Minecraft type net.minecraft.world.level.block.entity.BlockEntityType: a block entity factory (the stand-in level does not check valid blocks).
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;

    /**
     * The block set is discarded here; Minecraft keeps it for BlockEntityType.isValid.
     */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.factory = factory; }

    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
    // Fabric's FabricBlockEntityType member.
    public void addValidBlock(Block block) {}
    public static Identifier getKey(BlockEntityType<?> type) { return BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }
}
