/*
 * Builds the mobs for one wager round around an origin block without adding them to the level.
 * Wave size is round plus one, capped at 5, plus up to three other nearby players, and enemyCount
 * repeats that formula so the menu can preview it. plan chooses kinds from a per-round profile for
 * RUNES or from the theme's guardians. It scales health, damage, armor and speed by round, helpers
 * and pact, aims each mob at the owner and searches for a free spawn spot. If any mob cannot be
 * created or placed, it returns an empty list, so callers get a whole wave or nothing.
 */
package bravonix.avarune.wager;

import java.util.ArrayList;
import java.util.List;

import bravonix.avarune.Content;
import bravonix.avarune.catalog.MimicKind;
import bravonix.avarune.entity.ArkCustodian;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class WagerWaves {
  /**
   * Five kind lists, one per round (indexed by round minus one), used only for the RUNES theme.
   */
  private static final List<List<MimicKind>> PROFILES = List.of(
          List.of(MimicKind.WOOD, MimicKind.CRATE),
          List.of(MimicKind.MOLDY_CRATE, MimicKind.BARREL, MimicKind.CRATE),
          List.of(MimicKind.PIRATE, MimicKind.VIKING),
          List.of(MimicKind.CAULDRON, MimicKind.VIKING, MimicKind.PIRATE),
          List.of(MimicKind.CAULDRON, MimicKind.VIKING, MimicKind.PIRATE, MimicKind.BARREL)
  );

  private static int helpers(ServerLevel level, BlockPos origin, Player owner) {
    // Counts living, non-spectator players other than the owner within 20 blocks (400 squared) of
    // the block centre, capped at 3.
    return (int)level.players().stream()
            .filter(p -> p.isAlive() && !p.isSpectator() && !p.getUUID().equals(owner.getUUID()))
            .filter(p -> p.distanceToSqr(origin.getX() + 0.5, origin.getY(), origin.getZ() + 0.5) <= 400)
            .limit(3)
            .count();
  }

  public static int enemyCount(ServerLevel level, BlockPos origin, Player owner, int round) {
    if (round < 1 || round > WagerBlockEntity.MAX_ROUNDS) return 0;
    // For example, round 2 with one helper gives 3 + 1 = 4 enemies, and the base part stops
    // growing at 5.
    return Math.min(round + 1, 5) + helpers(level, origin, owner);
  }

  public static List<Mob> plan(ServerLevel level, BlockPos origin, Player owner, int round, WagerTheme theme, WagerPact pact) {
    if (round < 1 || round > WagerBlockEntity.MAX_ROUNDS) return List.of();
    int helpers = helpers(level, origin, owner);
    int count = Math.min(round + 1, 5) + helpers;
    List<MimicKind> profile = theme == WagerTheme.RUNES ? PROFILES.get(round - 1) : theme.guardians();
    // Themed waves start at a position- and round-dependent offset into the guardian list, while
    // RUNES always starts at 0.
    int rotation = theme == WagerTheme.RUNES ? 0 : Math.floorMod(origin.asLong() + round, profile.size());
    List<Mob> wave = new ArrayList<>();
    for (int index = 0; index < count; index++) {
      boolean custodian = round == WagerBlockEntity.MAX_ROUNDS && index == 0;
      // In the final round, slot 0 is the custodian, so indices shift back by one; adding
      // profile.size() keeps index 0 from going negative. Example: a 2-kind profile with rotation
      // 0 at final-round index 1 gives (1 - 1 + 0 + 2) % 2 = 0.
      MimicKind kind = profile.get((index - (round == WagerBlockEntity.MAX_ROUNDS ? 1 : 0) + rotation + profile.size()) % profile.size());
      Mob mob = custodian
              ? WagerContent.CUSTODIAN.get().create(level, EntitySpawnReason.TRIGGERED)
              : Content.MIMICS.get(kind).get().create(level, EntitySpawnReason.TRIGGERED);
      if (mob == null) return List.of();
      if (mob instanceof ArkCustodian guardian) {
        guardian.bind(origin);
        guardian.setTheme(theme);
      } else {
        mob.setHomeTo(origin, 20);
      }
      // Example: round 3, one helper and a pact multiplier of 1 give (16 + 21) * 1.3 = 48.1
      // health.
      double health = (custodian ? 90 : 16 + round * 7) * (1 + helpers * 0.3) * pact.healthMultiplier();
      mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
      mob.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue((custodian ? 8 : 2 + round) * pact.damageMultiplier());
      mob.getAttribute(Attributes.ARMOR).setBaseValue(round * 1.5);
      if (!custodian && theme != WagerTheme.RUNES) mob.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0);
      mob.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.19 + round * 0.012);
      // Set after raising max health so each mob starts at full health.
      mob.setHealth((float)health);
      mob.setPersistenceRequired();
      mob.setTarget(owner);
      mob.setCustomName(Component.translatable(custodian ? "wager.avarune.custodian" : "wager.avarune.enemy", round));
      boolean placed = false;
      // Tries up to 128 random offsets in a 13 by 13 square (at most 6 blocks out), skipping those
      // closer than 3 blocks, and tests five heights for each.
      for (int attempt = 0; attempt < 128 && !placed; attempt++) {
        int dx = level.getRandom().nextInt(13) - 6;
        int dz = level.getRandom().nextInt(13) - 6;
        if (dx * dx + dz * dz < 9) continue;
        for (int dy : new int[]{0, 1, -1, 2, -2}) {
          BlockPos candidate = origin.offset(dx, dy, dz);
          // A spot needs a loaded chunk, a solid block below, and no fluid at the feet or the
          // head.
          if (!level.hasChunkAt(candidate) || !level.getBlockState(candidate.below()).isSolid()
                  || !level.getFluidState(candidate).isEmpty() || !level.getFluidState(candidate.above()).isEmpty()) continue;
          mob.snapTo(candidate.getX() + 0.5, candidate.getY(), candidate.getZ() + 0.5, 0.0F, 0.0F);
          // Also checks against mobs already placed in this wave, since none of them has been
          // added to the level yet.
          if (level.noCollision(mob) && wave.stream().noneMatch(other -> other.getBoundingBox().intersects(mob.getBoundingBox()))) {
            placed = true;
            break;
          }
        }
      }
      // One unplaceable mob discards the whole wave.
      if (!placed) return List.of();
      wave.add(mob);
    }
    return wave;
  }

  private WagerWaves() {
  }
}
