// Stand-in for Minecraft type net.minecraft.world.level.storage.LevelResource: a named place inside a world folder.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    public static final LevelResource ROOT = new LevelResource(".");
}
