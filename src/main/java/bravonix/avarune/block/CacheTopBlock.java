/*
 * Forms the upper half of a two-block cache whose lower half is a CacheBlock of kind WITHER_CHEST.
 * The upper half copies the base's facing, open and sealed values and sends every click down to
 * the base's block entity on the server. It turns into air once the block below stops being such a
 * base. Breaking either half takes the base with it.
 */
package bravonix.avarune.block;

import bravonix.avarune.catalog.CacheKind;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

public final class CacheTopBlock extends Block {
    public CacheTopBlock(BlockBehaviour.Properties properties) {
        // With no loot table the upper half drops nothing itself, so items can only come from the
        // base when it is destroyed.
        super(properties.noLootTable());
        registerDefaultState(stateDefinition.any()
                .setValue(CacheBlock.FACING, Direction.NORTH)
                .setValue(CacheBlock.OPEN, false)
                .setValue(CacheBlock.SEALED, false));
    }

    /**
     * Copies the three shared properties from a base state onto this block's default state, so
     * both halves look alike.
     */
    public BlockState fromBase(BlockState state) {
        return defaultBlockState()
                .setValue(CacheBlock.FACING, state.getValue(CacheBlock.FACING))
                .setValue(CacheBlock.OPEN, state.getValue(CacheBlock.OPEN))
                .setValue(CacheBlock.SEALED, state.getValue(CacheBlock.SEALED));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CacheBlock.FACING, CacheBlock.OPEN, CacheBlock.SEALED);
    }

    /**
     * True only for a CacheBlock whose kind is WITHER_CHEST; other cache kinds do not count as a
     * base.
     */
    private static boolean base(BlockState state) {
        return state.getBlock() instanceof CacheBlock block && block.kind == CacheKind.WITHER_CHEST;
    }

    /**
     * Client and server both return SUCCESS, but only the server hands the click to the block
     * entity one block down, so a missing entity is ignored.
     */
    private InteractionResult interact(ItemStack stack, Level level, BlockPos pos, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel && level.getBlockEntity(pos.below()) instanceof CacheBlockEntity cache) {
            cache.interact(player, stack, hand);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        return interact(stack, level, pos, player, hand);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // A click with no item is sent on as an empty stack in the main hand.
        return interact(ItemStack.EMPTY, level, pos, player, InteractionHand.MAIN_HAND);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction direction, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Only a change below matters: a valid base is mirrored, and anything else, such as air
        // after the base is broken, removes this block.
        return direction == Direction.DOWN
                ? base(neighbourState) ? fromBase(neighbourState) : Blocks.AIR.defaultBlockState()
                : state;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.isClientSide()) {
            if (base(level.getBlockState(pos.below()))) {
                // Drops from the base are skipped for players in creative mode.
                level.destroyBlock(pos.below(), !player.getAbilities().instabuild, player);
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean moved) {
        // After playerWillDestroy has destroyed the base, the block below is air, so this check
        // fails and the base drops only once.
        if (base(level.getBlockState(pos.below()))) {
            level.destroyBlock(pos.below(), true);
        }
    }
}
