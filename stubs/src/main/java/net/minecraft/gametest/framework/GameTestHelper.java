// Stand-in for Minecraft type net.minecraft.gametest.framework.GameTestHelper: a game test's view of its area, with assertions.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final List<Delayed> delayed = new ArrayList<>();
    private long tick;
    boolean succeeded;

    private record Delayed(long tick, Runnable task) {}

    GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }

    public ServerLevel getLevel() { return level; }
    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative); }
    public void setBlock(BlockPos pos, Block block) { setBlock(pos, block.defaultBlockState()); }
    public void setBlock(BlockPos pos, BlockState state) { level.setBlock(absolutePos(pos), state, Block.UPDATE_ALL); }
    public void runAfterDelay(long ticks, Runnable task) { delayed.add(new Delayed(tick + ticks, task)); }
    public void succeed() { succeeded = true; }
    public void assertFalse(boolean condition, String message) { assertTrue(!condition, message); }

    public void assertTrue(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public <N> void assertValueEqual(N actual, N expected, String name) {
        if (!Objects.equals(actual, expected)) throw new GameTestAssertException(name + ": got " + actual + ", expected " + expected);
    }

    public void assertBlockPresent(Block block, BlockPos pos) {
        BlockState state = level.getBlockState(absolutePos(pos));
        if (!state.is(block)) throw new GameTestAssertException("Expected " + block + " at " + pos + ", found " + state);
    }

    public <T extends BlockEntity> T getBlockEntity(BlockPos pos, Class<T> type) {
        BlockEntity entity = level.getBlockEntity(absolutePos(pos));
        if (!type.isInstance(entity)) throw new GameTestAssertException("Expected " + type.getSimpleName() + " at " + pos + ", found " + entity);
        return type.cast(entity);
    }

    public ServerPlayer makeMockServerPlayer(GameType type) {
        ServerPlayer player = new ServerPlayer(level, "test-mock-player");
        player.setGameMode(type);
        player.snapTo(origin.getX() + 0.5, origin.getY(), origin.getZ() + 0.5, 0, 0);
        return player;
    }

    /**
     * Minecraft's makeMockPlayer gives a plain Player that is not a ServerPlayer; this stub hands
     * back the same kind of ServerPlayer as makeMockServerPlayer.
     */
    public ServerPlayer makeMockPlayer(GameType type) { return makeMockServerPlayer(type); }

    public ServerPlayer makeMockServerPlayerInLevel() {
        ServerPlayer player = makeMockServerPlayer(GameType.SURVIVAL);
        level.getServer().getPlayerList().placeNewPlayer(player);
        return player;
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> List<E> findEntities(EntityType<E> type, Vec3 pos, double radius) {
        Vec3 center = pos.add(origin.getX(), origin.getY(), origin.getZ());
        return level.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(radius),
                e -> e.getType() == type && e.position().distanceTo(center) <= radius).stream().map(e -> (E) e).toList();
    }

    void tick() {
        tick++;
        for (Delayed task : List.copyOf(delayed))
            if (task.tick() <= tick && !succeeded) {
                delayed.remove(task);
                task.task().run();
            }
    }
}
