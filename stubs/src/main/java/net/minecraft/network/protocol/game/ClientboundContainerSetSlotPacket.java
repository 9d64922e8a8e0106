// Stand-in for Minecraft type net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket: one slot's stack of a menu.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public record ClientboundContainerSetSlotPacket(int containerId, int slot, ItemStack itemStack) implements Packet<ClientGamePacketListener> {}
