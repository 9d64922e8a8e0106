// Stand-in for Minecraft type net.minecraft.world.level.Level: block map, block entities, entities and ticks of one level.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    private final boolean clientSide;
    protected final RandomSource random = RandomSource.create();
    protected final Long2ObjectOpenHashMap<LevelChunk> chunks = new Long2ObjectOpenHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long gameTime;
    private Holder<Biome> biome;
    private DamageSources damageSources;

    protected record ScheduledTick(BlockPos pos, Block block, long due) {}

    public enum ExplosionInteraction { TNT }

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    @Override public boolean isClientSide() { return clientSide; }
    /**
     * Height is fixed at 384 blocks starting at -64; the game takes both from the dimension type.
     */
    @Override public int getHeight() { return 384; }
    @Override public int getMinY() { return -64; }
    @Override public RandomSource getRandom() { return random; }
    @Override public long getGameTime() { return gameTime; }
    /**
     * Always null here, whereas a server-side level in the game returns its server.
     */
    @Override public MinecraftServer getServer() { return null; }
    public abstract List<? extends Player> players();
    public BlockState generatedState(int y) { return Blocks.AIR.defaultBlockState(); }

    @Override
    public LevelChunk getChunk(int x, int z) {
        return chunks.computeIfAbsent(ChunkPos.asLong(x, z), k -> new LevelChunk(this, new ChunkPos(x, z)));
    }

    private LevelChunk loaded(BlockPos pos) { return chunks.get(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4)); }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) return Blocks.AIR.defaultBlockState();
        LevelChunk chunk = loaded(pos);
        // Chunks never touched read as generatedState, air by default, instead of being loaded or
        // generated as in the game.
        return chunk == null ? generatedState(pos.getY()) : chunk.getBlockState(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursion) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        LevelChunk chunk = getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        BlockState old = chunk.setBlockState(pos, state);
        if (old == state) return false;
        boolean changed = old.getBlock() != state.getBlock();
        if (old.hasBlockEntity() && (changed || !state.hasBlockEntity())) removeBlockEntity(pos);
        if (changed && this instanceof net.minecraft.server.level.ServerLevel server) old.affectNeighborsAfterRemoval(server, pos, false);
        if (getBlockState(pos) != state) return true;
        if (state.hasBlockEntity()) {
            BlockEntity entity = chunk.getBlockEntities().get(pos);
            if (entity == null) createBlockEntity(pos, state);
            else entity.setBlockState(state);
        }
        if (!clientSide) state.onPlace(this, pos, old, false);
        if ((flags & Block.UPDATE_KNOWN_SHAPE) != 0 || recursion <= 0) return true;
        // Only neighbour shapes are updated here; the game also sends neighbour-changed updates
        // and block updates to clients.
        for (Direction direction : Direction.values()) {
            BlockPos near = pos.relative(direction);
            BlockState neighbour = getBlockState(near);
            BlockState shaped = neighbour.updateShape(this, this, near, direction.getOpposite(), pos, state, random);
            if (shaped == neighbour) continue;
            if (shaped.isAir()) destroyBlock(near, (flags & 32) == 0, null, recursion - 1);
            else setBlock(near, shaped, flags & ~33, recursion - 1);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursion) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) Block.dropResources(state, this, pos, state.hasBlockEntity() ? getBlockEntity(pos) : null, breaker, ItemStack.EMPTY);
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL, recursion);
    }

    private BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        BlockEntity entity = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
        if (entity != null) setBlockEntity(entity);
        return entity;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        LevelChunk chunk = isOutsideBuildHeight(pos) ? null : loaded(pos);
        if (chunk == null) return null;
        BlockEntity entity = chunk.getBlockEntities().get(pos);
        if (entity != null && !entity.isRemoved()) return entity;
        BlockState state = chunk.getBlockState(pos);
        return state.hasBlockEntity() ? createBlockEntity(pos.immutable(), state) : null;
    }

    public void setBlockEntity(BlockEntity entity) {
        BlockPos pos = entity.getBlockPos().immutable();
        if (!getBlockState(pos).hasBlockEntity()) return;
        entity.setLevel(this);
        entity.clearRemoved();
        BlockEntity old = getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockEntities().put(pos, entity);
        if (old != null && old != entity) old.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        LevelChunk chunk = loaded(pos);
        BlockEntity old = chunk == null ? null : chunk.getBlockEntities().remove(pos);
        if (old != null) old.setRemoved();
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) { scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay)); }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.stream().anyMatch(e -> e == entity || !e.isRemoved() && e.getUUID().equals(entity.getUUID()))) return false;
        return entities.add(entity);
    }

    public Iterable<Entity> getAllEntities() { return entities.stream().filter(e -> !e.isRemoved()).toList(); }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities))
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }

    @Override
    public boolean noCollision(Entity entity, AABB box) {
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
            for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++)
                for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    var shape = getBlockState(pos).getCollisionShape(this, pos);
                    if (!shape.isEmpty() && shape.bounds().move(x, y, z).intersects(box)) return false;
                }
        return true;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        // Every position reports plains, unlike the game, which reads the biome stored for that
        // position.
        if (biome == null) biome = registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS);
        return biome;
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxY(); y >= getMinY(); y--) if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        return getMinY();
    }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }

    /**
     * These four do nothing here, so no sound plays, no particle spawns, no client is told of
     * block changes, and explosions break and hurt nothing.
     */
    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {}
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {}
}
