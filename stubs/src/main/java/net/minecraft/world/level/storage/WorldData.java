// Stand-in for Minecraft type net.minecraft.world.level.storage.WorldData: settings saved with a world.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;

public class WorldData {
    private Difficulty difficulty;
    private final long seed;

    public WorldData(Difficulty difficulty, long seed) { this.difficulty = difficulty; this.seed = seed; }

    public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    public long getSeed() { return seed; }
}
