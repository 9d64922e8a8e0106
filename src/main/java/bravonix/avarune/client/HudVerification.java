/*
 * Drives an automated HUD check from the title screen through a wager fight, and runs only when
 * the avarune.hudTests system property is true. tick runs on every client tick. It starts a fresh
 * survival world and has the server thread build a cleared stone platform with the ark and equip
 * the player. Then, at fixed tick counts, it opens the wager menu, clicks the risk button through
 * normal mouse routing, toggles the HUD and asserts its state. capture only records a pending file
 * name, and frame takes that screenshot on the render thread. Errors from server-thread tasks are
 * stored in failure and rethrown on the next client tick.
 */
package bravonix.avarune.client;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerContent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

// Exercises the real title-screen path, render-thread screenshots, and full
// HUD gestures.
public final class HudVerification {
	/**
	 * Ark position, at the centre of the stone floor laid at y 99 and inside the air cleared from
	 * y 100 to 105.
	 */
	private static final BlockPos ARK = new BlockPos(0, 100, 0);
	/**
	 * Counts screenshots whose files were confirmed on disk; the run only ends once this reaches
	 * 4, one per capture call.
	 */
	private static final AtomicInteger CAPTURES = new AtomicInteger();
	private static final StringBuilder OBSERVATIONS = new StringBuilder();
	/**
	 * started makes the world get created once, and initialized makes the server setup get queued
	 * once.
	 */
	private static boolean started, initialized;
	/**
	 * Set by the server thread when setup finishes and read by client ticks; the tick counter does
	 * not advance until it is true.
	 */
	private static volatile boolean ready;
	private static volatile RuntimeException failure;
	private static int ticks;
	/**
	 * File name waiting for the next frame call; a non-null value means a screenshot is still
	 * pending.
	 */
	private static String requestedShot;

