/*
 * Makes trap ground that falls after a player steps on it. On the server, stepOn schedules a tick
 * DELAY ticks ahead, and tick moves the block straight down to the lowest open spot above a solid
 * block or the world floor.
 */
package bravonix.avarune.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Trap ground: a player stepping on it schedules a tick, and the tick drops it like sand onto the first support below. */
public final class CrumblingBlock extends Block {
    /**
     * Counted in game ticks: at 20 ticks a second, 5 is a quarter of a second.
     */
    private static final int DELAY = 5;

    public CrumblingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Only players trigger the fall; mobs and items walk over it safely.
        if (level instanceof ServerLevel server && entity instanceof Player) {
            server.scheduleTick(pos, this, DELAY);
        }
        super.stepOn(level, pos, state, entity);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos landing = pos;
        // For example, with the block at y=64, air at 63 and 62 and stone at 61, the loop stops at
        // 62; it also stops at the minimum build height.
        while (landing.getY() > level.getMinY() && !level.getBlockState(landing.below()).isSolid()) {
            landing = landing.below();
        }
        // If the block is already resting on something solid, the tick leaves it where it is.
        if (landing.equals(pos)) return;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(landing, state, Block.UPDATE_ALL);
    }
}
