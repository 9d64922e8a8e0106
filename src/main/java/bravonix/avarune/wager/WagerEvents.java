/*
 * Tracks which wager block entity each player is engaged with, and links flagged mobs back to
 * their block entity through a stored origin position and session string. After a death, a tracked
 * player's wager fails with "death", and a flagged mob's death is reported to its block entity as
 * defeated. Every 20 ticks, tick discards a flagged mob that no longer matches an active block
 * entity, or one that has strayed too far from it. ACTIVE is static state shared by all calls, and
 * register must run to hook deaths.
 */
package bravonix.avarune.wager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import bravonix.avarune.LegacyCompatibility;
import bravonix.avarune.platform.EntityData;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public final class WagerEvents {
  public static final String MOB = LegacyCompatibility.dataKey("wagerMob");
  public static final String SESSION = LegacyCompatibility.dataKey("wagerSession");
  public static final String ORIGIN = LegacyCompatibility.dataKey("wagerOrigin");
  /**
   * One entry per player UUID, so a later track call replaces that player's earlier block entity.
   */
  private static final Map<UUID, WagerBlockEntity> ACTIVE = new HashMap<>();

  public static boolean busy(Player player, WagerBlockEntity ark) {
    WagerBlockEntity other = ACTIVE.get(player.getUUID());
    // A stale entry for a removed or no longer ACTIVE block entity does not block the player.
    return other != null && other != ark && !other.isRemoved() && other.phase() == WagerBlockEntity.Phase.ACTIVE;
  }

  public static void track(Player player, WagerBlockEntity ark) {
    ACTIVE.put(player.getUUID(), ark);
  }

  public static void untrack(WagerBlockEntity ark) {
    // Compares by identity and drops every player entry that points at this block entity.
    ACTIVE.values().removeIf(value -> value == ark);
  }

  private static WagerBlockEntity ark(LivingEntity entity) {
    if (!(entity.level() instanceof ServerLevel server) || !EntityData.flag(entity, MOB)) return null;
    BlockPos pos = EntityData.get(entity).read(ORIGIN, BlockPos.CODEC).orElse(null);
    // An unloaded chunk gives null, so tick then discards the mob rather than loading the chunk.
    if (pos == null || !server.hasChunkAt(pos)) return null;
    // A missing session reads as "", so the mob matches only a block entity whose session string
    // equals it.
    return server.getBlockEntity(pos) instanceof WagerBlockEntity ark
        && ark.phase() == WagerBlockEntity.Phase.ACTIVE
        && ark.session().equals(EntityData.get(entity).getStringOr(SESSION, "")) ? ark : null;
  }

  private static void death(LivingEntity entity, DamageSource source) {
    // Both checks run, so a flagged player can both fail its own wager and count as defeated.
    if (entity instanceof Player player && ACTIVE.get(player.getUUID()) instanceof WagerBlockEntity active) {
      active.fail("death", player);
    }
    WagerBlockEntity ark = ark(entity);
    if (ark != null) ark.defeated(entity.getUUID());
  }

  public static void tick(Entity entity) {
    if (!(entity instanceof Mob mob) || !(mob.level() instanceof ServerLevel) || mob.tickCount % 20 != 0 || !EntityData.flag(mob, MOB))
      return;
    WagerBlockEntity ark = ark(mob);
    if (ark == null) mob.discard();
    else if (mob.distanceToSqr(ark.getBlockPos().getX() + 0.5, ark.getBlockPos().getY(), ark.getBlockPos().getZ() + 0.5) > 24 * 24) {
      ark.fail("missing", null);
      mob.discard();
    }
  }

  public static void register() {
    ServerLivingEntityEvents.AFTER_DEATH.register(WagerEvents::death);
  }

  public static void clear() {
    ACTIVE.clear();
  }

  private WagerEvents() {
  }
}
