// Stand-in for Minecraft type net.minecraft.world.level.saveddata.maps.MapDecorationType: a kind of map marker.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.resources.Identifier;

public record MapDecorationType(Identifier assetId, boolean showOnItemFrame, int mapColor,
        boolean explorationMapElement, boolean trackCount) {}
