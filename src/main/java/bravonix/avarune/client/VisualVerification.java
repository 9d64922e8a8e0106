/*
 * Runs a scripted, tick-timed screenshot session for the mod whenever the avarune.visualTests
 * system property is set. tick() creates a fresh creative world from the title screen, has the
 * integrated server build a test stage, then at fixed tick counts moves the player, opens menus or
 * custom screens and requests named captures. Work queued with server.execute reports errors
 * through the shared failure field, which the next client tick rethrows. capture() only records a
 * pending name and frame() grabs it from the main render target. The frame() callback increments
 * WRITTEN, which gates the natural-structure phase, the summary file and shutdown.
 */
package bravonix.avarune.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import bravonix.avarune.Avarune;
import bravonix.avarune.Content;
import bravonix.avarune.WorldContent;
import bravonix.avarune.block.CacheBlock;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.KeyKind;
import bravonix.avarune.catalog.LockKind;
import bravonix.avarune.catalog.StorageLayout;
import bravonix.avarune.entity.ArkCustodian;
import bravonix.avarune.entity.CacheMimic;
import bravonix.avarune.entity.SiteGuardian;
import bravonix.avarune.inventory.PortableContents;
import bravonix.avarune.item.PortableStorageItem;
import bravonix.avarune.item.RelicItem;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.wager.WagerBlock;
import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerMenu;
import bravonix.avarune.wager.WagerPact;
import bravonix.avarune.wager.WagerTheme;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;

public final class VisualVerification {
	/**
	 * Count of screenshots confirmed on disk. It is raised in the Screenshot.grab callback rather
	 * than directly in tick, so it is atomic. The late phases compare it against TOTAL_CAPTURES
	 * minus 3, 2 or 1.
	 */
	private static final AtomicInteger WRITTEN = new AtomicInteger();
	/**
	 * Filled once during initialization from every registered item. The Icons screen pages through
	 * it in list order.
	 */
	private static final List<ItemStack> ICONS = new ArrayList<>();
	/**
	 * Template sizes kept in TEMPLATES order, so a template's camera setup at a later tick can
	 * reuse the size without the server's template manager.
	 */
	private static final List<net.minecraft.core.Vec3i> SITE_SIZES = new ArrayList<>();
	/**
	 * Eight columns by six rows on the Icons screen. Four pages show at most 192 items, and items
	 * past that index appear on no page.
	 */
	private static final int ICONS_PER_PAGE = 48;
	private static final int ICON_PAGES = 4;
	/**
	 * Kinds that get an extra open-lid closeup after the closed model previews. These are files 51
	 * to 56, one per entry at 60-tick spacing from tick 3390.
	 */
	private static final List<CacheKind> OPEN_PREVIEWS = List.of(
		CacheKind.PIRATE_CHEST, CacheKind.SAFE, CacheKind.SKULL_CHEST,
		CacheKind.CAULDRON_CHEST, CacheKind.SPIDER_CHEST, CacheKind.WITHER_CHEST
	);
	/**
	 * Must equal the number of distinct capture() calls the schedule makes. The natural phases
	 * wait for exactly 86, 87 and 88 written files, and the run only finishes when this total is
	 * reached.
	 */
	private static final int TOTAL_CAPTURES = 89;
	/**
	 * Shared spot for single-block previews, arks and the custodian. It sits inside the deepslate
	 * pad cleared during initialization (x -25..-14, z -14..-2).
	 */
	private static final BlockPos ART_STAGE = new BlockPos(-20, 100, -8);
	/**
	 * Structure template ids placed side by side during initialization. Index i lands at x = i % 4
	 * * 56, z = 40 + i / 4 * 56, and its preview is file 15 + i.
	 */
	private static final List<String> TEMPLATES = List.of(
		"dungeon/entrance_0",
		"ruins/0",
		"ships/0",
		"desert/6",
		"monuments/0",
		"graveyards/0",
		"wells/general/0",
		"wells/forest/0",
		"wells/jungle/0",
		"wells/desert/0",
		"witherwood/14"
	);
	/**
	 * started and initialized are touched only on the client thread. The volatile fields below are
	 * written inside server.execute tasks and read by tick on the client thread.
	 */
	private static boolean started;
	private static boolean initialized;
	private static volatile boolean ready;
	private static volatile boolean naturalReady;
	/**
	 * Position of the first sealed, loot-table cache found near a generated forgotten_ruins
	 * structure. It is null until the server search succeeds and appears in the summary file.
	 */
	private static volatile BlockPos naturalCache;
	/**
	 * Set by a failing server task. Because exceptions thrown inside server.execute do not reach
	 * this thread, tick rethrows it wrapped on the next call.
	 */
	private static volatile RuntimeException failure;
	/**
	 * Client ticks since the stage became ready. Every scripted step fires on an exact value, so
	 * steps must stay at least one rendered frame apart or capture() throws on a pending name.
	 */
	private static int ticks;
	/**
	 * Field of view saved at tick 4820 before the showcase narrows it to 45. It is restored at
	 * tick 6280.
	 */
	private static int showcaseFov;
	private static int naturalTicks;
	private static boolean naturalCaptured;
	/**
	 * Keeps the sanctuary search from being queued more than once while WRITTEN sits at 87 across
	 * several ticks.
	 */
	private static boolean sanctuaryRequested;
	private static volatile boolean sanctuaryReady;
	private static volatile BlockPos naturalSanctuary;
	private static volatile BlockPos naturalEntrance;
	private static volatile net.minecraft.core.Direction naturalFront;
	private static boolean sanctuarySurfaceCaptured;
	private static boolean sanctuaryArenaCaptured;
	private static int sanctuaryTicks;
	/**
	 * Name of the capture waiting for the next frame() call, or null when nothing is pending.
	 */
	private static String screenshot;

