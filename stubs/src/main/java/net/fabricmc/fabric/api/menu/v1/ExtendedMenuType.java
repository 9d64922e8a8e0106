// Stand-in for Fabric API type net.fabricmc.fabric.api.menu.v1.ExtendedMenuType: a menu type whose client menu gets opening data.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ExtendedMenuType<T extends AbstractContainerMenu, D> extends MenuType<T> {
    private final ExtendedFactory<T, D> factory;
    private final StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec;

    public ExtendedMenuType(ExtendedFactory<T, D> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> streamCodec) {
        super((id, inventory) -> { throw new UnsupportedOperationException("Extended menus need their opening data"); }, FeatureFlags.VANILLA_SET);
        this.factory = factory;
        this.streamCodec = streamCodec;
    }

    @SuppressWarnings("unchecked")
    public byte[] encodeOpeningData(Object data, RegistryAccess access) {
        var buf = new RegistryFriendlyByteBuf(access);
        streamCodec.encode(buf, (D) data);
        return buf.toByteArray();
    }

    public T create(int containerId, Inventory inventory, byte[] openingData, RegistryAccess access) {
        var buf = new RegistryFriendlyByteBuf(openingData, access);
        D data = streamCodec.decode(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException("Menu opening data has " + buf.readableBytes() + " unread bytes");
        return factory.create(containerId, inventory, data);
    }

    public interface ExtendedFactory<T extends AbstractContainerMenu, D> { T create(int containerId, Inventory inventory, D data); }
}
