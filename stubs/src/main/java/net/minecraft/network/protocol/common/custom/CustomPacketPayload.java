// Stand-in for Minecraft type net.minecraft.network.protocol.common.custom.CustomPacketPayload: a mod's own network message.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();
    record Type<T extends CustomPacketPayload>(Identifier id) {}
}