	public static void tick() {
		if (!Boolean.getBoolean("avarune.hudTests")) return;
		var client = Minecraft.getInstance();
		if (failure != null) throw new IllegalStateException("HUD diagnosis failed", failure);
		if (!started && client.gui.screen() instanceof TitleScreen) {
			started = true;
			// The random UUID gives every run a new world name, while the fixed seed keeps the
			// terrain the same from run to run.
			client.createWorldOpenFlows().createFreshLevel("hud-" + UUID.randomUUID(),
				new LevelSettings("Avarune HUD diagnosis", GameType.SURVIVAL,
					new LevelSettings.DifficultySettings(Difficulty.NORMAL, false, false), true, WorldDataConfiguration.DEFAULT),
				new WorldOptions(8_426_132_026L, true, false), WorldPresets::createNormalWorldDimensions, client.gui.screen());
			return;
		}
		var server = client.getSingleplayerServer();
		// Returns until the integrated server and the client player and level all exist after the
		// world loads.
		if (server == null || client.player == null || client.level == null) return;
		if (!initialized) {
			initialized = true;
			UUID id = client.player.getUUID();
			// World and player changes are queued onto the server thread, and the server-side
			// player is looked up there again by UUID.
			server.execute(() -> {
				try {
					var player = server.getPlayerList().getPlayer(id);
					var level = player.level();
					// x and z each run from -12 to 12, so a 25 by 25 area gets a stone floor at y
					// 99 and air from y 100 to 105.
					for (int x = -12; x <= 12; x++) for (int z = -12; z <= 12; z++) {
						level.setBlock(new BlockPos(x, 99, z), Blocks.SMOOTH_STONE.defaultBlockState(), Block.UPDATE_ALL);
						for (int y = 100; y <= 105; y++) level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
					}
					level.setBlock(ARK, WagerContent.ARK.get().defaultBlockState(), Block.UPDATE_ALL);
					player.setGameMode(GameType.SURVIVAL);
					// Invulnerability keeps the player alive during the fight, while the game mode
					// stays survival, which the HUD checks test through canHurtPlayer.
					player.getAbilities().invulnerable = true;
					player.onUpdateAbilities();
					player.setHealth(20.0F);
					player.getFoodData().setFoodLevel(20);
					player.getInventory().setItem(0, new ItemStack(Items.IRON_SWORD));
					player.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 3));
					// Places the player at z -2 with yaw 0, facing the ark at z 0 with a slight
					// downward pitch.
					player.teleportTo(level, 0.5, 100.0, -2.0, Set.of(), 0.0F, 10.0F, true);
					ready = true;
				} catch (RuntimeException ex) {
					failure = ex;
				}
			});
			return;
		}
		if (!ready) return;
		// The steps below are spaced 10 to 50 ticks apart, which gives server tasks and screen
		// changes time to reach the client before the next check.
		ticks++;
		if (ticks == 160) {
			observe("baseline");
			if (client.gui.hud.isHidden() || !client.gameMode.canHurtPlayer())
				throw new IllegalStateException("Diagnosis needs a visible survival HUD");
			capture("01-hud-before-menu.png");
		}
		if (ticks == 190) {
			UUID id = client.player.getUUID();
			server.execute(() -> {
				var player = server.getPlayerList().getPlayer(id);
				var ark = (WagerBlockEntity) player.level().getBlockEntity(ARK);
				ark.initialize();
				// Opens the menu from the server side; at tick 240 the client must then be showing
				// WagerScreen.
				player.openMenu(ark);
			});
		}
		if (ticks == 240) {
			if (!(client.gui.screen() instanceof WagerScreen)) throw new IllegalStateException("Native wager screen missing");
			observe("offer");
			capture("02-hud-offer.png");
		}
		if (ticks == 260) {
			var screen = (WagerScreen) client.gui.screen();
			String label = Component.translatable("wager.avarune.risk").getString();
			// Finds the risk button by comparing its displayed text with the same translated
			// label, and throws NoSuchElementException if no button matches.
			var button = screen.children().stream().filter(Button.class::isInstance).map(Button.class::cast)
				.filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
			// Verify the same pointer routing that a player uses.
			if (!button.active || !screen.mouseClicked(new MouseButtonEvent(
				button.getX() + button.getWidth() / 2.0, button.getY() + button.getHeight() / 2.0, new MouseButtonInfo(0, 0)), false))
				throw new IllegalStateException("Native risk button did not accept the click");
		}
		if (ticks == 300) {
			observe("after_real_risk_button");
			// Once risk is accepted, the screen must be gone and the client container must be the
			// inventory menu again.
			if (client.gui.screen() != null || client.player.containerMenu != client.player.inventoryMenu
				|| client.gui.hud.isHidden() || !client.gameMode.canHurtPlayer())
				throw new IllegalStateException("Combat must release the menu and keep the survival HUD visible");
			capture("03-hud-after-risk.png");
			UUID id = client.player.getUUID();
			server.execute(() -> {
				var player = server.getPlayerList().getPlayer(id);
				var ark = (WagerBlockEntity) player.level().getBlockEntity(ARK);
				// This check runs on the server thread, so a mismatch is reported through failure
				// and thrown on a later client tick.
				if (ark.phase() != WagerBlockEntity.Phase.ACTIVE || ark.remainingEnemies() != 2)
					failure = new IllegalStateException("The real button did not start the first wave: "
						+ ark.phase() + ", enemies=" + ark.remainingEnemies());
			});
		}
		// Hides the HUD at 330, expects it hidden at 340, shows it again at 350 and checks it at
		// 360.
		if (ticks == 330) client.gui.hud.toggle();
		if (ticks == 340 && !client.gui.hud.isHidden())
			throw new IllegalStateException("The HUD must still allow deliberate hiding during combat");
		if (ticks == 350) client.gui.hud.toggle();
		if (ticks == 360) {
			observe("after_hud_toggle_back");
			if (client.gui.screen() != null || client.gui.hud.isHidden())
				throw new IllegalStateException("The HUD did not return during combat");
			capture("04-hud-after-close.png");
		}
		// Waits until all four screenshot callbacks have confirmed their files; if they never do,
		// the tick-600 limit ends the run with an exception.
		if (ticks >= 400 && CAPTURES.get() == 4) {
			try {
				Files.writeString(client.gameDirectory.toPath().resolve("hud-observations.txt"), OBSERVATIONS.toString());
			} catch (IOException ex) {
				throw new IllegalStateException("Could not save HUD observations", ex);
			}
			client.stop();
		}
		if (ticks > 600) throw new IllegalStateException("HUD diagnosis did not finish");
	}

	/**
	 * Appends one line of HUD state and rewrites the whole file each time, so the file is current
	 * even if the run aborts later.
	 */
	private static void observe(String label) {
		var client = Minecraft.getInstance();
		OBSERVATIONS.append(label)
			.append(": hidden=").append(client.gui.hud.isHidden())
			.append(", survival=").append(client.gameMode.canHurtPlayer())
			.append(", screen=").append(client.gui.screen() == null ? "none" : client.gui.screen().getClass().getSimpleName())
			.append(", menu=").append(client.player.containerMenu.getClass().getSimpleName())
			.append('\n');
		try {
			Files.writeString(client.gameDirectory.toPath().resolve("hud-observations.txt"), OBSERVATIONS.toString());
		} catch (IOException ex) {
			throw new IllegalStateException("Could not save HUD observations", ex);
		}
	}

	private static void capture(String name) {
		// Only one screenshot may be pending, so two capture calls without a frame between them
		// throw.
		if (requestedShot != null) throw new IllegalStateException("HUD screenshot pending");
		requestedShot = name;
	}

	public static void frame() {
		if (!Boolean.getBoolean("avarune.hudTests") || requestedShot == null) return;
		var client = Minecraft.getInstance();
		// Clears the request before grabbing, so the next frame does not capture the same name
		// again.
		String name = requestedShot;
		requestedShot = null;
		Screenshot.grab(client.gameDirectory, name, client.gameRenderer.mainRenderTarget(), 1, message -> {
			// The callback checks that the expected file exists in the screenshots folder rather
			// than relying on the message, and only counts files that exist.
			if (!Files.isRegularFile(client.gameDirectory.toPath().resolve("screenshots").resolve(name)))
				throw new IllegalStateException("HUD screenshot failed: " + message.getString());
			CAPTURES.incrementAndGet();
		});
	}

	private HudVerification() {}
}
