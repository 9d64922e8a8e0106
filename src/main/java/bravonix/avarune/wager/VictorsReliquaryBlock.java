package bravonix.avarune.wager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Trophy for winning all five rounds: a glowing display block with a full, steady comparator signal. */
public final class VictorsReliquaryBlock extends Block {
  public VictorsReliquaryBlock(BlockBehaviour.Properties properties) {
    super(properties);
  }

  @Override
  protected boolean hasAnalogOutputSignal(BlockState state) {
    return true;
  }

  @Override
  protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
    return 15;
  }
}
