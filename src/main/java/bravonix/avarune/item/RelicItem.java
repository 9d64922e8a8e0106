/*
 * Serves two relics from one class, chosen by the seeker flag. Using the ward only reports its
 * charge; its hit blocking lives in RelicEvents. Using the seeker first checks its deadline in
 * entity data. It then sets a new deadline and item cooldown and scans with nearestTreasure.
 * Finally it reports the distance and dominant direction with particles and a sound. Deadlines use
 * the same absolute overworld game time as RelicEvents.
 */
package bravonix.avarune.item;

import java.util.function.Consumer;

import bravonix.avarune.LegacyCompatibility;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

/** A relic: either the ward, which blocks a mob hit, or the seeker, which points to
 *  the nearest treasure. */
public final class RelicItem extends Item {
    /**
     * Search radius in blocks.
     */
    public static final int SEEK_RADIUS = 24;
    /**
     * 200 ticks, which is 10 seconds.
     */
    public static final int SEEK_COOLDOWN = 200;
    /**
     * RelicEvents also copies this key on respawn and shows it as a held cooldown.
     */
    public static final String SEEK_READY = LegacyCompatibility.dataKey("SeekerReadyAt");

    private final boolean seeker;

    public RelicItem(boolean seeker, Properties properties) {
        super(properties);
        this.seeker = seeker;
    }

    /** Scans the loaded chunks around the player for the nearest sealed cache or
     *  decidable wager within {@link #SEEK_RADIUS}; null if there is none. */
    public static BlockPos nearestTreasure(ServerLevel level, Player player) {
        BlockPos here = player.blockPosition();
        BlockPos best = null;
        // Starting at the squared radius means only targets strictly closer than 24 blocks
        // qualify. Comparing squared distances avoids a square root.
        double bestDist = SEEK_RADIUS * SEEK_RADIUS;
        // The shift by 4 converts block to chunk coordinates, rounding down for negatives. With x
        // at -5, -29>>4 is -2 and 19>>4 is 1, so the columns run from -2 to 1. The square's
        // corners are filtered later by distance.
        for (int chunkX = (here.getX() - SEEK_RADIUS) >> 4; chunkX <= (here.getX() + SEEK_RADIUS) >> 4; chunkX++) {
            for (int chunkZ = (here.getZ() - SEEK_RADIUS) >> 4; chunkZ <= (here.getZ() + SEEK_RADIUS) >> 4; chunkZ++) {
                // getChunkNow does not load chunks; it returns null for any chunk not already
                // loaded.
                LevelChunk chunk = level.getChunkSource().getChunkNow(chunkX, chunkZ);
                if (chunk == null) continue; // not loaded: skipped
                for (var entry : chunk.getBlockEntities().entrySet()) {
                    boolean target = (entry.getValue() instanceof CacheBlockEntity cache && cache.sealed())
                            || (entry.getValue() instanceof WagerBlockEntity wager && wager.canDecide());
                    if (!target) continue;
                    // The distance runs from the player's position to the block centre in all
                    // three axes, so height counts too.
                    double dist = player.distanceToSqr(Vec3.atCenterOf(entry.getKey()));
                    // Strict comparison keeps the first target found when two are equally close.
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = entry.getKey();
                    }
                }
            }
        }
        return best;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // On the client, and for spectators, the use succeeds with no effect.
        if (!(level instanceof ServerLevel server) || player.isSpectator()) return InteractionResult.SUCCESS;

        if (!seeker) {
            // The ward only reports its charge here; using it does not spend anything.
            long wait = RelicEvents.wardTicks(player);
            player.sendOverlayMessage(Component.translatable(
                    wait > 0 ? "relic.avarune.ward_charging" : "relic.avarune.ward_ready",
                    (wait + 19) / 20));
            return InteractionResult.SUCCESS;
        }

        long now = server.getServer().overworld().getGameTime();
        long ready = EntityData.get(player).getLongOr(SEEK_READY, 0);
        // A deadline equal to now counts as ready.
        if (ready > now) {
            player.sendOverlayMessage(Component.translatable("relic.avarune.seeker_charging", (ready - now + 19) / 20));
            return InteractionResult.SUCCESS;
        }
        // The charge is spent before the scan, so a scan that finds nothing still starts the
        // 200-tick wait.
        EntityData.get(player).putLong(SEEK_READY, now + SEEK_COOLDOWN);
        player.getCooldowns().addCooldown(player.getItemInHand(hand), SEEK_COOLDOWN);
        BlockPos target = nearestTreasure(server, player);
        if (target == null) {
            player.sendOverlayMessage(Component.translatable("relic.avarune.none", SEEK_RADIUS));
            return InteractionResult.SUCCESS;
        }
        // This is the offset from the player's feet to the target block's centre.
        Vec3 toward = Vec3.atCenterOf(target).subtract(player.position());
        // The dominant axis of the offset picks the reported direction.
        Direction facing = Math.abs(toward.y) > Math.max(Math.abs(toward.x), Math.abs(toward.z))
                ? toward.y > 0 ? Direction.UP : Direction.DOWN
                : Math.abs(toward.x) > Math.abs(toward.z)
                ? toward.x > 0 ? Direction.EAST : Direction.WEST
                : toward.z > 0 ? Direction.SOUTH : Direction.NORTH;
        // The distance is rounded to the nearest block. The direction name completes a translation
        // key such as relic.avarune.direction.north.
        player.sendOverlayMessage(Component.translatable("relic.avarune.found", Math.round(toward.length()),
                Component.translatable("relic.avarune.direction." + facing.getSerializedName())));
        // A short trail from the player's chest toward the treasure.
        Vec3 dir = toward.normalize();
        // Eight particles are placed one block apart along the unit vector, starting one block
        // above the feet.
        for (int i = 1; i <= 8; i++) {
            server.sendParticles(ParticleTypes.END_ROD, player.getX() + dir.x * i,
                    player.getY() + 1 + dir.y * i, player.getZ() + dir.z * i, 1, 0.04, 0.04, 0.04, 0.0);
        }
        // A null player argument means the user hears the sound along with everyone nearby.
        server.playSound(null, player.blockPosition(), WagerSounds.SEEK.get(), SoundSource.PLAYERS, 0.8f, 1.0f);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, TooltipDisplay display,
                                Consumer<Component> out, TooltipFlag flags) {
        // Two lines follow the inherited tooltip: an aqua tip and a gray detail, both chosen by
        // the seeker flag.
        super.appendHoverText(stack, ctx, display, out, flags);
        out.accept(Component.translatable("relic.avarune." + (seeker ? "seeker_tip" : "ward_tip"))
                .withStyle(ChatFormatting.AQUA));
        out.accept(Component.translatable("relic.avarune." + (seeker ? "seeker_detail" : "ward_detail"))
                .withStyle(ChatFormatting.GRAY));
    }
}
