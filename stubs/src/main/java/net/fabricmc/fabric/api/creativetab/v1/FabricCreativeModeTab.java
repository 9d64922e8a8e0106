// Stand-in for Fabric API type net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab: a builder for mod tabs.
package net.fabricmc.fabric.api.creativetab.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricCreativeModeTab {
    private FabricCreativeModeTab() {}
    /**
     * Every tab is pinned to the top row, column 0, here; Fabric's builder leaves placement to
     * Fabric.
     */
    public static CreativeModeTab.Builder builder() { return CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0); }
}
