/*
 * Defines gravestone blocks with a form number and a haunted flag. Only haunted graves create a
 * GraveSpawner block entity, and only those get a server-side ticker that runs GraveSpawner::tick.
 */
package bravonix.avarune.block;

import bravonix.avarune.WorldContent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Gravestone of form 1-3, or 4 for the tree guardian spawner; haunted ones hold a {@link GraveSpawner}. */
public final class GraveBlock extends Block implements EntityBlock {
    /**
     * Set at construction and not read in this class.
     */
    public final int form;
    public final boolean haunted;

    public GraveBlock(int form, boolean haunted, BlockBehaviour.Properties properties) {
        super(properties);
        this.form = form;
        this.haunted = haunted;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Plain graves get no block entity at all.
        return haunted ? new GraveSpawner(pos, state) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The type check keeps the ticker to the spawner type; the double cast is needed because T
        // cannot be proven to be GraveSpawner. The client always gets null.
        return !level.isClientSide() && haunted && type == WorldContent.SPAWNER.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<GraveSpawner>) GraveSpawner::tick
                : null;
    }
}
