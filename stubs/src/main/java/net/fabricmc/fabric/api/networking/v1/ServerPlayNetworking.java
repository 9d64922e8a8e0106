// Stand-in for Fabric API type net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking: sends payloads to a player (loopback).
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    @SuppressWarnings("unchecked")
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) PayloadTypeRegistry.clientboundPlay().codecs.get(payload.type());
        if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + payload.type());
        var buf = new RegistryFriendlyByteBuf(player.level().registryAccess());
        codec.encode(buf, payload);
        CustomPacketPayload decoded = codec.decode(buf);
        // Here the payload is round-tripped through its codec and silently dropped when there is
        // no connection; Fabric sends it on the player's connection.
        if (player.connection != null) player.connection.send(new ClientboundCustomPayloadPacket(decoded));
    }

    public static PacketSender getSender(ServerPlayer player) { return payload -> send(player, payload); }
}
