// Stand-in for Minecraft type net.minecraft.client.player.LocalPlayer: the client's own player, twin of its server player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
	private final Minecraft minecraft;

	public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer twin) {
		super(level, twin.getUUID(), twin.getName().getString());
		this.minecraft = minecraft;
	}

	/**
	 * Closes the server menu directly rather than by a packet as in the game.
	 */
	@Override public void closeContainer() {
		ServerPlayer server = minecraft.getConnection().serverPlayer();
		if (server != null && server.containerMenu != server.inventoryMenu) server.closeContainer();
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		containerMenu = inventoryMenu;
		minecraft.setScreen(null);
	}
}
