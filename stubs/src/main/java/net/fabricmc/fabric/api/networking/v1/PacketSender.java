// Stand-in for Fabric API type net.fabricmc.fabric.api.networking.v1.PacketSender: sends payloads to one side.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface PacketSender {
    void sendPacket(CustomPacketPayload payload);
}
