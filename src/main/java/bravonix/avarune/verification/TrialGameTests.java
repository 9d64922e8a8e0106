/*
 * Game tests for a themed wager block and its custodian boss, kept in a name-to-test map that
 * register fills and run dispatches from. Most tests first call ark, which lays a 15 by 15 stone
 * floor with air above, places the block at POS, and stakes seven diamonds. They then add a mock
 * survival player near it and drive the block entity, its menu, the wave planner, the relic items
 * and the boss AI by direct calls. Boss AI advances only through manual aiStep calls, so tick
 * counts in the tests set how far an attack has progressed. run can only find names that register
 * has added.
 */
package bravonix.avarune.verification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import bravonix.avarune.Content;
import bravonix.avarune.ServerConfig;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.LockKind;
import bravonix.avarune.entity.ArkCustodian;
import bravonix.avarune.entity.CacheMimic;
import bravonix.avarune.item.RelicEvents;
import bravonix.avarune.item.RelicItem;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.wager.WagerBlock;
import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerMenu;
import bravonix.avarune.wager.WagerPact;
import bravonix.avarune.wager.WagerTheme;
import bravonix.avarune.wager.WagerWaves;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

public final class TrialGameTests {
	/**
	 * Relative to the test structure; the cleared area spans 0 to 14 on x and z, so this is its
	 * centre, one block above the stone floor at y 3.
	 */
	private static final BlockPos POS = new BlockPos(7, 4, 7);
	/**
	 * Insertion order is kept so tests list in registration order; put replaces an entry if a name
	 * is added twice.
	 */
	private static final Map<String, Consumer<GameTestHelper>> TESTS = new LinkedHashMap<>();

	/**
	 * Each key becomes "trial_" plus the short name, so "theme_pirate" is run as
	 * "trial_theme_pirate".
	 */
	public static void register() {
		add("theme_pirate", h -> theme(h, WagerTheme.PIRATE));
		add("theme_cursed", h -> theme(h, WagerTheme.CURSED));
		add("theme_desert", h -> theme(h, WagerTheme.DESERT));
		add("pact_haste", h -> pact(h, WagerPact.HASTE));
		add("pact_fury", h -> pact(h, WagerPact.FURY));
		add("pact_packets", TrialGameTests::packets);
		add("saved_rules", TrialGameTests::savedRules);
		add("seeker", TrialGameTests::seeker);
		add("ward", TrialGameTests::ward);
		add("custodian_telegraph", TrialGameTests::telegraph);
		add("custodian_charge", TrialGameTests::charge);
		add("custodian_phase", TrialGameTests::phase);
		add("balance_iron", h -> balance(h, List.of(Items.IRON_HELMET, Items.IRON_CHESTPLATE,
				Items.IRON_LEGGINGS, Items.IRON_BOOTS), Items.IRON_SWORD));
		add("balance_diamond", h -> balance(h, List.of(Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE,
				Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS), Items.DIAMOND_SWORD));
		add("balance_netherite", h -> balance(h, List.of(Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE,
				Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS), Items.NETHERITE_SWORD));
		add("coop", TrialGameTests::coop);
	}

	private static void add(String name, Consumer<GameTestHelper> test) {
		TESTS.put("trial_" + name, test);
	}

	public static void run(String name, GameTestHelper helper) {
		TESTS.get(name).accept(helper);
	}

	/**
	 * Clears y 4 to 10 over a stone floor so leftover blocks cannot block mobs, then sets the
	 * block's THEME state before reading its entity. The tests expect risk to succeed right after
	 * this, relying on the seven-diamond stake.
	 */
	private static WagerBlockEntity ark(GameTestHelper h, WagerTheme theme) {
		for (int x = 0; x <= 14; x++) for (int z = 0; z <= 14; z++) {
			h.setBlock(new BlockPos(x, 3, z), Blocks.STONE);
			for (int y = 4; y <= 10; y++) h.setBlock(new BlockPos(x, y, z), Blocks.AIR);
		}
		h.setBlock(POS, WagerContent.ARK.get().defaultBlockState().setValue(WagerBlock.THEME, theme));
		WagerBlockEntity ark = h.getBlockEntity(POS, WagerBlockEntity.class);
		ark.acceptStake(List.of(new ItemStack(Items.DIAMOND, 7)));
		return ark;
	}

