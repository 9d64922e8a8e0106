/*
 * Server-side ticking marker that, once per second, picks the first non-spectator player within
 * ten blocks and tries to spawn one guardian beside it, bound to the grave and targeting that
 * player. Only a successful spawn sets the persisted spent flag, so failed attempts retry on later
 * ticks.
 */
package bravonix.avarune.block;

import bravonix.avarune.ServerConfig;
import bravonix.avarune.WorldContent;
import bravonix.avarune.entity.SiteGuardian;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Grave marker that spawns a single bound guardian once a player comes within ten blocks. */
public final class GraveSpawner extends BlockEntity {
    private boolean spent;

    public GraveSpawner(BlockPos pos, BlockState state) {
        super(WorldContent.SPAWNER.get(), pos, state);
    }

    public boolean spent() {
        return spent;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GraveSpawner grave) {
        // The game-time modulo limits the player scan to every 20th tick; the squared distance
        // below 100 means closer than 10 blocks to the block's horizontal centre.
        if (!(level instanceof ServerLevel server) || grave.spent
                || !ServerConfig.GUARDIANS_ENABLED.get() || level.getGameTime() % 20L != 0L) {
            return;
        }
        server.players().stream()
                .filter(player -> !player.isSpectator() && player.distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5) < 100.0)
                .findFirst()
                .ifPresent(grave::trigger);
    }

    public boolean trigger(Player player) {
        if (spent || !(level instanceof ServerLevel server)) return false;
        // Form 4 selects the wood golem and any other form the bound soul; the cast needs the
        // block to be a GraveBlock.
        boolean wood = ((GraveBlock) getBlockState().getBlock()).form == 4;
        EntityType<SiteGuardian> type = wood ? WorldContent.WOOD_GOLEM.get() : WorldContent.BOUND_SOUL.get();
        SiteGuardian guardian = type.create(server, EntitySpawnReason.SPAWNER);
        if (guardian == null) return false;
        for (int i = 0; i < 16; i++) {
            // Up to 16 random columns in the 7x7 square around the grave (offsets -3 to 3), each
            // tried one block below, level and above.
            BlockPos position = worldPosition.offset(server.getRandom().nextInt(7) - 3, 0, server.getRandom().nextInt(7) - 3);
            for (int y = -1; y <= 1; y++) {
                BlockPos candidate = position.above(y);
                // Positioning comes first so that noCollision checks the guardian's box at this
                // candidate, which also needs a solid block beneath.
                guardian.snapTo(candidate.getX() + 0.5, candidate.getY(), candidate.getZ() + 0.5, 0, 0);
                if (!server.getBlockState(candidate.below()).isSolid() || !server.noCollision(guardian)) continue;
                guardian.bind(worldPosition);
                guardian.setTarget(player);
                if (server.addFreshEntity(guardian)) {
                    spent = true;
                    setChanged();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Without a stored flag the grave counts as unspent.
        spent = input.getBooleanOr("Spent", false);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putBoolean("Spent", spent);
    }
}
