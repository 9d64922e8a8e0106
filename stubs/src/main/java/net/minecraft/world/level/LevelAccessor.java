// Stand-in for Minecraft type net.minecraft.world.level.LevelAccessor: read/write access to a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader, ScheduledTickAccess {
    RandomSource getRandom();
    MinecraftServer getServer();
    Difficulty getDifficulty();
    long getGameTime();
    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursion);
    default boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }
    boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursion);
    default boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) { return destroyBlock(pos, drop, breaker, 512); }
    default boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }
    boolean addFreshEntity(Entity entity);
    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter);
    /**
     * This overload keeps spectators; Minecraft's filters them out with
     * EntitySelector.NO_SPECTATORS.
     */
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
}
