// Stand-in for Fabric API type net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider: a menu provider with opening data.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public interface ExtendedMenuProvider<D> extends MenuProvider {
    D getScreenOpeningData(ServerPlayer player);
}
