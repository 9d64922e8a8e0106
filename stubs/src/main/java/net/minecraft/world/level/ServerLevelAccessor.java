// Stand-in for Minecraft type net.minecraft.world.level.ServerLevelAccessor: a level accessor backed by a server level.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {}
