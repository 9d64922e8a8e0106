// Stand-in for Minecraft type net.minecraft.client.multiplayer.ClientLevel: the client's view of the world, read from the server level (loopback).
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
	private final ServerLevel server;

	public ClientLevel(ServerLevel server) {
		super(true);
		this.server = server;
	}

	/**
	 * Blocks, entities and players are read straight from the server level, so nothing is synced
	 * by packets as in the game's client level.
	 */
	@Override public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }

	@Override public BlockEntity getBlockEntity(BlockPos pos) { return server.getBlockEntity(pos); }

	@Override public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) { return server.getEntitiesOfClass(type, box, filter); }

	@Override public List<? extends Player> players() { return server.players(); }

	@Override public RegistryAccess registryAccess() { return server.registryAccess(); }

	@Override public Difficulty getDifficulty() { return server.getDifficulty(); }
}