	/**
	 * Places the player centred on x and at z minus 1.5, two blocks from the block's centre on z,
	 * which the stomp tests treat as in close range.
	 */
	private static net.minecraft.world.entity.player.Player player(GameTestHelper h) {
		net.minecraft.world.entity.player.Player p = h.makeMockPlayer(GameType.SURVIVAL);
		var pos = h.absolutePos(POS);
		p.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() - 1.5, 0, 0);
		return p;
	}

	/**
	 * Searches 24 blocks each way from the block and keeps only living mobs whose UUID the block
	 * lists as an enemy, so unrelated mobs never count.
	 */
	private static List<Mob> mobs(GameTestHelper h, WagerBlockEntity ark) {
		return h.getLevel().getEntitiesOfClass(Mob.class, new AABB(ark.getBlockPos()).inflate(24),
				m -> ark.enemyIds().contains(m.getUUID()) && m.isAlive());
	}

	/**
	 * Kills with real player-attack damage rather than discard, then calls advance so the block
	 * sees the deaths and moves to CHOICE.
	 */
	private static void win(GameTestHelper h, WagerBlockEntity ark, net.minecraft.world.entity.player.Player p) {
		mobs(h, ark).forEach(m -> m.hurtServer(h.getLevel(), h.getLevel().damageSources().playerAttack(p), 10000));
		ark.advance(p);
		h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.CHOICE, "actual deaths settle the wager");
	}

	/**
	 * Plays five full rounds, checking each wave's CacheMimic kinds against the theme's guardian
	 * set; mobs of other classes are filtered out and not checked. Then the rewards must hold a
	 * seeker or a ward, and a claim must pay exactly one reliquary.
	 */
	private static void theme(GameTestHelper h, WagerTheme theme) {
		WagerBlockEntity ark = ark(h, theme);
		net.minecraft.world.entity.player.Player p = player(h);
		for (int round = 1; round <= 5; round++) {
			h.assertTrue(ark.risk(p), "themed wave starts");
			h.assertTrue(mobs(h, ark).stream().filter(CacheMimic.class::isInstance).map(CacheMimic.class::cast)
					.allMatch(m -> theme.guardians().contains(m.kind)), "wave belongs to its theme");
			win(h, ark, p);
		}
		h.assertTrue(ark.rewards().stream().anyMatch(s -> s.is(WagerContent.SEEKER.get()) || s.is(WagerContent.WARD.get())),
				"exclusive functional relic awarded");
		h.assertTrue(ark.claim(p), "themed final prize is payable");
		h.assertValueEqual(p.getInventory().countItem(WagerContent.RELIQUARY.get().asItem()), 1,
				"one victory trophy in every theme");
		h.succeed();
	}

	/**
	 * Cycles the pact until it matches, asserting each cycle succeeds so a refused cycle fails the
	 * test. The menu must show the same pact and round time that risk then commits.
	 */
	private static void pact(GameTestHelper h, WagerPact pact) {
		WagerBlockEntity ark = ark(h, WagerTheme.PIRATE);
		net.minecraft.world.entity.player.Player p = player(h);
		while (ark.pact() != pact) h.assertTrue(ark.cyclePact(p), "optional condition changes before risk");
		WagerMenu menu = new WagerMenu(1, p.getInventory(), ark.getBlockPos(), ark);
		h.assertValueEqual(menu.pact(), pact, "advertised condition synchronized");
		h.assertTrue(ark.risk(p), "condition starts with real enemies");
		h.assertValueEqual(ark.secondsLeft(), menu.roundSeconds(), "committed deadline matches the briefing");
		// Fury is checked on the first tracked enemy's max health; any other pact passed here is
		// checked as a deadline shorter than the configured WAGER_SECONDS.
		if (pact == WagerPact.FURY) {
			h.assertTrue(mobs(h, ark).getFirst().getMaxHealth() > 23,
					"fury increases actual enemy health");
		} else {
			h.assertTrue(ark.secondsLeft() < ServerConfig.WAGER_SECONDS.get(),
					"haste shortens actual deadline");
		}
		h.assertFalse(ark.cyclePact(p), "cannot remove the condition after commitment");
		win(h, ark, p);
		// Sums counts across all copper coin stacks; six means the base three plus three for the
		// pact in the first round.
		h.assertValueEqual(ark.rewards().stream().filter(s -> s.is(Content.item("copper_coin")))
				.mapToInt(ItemStack::getCount).sum(), 6, "first-round condition adds three copper coins to the base three");
		h.assertValueEqual(ark.pact(), WagerPact.NONE, "the next round requires a new opt-in");
		h.succeed();
	}

	/**
	 * command values are tied to the menu's current state: oldRisk is captured before the pact
	 * changes, so after the pact command it is stale. Resending oldPact is refused, 7 is no known
	 * action, and only a fresh command(1) starts combat.
	 */
	private static void packets(GameTestHelper h) {
		WagerBlockEntity ark = ark(h, WagerTheme.CURSED);
		var p = player(h);
		WagerMenu menu = new WagerMenu(1, p.getInventory(), ark.getBlockPos(), ark);
		int oldRisk = menu.command(1);
		int oldPact = menu.command(4);
		h.assertTrue(menu.clickMenuButton(p, oldPact), "native condition command");
		h.assertFalse(menu.clickMenuButton(p, oldPact), "duplicate condition packet rejected");
		h.assertFalse(menu.clickMenuButton(p, oldRisk), "stale risk cannot accept a different condition");
		h.assertFalse(menu.clickMenuButton(p, menu.command(7)), "unknown actions rejected");
		h.assertTrue(menu.clickMenuButton(p, menu.command(1)), "current consent starts combat");
		win(h, ark, p);
		// A second mock player is used here, so the refusal comes from not owning the wager.
		h.assertFalse(ark.cyclePact(player(h)), "condition change obeys ownership after victory");
		ark.claim(p);
		h.succeed();
	}

	/**
	 * Expects one cyclePact from a fresh block to select HASTE. The wager is started before saving
	 * so the deadline check compares a running countdown.
	 */
	private static void savedRules(GameTestHelper h) {
		WagerBlockEntity ark = ark(h, WagerTheme.DESERT);
		var p = player(h);
		ark.cyclePact(p);
		ark.risk(p);
		CompoundTag tag = ark.saveWithFullMetadata(h.getLevel().registryAccess());
		// loadStatic rebuilds the entity from the tag; it is attached to the level before its
		// values are read and compared with the live block entity.
		WagerBlockEntity loaded = (WagerBlockEntity) BlockEntity.loadStatic(ark.getBlockPos(), ark.getBlockState(), tag, h.getLevel().registryAccess());
		loaded.setLevel(h.getLevel());
		h.assertValueEqual(loaded.theme(), WagerTheme.DESERT, "theme persists");
		h.assertValueEqual(loaded.pact(), WagerPact.HASTE, "active pact persists");
		h.assertValueEqual(loaded.secondsLeft(), ark.secondsLeft(), "reload preserves the deadline");
		// Dropping these keys gives a tag without theme, pact or revision, which must load as the
		// RUNES theme with no pact.
		tag.remove("Theme");
		tag.remove("Pact");
		tag.remove("ChoiceRevision");
		WagerBlockEntity legacy = (WagerBlockEntity) BlockEntity.loadStatic(ark.getBlockPos(), ark.getBlockState(), tag, h.getLevel().registryAccess());
		h.assertValueEqual(legacy.theme(), WagerTheme.RUNES, "2.3 saves retain their original reward rules");
		h.assertValueEqual(legacy.pact(), WagerPact.NONE, "older saves never acquire an involuntary pact");
		// Ends the wager that risk started.
		ark.fail("timeout", p);
		h.succeed();
	}

	/**
	 * The block is placed and then replaced by air so only the cache is present; the cache sits
	 * four blocks east with one gold lock, which makes it count as sealed.
	 */
	private static void seeker(GameTestHelper h) {
		ark(h, WagerTheme.PIRATE);
		var p = player(h);
		h.setBlock(POS, Blocks.AIR);
		BlockPos near = POS.east(4);
		h.setBlock(near, Content.CACHES.get(CacheKind.WOOD_CHEST).get());
		CacheBlockEntity cache = h.getBlockEntity(near, CacheBlockEntity.class);
		cache.setLocks(List.of(LockKind.GOLD));
		h.assertValueEqual(RelicItem.nearestTreasure(h.getLevel(), p), h.absolutePos(near), "seeker locates the nearest sealed cache");
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(WagerContent.SEEKER.get()));
		// Using the item sets an item cooldown and stores a ready time in the player's entity data
		// under SEEK_READY.
		WagerContent.SEEKER.get().use(h.getLevel(), p, InteractionHand.MAIN_HAND);
		h.assertTrue(p.getCooldowns().isOnCooldown(p.getMainHandItem()), "seeking has a visible recharge");
		long ready = EntityData.get(p).getLongOr(RelicItem.SEEK_READY, 0L);
		// A fresh stack is used to show the recharge is tied to the player's stored time, not the
		// stack: the time must stay unchanged.
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(WagerContent.SEEKER.get()));
		WagerContent.SEEKER.get().use(h.getLevel(), p, InteractionHand.MAIN_HAND);
		h.assertValueEqual(EntityData.get(p).getLongOr(RelicItem.SEEK_READY, 0L), ready, "another amulet does not bypass recharge");
		// With no locks left the cache no longer counts, so the search must return some other
		// position.
		cache.setLocks(List.of());
		h.assertTrue(!h.absolutePos(near).equals(RelicItem.nearestTreasure(h.getLevel(), p)), "opened cache is excluded");
		h.succeed();
	}

	/**
	 * The ward is held in the off hand. Fall damage must leave its recharge at zero, while a mob
	 * hit is fully absorbed and starts the recharge.
	 */
	private static void ward(GameTestHelper h) {
		ark(h, WagerTheme.CURSED);
		var p = player(h);
		ArkCustodian boss = boss(h, p);
		p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WagerContent.WARD.get()));
		p.hurtServer(h.getLevel(), h.getLevel().damageSources().fall(), 2);
		h.assertValueEqual(RelicEvents.wardTicks(p), 0L, "fall damage does not spend the ward");
		// Clears hurt immunity so the next hit is applied instead of ignored after the fall
		// damage.
		p.setInvulnerableTime(0);
		float before = p.getHealth();
		p.hurtServer(h.getLevel(), h.getLevel().damageSources().mobAttack(boss), 8);
		h.assertValueEqual(p.getHealth(), before, "ward actually prevents an incoming mob hit");
		h.assertTrue(RelicEvents.wardTicks(p) > 0, "ward recharges for one minute");
		p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WagerContent.WARD.get()));
		p.setInvulnerableTime(0);
		p.hurtServer(h.getLevel(), h.getLevel().damageSources().mobAttack(boss), 8);
		h.assertTrue(p.getHealth() < before, "swapping amulets cannot block a second hit");
		// Setting the ready time to the current overworld game time makes the ward usable again
		// right away.
		EntityData.get(p).putLong(RelicEvents.WARD_READY, h.getLevel().getServer().overworld().getGameTime());
		p.setInvulnerableTime(0);
		before = p.getHealth();
		p.hurtServer(h.getLevel(), h.getLevel().damageSources().mobAttack(boss), 8);
		h.assertValueEqual(p.getHealth(), before, "recharged ward protects again");

		// Second scenario: full health, ward ready, player seven blocks east of the boss, so the
		// boss picks a charge instead of a stomp.
		boss.discard();
		h.setBlock(POS, Blocks.AIR);
		p.setHealth(20);
		p.setInvulnerableTime(0);
		EntityData.get(p).putLong(RelicEvents.WARD_READY, 0L);
		BlockPos pos = h.absolutePos(POS);
		p.snapTo(pos.getX() + 7.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
		ArkCustodian charger = boss(h, p);
		var start = charger.position();
		// Resetting position after each step holds the boss in place so the distance stays long
		// enough for a charge warning after 45 steps; 36 more steps reach the charge.
		for (int i = 0; i < 45; i++) {
			charger.aiStep();
			charger.setPos(start);
		}
		h.assertValueEqual(charger.action(), ArkCustodian.CHARGE_WINDUP, "ward regression uses an actual charge warning");
		for (int i = 0; i < 36; i++) charger.aiStep();
		h.assertValueEqual(charger.action(), ArkCustodian.CHARGE, "ward regression reaches the actual charging attack");
		// For three steps the player is put 1.2 blocks beside the boss with hurt immunity cleared,
		// so each contact step could deal damage; health must stay at 20.
		for (int i = 0; i < 3; i++) {
			p.setInvulnerableTime(0);
			p.snapTo(charger.getX() + 1.2, charger.getY(), charger.getZ(), 0, 0);
			charger.aiStep();
		}
		h.assertTrue(RelicEvents.wardTicks(p) > 0L, "the charge consumes the ready ward");
		h.assertValueEqual(p.getHealth(), 20f, "a blocked charge cannot reapply damage on its following contact ticks");
		charger.discard();
		h.succeed();
	}

	/**
	 * Plans a fifth-round cursed wave only to take its first custodian (orElseThrow fails the test
	 * if none exists); the other planned mobs are never added to the level.
	 */
	private static ArkCustodian boss(GameTestHelper h, net.minecraft.world.entity.player.Player p) {
		BlockPos pos = h.absolutePos(POS);
		ArkCustodian boss = (ArkCustodian) WagerWaves.plan(h.getLevel(), pos, p, 5,
				WagerTheme.CURSED, WagerPact.NONE).stream().filter(ArkCustodian.class::isInstance).findFirst().orElseThrow();
		// Centres the boss on the block, facing yaw 180, binds it to that position as its anchor,
		// and targets the player before spawning.
		boss.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 180, 0);
		boss.bind(pos);
		boss.setTarget(p);
		h.getLevel().addFreshEntity(boss);
		return boss;
	}

	/**
	 * With the player two blocks away, 45 steps give a stomp windup, 35 more pass without damage,
	 * and the step after the player moves six blocks east lands a missed stomp and enters
	 * RECOVERY.
	 */
	private static void telegraph(GameTestHelper h) {
		ark(h, WagerTheme.CURSED);
		var p = player(h);
		ArkCustodian boss = boss(h, p);
		float before = p.getHealth();
		for (int i = 0; i < 45; i++) boss.aiStep();
		h.assertValueEqual(boss.action(), ArkCustodian.STOMP_WINDUP, "near target gets a visible windup");
		h.assertValueEqual(p.getHealth(), before, "no damage before the warning");
		for (int i = 0; i < 35; i++) boss.aiStep();
		h.assertValueEqual(p.getHealth(), before, "warning lasts its full duration");
		p.snapTo(p.getX() + 6, p.getY(), p.getZ());
		boss.aiStep();
		h.assertValueEqual(p.getHealth(), before, "moving out of the marked radius avoids the stomp");
		h.assertValueEqual(boss.action(), ArkCustodian.RECOVERY, "missed attack still gives a recovery window");
		boss.discard();
		h.succeed();
	}

	/**
	 * The player starts seven blocks east; the boss is held in place for 45 steps to get a charge
	 * windup, then 36 free steps start the charge.
	 */
	private static void charge(GameTestHelper h) {
		ark(h, WagerTheme.DESERT);
		var p = player(h);
		p.snapTo(p.getX() + 7, p.getY(), p.getZ());
		ArkCustodian boss = boss(h, p);
		var start = boss.position();
		for (int i = 0; i < 45; i++) {
			boss.aiStep();
			boss.setPos(start);
		}
		h.assertValueEqual(boss.action(), ArkCustodian.CHARGE_WINDUP, "distant target triggers a charge warning");
		for (int i = 0; i < 36; i++) boss.aiStep();
		h.assertValueEqual(boss.action(), ArkCustodian.CHARGE, "warning precedes the charge");
		// The player moves seven blocks on z; an x-dominant motion shows the charge kept its
		// warned direction.
		p.snapTo(p.getX(), p.getY(), p.getZ() + 7);
		boss.aiStep();
		var motion = boss.getDeltaMovement();
		h.assertTrue(Math.abs(motion.x) > Math.abs(motion.z), "charge commits to the warned direction instead of tracking a dodge");
		// Places a stone wall 3 deep, 7 wide and 7 tall at the point the boss's current motion
		// reaches next step, so the following step must hit it and end in RECOVERY.
		BlockPos wall = BlockPos.containing(boss.getX() + motion.x, boss.getY(), boss.getZ() + motion.z);
		for (int dx = 0; dx < 3; dx++) for (int dz = -3; dz <= 3; dz++) for (int dy = -1; dy < 6; dy++)
			h.getLevel().setBlock(wall.offset(dx, dy, dz), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
		// Tagged console lines log the boss position, wall position and whether the next move is
		// free of collisions.
		System.out.println("AVARUNE_CHARGE_WALL before=" + boss.position() + " wall=" + wall
				+ " clear=" + h.getLevel().noCollision(boss, boss.getBoundingBox().move(motion)));
		boss.aiStep();
		System.out.println("AVARUNE_CHARGE_WALL after=" + boss.position() + " action=" + boss.action());
		h.assertValueEqual(boss.action(), ArkCustodian.RECOVERY, "a wall safely stops a charge");
		boss.discard();
		h.succeed();
	}

	/**
	 * One step at 44 health must enter the enraged phase while keeping a windup of at least 24.
	 * The boss is then saved into a fresh LOAD-spawned custodian to check phase, theme and anchor
	 * survive, with the action back at IDLE.
	 */
	private static void phase(GameTestHelper h) {
		ark(h, WagerTheme.DESERT);
		var p = player(h);
		ArkCustodian boss = boss(h, p);
		boss.setTheme(WagerTheme.DESERT);
		boss.setHealth(44);
		boss.aiStep();
		h.assertTrue(boss.enraged() && boss.windupLength() >= 24, "second phase accelerates warnings without instant hits");
		var output = net.minecraft.world.level.storage.TagValueOutput.createWithContext(
				net.minecraft.util.ProblemReporter.DISCARDING, h.getLevel().registryAccess());
		boss.saveWithoutId(output);
		ArkCustodian restored = WagerContent.CUSTODIAN.get().create(h.getLevel(), net.minecraft.world.entity.EntitySpawnReason.LOAD);
		restored.load(net.minecraft.world.level.storage.TagValueInput.create(
				net.minecraft.util.ProblemReporter.DISCARDING, h.getLevel().registryAccess(), output.buildResult()));
		h.assertTrue(restored.enraged() && restored.theme() == WagerTheme.DESERT
				&& restored.anchor().equals(boss.anchor()), "phase, theme and arena survive save");
		h.assertValueEqual(restored.action(), ArkCustodian.IDLE, "reload cannot trigger an unseen queued impact");
		boss.discard();
		h.succeed();
	}

	/**
	 * armor must be in head, chest, legs, feet order to match slots. Twenty player ticks precede
	 * the stomp, and 81 boss steps (45 + 35 + 1, as in telegraph) let it land.
	 */
	private static void balance(GameTestHelper h, List<net.minecraft.world.item.Item> armor,
			net.minecraft.world.item.Item weapon) {
		ark(h, WagerTheme.CURSED);
		var p = player(h);
		ArkCustodian boss = boss(h, p);
		List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
		for (int i = 0; i < slots.size(); i++) p.setItemSlot(slots.get(i), new ItemStack(armor.get(i)));
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon));
		for (int n = 0; n < 20; n++) p.tick();
		for (int i = 0; i < 81; i++) boss.aiStep();
		// Damage is measured from 20 health; the stomp must hurt but take at most 7.
		float lost = 20f - p.getHealth();
		System.out.println("AVARUNE_BALANCE_INCOMING " + weapon + " damage=" + lost + " armor=" + p.getAttributeValue(Attributes.ARMOR));
		h.assertTrue(lost > 0 && lost <= 7, "full armor survives a real announced stomp with room for mistakes");
		h.assertValueEqual(boss.action(), ArkCustodian.RECOVERY, "armor test uses the actual area attack");
		float health = boss.getHealth();
		// A single sword attack must remove at least 3 health from the boss.
		p.attack(boss);
		h.assertTrue(health - boss.getHealth() >= 3, "a charged survival sword hit can damage the final-wave armor");
		System.out.println("AVARUNE_BALANCE " + weapon + " stompDamage=" + lost + " swordDamage=" + (health - boss.getHealth()));
		boss.discard();
		h.succeed();
	}

	/**
	 * The solo wave is planned before the three helpers exist, for comparison. Helpers stand 2, 3
	 * and 4 blocks east of the player.
	 */
	private static void coop(GameTestHelper h) {
		WagerBlockEntity ark = ark(h, WagerTheme.PIRATE);
		var p = player(h);
		List<Mob> solo = WagerWaves.plan(h.getLevel(), ark.getBlockPos(), p, 5, WagerTheme.PIRATE, WagerPact.NONE);
		ArrayList<net.minecraft.server.level.ServerPlayer> helpers = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			var helper = h.makeMockServerPlayerInLevel();
			helper.setGameMode(GameType.SURVIVAL);
			helper.setPos(p.position().add(i + 2, 0, 0));
			helpers.add(helper);
		}
		try {
			WagerMenu menu = new WagerMenu(1, p.getInventory(), ark.getBlockPos(), ark);
			List<Mob> team = WagerWaves.plan(h.getLevel(), ark.getBlockPos(), p, 5,
					WagerTheme.PIRATE, WagerPact.NONE);
			// The team boss's max health is compared with the first mob of the solo plan.
			h.assertValueEqual(team.size(), 8, "three helpers add three enemies");
			h.assertTrue(team.stream().filter(ArkCustodian.class::isInstance).findFirst().orElseThrow().getMaxHealth()
					> solo.getFirst().getMaxHealth(), "cooperative boss health scales");
			h.assertValueEqual(menu.nextEnemies(), 5, "first-round briefing includes all helpers");
		} finally {
			helpers.forEach(net.minecraft.world.entity.Entity::discard);
		}
		h.succeed();
	}

	/**
	 * Only static members; instances cannot be created.
	 */
	private TrialGameTests() {}
}
