// Stand-in for Minecraft type net.minecraft.network.protocol.game.ClientboundContainerSetDataPacket: one data slot value of a menu.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundContainerSetDataPacket(int containerId, int id, int value) implements Packet<ClientGamePacketListener> {}
