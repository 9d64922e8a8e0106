// Stand-in for Minecraft type net.minecraft.server.level.ServerLevel: the server's level, which ticks blocks, block entities and entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private final ServerChunkCache chunkSource;
    private final BlockState[] ground;
    private int nextMapId;

    public ServerLevel(MinecraftServer server, ChunkGenerator generator, long seed) {
        super(false);
        this.server = server;
        this.seed = seed;
        chunkSource = new ServerChunkCache(chunks, generator, new RandomState());
        var column = generator.getBaseColumn(0, 0, this, chunkSource.randomState());
        ground = new BlockState[getHeight()];
        for (int y = 0; y < ground.length; y++) ground[y] = column.getBlock(getMinY() + y);
    }

    @Override public BlockState generatedState(int y) { return isOutsideBuildHeight(y) ? super.generatedState(y) : ground[y - getMinY()]; }
    @Override public MinecraftServer getServer() { return server; }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }
    @Override public Difficulty getDifficulty() { return server.getWorldData().getDifficulty(); }
    @Override public long getSeed() { return seed; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public StructureTemplateManager getStructureTemplateManager() { return server.getStructureTemplateManager(); }
    public RecipeManager recipeAccess() { return server.getRecipeManager(); }
    /**
     * Counts from zero in memory for each level, unlike Minecraft, which keeps the next map id in
     * the overworld's saved data.
     */
    public MapId getFreeMapId() { return new MapId(nextMapId++); }
    /**
     * Sends nothing and returns zero; Minecraft's version sends the particles to nearby players
     * and returns how many received them.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
    /**
     * Always gives null here, whereas Minecraft searches the level for the nearest matching
     * structure.
     */
    public BlockPos findNearestMapStructure(HolderSet<Structure> structures, BlockPos origin, int radius, boolean unexplored) { return null; }

    /** Hurts every entity within the radius, more the nearer it is; blocks are left as they are. */
    @Override
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        AABB reach = new AABB(x, y, z, x, y, z).inflate(radius);
        for (Entity entity : getEntitiesOfClass(Entity.class, reach, e -> true)) {
            // Damage grows linearly with nearness, and both blocks in the way and the interaction
            // argument are ignored; Minecraft scales the damage by how exposed the entity is.
            double impact = 1 - Math.sqrt(entity.distanceToSqr(x, y, z)) / radius;
            if (impact > 0) entity.hurtServer(this, damageSources().explosion(source, source), (float) (1 + impact * 7 * radius));
        }
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof ServerPlayer player && !player.isRemoved()) players.add(player);
        return players;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.due() <= gameTime).sorted(Comparator.comparingLong(ScheduledTick::due)).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos());
            if (state.is(tick.block())) state.tick(this, tick.pos(), random);
        }
        for (LevelChunk chunk : List.copyOf(chunks.values())) {
            ChunkPos pos = chunk.getPos();
            for (int section = getMinY() >> 4; section <= getMaxY() >> 4; section++)
                for (int i = 0; i < 3 && !chunk.isYSpaceEmpty(section << 4, (section << 4) + 15); i++) {
                    BlockPos at = new BlockPos((pos.x() << 4) + random.nextInt(16), (section << 4) + random.nextInt(16), (pos.z() << 4) + random.nextInt(16));
                    BlockState state = chunk.getBlockState(at);
                    if (state.isRandomlyTicking()) state.randomTick(this, at, random);
                }
        }
        for (Entity entity : List.copyOf(entities)) if (!entity.isRemoved()) entity.tick();
        entities.removeIf(Entity::isRemoved);
        for (LevelChunk chunk : List.copyOf(chunks.values()))
            for (BlockEntity entity : List.copyOf(chunk.getBlockEntities().values())) tickBlockEntity(entity);
        ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T entity) {
        if (entity.isRemoved() || !(entity.getBlockState().getBlock() instanceof EntityBlock block)) return;
        BlockEntityTicker<T> ticker = block.getTicker(this, entity.getBlockState(), (BlockEntityType<T>) entity.getType());
        if (ticker != null) ticker.tick(this, entity.getBlockPos(), entity.getBlockState(), entity);
    }
}
