// Stand-in for Minecraft type net.minecraft.world.level.WorldDataConfiguration: enabled data packs and features.
package net.minecraft.world.level;

import java.util.List;

public record WorldDataConfiguration(List<String> enabledPacks) {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration(List.of("vanilla"));
}
