// Stand-in for Minecraft type net.minecraft.network.protocol.game.ClientGamePacketListener: the client side of play packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
