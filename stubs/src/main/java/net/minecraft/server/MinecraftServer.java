// Stand-in for Minecraft type net.minecraft.server.MinecraftServer: one-thread server with its data, registries, level and players.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.*;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;

/**
 * Builds only the configured feature, placed feature, biome, structure, structure set, enchantment
 * and loot table registries, and runs a single flat overworld, far less than Minecraft's server,
 * which loads every dynamic registry and runs all dimensions.
 */
public class MinecraftServer {
    private final Path worldDir;
    private final MultiPackResourceManager resources = new MultiPackResourceManager(PackType.SERVER_DATA, new PackRepository().openAllSelected());
    private final ReloadableServerRegistries.Holder reloadable = ReloadableServerRegistries.load(resources);
    private final RegistryAccess.Frozen registries;
    private final WorldData worldData = new WorldData(Difficulty.NORMAL, 0L);
    private final PlayerList playerList = new PlayerList(this);
    private final StructureTemplateManager templates = new StructureTemplateManager();
    private final RecipeManager recipes = new RecipeManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private ServerLevel overworld;
    private int tickCount;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        MappedRegistry<ConfiguredFeature> configured = new MappedRegistry<>(Registries.CONFIGURED_FEATURE);
        MappedRegistry<PlacedFeature> placed = new MappedRegistry<>(Registries.PLACED_FEATURE);
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
        MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.STRUCTURE);
        MappedRegistry<StructureSet> sets = new MappedRegistry<>(Registries.STRUCTURE_SET);
        MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        registries = new RegistryAccess.ImmutableRegistryAccess(List.of(configured, placed, biomes, structures, sets, enchantments, reloadable.lootTables()));
        data("worldgen/configured_feature").forEach((id, json) -> configured.register(ResourceKey.create(Registries.CONFIGURED_FEATURE, id), feature(json)));
        data("worldgen/placed_feature").forEach((id, json) -> {
            JsonElement f = json.get("feature");
            placed.register(ResourceKey.create(Registries.PLACED_FEATURE, id), new PlacedFeature(f.isJsonPrimitive()
                    ? configured.getOrThrow(ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.parse(f.getAsString())))
                    : Holder.direct(feature(f.getAsJsonObject())), json.get("placement")));
        });
        // Biomes get only the features added through BiomeModifications, because no biome files
        // are read here, unlike the game, so vanilla biome features are absent.
        for (ResourceKey<Biome> key : Biomes.ALL) {
            List<List<Holder<PlacedFeature>>> steps = new ArrayList<>();
            for (GenerationStep.Decoration ignored : GenerationStep.Decoration.values()) steps.add(new ArrayList<>());
            for (var added : BiomeModifications.featuresFor(new Holder.Reference<>(key, null)))
                placed.get(added.getValue()).ifPresentOrElse(steps.get(added.getKey().ordinal())::add,
                        () -> System.err.println("[stand-in] biome " + key.identifier() + ": no placed feature " + added.getValue().identifier()));
            biomes.register(key, new Biome(new BiomeGenerationSettings(steps.stream().map(HolderSet::direct).toList())));
        }
        var ops = registries.createSerializationContext(JsonOps.INSTANCE);
        data("worldgen/structure").forEach((id, json) -> {
            StructureType<?> type = BuiltInRegistries.STRUCTURE_TYPE.getValue(Identifier.parse(json.get("type").getAsString()));
            // A structure with an unknown type or a parse error is reported on standard error and
            // skipped, whereas the game's registry loading fails on such errors.
            if (type == null) System.err.println("[stand-in] structure " + id + ": unknown type " + json.get("type"));
            else type.codec().codec().parse(ops, json).resultOrPartial(e -> System.err.println("[stand-in] structure " + id + ": " + e))
                    .ifPresent(s -> structures.register(ResourceKey.create(Registries.STRUCTURE, id), s));
        });
        data("worldgen/structure_set").forEach((id, json) -> sets.register(ResourceKey.create(Registries.STRUCTURE_SET, id), new StructureSet()));
        data("enchantment").forEach((id, json) -> {
            JsonElement d = json.get("description");
            enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, id), new Enchantment(d.isJsonPrimitive() ? Component.literal(d.getAsString())
                    : Component.translatable(d.getAsJsonObject().get("translate").getAsString()), json.get("max_level").getAsInt()));
        });
    }

    private static ConfiguredFeature feature(JsonObject json) { return new ConfiguredFeature(Identifier.parse(json.get("type").getAsString()), json.get("config")); }

    private Map<Identifier, JsonObject> data(String dir) {
        Map<Identifier, JsonObject> found = new TreeMap<>();
        resources.listResources(dir, id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
            try (Reader reader = resource.openAsReader()) {
                found.put(Identifier.fromNamespaceAndPath(file.getNamespace(), file.getPath().substring(dir.length() + 1, file.getPath().length() - 5)),
                        JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException error) {
                throw new UncheckedIOException("Cannot read " + file, error);
            }
        });
        return found;
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        overworld = new ServerLevel(this, new FlatLevelSource(FlatLevelGeneratorSettings.getDefault(
                registries.lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS))), worldData.getSeed());
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /**
     * Fires only the end-of-tick event and ticks only the overworld; Minecraft also fires
     * START_SERVER_TICK and ticks every level.
     */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
        if (overworld != null) overworld.tick(hasTimeLeft);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stopServer() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        resources.close();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /**
     * Runs the task at once on the calling thread, unlike Minecraft, which queues tasks from other
     * threads onto the server thread.
     */
    public void execute(Runnable task) { task.run(); }
    public int getTickCount() { return tickCount; }
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public RegistryAccess.Frozen registryAccess() { return registries; }
    public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadable; }
    public ResourceManager getResourceManager() { return resources; }
    public StructureTemplateManager getStructureTemplateManager() { return templates; }
    public RecipeManager getRecipeManager() { return recipes; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(); }
    public WorldData getWorldData() { return worldData; }
    /**
     * Ignores forced and any difficulty lock, unlike Minecraft, which leaves a locked difficulty
     * alone unless forced.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) { worldData.setDifficulty(difficulty); }
    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.id()).normalize(); }
}
