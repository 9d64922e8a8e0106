// Stand-in for Minecraft type net.minecraft.network.protocol.game.ClientboundOpenScreenPacket: opens a menu screen; openingData is null unless the menu type is extended.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.MenuType;

public record ClientboundOpenScreenPacket(int containerId, MenuType<?> type, Component title, byte[] openingData)
        implements Packet<ClientGamePacketListener> {}
