// Stand-in for Minecraft type net.minecraft.world.entity.EntitySpawnReason: why an entity is created.
package net.minecraft.world.entity;

public enum EntitySpawnReason { SPAWNER, TRIGGERED, SPAWN_ITEM_USE, COMMAND, LOAD }
