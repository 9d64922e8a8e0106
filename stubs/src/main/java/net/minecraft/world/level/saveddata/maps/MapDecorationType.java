// Stand-in for Minecraft type net.minecraft.world.level.saveddata.maps.MapDecorationType: a kind of map marker.
package net.minecraft.world.level.saveddata.maps;

public record MapDecorationType() {}
