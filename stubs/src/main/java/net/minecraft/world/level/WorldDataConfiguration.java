// Stand-in for Minecraft type net.minecraft.world.level.WorldDataConfiguration: enabled data packs and features.
package net.minecraft.world.level;

public record WorldDataConfiguration() {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration();
}
