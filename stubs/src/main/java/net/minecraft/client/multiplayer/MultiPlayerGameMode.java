// Stand-in for Minecraft type net.minecraft.client.multiplayer.MultiPlayerGameMode: the client's actions, delivered to the server player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
	private final ClientPacketListener connection;

	public MultiPlayerGameMode(ClientPacketListener connection) { this.connection = connection; }

	/**
	 * Runs the server side at once instead of sending a button packet as the game does.
	 */
	public void handleInventoryButtonClick(int containerId, int buttonId) {
		ServerPlayer player = connection.serverPlayer();
		if (player == null || player.isSpectator()) return;
		AbstractContainerMenu menu = player.containerMenu;
		if (menu.containerId == containerId && menu.stillValid(player) && menu.clickMenuButton(player, buttonId)) menu.broadcastChanges();
	}

	public boolean canHurtPlayer() {
		ServerPlayer player = connection.serverPlayer();
		return player != null && !player.isCreative() && !player.isSpectator();
	}
}
