// Stand-in for Minecraft type net.minecraft.network.protocol.game.ClientboundContainerClosePacket: the server closed a menu.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundContainerClosePacket(int containerId) implements Packet<ClientGamePacketListener> {}
