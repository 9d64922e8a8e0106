/*
 * A block that responds to right-clicks with an empty hand or with an item in the
 * WellService.OFFERINGS tag by showing the player a hint in the action bar. Any other held item is
 * passed through to normal item handling. On the client it now and then shows a rising particle
 * above a neighbouring water block that has air on top.
 */
package bravonix.avarune.block;

import bravonix.avarune.WellService;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class WishingWellBlock extends Block {
    public WishingWellBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The message is sent only on the ServerLevel side, but both sides return SUCCESS so the click
     * counts as handled on each.
     */
    private InteractionResult hint(Level level, Player player) {
        if (level instanceof ServerLevel) player.sendOverlayMessage(Component.translatable("well.avarune.offer_hint"));
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return hint(level, player);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // TRY_WITH_EMPTY_HAND lets the game fall back to useWithoutItem, which shows the same hint
        // as an offering does.
        if (stack.isEmpty()) return InteractionResult.TRY_WITH_EMPTY_HAND;
        // PASS leaves the held item free to run its own use behaviour.
        return stack.is(WellService.OFFERINGS) ? hint(level, player) : InteractionResult.PASS;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Each animate tick has a 1 in 12 chance to go on.
        if (random.nextInt(12) != 0) return;
        // Directions are checked in the plane's iteration order, and the loop returns after the
        // first side whose water has air above it, so one tick spawns at most one particle.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos water = pos.relative(direction);
            if (level.getBlockState(water).is(Blocks.WATER) && level.getBlockState(water.above()).isAir()) {
                level.addParticle(ParticleTypes.WAX_ON, water.getX() + 0.5, water.getY() + 1.1,
                        water.getZ() + 0.5, 0, 0.02, 0);
                return;
            }
        }
    }
}
