// Stand-in for Minecraft type net.minecraft.world.entity.player.Abilities: a player's game-mode powers.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild;
    public boolean mayBuild = true;
}
