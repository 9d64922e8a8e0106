/*
 * Places, opens and carries treasure caches. The block state keeps only facing, an open flag and a
 * sealed flag; contents and seals live in a CacheBlockEntity made for each position. Use with an
 * item and use with an empty hand both go through one interact path, which changes the cache only
 * on the server. Breaking the block yields one stack built by the block entity, and nothing else.
 * For the WITHER_CHEST kind, placement is refused without replaceable space above, and onPlace
 * then fills that space with the top half.
 */
package bravonix.avarune.block;

import java.util.List;

import bravonix.avarune.WorldContent;
import bravonix.avarune.catalog.CacheKind;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

/** A treasure cache of one {@link CacheKind}; its {@link CacheBlockEntity} holds contents, seals and pending loot. */
public final class CacheBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    /**
     * A new property, unlike FACING and OPEN, which reuse vanilla ones; setPlacedBy's refreshSeal
     * is what brings it in line with the block entity after placement.
     */
    public static final BooleanProperty SEALED = BooleanProperty.create("sealed");

    /**
     * Fixed per registered block; only WITHER_CHEST changes behaviour here, through the two-block
     * placement checks.
     */
    public final CacheKind kind;

    public CacheBlock(CacheKind kind, BlockBehaviour.Properties properties) {
        super(properties);
        this.kind = kind;
        // The default is north, closed and unsealed; setValue only accepts properties added in
        // createBlockStateDefinition, so each of the three must be added there.
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(OPEN, false)
                .setValue(SEALED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, OPEN, SEALED);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CacheBlockEntity(pos, state);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The wardrobe's upper half needs a free block above it.
        if (kind == CacheKind.WITHER_CHEST
                && !context.getLevel().getBlockState(context.getClickedPos().above()).canBeReplaced(context)) {
            // A null state makes the placing item fail, so no half wardrobe is left without room
            // for its top.
            return null;
        }
        // Opposite the placer's look, so the front faces them: looking north gives a cache facing
        // south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // This is checked again at placement time, and the top only replaces a replaceable block;
        // fromBase builds the top's state from this base state.
        if (kind == CacheKind.WITHER_CHEST && level.getBlockState(pos.above()).canBeReplaced()) {
            level.setBlock(pos.above(), WorldContent.WITHER_CHEST_TOP.get().fromBase(state), Block.UPDATE_ALL);
        }
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // A carried cache arrives with its seals in the block entity data; show them on the block.
        if (level.getBlockEntity(pos) instanceof CacheBlockEntity cache) {
            // This runs after the block entity exists and has received the stack's data, so
            // refreshSeal has seals to read.
            cache.refreshSeal();
        }
    }

    private InteractionResult interact(ItemStack stack, Level level, BlockPos pos, Player player, InteractionHand hand) {
        // On the client this only returns SUCCESS, so the hand swings while only the server acts
        // on the cache.
        if (level instanceof ServerLevel && level.getBlockEntity(pos) instanceof CacheBlockEntity cache) {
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
        // With no item, the cache sees an empty stack in the main hand, the same call as a click
        // with nothing held.
        return interact(ItemStack.EMPTY, level, pos, player, InteractionHand.MAIN_HAND);
    }

    // The cache travels whole: contents, seals and pending loot ride on one stack and nothing spills.
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // Loot built without a block entity parameter drops nothing at all, not even an empty
        // cache.
        return params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof CacheBlockEntity cache
                ? List.of(cache.carriedStack())
                : List.of();
    }
}
