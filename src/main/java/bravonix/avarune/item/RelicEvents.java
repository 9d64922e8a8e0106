/*
 * Keeps per-player recharge deadlines as absolute overworld game times in entity data. wardHit is
 * hooked to ALLOW_DAMAGE: it cancels one mob hit when a ready ward is in the offhand, then pushes
 * the ward's deadline ahead by WARD_COOLDOWN. copyRecharge is hooked to COPY_FROM and carries both
 * the ward and seeker deadlines to the new player object. tick turns the remaining time into item
 * cooldowns for display. register must run for the two handlers to take effect.
 */
package bravonix.avarune.item;

import java.util.List;

import bravonix.avarune.LegacyCompatibility;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerSounds;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Event handling for the relics: the ward's damage block, recharge timers and held cooldowns. */
public final class RelicEvents {
    /**
     * Holds the game time at which the ward becomes ready, not a countdown; a missing key reads as
     * 0, which means ready.
     */
    public static final String WARD_READY = LegacyCompatibility.dataKey("WardReadyAt");
    /**
     * 1200 ticks, which is 60 seconds at 20 ticks per second.
     */
    public static final int WARD_COOLDOWN = 1200;

    /** Ticks left until the ward is ready; zero means it will block the next mob hit. */
    public static long wardTicks(Player player) {
        // On the client this always returns 0, so client callers see the ward as ready.
        if (!(player.level() instanceof ServerLevel level)) return 0;
        // Overworld time keeps deadlines comparable across dimensions. For example, a deadline of
        // 5000 at time 4400 gives 600; at time 5200 the max clamps the result to 0.
        return Math.max(0, EntityData.get(player).getLongOr(WARD_READY, 0)
                - level.getServer().overworld().getGameTime());
    }

    // A ready ward in the offhand cancels one hit from a mob, then recharges.
    private static boolean wardHit(LivingEntity victim, DamageSource source, float amount) {
        // Returning true lets the damage through, so if any one check fails, the hit lands
        // normally.
        if (amount <= 0
                || !(victim instanceof Player player)
                || !(player.level() instanceof ServerLevel level)
                // Only hits caused by mobs trigger the ward.
                || !(source.getEntity() instanceof Mob)
                || !player.getOffhandItem().is(WagerContent.WARD.get())
                || wardTicks(player) > 0) {
            return true;
        }
        // The new deadline is set before cancelling, so a second mob hit within 60 seconds passes
        // through.
        EntityData.get(player).putLong(WARD_READY, level.getServer().overworld().getGameTime() + WARD_COOLDOWN);
        // The visible cooldown on the offhand stack matches the stored deadline.
        player.getCooldowns().addCooldown(player.getOffhandItem(), WARD_COOLDOWN);
        player.sendOverlayMessage(Component.translatable("relic.avarune.ward_used"));
        level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1, player.getZ(),
                24, 0.7, 1.0, 0.7, 0.03);
        level.playSound(null, player.blockPosition(), WagerSounds.WARD.get(), SoundSource.PLAYERS, 0.9f, 1.0f);
        // Returning false from ALLOW_DAMAGE cancels this hit entirely.
        return false;
    }

    /**
     * keepInventory is not consulted, so dying never resets a recharge. Keys that are absent are
     * copied as 0.
     */
    private static void copyRecharge(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean keepInventory) {
        for (String key : new String[] {WARD_READY, RelicItem.SEEK_READY}) {
            EntityData.get(newPlayer).putLong(key, EntityData.get(oldPlayer).getLongOr(key, 0));
        }
    }

    // Once a second, shows the remaining recharge as an item cooldown on a relic held in either hand.
    public static void tick(Entity entity) {
        // The tickCount modulo limits the work to once every 20 ticks.
        if (entity instanceof Player player
                && player.level() instanceof ServerLevel level
                && player.tickCount % 20 == 0) {
            for (ItemStack hand : List.of(player.getMainHandItem(), player.getOffhandItem())) {
                // The seeker's remaining time is computed the same way as wardTicks, from
                // SEEK_READY. Any other item gets 0 and is skipped.
                long ready = hand.is(WagerContent.WARD.get())
                        ? wardTicks(player)
                        : hand.is(WagerContent.SEEKER.get())
                        ? Math.max(0, EntityData.get(player).getLongOr(RelicItem.SEEK_READY, 0)
                                - level.getServer().overworld().getGameTime())
                        : 0;
                // Adding a cooldown only when none is running avoids restarting the bar every
                // second. The min caps the value so the int cast cannot overflow.
                if (ready > 0 && !player.getCooldowns().isOnCooldown(hand)) {
                    player.getCooldowns().addCooldown(hand, (int) Math.min(ready, WARD_COOLDOWN));
                }
            }
        }
    }

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(RelicEvents::wardHit);
        ServerPlayerEvents.COPY_FROM.register(RelicEvents::copyRecharge);
    }

    private RelicEvents() {
    }
}
