/*
 * Implements the wager ark block. Its look comes from five state properties: facing, theme, round
 * stage, lid open and glow. A WagerBlockEntity is made for each position and ticked only on the
 * server. Any use, with or without an item, initializes that block entity and opens its menu on
 * the server. The outline is a box smaller than the block.
 */
package bravonix.avarune.wager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The wager ark: its look follows the {@link WagerBlockEntity} (theme, round stage, opened lid, glow). */
public final class WagerBlock extends Block implements EntityBlock {
  public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
  public static final EnumProperty<WagerTheme> THEME = EnumProperty.create("theme", WagerTheme.class);
  /**
   * Stage runs from 0 up to WagerBlockEntity.MAX_ROUNDS inclusive; setting a value outside that
   * range makes setValue throw.
   */
  public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, WagerBlockEntity.MAX_ROUNDS);
  public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
  public static final BooleanProperty LIT = BlockStateProperties.LIT;
  // The ark sits inside its block with a margin, so a boss standing over it can still move off.
  private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 14, 14);

  public WagerBlock(BlockBehaviour.Properties properties) {
    super(properties);
    // Placed arks start facing north, as runes, at stage 0, closed and dark; only facing is
    // changed at placement.
    registerDefaultState(stateDefinition.any()
        .setValue(FACING, Direction.NORTH)
        .setValue(THEME, WagerTheme.RUNES)
        .setValue(STAGE, 0)
        .setValue(OPEN, false)
        .setValue(LIT, false));
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    // Every property used in the constructor must be added here, or setValue rejects it.
    builder.add(FACING, THEME, STAGE, OPEN, LIT);
  }

  @Override
  public BlockState getStateForPlacement(BlockPlaceContext context) {
    // The front faces the placer: looking south gives an ark facing north.
    return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
  }

  @Override
  protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    // The same box for every state, so theme, stage or an open lid never change the outline, and
    // the default collision shape follows it.
    return SHAPE;
  }

  @Override
  public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    return new WagerBlockEntity(pos, state);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
    // Only the server ticks, and only for the wager block entity type; the client gets no ticker.
    return !level.isClientSide() && type == WagerContent.ENTITY.get()
        ? (BlockEntityTicker<T>) (BlockEntityTicker<WagerBlockEntity>) WagerBlockEntity::tick
        : null;
  }

  private InteractionResult open(Level level, BlockPos pos, Player player) {
    if (level instanceof ServerLevel && level.getBlockEntity(pos) instanceof WagerBlockEntity ark) {
      // initialize runs on every open, before openMenu, so the menu is made after it.
      ark.initialize();
      player.openMenu(ark);
    }
    return InteractionResult.SUCCESS;
  }

  @Override
  protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                        Player player, InteractionHand hand, BlockHitResult hit) {
    // The held item is ignored: any use opens the menu rather than applying the item to the ark.
    return open(level, pos, player);
  }

  @Override
  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
    return open(level, pos, player);
  }
}
