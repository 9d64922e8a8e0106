// Stand-in for Minecraft type net.minecraft.server.network.ServerGamePacketListenerImpl: a player's connection as the server sees it.
package net.minecraft.server.network;

import java.util.function.BiConsumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public static BiConsumer<ServerPlayer, Packet<?>> clientReceiver;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) { this.player = player; }

    /**
     * Unlike Minecraft, nothing goes on the wire, and an unset clientReceiver drops the packet.
     */
    public void send(Packet<?> packet) {
        BiConsumer<ServerPlayer, Packet<?>> receiver = clientReceiver;
        if (receiver != null) receiver.accept(player, packet);
    }
}