	public static void tick() {
		// Returns immediately unless the JVM was started with the avarune.visualTests system
		// property set to true.
		if (!Boolean.getBoolean("avarune.visualTests")) return;
		Minecraft mc = Minecraft.getInstance();
		if (failure != null) throw new IllegalStateException("Visual verification failed", failure);
		// Starts only once, from the title screen. The fixed seed makes the later searches for
		// generated forgotten_ruins and trial_sanctums structures repeatable.
		if (!started && mc.gui.screen() instanceof TitleScreen) {
			started = true;
			mc.createWorldOpenFlows().createFreshLevel(
				"showcase-" + UUID.randomUUID(),
				new LevelSettings(
					"Avarune visual verification",
					GameType.CREATIVE,
					new LevelSettings.DifficultySettings(Difficulty.NORMAL, false, false),
					true,
					WorldDataConfiguration.DEFAULT
				),
				new WorldOptions(8426132026L, true, false),
				WorldPresets::createNormalWorldDimensions,
				mc.gui.screen()
			);
			return;
		}
		IntegratedServer server = mc.getSingleplayerServer();
		// Until world loading finishes, the integrated server, local player or client level is
		// still null, so tick waits.
		if (server == null || mc.player == null || mc.level == null) return;
		if (!initialized) {
			initialized = true;
			// Toggles the HUD off for the run. Later toggles at 4290/4350 and 4470/4550 flip it
			// only around the two combat captures.
			mc.gui.hud.toggle();
			Content.ITEMS.getEntries().forEach(e -> ICONS.add(new ItemStack(e.get())));
			UUID id = mc.player.getUUID();
			// Builds the whole stage in one server task. ready is set only after everything is
			// placed, so no scheduled step runs against a half-built world.
			server.execute(() -> {
				try {
					// The server player is looked up by the client player's UUID, which is the
					// pattern every later server task follows.
					ServerPlayer player = server.getPlayerList().getPlayer(id);
					ServerLevel level = player.level();
					player.setGameMode(GameType.CREATIVE);
					player.getAbilities().flying = true;
					player.onUpdateAbilities();
					server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "time set day");
					server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "weather clear");
				// Smooth stone floor at y 99 under the cache grid, the mimics, the guardians and
				// the first template columns.
				for (int x = -3; x <= 140; x++) for (int z = -12; z <= 132; z++) {
						level.setBlock(new BlockPos(x, 99, z), Blocks.SMOOTH_STONE.defaultBlockState(), Block.UPDATE_ALL);
					}
					// Separate deepslate pad with seven cleared air layers, so ART_STAGE previews
					// have a clean backdrop and headroom.
					for (int x = -25; x <= -14; x++) for (int z = -14; z <= -2; z++) {
						level.setBlock(new BlockPos(x, 99, z), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), Block.UPDATE_ALL);
						for (int y = 100; y <= 106; y++) level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
					}
					for (CacheKind kind : CacheKind.values()) {
						int index = kind.ordinal();
						// Grid of six per row, three blocks apart. For example, ordinal 7 goes to
						// x 3, z 3 and ordinal 13 to x 3, z 6.
						BlockPos pos = new BlockPos(index % 6 * 3, 100, index / 6 * 3);
						level.setBlock(pos, Content.CACHES.get(kind).get().defaultBlockState()
							.setValue(CacheBlock.FACING, Direction.NORTH), Block.UPDATE_ALL);
						CacheBlockEntity cache = (CacheBlockEntity) level.getBlockEntity(pos);
						// Each grid cache shows one lock: bone on the bone chest, gold on all
						// others.
						cache.setLocks(List.of(kind == CacheKind.BONE_CHEST ? LockKind.BONE : LockKind.GOLD));
					}
					Content.MIMICS.forEach((kind, mimicType) -> {
						CacheMimic mimic = mimicType.get().create(level, EntitySpawnReason.COMMAND);
						mimic.setNoAi(true);
						mimic.setSilent(true);
						mimic.setPersistenceRequired();
						int index = kind.ordinal();
						// Five mimics per row, three blocks apart along x from 32 and four apart
						// along z. For example, ordinal 6 stands at x 35, z 4, facing yaw 180.
						mimic.snapTo(32 + index % 5 * 3, 100.0, index / 5 * 4, 180.0F, 0.0F);
						if (!level.addFreshEntity(mimic)) throw new IllegalStateException("Mimic spawn failed");
					});
					// One bound-soul guardian at x 49 and one wood golem at x 53, both frozen and
					// silent like the mimics.
					for (boolean wood : new boolean[]{false, true}) {
						SiteGuardian guardian = wood ? WorldContent.WOOD_GOLEM.get().create(level, EntitySpawnReason.COMMAND)
							: WorldContent.BOUND_SOUL.get().create(level, EntitySpawnReason.COMMAND);
						guardian.setNoAi(true);
						guardian.setSilent(true);
						guardian.setPersistenceRequired();
						guardian.snapTo(49 + (wood ? 4 : 0), 100.0, 2.0, 180.0F, 0.0F);
						level.addFreshEntity(guardian);
					}
					// Each template is cleared and then placed. A false result from placeInWorld
					// aborts the whole setup through failure.
					for (int i = 0; i < TEMPLATES.size(); i++) {
						StructureTemplate template = server.getStructureTemplateManager()
							.get(Avarune.id(TEMPLATES.get(i))).orElseThrow();
						// For example, i = 5 gives origin x 56, z 96 at y 87, so the lower twelve
						// layers of a template sit in the stone that clearSite fills from y 78.
						BlockPos origin = new BlockPos(i % 4 * 56, 87, 40 + i / 4 * 56);
						SITE_SIZES.add(template.getSize());
						clearSite(level, origin, template.getSize().getX(), template.getSize().getZ());
						if (!template.placeInWorld(level, origin, origin, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL)) {
							throw new IllegalStateException("Template placement failed " + TEMPLATES.get(i));
						}
					}
					// One sanctum per theme, skipping WagerTheme.values()[0]. Each is placed 80
					// blocks apart from x 256 at y 77, which is below the clearSite stone band.
					for (int i = 0; i < 3; i++) {
						StructureTemplate template = server.getStructureTemplateManager().get(
							Avarune.id("sanctums/" + WagerTheme.values()[i + 1].getSerializedName())).orElseThrow();
						BlockPos origin = new BlockPos(256 + i * 80, 77, 30);
						clearSite(level, origin, template.getSize().getX(), template.getSize().getZ());
						if (!template.placeInWorld(level, origin, origin, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL)) {
							throw new IllegalStateException("Sanctuary placement failed");
						}
					}
					// Start view over the cache grid, used by the first capture at tick 160.
					player.teleportTo(level, 8.0, 108.0, -11.0, Set.of(), 0.0F, 27.0F, true);
					ready = true;
				} catch (RuntimeException error) {
					failure = error;
				}
			});
			return;
		}
		if (!ready) return;
		// While any screen is open, the mouse is released and the cursor is parked at window
		// position (1, 1), so menu captures see the same pointer state each time.
		if (mc.gui.screen() != null) {
			InputConstants.releaseMouse(mc.getWindow(), 1.0, 1.0);
			mc.mouseHandler.onMove(mc.getWindow().handle(), 1.0, 1.0, 0.0, 0.0);
		}
		ticks++;
		// The 160-tick wait gives the client time to receive and render the freshly built stage
		// after ready.
		if (ticks == 160) capture("01-all-chests.png");
		if (ticks == 180) camera(43.0, 106.0, -10.0, 0.0F, 18.0F);
		if (ticks == 240) capture("02-all-creatures.png");
		// Four pages, each opened at 260 + page*50 and captured 25 ticks later as files 03 to 06.
		for (int page = 0; page < ICON_PAGES; page++) {
			int start = 260 + page * 50;
			if (ticks == start) mc.gui.setScreen(new Icons(page));
			if (ticks == start + 25) capture("0" + (3 + page) + "-items-page-" + (page + 1) + ".png");
		}
		// Each storage layout gets a 75-tick slot from tick 480. The menu is opened server-side at
		// the start and checked and captured 45 ticks later as file 7 + ordinal.
		for (StorageLayout layout : StorageLayout.values()) {
			int start = 480 + layout.ordinal() * 75;
			if (ticks == start) {
				mc.gui.setScreen(null);
				UUID id = mc.player.getUUID();
				server.execute(() -> {
					ServerPlayer player = server.getPlayerList().getPlayer(id);
					player.closeContainer();
					player.teleportTo(player.level(), 20.5, 100.0, -8.0, Set.of(), 0.0F, 12.0F, true);
					// Portable layouts are tested through the real item use path with one sample
					// item already inside. Every other layout opens a representative cache block.
					if (layout == StorageLayout.KEY_RING || layout == StorageLayout.POUCH) {
						ItemStack stack = new ItemStack(layout == StorageLayout.KEY_RING ? Content.KEY_RING.get() : Content.POUCH.get());
						player.setItemInHand(InteractionHand.MAIN_HAND, stack);
						// PortableContents writes into the held stack, so the diamond or diamond
						// key is in place before use() opens the menu.
						PortableContents contents = new PortableContents(stack, layout);
						contents.setItem(0, new ItemStack(layout == StorageLayout.KEY_RING
							? Content.KEYS.get(KeyKind.DIAMOND).get() : Items.DIAMOND));
						((PortableStorageItem) stack.getItem()).use(player.level(), player, InteractionHand.MAIN_HAND);
					} else {
						// Chooses a cache kind whose menu uses this layout. Any layout not listed
						// here falls back to the celestial chest.
						CacheKind kind = switch (layout) {
							case SKULL -> CacheKind.CRYSTAL_SKULL_CHEST;
							case STRONGBOX -> CacheKind.GOLD_STRONGBOX;
							case WARDROBE -> CacheKind.WITHER_CHEST;
							case COMPRESSOR -> CacheKind.COMPRESSOR_CHEST;
							default -> CacheKind.CELESTIAL_CHEST;
						};
						// The cache goes just in front of the teleport spot, and the block above
						// it is cleared first. Locks are removed so openMenu shows the inventory.
						BlockPos pos = new BlockPos(20, 100, -6);
						player.level().setBlock(pos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
						player.level().setBlock(pos, Content.CACHES.get(kind).get().defaultBlockState(), Block.UPDATE_ALL);
						CacheBlockEntity cache = (CacheBlockEntity) player.level().getBlockEntity(pos);
						cache.setLocks(List.of());
						cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
						cache.setItem(1, new ItemStack(Content.item("gold_coin"), 8));
						player.openMenu(cache);
					}
				});
			}
			// The open menu must hold the layout's own slots plus the 36 player inventory slots,
			// or the screen is not the mod's FlexScreen.
			if (ticks == start + 45) {
				if (!(mc.gui.screen() instanceof FlexScreen) || mc.player.containerMenu.slots.size() != layout.slots + 36) {
					throw new IllegalStateException("Native inventory screen failed: " + layout);
				}
				capture(String.format("%02d-menu-%s.png", 7 + layout.ordinal(), layout.path()));
			}
		}
		// Both hands hold a key ring and the off-hand one is used, to check which carrier the menu
		// protects.
		if (ticks == 1020) {
			mc.gui.setScreen(null);
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				player.closeContainer();
				player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Content.KEY_RING.get()));
				player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Content.KEY_RING.get()));
				Content.KEY_RING.get().use(player.level(), player, InteractionHand.OFF_HAND);
			});
		}
		// The slot at 41 plus the selected hotbar index is read here as the main-hand ring. It
		// must stay pickable, because only the opened off-hand ring is meant to be locked.
		if (ticks == 1065) {
			if (!(mc.gui.screen() instanceof FlexScreen) || !mc.player.containerMenu.slots.get(41
				+ mc.player.getInventory().getSelectedSlot()).mayPickup(mc.player)) {
				throw new IllegalStateException("Offhand menu protects the wrong carrier");
			}
			capture("14-menu-offhand-ring.png");
		}
		// Template previews use 75-tick slots from tick 1100. The camera moves at the start, and
		// the capture happens 50 ticks later as file 15 + i.
		for (int i = 0; i < TEMPLATES.size(); i++) {
			int start = 1100 + i * 75;
			if (ticks == start) {
				mc.gui.setScreen(null);
				mc.player.closeContainer();
				int x = i % 4 * 56, z = 40 + i / 4 * 56;
				net.minecraft.core.Vec3i size = SITE_SIZES.get(i);
				// The camera stands 4 blocks west of the footprint and 4 blocks beyond its far z
				// edge, aimed at the footprint centre.
				double viewX = x - 4, viewZ = z + size.getZ() + 4;
				double targetX = x + size.getX() * 0.5, targetZ = z + size.getZ() * 0.5;
				// Height scales with the template's height above 12. A 12-high template puts the
				// eye at y 104 aiming at y 100, and a 22-high one raises these to 113 and 104.
				double viewY = 104.0 + (size.getY() - 12) * 0.9;
				double targetY = 100.0 + (size.getY() - 12) * 0.4;
				// With eye height 1.62 added, the yaw formula turns the player toward the target
				// and the pitch looks down onto it.
				camera(viewX, viewY, viewZ,
					(float) Math.toDegrees(Math.atan2(targetX - viewX, viewZ - targetZ)) - 180.0F,
					(float) Math.toDegrees(Math.atan2(viewY + 1.62 - targetY, Math.hypot(targetX - viewX, targetZ - viewZ))));
			}
			// The capture is refused if the eye position ends up inside a solid block of a tall or
			// wide structure.
			if (ticks == start + 50) {
				if (!mc.level.getBlockState(BlockPos.containing(mc.player.getEyePosition())).isAir()) {
					throw new IllegalStateException("Structure preview camera is inside terrain: " + TEMPLATES.get(i));
				}
				capture(String.format("%02d-structure-%s.png", 15 + i, TEMPLATES.get(i).replace('/', '-')));
			}
		}
		// Closed model closeups run 60 ticks apart from tick 1950 as files 27 onward. The open
		// previews start at tick 3390, which leaves room for exactly 24 kinds before the schedules
		// overlap.
		for (CacheKind kind : CacheKind.values()) {
			int start = 1950 + kind.ordinal() * 60;
			if (ticks == start) modelPreview(kind, false);
			if (ticks == start + 40) capture(String.format("%02d-model-%s.png", 27 + kind.ordinal(), kind.path()));
		}
		for (int i = 0; i < OPEN_PREVIEWS.size(); i++) {
			int start = 3390 + i * 60;
			if (ticks == start) modelPreview(OPEN_PREVIEWS.get(i), true);
			if (ticks == start + 40) capture(String.format("%02d-open-%s.png", 51 + i, OPEN_PREVIEWS.get(i).path()));
		}
		// Ark stages 0 to 5 with the default RUNES theme, as files 57 to 62.
		for (int stage = 0; stage <= 5; stage++) {
			int start = 3800 + stage * 60;
			if (ticks == start) wagerPreview(stage, false);
			if (ticks == start + 40) capture(String.format("%02d-wager-stage-%d.png", 57 + stage, stage));
		}
		// Opens the decision menu on a fresh pirate ark, which feeds the offer capture and the
		// button click that follows.
		if (ticks == 4180) wagerPreview(0, true, WagerTheme.PIRATE);
		if (ticks == 4240) {
			if (!(mc.gui.screen() instanceof WagerScreen)
				|| !(mc.player.containerMenu instanceof WagerMenu menu) || !menu.canDecide()) {
				throw new IllegalStateException("Wager offer menu failed");
			}
			capture("63-wager-offer.png");
		}
		// Sends button command 1 through the normal client packet path, so the server's handling
		// of the click is what gets tested.
		if (ticks == 4250) {
			if (!(mc.player.containerMenu instanceof WagerMenu menu)) {
				throw new IllegalStateException("Wager packet menu absent");
			}
			mc.gameMode.handleInventoryButtonClick(menu.containerId, menu.command(1));
		}
		// Accepting must close the screen and drop back to the player's inventory menu. The server
		// must then report an active phase with two live enemies.
		if (ticks == 4290) {
			if (mc.gui.screen() != null || mc.player.containerMenu != mc.player.inventoryMenu) {
				throw new IllegalStateException("Accepting combat did not release the decision screen");
			}
			mc.gui.hud.toggle();
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
				player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
				WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
				// This check throws inside server.execute, so it surfaces in the log rather than
				// through failure.
				if (ark.phase() != WagerBlockEntity.Phase.ACTIVE || ark.remainingEnemies() != 2) {
					throw new IllegalStateException("Native risk packet did not start two guardians");
				}
				player.teleportTo(player.level(), ART_STAGE.getX() + 0.5, ART_STAGE.getY() + 3,
					ART_STAGE.getZ() - 10, Set.of(), 0.0F, 18.0F, true);
			});
		}
		if (ticks == 4330) {
			mc.gui.hud.getChat().clearMessages(true);
			mc.gui.toastManager().clear();
			capture("64-wager-combat.png");
		}
		// The two wave mobs are found by the ark's enemy ids within 20 blocks and killed with
		// overwhelming player-attack damage, so the victory goes through normal death handling.
		if (ticks == 4350) {
			mc.gui.hud.toggle();
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				ServerLevel level = player.level();
				WagerBlockEntity ark = (WagerBlockEntity) level.getBlockEntity(ART_STAGE);
				List<Mob> mobs = level.getEntitiesOfClass(Mob.class, new AABB(ART_STAGE).inflate(20.0),
					m -> ark.enemyIds().contains(m.getUUID()));
				if (mobs.size() != 2) throw new IllegalStateException("Native wager guardians missing");
				mobs.forEach(m -> m.hurtServer(level, level.damageSources().playerAttack(player), 10_000.0F));
			});
		}
		// After one cleared wave, the ark must be back in CHOICE with one completed round before
		// its menu is reopened.
		if (ticks == 4380) {
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
				if (ark.phase() != WagerBlockEntity.Phase.CHOICE || ark.completed() != 1) {
					throw new IllegalStateException("Native wager victory did not increase rewards");
				}
				player.teleportTo(player.level(), ART_STAGE.getX() + 0.5, ART_STAGE.getY(),
					ART_STAGE.getZ() - 1.5, Set.of(), 0.0F, 12.0F, true);
				player.openMenu(ark);
			});
		}
		if (ticks == 4430) {
			if (!(mc.gui.screen() instanceof WagerScreen)
				|| !(mc.player.containerMenu instanceof WagerMenu menu) || menu.completed() != 1 || !menu.canDecide()) {
				throw new IllegalStateException("Native wager decision did not synchronize");
			}
			capture("65-wager-decision.png");
		}
		// Rounds 2 to 4 run directly on the server (risk, clear, advance). A fifth risk must then
		// field five enemies, exactly one of them a custodian.
		if (ticks == 4470) {
			mc.gui.setScreen(null);
			mc.gui.hud.toggle();
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				player.closeContainer();
				WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
				for (int round = 2; round <= 4; round++) {
					if (!ark.risk(player)) throw new IllegalStateException("Native progression failed at round " + round);
					defeatWave(player.level(), ark, player);
					ark.advance(player);
				}
				if (!ark.risk(player) || ark.remainingEnemies() != 5) {
					throw new IllegalStateException("Final native wave failed");
				}
				// This miss is recorded in failure instead of thrown, so the teleport still runs
				// and the client aborts on its next tick.
				if (player.level().getEntitiesOfClass(Mob.class, new AABB(ART_STAGE).inflate(20.0),
					m -> ark.enemyIds().contains(m.getUUID()) && m.getType() == WagerContent.CUSTODIAN.get()).size() != 1) {
					failure = new IllegalStateException("Unique final custodian absent");
				}
				player.teleportTo(player.level(), ART_STAGE.getX() + 0.5, ART_STAGE.getY() + 3,
					ART_STAGE.getZ() - 10, Set.of(), 0.0F, 18.0F, true);
			});
		}
		if (ticks == 4530) {
			mc.gui.hud.getChat().clearMessages(true);
			mc.gui.toastManager().clear();
			capture("69-wager-final-combat.png");
		}
		if (ticks == 4550) {
			mc.gui.hud.toggle();
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
				defeatWave(player.level(), ark, player);
				ark.advance(player);
				if (ark.completed() != 5 || !ark.getBlockState().getValue(WagerBlock.OPEN)) {
					throw new IllegalStateException("Final victory did not open the ark");
				}
				player.teleportTo(player.level(), ART_STAGE.getX() + 0.5, ART_STAGE.getY(),
					ART_STAGE.getZ() - 1.5, Set.of(), 0.0F, 12.0F, true);
				player.openMenu(ark);
			});
		}
		// A finished ark must report five rounds, refuse further risk and offer the reliquary item
		// in its menu.
		if (ticks == 4600) {
			if (!(mc.player.containerMenu instanceof WagerMenu menu) || menu.completed() != 5 || menu.canRisk()
				|| menu.slots.stream().noneMatch(s -> s.getItem().is(WagerContent.RELIQUARY.get().asItem()))) {
				throw new IllegalStateException("Final reward menu failed");
			}
			capture("70-wager-final-reward.png");
		}
		// Command 0 claims the reward. After that the ark must be CLAIMED and the player must hold
		// exactly one reliquary item.
		if (ticks == 4630 && mc.player.containerMenu instanceof WagerMenu menu) {
			mc.gameMode.handleInventoryButtonClick(menu.containerId, menu.command(0));
		}
		if (ticks == 4660) {
			mc.gui.setScreen(null);
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				player.closeContainer();
				WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
				if (ark.phase() != WagerBlockEntity.Phase.CLAIMED
					|| player.getInventory().countItem(WagerContent.RELIQUARY.get().asItem()) != 1) {
					failure = new IllegalStateException("Native final claim did not pay exactly one relic");
				}
				player.teleportTo(player.level(), ART_STAGE.getX() - 1.65, ART_STAGE.getY() + 0.65,
					ART_STAGE.getZ() - 2.8, Set.of(), -33.0F, 25.0F, true);
			});
		}
		if (ticks == 4700) capture("67-wager-spent.png");
		// The ark is swapped for a placed reliquary block and the camera is lowered slightly, for
		// file 66.
		if (ticks == 4710) {
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				player.level().setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				player.level().setBlock(ART_STAGE, WagerContent.RELIQUARY.get().defaultBlockState(), Block.UPDATE_ALL);
				player.teleportTo(player.level(), ART_STAGE.getX() - 1.65, ART_STAGE.getY() + 0.25,
					ART_STAGE.getZ() - 2.8, Set.of(), -33.0F, 25.0F, true);
			});
		}
		if (ticks == 4750) capture("66-victors-reliquary.png");
		// A frozen, silent custodian without a bound ark is posed on the stage for its portrait,
		// file 68.
		if (ticks == 4760) {
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				ServerLevel level = player.level();
				level.setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				ArkCustodian boss = WagerContent.CUSTODIAN.get().create(level, EntitySpawnReason.COMMAND);
				boss.setNoAi(true); boss.setSilent(true); boss.setPersistenceRequired();
				boss.snapTo(ART_STAGE.getX() + 0.5, ART_STAGE.getY(), ART_STAGE.getZ() + 0.5, 180.0F, 0.0F);
				boss.yBodyRot = 180.0F;
				boss.setYHeadRot(180.0F);
				level.addFreshEntity(boss);
				player.teleportTo(level, ART_STAGE.getX() - 1.5, ART_STAGE.getY() + 0.6,
					ART_STAGE.getZ() - 3.5, Set.of(), -27.0F, 14.0F, true);
			});
		}
		if (ticks == 4800) capture("68-ark-custodian.png");
		// The showcase is captured at the narrower FOV of 45. Later steps change FOV again until
		// the saved value is restored at 6280.
		if (ticks == 4820) {
			showcaseFov = mc.options.fov().get();
			mc.options.fov().set(45);
			publicationShowcase();
		}
		if (ticks == 4880) capture("71-avarune-showcase.png");
		// Each non-first theme is shown at stage 5, as files 72 to 74.
		for (int i = 0; i < 3; i++) {
			int start = 4900 + i * 60;
			if (ticks == start) wagerPreview(5, false, WagerTheme.values()[i + 1]);
			if (ticks == start + 40) {
				capture(String.format("%02d-ark-%s.png", 72 + i, WagerTheme.values()[i + 1].getSerializedName()));
			}
		}
		if (ticks == 5080) wagerPreview(0, true, WagerTheme.PIRATE);
		// Two clicks of command 4, each 50 ticks apart, must step the pact first to HASTE and then
		// to FURY on the pirate ark.
		if (ticks == 5120 || ticks == 5170) {
			if (!(mc.player.containerMenu instanceof WagerMenu menu)) {
				throw new IllegalStateException("Pact menu missing");
			}
			mc.gameMode.handleInventoryButtonClick(menu.containerId, menu.command(4));
		}
		if (ticks == 5150 || ticks == 5200) {
			WagerPact expected = ticks == 5150 ? WagerPact.HASTE : WagerPact.FURY;
			if (!(mc.player.containerMenu instanceof WagerMenu menu)
				|| menu.pact() != expected || menu.theme() != WagerTheme.PIRATE) {
				throw new IllegalStateException("Native pact briefing failed");
			}
			capture(ticks == 5150 ? "75-pact-haste.png" : "76-pact-fury.png");
		}
		// A live custodian bound to the cleared stage, cursed themed and at 40 health, targets a
		// survival player. The visualPose tag lets pose() freeze it once its stomp windup begins.
		if (ticks == 5220) {
			mc.gui.setScreen(null);
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				ServerLevel level = player.level();
				player.closeContainer();
				level.setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				ArkCustodian boss = WagerContent.CUSTODIAN.get().create(level, EntitySpawnReason.COMMAND);
				boss.bind(ART_STAGE);
				boss.setTheme(WagerTheme.CURSED);
				boss.setHealth(40.0F);
				EntityData.get(boss).putBoolean("avarune:visualPose", true);
				boss.snapTo(ART_STAGE.getX() + 0.5, ART_STAGE.getY(), ART_STAGE.getZ() + 0.5, 180.0F, 0.0F);
				boss.yBodyRot = 180.0F;
				boss.setYHeadRot(180.0F);
				// The player drops to survival without flight so the custodian will treat them as
				// a valid target.
				player.setGameMode(GameType.SURVIVAL);
				player.getAbilities().flying = false;
				player.onUpdateAbilities();
				player.setHealth(20.0F);
				player.teleportTo(level, ART_STAGE.getX() + 0.5, ART_STAGE.getY(), ART_STAGE.getZ() - 2,
					Set.of(), 0.0F, 0.0F, true);
				boss.setTarget(player);
				level.addFreshEntity(boss);
			});
		}
		// By now pose() should have frozen the boss. It is found through isNoAi plus the windup
		// action, and the player returns to creative flight for a side view.
		if (ticks == 5310) {
			mc.options.fov().set(60);
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				ServerLevel level = player.level();
				ArkCustodian boss = level.getEntitiesOfClass(ArkCustodian.class, new AABB(ART_STAGE).inflate(8.0),
					b -> b.isNoAi() && b.action() == ArkCustodian.STOMP_WINDUP).stream().findFirst()
					.orElseThrow(() -> new IllegalStateException("Windup pose was not frozen"));
				player.setGameMode(GameType.CREATIVE);
				player.getAbilities().flying = true;
				player.onUpdateAbilities();
				player.teleportTo(level, boss.getX() - 2.5, boss.getY() + 1.4, boss.getZ() - 8.5,
					Set.of(), -16.0F, 8.0F, true);
			});
		}
		// The check runs on the client level, so the enraged flag and windup action must have
		// synced from the server.
		if (ticks == 5320) {
			if (mc.level.getEntitiesOfClass(ArkCustodian.class, new AABB(ART_STAGE).inflate(8.0)).stream()
				.noneMatch(b -> b.enraged() && b.action() == ArkCustodian.STOMP_WINDUP)) {
				throw new IllegalStateException("Actual second-phase windup missing");
			}
			capture("77-custodian-warning.png");
		}
		// Custodians near the stage are removed, and a relic sheet screen is shown for file 78.
		if (ticks == 5340) {
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				player.setGameMode(GameType.CREATIVE);
				player.getAbilities().flying = true;
				player.onUpdateAbilities();
				player.level().getEntitiesOfClass(ArkCustodian.class, new AABB(ART_STAGE).inflate(8.0))
					.forEach(Entity::discard);
			});
			mc.gui.setScreen(new Relics());
		}
		if (ticks == 5370) capture("78-functional-relics.png");
		// Sanctums use 220-tick slots from tick 5400. There is an overview capture at +160, then
		// the camera drops into the arena at +170 for a capture at +205. Files pair up as 79/80,
		// 81/82 and 83/84.
		for (int i = 0; i < 3; i++) {
			int start = 5400 + i * 220;
			if (ticks == start) {
				mc.gui.setScreen(null); mc.player.closeContainer();
				camera(256 + i * 80 - 12, 131.0, 125.0, -150.25F, 15.85F);
			}
			if (ticks == start + 160) capture(String.format("%02d-sanctum-%s.png",
				79 + i * 2, WagerTheme.values()[i + 1].getSerializedName()));
			if (ticks == start + 170) camera(256 + i * 80 + 24, 85.0, 41.0, 0.0F, 5.0F);
			if (ticks == start + 205) capture(String.format("%02d-arena-%s.png",
				80 + i * 2, WagerTheme.values()[i + 1].getSerializedName()));
		}
		// Two air boxes are carved into the structure at x 61..71, z 42..50 before the camera is
		// placed inside to show the crypt. UPDATE_CLIENTS sends the changes without neighbour
		// updates.
		if (ticks == 6070) {
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				ServerLevel level = player.level();
				for (int x = 65; x <= 71; x++) for (int z = 42; z <= 48; z++) for (int y = 96; y <= 110; y++) {
					level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
				}
				for (int x = 61; x <= 66; x++) for (int z = 42; z <= 50; z++) for (int y = 92; y <= 110; y++) {
					level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
				}
				player.teleportTo(level, 62.5, 96.5, 49.5, Set.of(), -130.0F, 34.0F, true);
			});
		}
		if (ticks == 6140) {
			if (!mc.level.getBlockState(BlockPos.containing(mc.player.getEyePosition())).isAir()) {
				throw new IllegalStateException("Crypt preview camera is inside masonry");
			}
			capture("85-concealed-crypt.png");
		}
		// The eye patch is equipped server-side, and 40 ticks later the client head slot must hold
		// it before the Equipment sheet opens.
		if (ticks == 6150) {
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				ServerPlayer player = server.getPlayerList().getPlayer(id);
				player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Content.item("eye_patch")));
			});
		}
		if (ticks == 6190) {
			if (!mc.player.getItemBySlot(EquipmentSlot.HEAD).is(Content.item("eye_patch"))) {
				throw new IllegalStateException("Eye patch did not reach the client head slot");
			}
			mc.gui.setScreen(new Equipment());
		}
		if (ticks == 6220) capture("86-eye-patch-equipped.png");
		if (ticks == 6230) mc.gui.setScreen(new Omen());
		if (ticks == 6260) capture("87-omen-and-offerings.png");
		// Last scripted step. It restores the player's FOV, then searches the seeded world for a
		// generated forgotten_ruins structure on the server.
		if (ticks == 6280) {
			mc.options.fov().set(showcaseFov);
			mc.gui.setScreen(null);
			mc.player.closeContainer();
			UUID id = mc.player.getUUID();
			server.execute(() -> {
				try {
					ServerPlayer player = server.getPlayerList().getPlayer(id);
					ServerLevel level = player.level();
					var registry = level.registryAccess().lookupOrThrow(net.minecraft.core.registries.Registries.STRUCTURE);
					var structure = registry.getOrThrow(net.minecraft.resources.ResourceKey.create(
						net.minecraft.core.registries.Registries.STRUCTURE, Avarune.id("forgotten_ruins")));
					// A null result means no such structure was found within the searched radius
					// around the origin.
					BlockPos found = level.findNearestMapStructure(
						net.minecraft.core.HolderSet.direct(structure), BlockPos.ZERO, 128, false);
					if (found == null) throw new IllegalStateException("Natural ruins did not generate");
					// Scans a 41 by 41 column area around the structure, each column from 48 below
					// the surface up to it. The outer loops stop as soon as naturalCache is set.
					for (int x = found.getX() - 20; x <= found.getX() + 20 && naturalCache == null; x++) {
						for (int z = found.getZ() - 20; z <= found.getZ() + 20 && naturalCache == null; z++) {
							level.getChunk(x >> 4, z >> 4);
							int surface = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE, x, z);
							for (int y = surface - 48; y <= surface; y++) {
								BlockPos pos = new BlockPos(x, y, z);
								if (level.getBlockEntity(pos) instanceof CacheBlockEntity cache
									&& cache.sealed() && cache.getLootTable() != null) {
									naturalCache = pos;
									break;
								}
							}
						}
					}
					if (naturalCache == null) throw new IllegalStateException("Natural ruins contain no sealed treasure");
					// Camera geometry follows the cache's facing. The target is 8 blocks in front
					// and 17 up, and the viewpoint is 32 further out and 12 to the
					// counter-clockwise side.
					Direction front = level.getBlockState(naturalCache).getValue(CacheBlock.FACING);
					Direction side = front.getCounterClockWise();
					BlockPos target = naturalCache.relative(front, 8).above(17);
					BlockPos viewPos = target.relative(front, 32).relative(side, 12);
					level.getChunk(viewPos.getX() >> 4, viewPos.getZ() >> 4);
					// The camera stays at least 14 above the target and 8 above the local surface,
					// so it never starts underground.
					int cameraY = Math.max(target.getY() + 14,
						level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE,
							viewPos.getX(), viewPos.getZ()) + 8);
					double dx = target.getX() - viewPos.getX(), dz = target.getZ() - viewPos.getZ();
					// For a north-facing cache, the offset from viewpoint to target is dx 12, dz
					// 32. This gives yaw atan2(-12, 32) ≈ -20.6 degrees, toward the target.
					player.teleportTo(level, viewPos.getX() + 0.5, cameraY, viewPos.getZ() + 0.5, Set.of(),
						(float) Math.toDegrees(Math.atan2(-dx, dz)),
						(float) Math.toDegrees(Math.atan2(cameraY + 1.62 - target.getY(), Math.hypot(dx, dz))), true);
					naturalReady = true;
				} catch (RuntimeException error) {
					failure = error;
				}
			});
		}
		// naturalTicks counts only after the server teleport finished, and it serves as both the
		// render delay and the timeout clock.
		if (naturalReady) naturalTicks++;
		// Waits until all 86 scheduled files exist and the client has the cache's block entity.
		// Then the client must see a solid block four above it.
		if (!naturalCaptured && naturalTicks >= 160 && WRITTEN.get() == TOTAL_CAPTURES - 3
			&& mc.level.getBlockEntity(naturalCache) instanceof CacheBlockEntity) {
			if (!mc.level.getBlockState(naturalCache.above(4)).isSolid()) {
				throw new IllegalStateException("Natural treasure has no solid underground cover");
			}
			naturalCaptured = true;
			capture("26-natural-treasure.png");
		}
		// Gives up after 600 ticks if the cache chunk never reached the client.
		if (naturalTicks > 600 && WRITTEN.get() == TOTAL_CAPTURES - 3) {
			throw new IllegalStateException("Natural treasure did not arrive in the client world");
		}
			// After the 87th file, the sanctuary search is queued once.
			if (naturalCaptured && WRITTEN.get() == TOTAL_CAPTURES - 2 && !sanctuaryRequested) {
				sanctuaryRequested = true;
				UUID id = mc.player.getUUID();
				server.execute(() -> {
					try {
					ServerPlayer player = server.getPlayerList().getPlayer(id);
					ServerLevel level = player.level();
					var registry = level.registryAccess().lookupOrThrow(net.minecraft.core.registries.Registries.STRUCTURE);
					var structure = registry.getOrThrow(net.minecraft.resources.ResourceKey.create(
						net.minecraft.core.registries.Registries.STRUCTURE, Avarune.id("trial_sanctums")));
					BlockPos found = level.findNearestMapStructure(
						net.minecraft.core.HolderSet.direct(structure), BlockPos.ZERO, 128, false);
					if (found == null) throw new IllegalStateException("A natural sanctuary did not generate");
					// Scans 65 by 65 columns up to 64 below the surface for a sealed cache whose
					// saved data flags it as the chosen wager treasure.
					for (int x = found.getX() - 32; x <= found.getX() + 32 && naturalSanctuary == null; x++) {
						for (int z = found.getZ() - 32; z <= found.getZ() + 32 && naturalSanctuary == null; z++) {
							level.getChunk(x >> 4, z >> 4);
							int surface = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE, x, z);
							for (int y = surface - 64; y <= surface; y++) {
								BlockPos pos = new BlockPos(x, y, z);
								if (level.getBlockEntity(pos) instanceof CacheBlockEntity cache && cache.sealed()
									&& cache.saveWithoutMetadata(level.registryAccess()).getBooleanOr("WagerChosen", false)) {
									naturalSanctuary = pos;
									break;
								}
							}
						}
					}
					if (naturalSanctuary == null) {
						throw new IllegalStateException("Natural sanctuary has no selected central treasure");
					}
					// The treasure must lie at least 14 below the surface column and have solid
					// cover 16 blocks up.
					if (level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE,
						naturalSanctuary.getX(), naturalSanctuary.getZ()) - naturalSanctuary.getY() < 14
						|| !level.getBlockState(naturalSanctuary.above(16)).isSolid()) {
						throw new IllegalStateException("Natural arena is not buried beneath solid cover");
					}
					// Because + and - bind tighter than >>, each bound is (coordinate ± 26) >> 4.
					// This loads every chunk within 26 blocks of the treasure.
					for (int x = naturalSanctuary.getX() - 26 >> 4; x <= naturalSanctuary.getX() + 26 >> 4; x++)
						for (int z = naturalSanctuary.getZ() - 26 >> 4; z <= naturalSanctuary.getZ() + 26 >> 4; z++)
							level.getChunk(x, z);
					naturalFront = level.getBlockState(naturalSanctuary).getValue(CacheBlock.FACING);
					Direction side = naturalFront.getCounterClockWise();
					// The entry clue is 19 ahead, 18 to the side and 19 up. The approach is one
					// block further out and one lower, and it needs two air blocks of headroom.
					naturalEntrance = naturalSanctuary.relative(naturalFront, 19).relative(side, 18).above(19);
					BlockPos approach = naturalSanctuary.relative(naturalFront, 20).relative(side, 18).above(18);
					if (!level.getBlockState(naturalEntrance).is(WorldContent.OMEN_STONE.get())
						|| !level.getBlockState(approach).isAir() || !level.getBlockState(approach.above()).isAir()) {
						throw new IllegalStateException("Natural sanctuary has no accessible excavation clue at its entry");
					}
					// Eighteen treads. Step 25 sits 1 ahead at the treasure's height, and step 42
					// sits 18 ahead and 17 up, all 17 to the side. Each needs a collidable block
					// below and two air blocks.
					for (int step = 25; step <= 42; step++) {
						BlockPos tread = naturalSanctuary.relative(naturalFront, step - 24)
							.relative(side, 17).above(step - 25);
						if (level.getBlockState(tread.below()).getCollisionShape(level, tread.below()).isEmpty()
							|| !level.getBlockState(tread).isAir() || !level.getBlockState(tread.above()).isAir()) {
							throw new IllegalStateException("Natural sanctuary stairs are blocked at " + tread);
						}
					}
					// Same camera rule as the ruins view, with a target 13 ahead and 24 up and a
					// viewpoint 30 further out and 7 to the side.
					BlockPos target = naturalSanctuary.relative(naturalFront, 13).above(24);
					BlockPos viewPos = target.relative(naturalFront, 30).relative(side, 7);
					level.getChunk(viewPos.getX() >> 4, viewPos.getZ() >> 4);
					int cameraY = Math.max(target.getY() + 14,
						level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE,
							viewPos.getX(), viewPos.getZ()) + 8);
					double dx = target.getX() - viewPos.getX(), dz = target.getZ() - viewPos.getZ();
					float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
					float pitch = (float) Math.toDegrees(Math.atan2(cameraY + 1.62 - target.getY(), Math.hypot(dx, dz)));
					player.teleportTo(level, viewPos.getX() + 0.5, cameraY, viewPos.getZ() + 0.5, Set.of(),
						yaw, pitch, true);
						sanctuaryReady = true;
					} catch (RuntimeException error) {
						failure = error;
					}
				});
			}
			// sanctuaryTicks drives the surface capture at ≥160, the move into the arena at 180
			// and the arena capture at ≥240.
			if (sanctuaryReady) sanctuaryTicks++;
			if (!sanctuarySurfaceCaptured && sanctuaryTicks >= 160 && mc.level.getBlockEntity(naturalSanctuary) instanceof CacheBlockEntity) {
				sanctuarySurfaceCaptured = true;
				capture("88-natural-sanctuary.png");
			}
			// Stands 13 blocks in front of the treasure, two above it, and faces back along its
			// facing. For a north front, yaw is atan2(0, 1) = 0, so the view looks south at the
			// cache.
			if (sanctuarySurfaceCaptured && sanctuaryTicks == 180) {
				BlockPos view = naturalSanctuary.relative(naturalFront, 13);
				camera(view.getX() + 0.5, naturalSanctuary.getY() + 2, view.getZ() + 0.5,
					(float) Math.toDegrees(Math.atan2(naturalFront.getStepX(), -naturalFront.getStepZ())), 5.0F);
			}
			// The arena capture requires the surface file to have been written, so it is the 89th
			// and last.
			if (!sanctuaryArenaCaptured && sanctuarySurfaceCaptured && sanctuaryTicks >= 240 && WRITTEN.get() == TOTAL_CAPTURES - 1) {
				sanctuaryArenaCaptured = true;
				capture("89-natural-arena.png");
			}
		// Fails the run if the sanctuary phase has run 600 ticks without all captures written.
		if (sanctuaryTicks > 600 && WRITTEN.get() < TOTAL_CAPTURES) {
			throw new IllegalStateException("Natural sanctuary did not arrive in the client world");
		}
		// With every file written, a summary with the found positions is saved and the client
		// stops. A write error aborts the run.
		if (WRITTEN.get() == TOTAL_CAPTURES) {
			try {
					Files.writeString(mc.gameDirectory.toPath().resolve("visual-checks-passed.txt"),
						"Avarune 2.6.1 / Minecraft 26.3 / Fabric Loader 0.19.5 / Fabric API 0.162.0+26.3\n" +
						"24 chests; 10 mimics; 2 site guardians; 1 ark custodian; " + ICONS.size() +
						" item models; 7 inventory sizes; offhand packet check; 14 structure families.\n" +
						"24 model closeups; 6 open chest previews; 6 wager stages; native risk packet and automatic menu close, themed waves, final claim, native Haste/Fury packets and actual second-phase windup. Three sanctuaries and their arenas, a concealed crypt, native fitted eye-patch equipment and offering cues captured. Equipment and relic sheets are native presentation fixtures.\n" +
						"Natural seed 8426132026; buried sealed cache with solid cover: " + naturalCache +
						"\nNatural sanctuary with buried selected arena treasure: " + naturalSanctuary +
						"\nNatural sanctuary entry clue and 18 clear stair steps: " + naturalEntrance +
						"\n" + TOTAL_CAPTURES + " screenshots saved.\n");
			} catch (IOException ex) {
				throw new IllegalStateException("Could not save verification", ex);
			}
			mc.stop();
		}
	}

	/**
	 * Counts the ark's recorded enemies within 24 blocks and requires that number to match
	 * remainingEnemies before killing them all with player-attack damage. That match makes a
	 * despawned or strayed guardian fail loudly.
	 */
	private static void defeatWave(ServerLevel level, WagerBlockEntity ark, Player player) {
		List<Mob> mobs = level.getEntitiesOfClass(Mob.class, new AABB(ark.getBlockPos()).inflate(24.0),
			m -> ark.enemyIds().contains(m.getUUID()));
		if (mobs.size() != ark.remainingEnemies()) {
			throw new IllegalStateException("Native wave has missing guardians");
		}
		mobs.forEach(m -> m.hurtServer(level, level.damageSources().playerAttack(player), 10_000.0F));
	}

	/**
	 * Prepares a footprint with a 5-block margin: stone from y 78 to 98, grass at 99, and air up
	 * to the higher of y 150 and the surface. UPDATE_CLIENTS skips neighbour updates on this large
	 * edit.
	 */
	private static void clearSite(ServerLevel level, BlockPos origin, int width, int depth) {
		for (int x = origin.getX() - 5; x <= origin.getX() + width + 5; x++) {
			for (int z = origin.getZ() - 5; z <= origin.getZ() + depth + 5; z++) {
				level.getChunk(x >> 4, z >> 4);
				// Clearing to at least y 150 removes any terrain or trees above the site even
				// where the surface is lower.
				int upper = Math.max(150, level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z));
				for (int y = 78; y < 99; y++) level.setBlock(new BlockPos(x, y, z),
					Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
				level.setBlock(new BlockPos(x, 99, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
				for (int y = 100; y <= upper; y++) level.setBlock(new BlockPos(x, y, z),
					Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
			}
		}
	}

	/**
	 * Builds a display room 20 blocks south of ART_STAGE and places the camera there. The caller
	 * narrows FOV and captures 60 ticks later.
	 */
	private static void publicationShowcase() {
		Minecraft mc = Minecraft.getInstance();
		UUID id = mc.player.getUUID();
		mc.getSingleplayerServer().execute(() -> {
			ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayer(id);
			ServerLevel level = player.level();
			BlockPos origin = new BlockPos(-20, 100, 20);
			// The frozen custodian from the portrait step is removed first so it cannot appear in
			// the room.
			level.getEntitiesOfClass(Mob.class, new AABB(ART_STAGE).inflate(8.0),
				m -> m.getType() == WagerContent.CUSTODIAN.get()).forEach(Entity::discard);
			// A 23 by 19 floor one block below the origin, with chiseled bands where |x| is 7 or z
			// is 6, and seven air layers above.
			for (int x = -11; x <= 11; x++) for (int z = -9; z <= 9; z++) {
				BlockPos pos = origin.offset(x, -1, z);
				level.setBlock(pos, (Math.abs(x) == 7 || z == 6
					? Blocks.CHISELED_DEEPSLATE : Blocks.POLISHED_DEEPSLATE).defaultBlockState(), Block.UPDATE_ALL);
				for (int y = 0; y <= 6; y++) level.setBlock(pos.above(y + 1), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			}
			for (int x : new int[]{-7, 7}) for (int y = 0; y <= 3; y++) {
				level.setBlock(origin.offset(x, y, 6), Blocks.DEEPSLATE_BRICKS.defaultBlockState(), Block.UPDATE_ALL);
			}
			for (int x : new int[]{-7, 7}) {
				level.setBlock(origin.offset(x, 4, 6), Blocks.SOUL_LANTERN.defaultBlockState(), Block.UPDATE_ALL);
			}
			level.setBlock(origin, Blocks.CHISELED_DEEPSLATE.defaultBlockState(), Block.UPDATE_ALL);
			level.setBlock(origin.above(), WagerContent.ARK.get().defaultBlockState()
				.setValue(WagerBlock.STAGE, 5).setValue(WagerBlock.THEME, WagerTheme.PIRATE), Block.UPDATE_ALL);
			level.setBlock(origin.offset(-1, 0, 2), WagerContent.ARK.get().defaultBlockState()
				.setValue(WagerBlock.STAGE, 4).setValue(WagerBlock.THEME, WagerTheme.CURSED), Block.UPDATE_ALL);
			level.setBlock(origin.offset(2, 0, -1), WagerContent.ARK.get().defaultBlockState()
				.setValue(WagerBlock.STAGE, 3).setValue(WagerBlock.THEME, WagerTheme.DESERT), Block.UPDATE_ALL);
			level.setBlock(origin.offset(0, 0, -3), WagerContent.RELIQUARY.get().defaultBlockState(), Block.UPDATE_ALL);
			List<CacheKind> kinds = List.of(CacheKind.PIRATE_CHEST, CacheKind.BONE_CHEST, CacheKind.WOOD_CHEST,
				CacheKind.CELESTIAL_CHEST, CacheKind.INFERNAL_CHEST, CacheKind.SAFE);
			for (int i = 0; i < kinds.size(); i++) {
				// The first three caches go on the left at x -4 and the rest on the right at x 4.
				// Both columns use z -2, 1 and 4.
				BlockPos pos = origin.offset(i < 3 ? -4 : 4, 0, -2 + i % 3 * 3);
				level.setBlock(pos, Content.CACHES.get(kinds.get(i)).get().defaultBlockState(), Block.UPDATE_ALL);
				((CacheBlockEntity) level.getBlockEntity(pos)).setLocks(List.of(LockKind.GOLD));
			}
			ArkCustodian boss = WagerContent.CUSTODIAN.get().create(level, EntitySpawnReason.COMMAND);
			boss.setTheme(WagerTheme.CURSED);
			boss.setNoAi(true);
			boss.setSilent(true);
			boss.setPersistenceRequired();
			boss.snapTo(origin.getX() + 2.5, origin.getY(), origin.getZ() + 0.5, 180.0F, 0.0F);
			boss.yBodyRot = 180.0F;
			boss.setYHeadRot(180.0F);
			level.addFreshEntity(boss);
			player.teleportTo(level, origin.getX() - 4, origin.getY() + 0.8, origin.getZ() - 8,
				Set.of(), -29.0F, 13.0F, true);
		});
	}

	/**
	 * Stage-only previews default to the RUNES theme.
	 */
	private static void wagerPreview(int stage, boolean menu) {
		wagerPreview(stage, menu, WagerTheme.RUNES);
	}

	/**
	 * Rebuilds the ark at ART_STAGE with a fixed stake, then forces the requested stage. With menu
	 * set, the player stands in front facing it and the ark menu opens. Otherwise the player uses
	 * the shared angled viewpoint.
	 */
	private static void wagerPreview(int stage, boolean menu, WagerTheme theme) {
		Minecraft mc = Minecraft.getInstance();
		UUID id = mc.player.getUUID();
		mc.gui.setScreen(null);
		mc.getSingleplayerServer().execute(() -> {
			ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayer(id);
			ServerLevel level = player.level();
			player.closeContainer();
			level.setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			level.setBlock(ART_STAGE.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			level.setBlock(ART_STAGE, WagerContent.ARK.get().defaultBlockState().setValue(WagerBlock.THEME, theme), Block.UPDATE_ALL);
			WagerBlockEntity ark = (WagerBlockEntity) level.getBlockEntity(ART_STAGE);
			ark.acceptStake(List.of(new ItemStack(Items.IRON_INGOT, 5), new ItemStack(Items.GOLD_INGOT, 4),
				new ItemStack(Items.DIAMOND)));
			// STAGE is written after acceptStake, so the capture shows the requested stage
			// whatever state the stake left.
			level.setBlock(ART_STAGE, level.getBlockState(ART_STAGE).setValue(WagerBlock.STAGE, stage), Block.UPDATE_ALL);
			player.teleportTo(level, ART_STAGE.getX() + (menu ? 0.5 : -1.65),
				ART_STAGE.getY() + (menu ? 0.0 : 0.65),
				ART_STAGE.getZ() + (menu ? -1.5 : -2.8), Set.of(), menu ? 0.0F : -33.0F, 25.0F, true);
			if (menu) player.openMenu(ark);
		});
	}

	/**
	 * Replaces whatever is on ART_STAGE with a north-facing cache of the given kind. Closed
	 * previews carry one lock per lock slot, and open previews carry none with the OPEN state set.
	 */
	private static void modelPreview(CacheKind kind, boolean opened) {
		Minecraft mc = Minecraft.getInstance();
		UUID id = mc.player.getUUID();
		mc.getSingleplayerServer().execute(() -> {
			ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayer(id);
			ServerLevel level = player.level();
			player.closeContainer();
			level.setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			level.setBlock(ART_STAGE.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			level.setBlock(ART_STAGE, Content.CACHES.get(kind).get().defaultBlockState()
				.setValue(CacheBlock.FACING, Direction.NORTH), Block.UPDATE_ALL);
			CacheBlockEntity cache = (CacheBlockEntity) level.getBlockEntity(ART_STAGE);
			if (opened) {
				cache.setLocks(List.of());
				level.setBlock(ART_STAGE, level.getBlockState(ART_STAGE).setValue(CacheBlock.OPEN, true), Block.UPDATE_ALL);
				// The open wither chest also needs its separate top block, derived from the base
				// state.
				if (kind == CacheKind.WITHER_CHEST) {
					level.setBlock(ART_STAGE.above(), WorldContent.WITHER_CHEST_TOP.get()
						.fromBase(level.getBlockState(ART_STAGE)), Block.UPDATE_ALL);
				}
			} else {
				cache.setLocks(Collections.nCopies(kind.lockSlots,
					kind == CacheKind.BONE_CHEST ? LockKind.BONE : LockKind.GOLD));
			}
			// The wither chest view sits higher and pitches down a bit more than other kinds.
			player.teleportTo(level, ART_STAGE.getX() - 1.65, ART_STAGE.getY() + (kind == CacheKind.WITHER_CHEST ? 1.25 : 0.45), ART_STAGE.getZ() - 2.8,
				Set.of(), -33.0F, kind == CacheKind.WITHER_CHEST ? 27.0F : 25.0F, true);
		});
	}

	/**
	 * Moves the camera by teleporting the server player. The client only sees the move after the
	 * next position sync, which is why captures follow several ticks later.
	 */
	private static void camera(double x, double y, double z, float yaw, float pitch) {
		Minecraft mc = Minecraft.getInstance();
		UUID id = mc.player.getUUID();
		mc.getSingleplayerServer().execute(() -> {
			ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayer(id);
			player.teleportTo(player.level(), x, y, z, Set.of(), yaw, pitch, true);
		});
	}

	/**
	 * Only one name may be pending. Two calls before a frame() would lose a screenshot, so the
	 * schedule spaces them.
	 */
	private static void capture(String name) {
		if (screenshot != null) throw new IllegalStateException("Screenshot pending");
		screenshot = name;
	}

	/**
	 * The 8-tick cutoff on attackTicks freezes the boss early in the windup. Only custodians
	 * tagged at tick 5220 are affected, and only on the server side.
	 */
	public static void pose(Entity entity) {
		// Freezes a tagged custodian early in its stomp windup so the warning pose can be captured.
		if (Boolean.getBoolean("avarune.visualTests")
			&& entity instanceof ArkCustodian boss && boss.level() instanceof ServerLevel
			&& EntityData.get(boss).getBooleanOr("avarune:visualPose", false)
			&& boss.action() == ArkCustodian.STOMP_WINDUP && boss.attackTicks() <= 8) {
			boss.setNoAi(true);
		}
	}

	/**
	 * Takes the pending name and grabs the main render target at scale 1 into the screenshots
	 * folder. The callback counts the file only if it really exists on disk.
	 */
	public static void frame() {
		if (screenshot == null) return;
		Minecraft mc = Minecraft.getInstance();
		String name = screenshot;
		screenshot = null;
		Screenshot.grab(mc.gameDirectory, name, mc.gameRenderer.mainRenderTarget(), 1, message -> {
			if (!Files.isRegularFile(mc.gameDirectory.toPath().resolve("screenshots").resolve(name))) {
				throw new IllegalStateException("Screenshot failed " + message.getString());
			}
			WRITTEN.incrementAndGet();
		});
	}

	/**
	 * Full-screen sheet that draws one page of ICONS with each item's name under it.
	 */
	private static final class Icons extends Screen {
		private final int page;

		Icons(int page) {
			super(Component.literal("Avarune"));
			this.page = page;
		}

		@Override
		public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
			g.fill(0, 0, width, height, 0xFF159123);
			g.text(font, "Avarune | " + (page + 1) + " / " + ICON_PAGES, 12, 10, 0xFFF5E4BF, false);
			// Eight equal columns inside 12-pixel margins. For example, a width of 424 gives
			// 50-pixel cells, and each icon is drawn centred at x + 17.
			int cell = (width - 24) / 8;
			// Page p covers indices 48p to 48p + 47, cut off at the list's end. Row height is 36
			// pixels starting at y 30.
			for (int i = page * ICONS_PER_PAGE; i < Math.min(ICONS.size(), (page + 1) * ICONS_PER_PAGE); i++) {
				int local = i - page * ICONS_PER_PAGE;
				int x = 12 + local % 8 * cell, y = 30 + local / 8 * 36;
				g.item(ICONS.get(i), x + cell / 2 - 8, y);
				List<FormattedCharSequence> lines = font.split(ICONS.get(i).getHoverName(), cell - 3);
				// Names are wrapped to the cell width minus 3 pixels, and only the first two lines
				// are drawn.
				for (int line = 0; line < Math.min(2, lines.size()); line++) {
					g.text(font, lines.get(line), x, y + 17 + line * 8, 0xFF88C6AD, false);
				}
			}
		}

		@Override
		public boolean isPauseScreen() {
			return false;
		}
	}

	/**
	 * Sheet showing the two relic items with their translated tip, wrapped to the screen width,
	 * and detail lines, 88 pixels apart.
	 */
	private static final class Relics extends Screen {
		Relics() {
			super(Component.literal("Avarune"));
		}

		@Override
		public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
			g.fill(0, 0, width, height, 0xFF171E29);
			g.text(font, "AVARUNE | Reliquias de las arcas", 24, 20, 0xFFF2D494, false);
			List<RelicItem> items = List.of(WagerContent.SEEKER.get(), WagerContent.WARD.get());
			for (int i = 0; i < 2; i++) {
				int y = 54 + i * 88;
				RelicItem item = items.get(i);
				g.item(new ItemStack(item), 24, y);
				g.text(font, new ItemStack(item).getHoverName(), 50, y, 0xFF8CD4C4, false);
				MutableComponent tip = Component.translatable("relic.avarune." +
					(i == 0 ? "seeker_tip" : "ward_tip"));
				List<FormattedCharSequence> lines = font.split(tip, width - 76);
				for (int j = 0; j < lines.size(); j++) {
					g.text(font, lines.get(j), 50, y + 18 + j * 11, 0xFFE8EBE3, false);
				}
				g.text(font, Component.translatable("relic.avarune." +
					(i == 0 ? "seeker_detail" : "ward_detail")), 24, y + 48, 0xFF9EB8CD, false);
			}
		}

		@Override
		public boolean isPauseScreen() {
			return false;
		}
	}

	/**
	 * Renders the local player twice so the head-slot eye patch can be checked from two angles.
	 */
	private static final class Equipment extends Screen {
		Equipment() {
			super(Component.literal("Avarune"));
		}

		@Override
		public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
			g.fill(0, 0, width, height, 0xFF171E29);
			g.text(font, "AVARUNE | Parche equipado", 20, 14, 0xFFF2D494, false);
			// The look point (102, 130) is near the centre of the left box, so this figure faces
			// forward.
			InventoryScreen.extractEntityInInventoryFollowsMouse(g, 12, 34, 192, 226, 84, 0.04F,
				102.0F, 130.0F, minecraft.player);
			// A look point at x 520, far right of the 208..388 box, turns this figure's head
			// sideways.
			InventoryScreen.extractEntityInInventoryFollowsMouse(g, 208, 34, 388, 226, 84, 0.04F,
				520.0F, 146.0F, minecraft.player);
			g.text(font, "Frente", 76, 230, 0xFF8CD4C4, false);
			g.text(font, "Cabeza girada", 258, 230, 0xFF8CD4C4, false);
		}

		@Override
		public boolean isPauseScreen() {
			return false;
		}
	}

	/**
	 * Sheet pairing the omen stone with its text and three coin icons with their offering labels.
	 */
	private static final class Omen extends Screen {
		Omen() {
			super(Component.literal("Avarune"));
		}

		@Override
		public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
			g.fill(0, 0, width, height, 0xFF171E29);
			g.text(font, "AVARUNE | Pistas y ofrendas", 24, 20, 0xFFF2D494, false);
			g.item(new ItemStack(WorldContent.OMEN_STONE.get()), 24, 52);
			g.text(font, Component.translatable("block.avarune.omen_stone"), 50, 52,
				0xFF8CD4C4, false);
			List<FormattedCharSequence> lines = font.split(Component.literal(
					"Grietas doradas y destellos azules: segu\u00c3\u00ad el rastro bajo tierra."), width - 48);
			for (int i = 0; i < lines.size(); i++) {
				g.text(font, lines.get(i), 24, 80 + i * 12, 0xFFE8EBE3, false);
			}
			g.text(font, "Ofrec\u00c3\u00a9 monedas al agua de las fuentes", 24, 130, 0xFFF2D494, false);
			// Coins are spaced 122 pixels apart from x 24, and each label sits 26 pixels below its
			// icon.
			for (int i = 0; i < 3; i++) {
				int x = 24 + i * 122;
				ItemStack coin = new ItemStack(Content.item(new String[]{
					"copper_coin", "silver_coin", "gold_coin"}[i]));
				g.item(coin, x, 153);
				g.text(font, new String[]{"3 cobre", "2 plata", "1 oro"}[i], x, 179, 0xFF8CD4C4, false);
			}
			g.text(font, "Un regalo por ofrenda; conserv\u00c3\u00a1s el cambio.", 24, 213, 0xFFE8EBE3, false);
		}

		@Override
		public boolean isPauseScreen() {
			return false;
		}
	}

	/**
	 * Holds only static state and helpers, so it is never instantiated.
	 */
	private VisualVerification() {
	}
}
