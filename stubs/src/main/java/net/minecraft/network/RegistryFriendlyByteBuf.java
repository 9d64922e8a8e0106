// Stand-in for Minecraft type net.minecraft.network.RegistryFriendlyByteBuf: a byte buffer that knows the registries.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(RegistryAccess registryAccess) { this(new byte[0], registryAccess); }
    public RegistryFriendlyByteBuf(byte[] bytes, RegistryAccess registryAccess) { super(bytes); }
}
