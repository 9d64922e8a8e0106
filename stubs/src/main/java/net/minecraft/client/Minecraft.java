// Stand-in for Minecraft type net.minecraft.client.Minecraft: the client, joined to the integrated server by a loopback.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EntityType;

public class Minecraft {
	private static Minecraft instance;
	public final File gameDirectory;
	public final Font font = new Font();
	public final Options options = new Options();
	public final MouseHandler mouseHandler = new MouseHandler();
	public final Gui gui = new Gui(this);
	public final GameRenderer gameRenderer = new GameRenderer(this);
	private final Window window = new Window(854, 480);
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	public LocalPlayer player;
	public ClientLevel level;
	public MultiPlayerGameMode gameMode;
	private ClientPacketListener connection;
	private MinecraftServer server;
	private Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers;
	private volatile boolean running = true;

	private Minecraft(File gameDirectory) {
		this.gameDirectory = gameDirectory;
	}

	public static Minecraft startStandIn(File gameDirectory) {
		instance = new Minecraft(gameDirectory);
		ServerGamePacketListenerImpl.clientReceiver = instance::receive;
		instance.setScreen(new TitleScreen());
		return instance;
	}

	public static Minecraft getInstance() { return instance; }

	/**
	 * Server packets reach this client by a direct call from the server's packet listener, not
	 * over a network connection; the first packet builds the level, player, connection and game
	 * mode from the sending server player and closes the screen, and packets meant for other
	 * players are dropped.
	 */
	private void receive(ServerPlayer from, Packet<?> packet) {
		if (connection == null) {
			server = from.level().getServer();
			level = new ClientLevel(from.level());
			player = new LocalPlayer(this, level, from);
			connection = new ClientPacketListener(this, server, from.getUUID());
			gameMode = new MultiPlayerGameMode(connection);
			setScreen(null);
		}
		if (from.getUUID().equals(player.getUUID())) connection.handle(packet);
	}

	public IntegratedServer getSingleplayerServer() { return server instanceof IntegratedServer integrated ? integrated : null; }

	public ClientPacketListener getConnection() { return connection; }

	public Window getWindow() { return window; }

	public void setScreen(Screen screen) { gui.setScreen(screen); }

	public void execute(Runnable task) { tasks.add(task); }

	public void runTick(boolean renderLevel) {
		if (!running) return;
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		// Entity renderers are built on the first tick here, rather than on a resource reload as
		// in the game.
		if (entityRenderers == null) entityRenderers = EntityRenderers.createEntityRenderers(
			new EntityRendererProvider.Context(new EntityModelSet(ModelLayerRegistry.createRoots())));
		if (gui.screen() != null) gui.screen().tick();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
		gameRenderer.render(1.0F, renderLevel);
	}

	public Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers() { return entityRenderers; }

	public void stop() { running = false; }

	public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(); }
}
