// Stand-in for Minecraft type net.minecraft.network.protocol.Packet: a message for a packet listener.
package net.minecraft.network.protocol;

public interface Packet<T> {}
