/*
 * Runs a staged wager at one block: a stake of items grows with loot rolls as a player survives up
 * to five waves of spawned mobs, and the player may take it or lose it. The stake comes from
 * acceptStake or the "initial" loot table, risk spawns a wave tagged with a fresh session id, and
 * the static tick finds the owner each server tick and calls advance. advance ends the round by
 * failure, pause or victory, and claim pays the stake out. Every phase change goes through
 * changed, which bumps choiceRevision and mirrors progress into the block state, and
 * saveAdditional/loadAdditional persist the rest.
 */
package bravonix.avarune.wager;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import bravonix.avarune.Avarune;
import bravonix.avarune.ServerConfig;
import bravonix.avarune.entity.ArkCustodian;
import bravonix.avarune.platform.EntityData;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class WagerBlockEntity extends BlockEntity implements ExtendedMenuProvider<BlockPos> {
  /**
   * Round cap: cyclePact and risk refuse once completed reaches it, and the block's STAGE property
   * is clamped to it.
   */
  public static final int MAX_ROUNDS = 5;
  /**
   * Arena radius in blocks, used for presence, boss bar viewers and the boundary ring; near
   * squares it, so 20 becomes 400.
   */
  public static final int ARENA_RADIUS = 20;

  /**
   * risk moves OFFER or CHOICE to ACTIVE, advance moves ACTIVE to CHOICE on a cleared or paused
   * round, fail moves ACTIVE to FAILED, and claim moves OFFER or CHOICE to CLAIMED.
   */
  public enum Phase { OFFER, ACTIVE, CHOICE, FAILED, CLAIMED }

  private Phase phase = Phase.OFFER;
  /**
   * Accumulated reward items; fail and claim empty it, and loading a FAILED or CLAIMED ark clears
   * it as well.
   */
  private List<ItemStack> stake = new ArrayList<>();
  /**
   * UUIDs of the current wave not yet reported through defeated; advance counts a round as won
   * when this is empty.
   */
  private final Set<UUID> enemies = new HashSet<>();
  /**
   * Player UUID as a string, set by risk and claim; while empty, availableFor admits any living
   * non-spectator.
   */
  private String owner = "";
  /**
   * Random id written into each wave mob's data, which waveMobs matches on, so mobs from earlier
   * rounds no longer count.
   */
  private String session = "";
  private String failure = "";
  private int completed;
  private int waveSize;
  /**
   * Game time in ticks at which the active round times out.
   */
  private long deadline;
  /**
   * Consecutive ticks the owner is absent; advance fails the round at 200.
   */
  private int absenceTicks;
  /**
   * Consecutive ticks a tracked enemy can't be found; it is not saved, so loading restarts it at
   * zero.
   */
  private int missingTicks;
  private boolean initialized;
  private WagerTheme theme;
  private WagerPact pact = WagerPact.NONE;
  /**
   * Counter bumped by every changed call, kept within 0..32767.
   */
  private int choiceRevision;
  /**
   * Ticks left on the spiral particle effect that tick plays and counts down.
   */
  private int effectTicks;
  /**
   * Progress bar that advance shows to players near an active round.
   */
  private final ServerBossEvent bar = new ServerBossEvent(UUID.randomUUID(), Component.empty(),
      BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);

  public WagerBlockEntity(BlockPos pos, BlockState state) {
    super(WagerContent.ENTITY.get(), pos, state);
    this.theme = state.getValue(WagerBlock.THEME);
  }

  public Phase phase() { return phase; }

  public int completed() { return completed; }
  public int remainingEnemies() { return enemies.size(); }
  public String session() { return session; }
  public String failureReason() { return failure; }
  public WagerTheme theme() { return theme; }
  public WagerPact pact() { return pact; }
  public int choiceRevision() { return choiceRevision; }
  /**
   * The config value in seconds, adjusted by the current pact.
   */
  public int roundSeconds() { return pact.seconds(ServerConfig.WAGER_SECONDS.get()); }

  /**
   * Steps to the next pact on the server while a decision is open, before the final round, for an
   * available player within 8 blocks; the sound's pitch rises by 0.1 per pact ordinal.
   */
  public boolean cyclePact(Player player) {
    if (!(level instanceof ServerLevel server)
        || !(canDecide()) || completed >= MAX_ROUNDS || !availableFor(player) || !near(player, 8)) return false;
    pact = pact.next();
    changed();
    server.playSound(null, worldPosition, WagerSounds.PACT.get(), SoundSource.BLOCKS, 0.65f, 1f + pact.ordinal() * 0.1f);
    return true;
  }

  /**
   * 24 ticks of spiral; tick draws and decrements them, and advance sets 32 after a victory.
   */
  public void awakenEffect() {
    effectTicks = 24;
    if (level instanceof ServerLevel server) {
      server.playSound(null, worldPosition, WagerSounds.AWAKEN.get(), SoundSource.BLOCKS, 1f, 1f);
    }
  }
  public Set<UUID> enemyIds() { return Set.copyOf(enemies); }
  public List<ItemStack> rewards() { return stake.stream().map(ItemStack::copy).toList(); }
  /**
   * Admits a living non-spectator when the ark has no owner or the player is the owner.
   */
  public boolean availableFor(Player player) {
    return !player.isSpectator() && player.isAlive() && (owner.isEmpty() || owner.equals(player.getUUID().toString()));
  }
  public boolean canDecide() { return phase == Phase.OFFER || phase == Phase.CHOICE; }
  /**
   * With 21 ticks left, (21 + 19) / 20 gives 2 seconds; outside ACTIVE or without a level this
   * returns 0.
   */
  public int secondsLeft() {
    // Remaining ticks rounded up to whole seconds
    return phase == Phase.ACTIVE && level != null
        ? (int) Math.max(0L, (deadline - level.getGameTime() + 19L) / 20L) : 0;
  }

  /**
   * Rolls the "initial" loot table once on the server; risk and claim call it so an ark never
   * given a stake still has one.
   */
  public void initialize() {
    if (!initialized && level instanceof ServerLevel) {
      initialized = true;
      addRewardTable("initial");
      changed();
    }
  }

  /**
   * Takes copies of the non-empty stacks as the stake; it throws if the ark was already
   * initialized or has left OFFER, and falls back to the "initial" table when nothing remains.
   */
  public void acceptStake(List<ItemStack> contents) {
    if (initialized || phase != Phase.OFFER) {
      throw new IllegalStateException("An ark only receives its initial stake once");
    }
    stake = new ArrayList<>(contents.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy).toList());
    initialized = true;
    if (stake.isEmpty()) addRewardTable("initial");
    changed();
  }

  /**
   * Starts round completed + 1 on the server for an available player within 8 blocks when wagers
   * are enabled; the peaceful, busy and no-room refusals each tell the player why.
   */
  public boolean risk(Player player) {
    if (!(level instanceof ServerLevel server) || !canDecide() || !availableFor(player) || completed >= MAX_ROUNDS || !near(player, 8) || !ServerConfig.WAGERS_ENABLED.get()) return false;
    if (server.getDifficulty() == Difficulty.PEACEFUL) { tell(player, "peaceful"); return false; }
    if (WagerEvents.busy(player, this)) { tell(player, "busy"); return false; }
    initialize();
    List<Mob> wave = WagerWaves.plan(server, worldPosition, player, completed + 1, theme, pact);
    if (wave.isEmpty()) { tell(player, "no_room"); return false; }
    // A new session per round keeps waveMobs from matching survivors of an earlier wave.
    String roundSession = UUID.randomUUID().toString();
    List<Mob> added = new ArrayList<>();
    for (Mob mob : wave) {
      // Tags each mob with the marker, the session and this block's position before spawning it.
      CompoundTag tag = EntityData.get(mob);
      tag.putBoolean(WagerEvents.MOB, true);
      tag.putString(WagerEvents.SESSION, roundSession);
      tag.store(WagerEvents.ORIGIN, BlockPos.CODEC, worldPosition);
      // Roll back the mobs already spawned if any of the wave can't be added
      if (!server.addFreshEntity(mob)) {
        added.forEach(Entity::discard);
        tell(player, "no_room");
        return false;
      }
      added.add(mob);
    }
    // Ark state is only committed once every mob has been added.
    owner = player.getUUID().toString();
    session = roundSession;
    enemies.clear();
    wave.forEach(mob -> enemies.add(mob.getUUID()));
    // Wave size as spawned, used as the denominator of the bar's progress.
    waveSize = enemies.size();
    phase = Phase.ACTIVE;
    WagerEvents.track(player, this);
    // For example, 60 round seconds put the deadline 1200 ticks ahead.
    deadline = server.getGameTime() + roundSeconds() * 20L;
    missingTicks = 0;
    absenceTicks = 0;
    changed();
    awakenEffect();
    tell(player, "started");
    return true;
  }

  /**
   * Allowed in OFFER as well as CHOICE, so the initial stake can be taken without fighting;
   * rewards copies the stake before it is cleared, and any wave left over is discarded.
   */
  public boolean claim(Player player) {
    if (!(level instanceof ServerLevel server) || !canDecide() || !availableFor(player) || !near(player, 8)) return false;
    initialize();
    List<ItemStack> payout = rewards();
    stake.clear();
    phase = Phase.CLAIMED;
    owner = player.getUUID().toString();
    changed();
    clearWave();
    for (ItemStack reward : payout) {
      // Inventory.add shrinks the stack by what it stored, so a non-empty remainder is what didn't
      // fit.
      player.getInventory().add(reward);
      // Whatever didn't fit in the inventory is dropped at the player's feet
      if (!reward.isEmpty()) {
        ItemEntity drop = new ItemEntity(server, player.getX(), player.getY() + 0.5, player.getZ(), reward);
        drop.setTarget(player.getUUID());
        drop.setNoPickUpDelay();
        server.addFreshEntity(drop);
      }
    }
    tell(player, "claimed");
    return true;
  }

  /**
   * Only an ACTIVE ark counts a defeat, and only for an id still tracked, so repeated reports are
   * ignored; it marks the entity dirty without bumping the revision or the block state.
   */
  public void defeated(UUID enemy) {
    if (phase == Phase.ACTIVE && enemies.remove(enemy)) setChanged();
  }

  /**
   * Checks run in order: owner death, absence, timeout, pause, victory, missing enemies, then the
   * once-per-second bar update; each ending returns at once.
   */
  public void advance(Player player) {
    if (!(level instanceof ServerLevel server) || phase != Phase.ACTIVE) return;
    if (player != null && owner.equals(player.getUUID().toString()) && !player.isAlive()) {
      fail("death", player);
      return;
    }
    // A null player, a non-owner, a spectator or an owner beyond ARENA_RADIUS counts as absent;
    // presence resets the count.
    if (player == null || !owner.equals(player.getUUID().toString()) || player.isSpectator() || !near(player, ARENA_RADIUS)) {
      if (++absenceTicks >= 200) fail("left", player);
      return;
    }
    absenceTicks = 0;
    WagerEvents.track(player, this);
    // The timeout is only checked while the owner is present.
    if (server.getGameTime() >= deadline) {
      fail("timeout", player);
      return;
    }
    // Peaceful difficulty or disabled wagers end the round without counting it; the stake is kept
    // and a decision is offered again.
    if (server.getDifficulty() == Difficulty.PEACEFUL || !ServerConfig.WAGERS_ENABLED.get()) {
      phase = Phase.CHOICE;
      changed();
      clearWave();
      tell(player, "paused");
      return;
    }
    if (enemies.isEmpty()) {
      ++completed;
      // For completed 2, the RUNES theme rolls "round_2" and any other theme rolls "<serialized
      // name>/round_2"; an active pact adds "pacts/<path>/round_2", and the pact resets to NONE
      // afterwards.
      addRewardTable((theme == WagerTheme.RUNES ? "" : theme.getSerializedName() + "/") + "round_" + completed);
      if (pact != WagerPact.NONE) addRewardTable("pacts/" + pact.path() + "/round_" + completed);
      phase = Phase.CHOICE;
      pact = WagerPact.NONE;
      effectTicks = 32;
      changed();
      clearWave();
      // Pitch climbs 0.06 per round: 0.91 after the first and 1.15 after the fifth.
      server.playSound(null, worldPosition, WagerSounds.VICTORY.get(), SoundSource.BLOCKS, 0.8f, 0.85f + completed * 0.06f);
      tell(player, completed == MAX_ROUNDS ? "final" : "victory");
      return;
    }
    // The round fails if tracked enemies stay unaccounted for too long
    Set<UUID> visible = new HashSet<>();
    // Only living mobs with this session within 32 blocks of the block count as found.
    for (Mob mob : waveMobs()) if (mob.isAlive()) visible.add(mob.getUUID());
    if (!visible.containsAll(enemies)) {
      if (++missingTicks >= 200) {
        fail("missing", player);
        return;
      }
    } else missingTicks = 0;
    if (server.getGameTime() % 20L == 0) {
      bar.setName(Component.translatable("wager.avarune.progress", completed + 1, enemies.size(), secondsLeft()));
      // With waveSize 4 and one enemy left, progress is 1 - 1/4 = 0.75; Math.max keeps a zero
      // waveSize from dividing by zero.
      bar.setProgress(1f - enemies.size() / (float) Math.max(1, waveSize));
      // During the fifth round the first living ArkCustodian's health replaces the enemy count on
      // the bar.
      if (completed == MAX_ROUNDS - 1) {
        waveMobs().stream()
            .filter(ArkCustodian.class::isInstance)
            .map(ArkCustodian.class::cast)
            .filter(LivingEntity::isAlive)
            .findFirst()
            .ifPresent(boss -> {
              bar.setName(Component.translatable("wager.avarune.progress_boss",
                  Math.round(boss.getHealth()), Math.round(boss.getMaxHealth()), enemies.size(), secondsLeft()));
              bar.setProgress(boss.getHealth() / boss.getMaxHealth());
            });
      }
      bar.setColor(switch (completed) {
        case 0 -> BossEvent.BossBarColor.BLUE;
        case 1 -> BossEvent.BossBarColor.GREEN;
        case 2 -> BossEvent.BossBarColor.YELLOW;
        case 3 -> BossEvent.BossBarColor.RED;
        default -> BossEvent.BossBarColor.PURPLE;
      });
      // Viewers are synced to non-spectators within ARENA_RADIUS: those who left are removed, and
      // the rest are added.
      List<ServerPlayer> nearby = server.players().stream()
          .filter(candidate -> !candidate.isSpectator() && near(candidate, ARENA_RADIUS)).toList();
      new ArrayList<>(bar.getPlayers()).stream().filter(candidate -> !nearby.contains(candidate)).forEach(bar::removePlayer);
      nearby.forEach(bar::addPlayer);
    }
  }

  /**
   * Only an ACTIVE round can fail; the stake is forfeited, the reason is stored, and the wave is
   * discarded.
   */
  public void fail(String reason, Player player) {
    if (phase != Phase.ACTIVE) return;
    phase = Phase.FAILED;
    failure = reason;
    stake.clear();
    changed();
    clearWave();
    if (player != null) tell(player, "failed." + reason);
  }

  private boolean near(Player player, int radius) {
    // Same level and squared distance to the block centre; a radius of 8 compares against 64.
    return player.level() == level && player.distanceToSqr(worldPosition.getX() + .5, worldPosition.getY() + .5, worldPosition.getZ() + .5) <= radius * radius;
  }

  /**
   * Searches a box 32 blocks out from the block, wider than ARENA_RADIUS, for mobs carrying the
   * current session.
   */
  private List<Mob> waveMobs() {
    return level instanceof ServerLevel server
        ? server.getEntitiesOfClass(Mob.class, new AABB(worldPosition).inflate(32),
        mob -> session.equals(EntityData.get(mob).getStringOr(WagerEvents.SESSION, "")))
        : List.of();
  }

  /**
   * Discards the wave, forgets its enemies, hides the bar and stops tracking this ark.
   */
  private void clearWave() {
    waveMobs().forEach(Entity::discard);
    enemies.clear();
    bar.removeAllPlayers();
    WagerEvents.untrack(this);
    setChanged();
  }

  @Override
  public void setRemoved() {
    // Drops bar viewers and tracking when the block entity is removed.
    bar.removeAllPlayers();
    WagerEvents.untrack(this);
    super.setRemoved();
  }

  private void tell(Player player, String key) {
    // The number passed is the round in progress while ACTIVE, otherwise the count of completed
    // rounds.
    player.sendSystemMessage(Component.translatable("wager.avarune." + key, completed + (phase == Phase.ACTIVE ? 1 : 0)));
  }

  /**
   * Rolls the table "wagers/<name>" in the mod's namespace with the chest parameter set and the
   * block centre as origin, appending copies of its non-empty stacks to the stake; it does nothing
   * off the server.
   */
  private void addRewardTable(String name) {
    if (!(level instanceof ServerLevel server)) return;
    LootTable table = server.getServer().reloadableRegistries()
        .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, Avarune.id("wagers/" + name)));
    LootParams params = new LootParams.Builder(server)
        .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition))
        .create(LootContextParamSets.CHEST);
    table.getRandomItems(params).stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy).forEach(stake::add);
  }

  /**
   * Besides marking the entity dirty, it rewrites the block state on the server while this block
   * is still a WagerBlock.
   */
  private void changed() {
    // Revision wraps within 0..32767
    choiceRevision = (choiceRevision + 1) & Short.MAX_VALUE;
    setChanged();
    if (!(level instanceof ServerLevel) || isRemoved()) return;
    BlockState state = getBlockState();
    if (!(state.getBlock() instanceof WagerBlock)) return;
    // STAGE counts the round in progress while active, capped at MAX_ROUNDS; OPEN is set only
    // after the fifth win while a decision is open; LIT goes off once claimed or failed.
    level.setBlock(worldPosition, state
        .setValue(WagerBlock.STAGE, Math.min(MAX_ROUNDS, completed + (phase == Phase.ACTIVE ? 1 : 0)))
        .setValue(WagerBlock.OPEN, completed == MAX_ROUNDS && phase == Phase.CHOICE)
        .setValue(WagerBlock.THEME, theme)
        .setValue(WagerBlock.LIT, phase != Phase.CLAIMED && phase != Phase.FAILED), Block.UPDATE_ALL);
  }

  /**
   * Server-side ticker: the effect spiral, then round progress, then ambient particles.
   */
  public static void tick(Level level, BlockPos pos, BlockState state, WagerBlockEntity ark) {
    if (!(level instanceof ServerLevel server)) return;
    if (ark.effectTicks > 0) {
      // The radius grows as effectTicks falls, from 0.5 at 24 to about 1.94 at 1, while the height
      // sinks.
      double radius = (32 - ark.effectTicks) / 16.0;
      for (int i = 0; i < 8; ++i) {
        double angle = i * Math.PI / 4 + ark.effectTicks * 0.16;
        server.sendParticles(ParticleTypes.END_ROD,
            pos.getX() + .5 + Math.cos(angle) * radius,
            pos.getY() + .2 + ark.effectTicks / 24.0,
            pos.getZ() + .5 + Math.sin(angle) * radius, 1, 0, 0, 0, .01);
      }
      ark.effectTicks--;
    }
    if (ark.phase == Phase.ACTIVE) {
      // The owner is looked up among this level's players; an owner who is offline or in another
      // level gives null, which advance treats as absent.
      Player player = server.players().stream().filter(candidate -> candidate.getUUID().toString().equals(ark.owner)).findFirst().orElse(null);
      ark.advance(player);
      // Ring of particles marking the arena boundary
      if (ark.phase == Phase.ACTIVE && server.getGameTime() % 20L == 0) {
        for (int i = 0; i < 24; ++i) {
          double angle = i * Math.PI / 12;
          server.sendParticles(ParticleTypes.ENCHANT,
              pos.getX() + .5 + Math.cos(angle) * ARENA_RADIUS, pos.getY() + .8, pos.getZ() + .5 + Math.sin(angle) * ARENA_RADIUS,
              2, .1, .3, .1, .005);
        }
      }
    }
    // Every 10 ticks, with 4 + completed particles, so the count grows with progress.
    if (ark.initialized && state.getValue(WagerBlock.LIT) && server.getGameTime() % 10 == 0) {
      server.sendParticles(ark.phase == Phase.ACTIVE ? ParticleTypes.SOUL_FIRE_FLAME : ParticleTypes.ENCHANT,
          pos.getX() + .5, pos.getY() + 1.25, pos.getZ() + .5, 4 + ark.completed, .55, .45, .55, .015);
    }
  }

  @Override
  protected void saveAdditional(ValueOutput output) {
    // missingTicks is not written; enemy UUIDs are stored as strings.
    super.saveAdditional(output);
    output.putString("Phase", phase.name());
    output.putString("Owner", owner);
    output.putString("Session", session);
    output.putString("Failure", failure);
    output.putInt("Completed", completed);
    output.putInt("WaveSize", waveSize);
    output.putLong("Deadline", deadline);
    output.putInt("AbsenceTicks", absenceTicks);
    output.putBoolean("Initialized", initialized);
    output.putString("Theme", theme.getSerializedName());
    output.putString("Pact", pact.name());
    output.putInt("ChoiceRevision", choiceRevision);
    output.store("Stake", ItemStack.CODEC.listOf(), stake);
    output.store("Enemies", Codec.STRING.listOf(), enemies.stream().map(UUID::toString).toList());
  }

  @Override
  protected void loadAdditional(ValueInput input) {
    super.loadAdditional(input);
    try {
      // An unknown phase name loads as FAILED.
      phase = Phase.valueOf(input.getStringOr("Phase", Phase.OFFER.name()));
    } catch (IllegalArgumentException ignored) {
      phase = Phase.FAILED;
    }
    owner = input.getStringOr("Owner", "");
    session = input.getStringOr("Session", "");
    failure = input.getStringOr("Failure", "");
    // completed is clamped to 0..MAX_ROUNDS and the revision to 0..32767.
    completed = Math.clamp(input.getIntOr("Completed", 0), 0, MAX_ROUNDS);
    waveSize = input.getIntOr("WaveSize", 0);
    deadline = input.getLongOr("Deadline", 0L);
    absenceTicks = input.getIntOr("AbsenceTicks", 0);
    missingTicks = 0;
    initialized = input.getBooleanOr("Initialized", false);
    theme = WagerTheme.parse(input.getStringOr("Theme", "runes"));
    pact = WagerPact.parse(input.getStringOr("Pact", "none"));
    choiceRevision = Math.clamp(input.getIntOr("ChoiceRevision", 0), 0, Short.MAX_VALUE);
    stake = new ArrayList<>(input.read("Stake", ItemStack.CODEC.listOf()).orElse(List.of()));
    enemies.clear();
    for (String id : input.read("Enemies", Codec.STRING.listOf()).orElse(List.of())) {
      try {
        enemies.add(UUID.fromString(id));
      } catch (IllegalArgumentException ignored) {
        // An unparsable enemy id fails the round.
        phase = Phase.FAILED;
      }
    }
    // Terminal phases never keep a stake, whatever was saved.
    if (phase == Phase.FAILED || phase == Phase.CLAIMED) stake.clear();
  }

  @Override
  public BlockPos getScreenOpeningData(ServerPlayer player) { return worldPosition; }
  public Component getDisplayName() { return Component.translatable("block.avarune.wager_ark"); }
  /**
   * The menu gets this ark and its position.
   */
  public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
    return new WagerMenu(id, inventory, worldPosition, this);
  }
}
