// Stand-in for Minecraft type net.minecraft.client.multiplayer.ClientPacketListener: applies what the server sends to the client.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ClientPacketListener {
	private final Minecraft minecraft;
	private final MinecraftServer server;
	private final UUID playerId;

	public ClientPacketListener(Minecraft minecraft, MinecraftServer server, UUID playerId) {
		this.minecraft = minecraft;
		this.server = server;
		this.playerId = playerId;
	}

	public ServerPlayer serverPlayer() { return server.getPlayerList().getPlayer(playerId); }

	/**
	 * Only the six packet kinds matched here have any effect; all others are dropped, where the
	 * game's listener handles every kind of packet.
	 */
	public void handle(Packet<?> packet) {
		switch (packet) {
			case ClientboundOpenScreenPacket open -> openScreen(open);
			case ClientboundContainerSetContentPacket content -> {
				AbstractContainerMenu menu = menu(content.containerId());
				if (menu != null) menu.initializeContents(content.stateId(), content.items(), content.carried());
			}
			case ClientboundContainerSetSlotPacket slot -> {
				AbstractContainerMenu menu = menu(slot.containerId());
				if (menu != null && slot.slot() >= 0 && slot.slot() < menu.slots.size()) menu.setItem(slot.slot(), 0, slot.itemStack().copy());
			}
			case ClientboundContainerSetDataPacket data -> {
				AbstractContainerMenu menu = menu(data.containerId());
				if (menu != null) menu.setData(data.id(), data.value());
			}
			case ClientboundContainerClosePacket close -> {
				if (close.containerId() == minecraft.player.containerMenu.containerId) minecraft.player.clientSideCloseContainer();
			}
			case ClientboundCustomPayloadPacket custom -> ClientPlayNetworking.receive(custom.payload(), minecraft);
			default -> {}
		}
	}

	private AbstractContainerMenu menu(int containerId) {
		AbstractContainerMenu open = minecraft.player.containerMenu;
		if (open.containerId == containerId) return open;
		return containerId == 0 ? minecraft.player.inventoryMenu : null;
	}

	private void openScreen(ClientboundOpenScreenPacket packet) {
		AbstractContainerMenu menu = packet.type() instanceof ExtendedMenuType<?, ?> extended
			? extended.create(packet.containerId(), minecraft.player.getInventory(), packet.openingData(), minecraft.level.registryAccess())
			: packet.type().create(packet.containerId(), minecraft.player.getInventory());
		if (!MenuScreens.create(packet.type(), menu, minecraft, packet.title())) minecraft.player.containerMenu = menu;
	}
}
