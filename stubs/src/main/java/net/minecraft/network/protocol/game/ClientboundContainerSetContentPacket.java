// Stand-in for Minecraft type net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket: every slot and the carried stack of a menu.
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public record ClientboundContainerSetContentPacket(int containerId, int stateId, List<ItemStack> items, ItemStack carried)
        implements Packet<ClientGamePacketListener> {}
