// Stand-in for Minecraft type net.minecraft.world.level.LevelSettings: settings a new world is created with.
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;

public record LevelSettings(String levelName, GameType gameType, DifficultySettings difficultySettings,
        boolean allowCommands, WorldDataConfiguration dataConfiguration) {
    public record DifficultySettings(Difficulty difficulty, boolean hardcore, boolean locked) {}
}
