// Stand-in for Minecraft type net.minecraft.world.level.GameType: a player's game mode.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, SPECTATOR
}
