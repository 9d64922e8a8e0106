// Stand-in for Minecraft type net.minecraft.world.level.levelgen.presets.WorldPresets: the world types offered on creation.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.levelgen.WorldDimensions;

public final class WorldPresets {
    public static WorldDimensions createNormalWorldDimensions(HolderLookup.Provider registries) {
        throw new UnsupportedOperationException("stand-in: normal world generation needs the real game");
    }

    private WorldPresets() {}
}
