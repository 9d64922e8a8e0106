/*
 * Game-test checks for where the mod's structures may generate and for loading content saved under
 * the legacy namespace. register fills an ordered name-to-test map. run looks a test up by name
 * and invokes it, so register must run first, and an unknown name leaves a null that fails with
 * NullPointerException. The terrain tests wrap a synthetic Terrain generator in a fixed
 * GenerationContext, call findGenerationPoint on a registered GroundedStructure and assert on the
 * first piece's bounding box. The compatibility tests check items, commands, config migration,
 * cache block entities, loot tables and templates addressed through old identifiers.
 */
package bravonix.avarune.verification;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntBinaryOperator;
import java.util.stream.Stream;

import bravonix.avarune.Avarune;
import bravonix.avarune.ConfigMigration;
import bravonix.avarune.Content;
import bravonix.avarune.LegacyCompatibility;
import bravonix.avarune.block.CacheBlock;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.LockKind;
import bravonix.avarune.platform.CatalogEntry;
import bravonix.avarune.world.GroundedStructure;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Static-only holder of the test bodies; the private constructor below blocks instantiation.
 */
public final class GenerationGameTests {
    /**
     * Keyed by test name; the LinkedHashMap keeps registration order, and re-adding a name
     * replaces the earlier body.
     */
    private static final Map<String, Consumer<GameTestHelper>> TESTS = new LinkedHashMap<>();

    /** Registers the real-generation and compatibility contracts. */
    public static void register() {
        // Each name maps to one private method below and is the string callers pass to run.
        add("terrain_flat_foundations", GenerationGameTests::flat);
        add("terrain_cliff_rejection", GenerationGameTests::cliffs);
        add("terrain_single_column_water", GenerationGameTests::smallWater);
        add("terrain_ocean_seabed", GenerationGameTests::ocean);
        add("terrain_dungeon_roof", GenerationGameTests::dungeonRoof);
        add("sanctuary_biome_partitions", GenerationGameTests::biomes);
        add("legacy_registries_and_commands", GenerationGameTests::commands);
        add("legacy_cache_inventory", GenerationGameTests::cache);
        add("legacy_jigsaw_pieces", GenerationGameTests::pieces);
    }

    /**
     * Map.put semantics, so a duplicate name silently keeps only the last consumer.
     */
    private static void add(String name, Consumer<GameTestHelper> test) { TESTS.put(name, test); }

    /** Dispatches a registered generation self-check. */
    public static void run(String name, GameTestHelper helper) { TESTS.get(name).accept(helper); }

    /**
     * Resolves the structure registered under Avarune.id(family) in the live level's registry;
     * getOrThrow fails if it is absent, and the cast fails if the entry is not a
     * GroundedStructure.
     */
    private static GroundedStructure structure(GameTestHelper h, String family) {
        return (GroundedStructure) h.getLevel().registryAccess().lookupOrThrow(Registries.STRUCTURE)
                .getOrThrow(ResourceKey.create(Registries.STRUCTURE, Avarune.id(family))).value();
    }

    /**
     * Every synthetic terrain uses the plains biome; surface supplies the solid-ground height and
     * water the height the water column reaches, both per (x, z).
     */
    private static Terrain terrain(GameTestHelper h, IntBinaryOperator surface, IntBinaryOperator water) {
        return new Terrain(h.getLevel().registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS), surface, water);
    }

    /**
     * Pins the seed 8426132026 and chunk (0, 0) so placement is repeatable between runs, and the
     * biome predicate accepts every biome so only terrain shape can reject a site.
     */
    private static Structure.GenerationContext context(GameTestHelper h, Terrain generator) {
        ServerLevel level = h.getLevel();
        RandomState random = level.getChunkSource().randomState();
        return new Structure.GenerationContext(level.registryAccess(), generator, generator.getBiomeSource(),
                random.createClimateSampler(SamplerContext.EMPTY_UNCACHED), random,
                level.getStructureTemplateManager(), 8426132026L, new ChunkPos(0, 0), level, biome -> true);
    }

    /**
     * Runs the palette audit first, then tries every family on level ground whose first non-stone
     * block is y 80 with no water.
     */
    private static void flat(GameTestHelper h) {
        palettes(h);
        for (String family : ModGameTests.FAMILIES) {
            GroundedStructure selected = structure(h, family);
            Terrain dry = terrain(h, (x, z) -> 80, (x, z) -> 80);
            Optional<Structure.GenerationStub> generated = selected.findGenerationPoint(context(h, dry));
            // These two families need water, so dry inland ground must yield no generation point.
            boolean coastal = family.equals("pirate_sanctums"), submerged = family.equals("drowned_ruins");
            if (coastal || submerged) {
                h.assertTrue(generated.isEmpty(), "inland dry ground excludes coastal/submerged sites " + family);
            } else {
                h.assertTrue(generated.isPresent(), "native flat ground admits " + family);
                // Only the first (root) piece's box is checked; child pieces are not inspected
                // here.
                BoundingBox bounds = generated.orElseThrow().getPiecesBuilder().build().pieces().getFirst().getBoundingBox();
                // Depth is the root template's floor offset above its minY. A sanctum at depth 22
                // must have minY 57 so its floor lands on y 79, the top stone block, because stone
                // fills y < 80.
                int depth = family.endsWith("sanctums") ? 22 : 12;
                h.assertValueEqual(bounds.minY() + depth, 79, "landmark floor sits at the solid surface " + family);
            }
        }
        h.succeed();
    }

    /**
     * Audits every .nbt structure in the avarune namespace: palette entries must name registered
     * blocks with valid property values, and every lantern must have a supporting block in its own
     * template.
     */
    private static void palettes(GameTestHelper h) {
        Map<Identifier, Resource> templates = h.getLevel().getServer().getResourceManager().listResources(
                "structure", id -> id.getNamespace().equals("avarune") && id.getPath().endsWith(".nbt"));
        // The exact count guards against templates being added or dropped without this audit
        // noticing.
        h.assertValueEqual(templates.size(), 178, "every current structure palette is validated against the actual game registry");
        ArrayList<String> unsupportedLamps = new ArrayList<>();
        // Assertions thrown inside the lambda end the test, and an unreadable file is rethrown as
        // IllegalStateException.
        templates.forEach((id, resource) -> {
            try (InputStream input = resource.open()) {
                CompoundTag data = NbtIo.readCompressed(input, NbtAccounter.unlimitedHeap());
                // A missing palette or blocks list reads as empty, so such a template passes
                // without checks.
                ListTag palette = data.getListOrEmpty("palette");
                ArrayList<BlockState> states = new ArrayList<>();
                for (int i = 0; i < palette.size(); i++) {
                    CompoundTag entry = palette.getCompoundOrEmpty(i);
                    Identifier key = Identifier.parse(entry.getStringOr("id", ""));
                    h.assertTrue(BuiltInRegistries.BLOCK.containsKey(key), "unknown structure block " + key + " in " + id);
                    Block block = BuiltInRegistries.BLOCK.getValue(key);
                    CompoundTag properties = entry.getCompoundOrEmpty("properties");
                    for (String name : properties.keySet()) {
                        // getProperty returns null for a name the block's state definition lacks;
                        // that case and an unparseable value fail the same assertion.
                        Property<?> property = block.getStateDefinition().getProperty(name);
                        h.assertTrue(property != null
                                        && property.getValue(properties.getStringOr(name, "")).isPresent(),
                                "invalid structure property " + key + "[" + name + "] in " + id);
                    }
                    // States are stored in palette order so each block entry's "state" index
                    // refers back into this list.
                    states.add(NbtUtils.readBlockState(
                            h.getLevel().registryAccess().lookupOrThrow(Registries.BLOCK), entry));
                }
                ListTag blocks = data.getListOrEmpty("blocks");
                HashMap<BlockPos, BlockState> positions = new HashMap<>();
                for (int i = 0; i < blocks.size(); i++) {
                    CompoundTag entry = blocks.getCompoundOrEmpty(i);
                    ListTag p = entry.getListOrEmpty("pos");
                    // Missing coordinates default to 0 and a missing state index to the first
                    // palette entry; an index past the palette throws IndexOutOfBoundsException.
                    positions.put(new BlockPos(p.getIntOr(0, 0), p.getIntOr(1, 0), p.getIntOr(2, 0)),
                            states.get(entry.getIntOr("state", 0)));
                }
                // A fixed spot in the test area. The lantern is judged at mount.below(), so mount
                // is the cell above it and mount.below(2) the cell beneath it.
                BlockPos mount = h.absolutePos(new BlockPos(2, 12, 2));
                positions.forEach((pos, state) -> {
                    if (state.getBlock() instanceof LanternBlock) {
                        boolean hanging = state.getValue(LanternBlock.HANGING);
                        // A hanging lantern needs the block above it and a standing one the block
                        // below, per the HANGING property.
                        BlockPos support = hanging ? pos.above() : pos.below();
                        BlockPos fixture = hanging ? mount : mount.below(2);
                        // Copies whatever the template holds at the support position into the
                        // matching fixture cell, using air when the template has nothing there.
                        // The lantern itself is never placed; only canSurvive is asked.
                        h.getLevel().setBlock(fixture, positions.getOrDefault(support, Blocks.AIR.defaultBlockState()), Block.UPDATE_ALL);
                        if (!state.canSurvive(h.getLevel(), mount.below()))
                            unsupportedLamps.add(id + " at " + pos);
                    }
                });
                // Clears both fixture cells so the next template starts from air.
                h.getLevel().setBlock(mount, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                h.getLevel().setBlock(mount.below(2), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            } catch (IOException error) {
                throw new IllegalStateException("Cannot read structure " + id, error);
            }
        });
        // Failures are collected rather than asserted one by one, so a single report lists every
        // unsupported lantern across all templates.
        h.assertTrue(unsupportedLamps.isEmpty(), "lamps require native supports: "
                + String.join("; ", unsupportedLamps));
    }

    /**
     * Probes trial_sanctums against uneven ground to pin the tolerated step height between five
     * and seven blocks.
     */
    private static void cliffs(GameTestHelper h) {
        GroundedStructure selected = structure(h, "trial_sanctums");
        Terrain dry = terrain(h, (x, z) -> 80, (x, z) -> 80);
        // The layout's own generation point on level ground is used only to learn the root
        // footprint for placing the steps below.
        BoundingBox root = selected.layout().findGenerationPoint(context(h, dry)).orElseThrow()
                .getPiecesBuilder().build().pieces().getFirst().getBoundingBox();
        // Midpoint of the footprint, truncated toward zero; for example minX -8 and maxX 31 give
        // 11, so columns with x above 11 form the raised half.
        int split = (root.minX() + root.maxX()) / 2;
        // Raising half the footprint to 87 gives a seven-block step, which must reject the whole
        // structure.
        Terrain cliff = terrain(h, (x, z) -> x > split ? 87 : 80, (x, z) -> x > split ? 87 : 80);
        h.assertTrue(selected.findGenerationPoint(context(h, cliff)).isEmpty(),
                "a seven-block slope rejects the entire sanctuary");
        // One column just inside the footprint corner, raised by two blocks.
        int px = root.minX() + 1, pz = root.minZ() + 1;
        Terrain shallow = terrain(h, (x, z) -> x == px && z == pz ? 82 : 80,
                (x, z) -> x == px && z == pz ? 82 : 80);
        Structure.GenerationStub valid = selected.findGenerationPoint(context(h, shallow)).orElseThrow();
        // Stone fills y < 82 on the raised column, so its top block is 81. minY + 22 equal to 81
        // shows the floor follows the highest supporting column rather than the common 79.
        h.assertValueEqual(valid.getPiecesBuilder().build().pieces().getFirst().getBoundingBox().minY() + 22, 81,
                "all pieces anchor to the highest permitted supporting column");
        // A five-block step on the same split must still be accepted.
        Terrain terrace = terrain(h, (x, z) -> x > split ? 85 : 80, (x, z) -> x > split ? 85 : 80);
        h.assertTrue(selected.findGenerationPoint(context(h, terrace)).isPresent(),
                "sanctuary footings admit a bounded five-block terrace");
        h.succeed();
    }

    /**
     * Ground stays at 80 everywhere, but water reaching 81 on one column floods y 80 there. That
     * single column must be enough to reject the footprint.
     */
    private static void smallWater(GameTestHelper h) {
        GroundedStructure selected = structure(h, "trial_sanctums");
        Terrain dry = terrain(h, (x, z) -> 80, (x, z) -> 80);
        BoundingBox root = selected.layout().findGenerationPoint(context(h, dry)).orElseThrow()
                .getPiecesBuilder().build().pieces().getFirst().getBoundingBox();
        int px = root.minX() + 1, pz = root.minZ() + 1;
        Terrain puddle = terrain(h, (x, z) -> 80, (x, z) -> x == px && z == pz ? 81 : 80);
        h.assertTrue(selected.findGenerationPoint(context(h, puddle)).isEmpty(),
                "a single flooded column between coarse samples rejects the footprint");
        h.succeed();
    }

    /**
     * Stone below y 60 with water up to y 79 models a seabed under twenty blocks of water.
     */
    private static void ocean(GameTestHelper h) {
        Terrain wet = terrain(h, (x, z) -> 60, (x, z) -> 80);
        Structure.GenerationStub result = structure(h, "drowned_ruins").findGenerationPoint(context(h, wet)).orElseThrow();
        // The top stone block is 59, so a root minY + 12 of 59 puts the wreck floor on the seabed
        // rather than at the water level of 80.
        h.assertValueEqual(result.getPiecesBuilder().build().pieces().getFirst().getBoundingBox().minY() + 12, 59,
                "shipwreck is anchored to seabed, never water surface");
        // The same submerged terrain must be refused by a land-only family.
        h.assertTrue(structure(h, "forgotten_ruins").findGenerationPoint(context(h, wet)).isEmpty(),
                "land ruins reject submerged terrain");
        h.succeed();
    }

    /**
     * Checks that the dungeon's underground children are tested for ground as well as its
     * entrance.
     */
    private static void dungeonRoof(GameTestHelper h) {
        GroundedStructure selected = structure(h, "dungeon");
        Terrain dry = terrain(h, (x, z) -> 80, (x, z) -> 80);
        List<StructurePiece> assembled =
                selected.layout().findGenerationPoint(context(h, dry)).orElseThrow()
                        .getPiecesBuilder().build().pieces();
        // At least three pieces shows the jigsaw produced children beyond the root.
        h.assertTrue(assembled.size() >= 3, "native jigsaw includes underground children");
        BoundingBox root = assembled.getFirst().getBoundingBox();
        // Ground is 80 only under the root piece and drops to 20 everywhere else, so any child
        // outside the root's box hangs over a sixty-block void.
        IntBinaryOperator height = (x, z) -> x >= root.minX() && x <= root.maxX()
                && z >= root.minZ() && z <= root.maxZ() ? 80 : 20;
        h.assertTrue(selected.findGenerationPoint(context(h, terrain(h, height, height))).isEmpty(),
                "a supported entrance does not permit rooms exposed over a cliff");
        h.succeed();
    }

    /**
     * Spot-checks biome membership of three sanctum families against the live biome registry, one
     * inclusion and usually one exclusion each.
     */
    private static void biomes(GameTestHelper h) {
        Registry<Biome> registry = h.getLevel().registryAccess().lookupOrThrow(Registries.BIOME);
        h.assertTrue(structure(h, "desert_sanctums").biomes().contains(registry.getOrThrow(Biomes.DESERT)),
                "desert sanctuary belongs in desert");
        h.assertFalse(structure(h, "desert_sanctums").biomes().contains(registry.getOrThrow(Biomes.FOREST)),
                "desert sanctuary excludes forest");
        h.assertTrue(structure(h, "trial_sanctums").biomes().contains(registry.getOrThrow(Biomes.DARK_FOREST)),
                "cursed sanctuary belongs in dark forest");
        h.assertFalse(structure(h, "trial_sanctums").biomes().contains(registry.getOrThrow(Biomes.DESERT)),
                "cursed sanctuary excludes desert");
        h.assertTrue(structure(h, "pirate_sanctums").biomes().contains(registry.getOrThrow(Biomes.BEACH)),
                "pirate sanctuary has coastal biomes");
        h.succeed();
    }

    private static void commands(GameTestHelper h) {
        // The mod must load under its current ID and not a second time under the legacy namespace,
        // and its server config file must exist in Fabric's config directory.
        h.assertTrue(FabricLoader.getInstance().isModLoaded("avarune"),
                "Fabric loads Avarune under its public ID");
        h.assertFalse(FabricLoader.getInstance().isModLoaded(LegacyCompatibility.legacyNamespace()),
                "no second mod is loaded under the previous identity");
        h.assertTrue(Files.isRegularFile(FabricLoader.getInstance().getConfigDir()
                .resolve("avarune-server.toml")), "Fabric loads the Avarune server configuration");
        settings(h);

        // For each catalog item, the old ID must resolve to the identical Item instance (reference
        // equality), not merely to an equal one.
        for (CatalogEntry<Item, ? extends Item> entry : Content.ITEMS_BY_PATH.values()) {
            Identifier id = entry.getId();
            h.assertTrue(id.getNamespace().equals("avarune"), "every item has the new public namespace");
            h.assertTrue(BuiltInRegistries.ITEM.getValue(LegacyCompatibility.oldId(id.getPath())) == entry.get(),
                    "old item ID resolves to the same object");
        }
        // Legacy names may act only as lookup aliases; no block key may actually live in the
        // legacy namespace.
        h.assertFalse(BuiltInRegistries.BLOCK.keySet().stream()
                        .anyMatch(blockId -> blockId.getNamespace().equals(LegacyCompatibility.legacyNamespace())),
                "legacy aliases do not become registered blocks");

        MinecraftServer server = h.getLevel().getServer();
        // A server-level source bound to the test level, so position and permission checks resolve
        // there.
        CommandSourceStack source = server.createCommandSourceStack().withLevel(h.getLevel());
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        for (String command : List.of("give @s avarune:iron_key",
                "setblock 0 80 0 avarune:omen_stone",
                "summon avarune:ark_custodian 0 80 0",
                "locate structure avarune:trial_sanctums")) {
            ParseResults<CommandSourceStack> parsed = dispatcher.parse(command, source);
            // No parse exceptions and an exhausted reader together mean the whole string was
            // consumed as one valid command.
            h.assertTrue(parsed.getExceptions().isEmpty() && !parsed.getReader().canRead(),
                    "native command parses " + command);
        }
        for (String prefix : List.of("give @s ", "setblock 0 80 0 ", "summon ", "locate structure ")) {
            // getCompletionSuggestions returns a future, and join blocks until it completes.
            List<Suggestion> suggestions = dispatcher.getCompletionSuggestions(dispatcher.parse(prefix, source))
                    .join().getList();
            h.assertTrue(suggestions.stream().anyMatch(s -> s.getText().startsWith("avarune:")),
                    "native completion exposes Avarune " + prefix);
            // Suggestions must never surface the legacy namespace's names.
            h.assertFalse(suggestions.stream().anyMatch(s -> s.getText().startsWith(LegacyCompatibility.dataKey(""))),
                    "native completion hides old names " + prefix);
        }
        // Templates addressed by old IDs must not show up in the manager's listing, only through
        // direct lookup.
        h.assertTrue(server.getStructureTemplateManager().listTemplates()
                        .noneMatch(templateId -> templateId.getNamespace().equals(LegacyCompatibility.legacyNamespace())),
                "compatibility templates remain lookup-only");

        // Decodes a JSON stack written with the old item ID and damage 4 through the
        // registry-aware codec; getOrThrow fails the test if decoding fails.
        ItemStack item = ItemStack.CODEC.parse(h.getLevel().registryAccess().createSerializationContext(JsonOps.INSTANCE),
                JsonParser.parseString("{\"id\":\"" + LegacyCompatibility.oldId("iron_key") + "\",\"count\":1,\"components\":{\"minecraft:damage\":4}}"))
                .getOrThrow();
        h.assertTrue(item.is(Content.item("iron_key")) && item.getDamageValue() == 4,
                "old stack ID and wear survive native decoding");
        h.succeed();
    }

    /**
     * Builds a throwaway directory tree under the game directory, runs ConfigMigration.migrate
     * twice on it and compares file contents, deleting the tree afterwards.
     */
    private static void settings(GameTestHelper h) {
        Path fixture = null;
        try {
            fixture = Files.createTempDirectory(FabricLoader.getInstance().getGameDir(), "avarune-settings-check-");
            String previous = LegacyCompatibility.legacyNamespace() + "-server.toml";
            List<Path> directories = List.of(
                    fixture.resolve("config"),
                    fixture.resolve("defaultconfigs"),
                    fixture.resolve("saves/old-survival/serverconfig"),
                    fixture.resolve("world/serverconfig"));
            for (int i = 0; i < directories.size(); i++) {
                Path directory = directories.get(i);
                Files.createDirectories(directory);
                // Each directory gets a distinct value (90, 120, 150, 180), so any copy taken from
                // the wrong directory shows up as a content mismatch.
                Files.writeString(directory.resolve(previous), "[wagers]\nroundSeconds = " + (90 + i * 30) + "\n");
            }

            // The second argument is the global config directory, the first entry in the list.
            ConfigMigration.migrate(fixture, directories.getFirst());
            for (Path directory : directories)
                h.assertValueEqual(Files.readString(directory.resolve("avarune-server.toml")),
                        Files.readString(directory.resolve(previous)),
                        "global, defaults and saved-world settings retain their exact values");

            // A world directory named only through server.properties' level-name, holding its own
            // legacy override of 420.
            Path custom = fixture.resolve("custom-level/serverconfig");
            Files.createDirectories(custom);
            Files.writeString(custom.resolve(previous), "[wagers]\nroundSeconds = 420\n");
            Files.writeString(fixture.resolve("server.properties"), "level-name=custom-level\n");
            Path current = directories.getFirst().resolve("avarune-server.toml");
            String override = "[wagers]\nroundSeconds = 600\n";
            // A current-name file already present with 600 must not be overwritten by the second
            // migration.
            Files.writeString(current, override);
            ConfigMigration.migrate(fixture, directories.getFirst());
            h.assertValueEqual(Files.readString(current), override,
                    "an existing Avarune configuration has priority");
            h.assertValueEqual(Files.readString(custom.resolve("avarune-server.toml")),
                    Files.readString(custom.resolve(previous)),
                    "a custom dedicated world keeps its override");
            // The legacy file in the global directory must still hold its original 90 after both
            // runs.
            h.assertValueEqual(Files.readString(directories.getFirst().resolve(previous)),
                    "[wagers]\nroundSeconds = 90\n",
                    "migration retains the previous configuration for rollback");
        } catch (IOException error) {
            throw new IllegalStateException("Cannot verify saved server settings", error);
        } finally {
            // fixture stays null if creating the temp directory failed, and then there is nothing
            // to remove.
            if (fixture != null) {
                try (Stream<Path> files = Files.walk(fixture)) {
                    // Reverse path order lists children before their parents, so each directory is
                    // empty by the time it is deleted.
                    for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
                } catch (IOException error) {
                    throw new IllegalStateException("Cannot clean settings verification fixture", error);
                }
            }
        }
    }

    /**
     * Saves a locked cache holding seven diamonds, swaps the saved "id" for the legacy
     * block-entity ID and reloads it through BlockEntity.loadStatic.
     */
    private static void cache(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        BlockPos pos = h.absolutePos(new BlockPos(5, 4, 5));
        CacheBlock block = Content.CACHES.get(CacheKind.WOOD_CHEST).get();
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        // Casting a null block entity does not throw, so an absent one would surface as a later
        // failure rather than here.
        CacheBlockEntity old = (CacheBlockEntity) level.getBlockEntity(pos);
        // Two locks make the cache sealed, which the restored copy must also report.
        old.setLocks(List.of(LockKind.WOOD, LockKind.IRON));
        old.setItem(0, new ItemStack(Items.DIAMOND, 7));
        CompoundTag saved = old.saveWithFullMetadata(level.registryAccess());
        saved.putString("id", LegacyCompatibility.oldId("treasure_cache").toString());
        CacheBlockEntity restored = (CacheBlockEntity) BlockEntity.loadStatic(
                pos, level.getBlockState(pos), saved, level.registryAccess());
        // The null check comes first because loadStatic can yield no entity, and a null reference
        // casts without error.
        h.assertTrue(restored != null && restored.sealed(),
                "old block entity identifier preserves a sealed cache");
        h.assertValueEqual(restored.lockKinds(), List.of(LockKind.WOOD, LockKind.IRON),
                "existing locks survive namespace migration");
        // Attaching to the level precedes unlocking so the restored entity operates in place, as a
        // real world load would leave it.
        level.setBlockEntity(restored);
        restored.setLocks(List.of());
        h.assertValueEqual(restored.getItem(0).getCount(), 7,
                "existing inventory survives namespace migration and is accessible after unlocking");

        // Both a chest table and a wager round table must be reachable under the old ID for
        // rewards saved before the rename.
        for (String name : List.of("chests/rare", "wagers/pirate/round_5")) {
            LootTable oldTable = serverLoot(h, LegacyCompatibility.oldId(name));
            LootTable newTable = serverLoot(h, Avarune.id(name));
            // Reference equality proves both IDs hit one table. Requiring it to differ from EMPTY
            // rules out two failed lookups that would match each other anyway.
            h.assertTrue(oldTable == newTable && newTable != LootTable.EMPTY,
                    "old pending reward resolves after startup " + name);
        }
        h.succeed();
    }

    /**
     * Uses the server's reloadable registries, which exist only after data has loaded.
     */
    private static LootTable serverLoot(GameTestHelper h, Identifier id) {
        return h.getLevel().getServer().reloadableRegistries()
                .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
    }

    /**
     * Checks that the pirate sanctum template under the old ID is a separate template, not an
     * alias of the new one, and that pieces saved with it still load and place.
     */
    private static void pieces(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        StructureTemplateManager manager = level.getStructureTemplateManager();
        Identifier oldId = LegacyCompatibility.oldId("sanctums/pirate");
        StructureTemplate original = manager.get(oldId).orElseThrow();
        StructureTemplate current = manager.get(Avarune.id("sanctums/pirate")).orElseThrow();
        // The 38 versus 47 heights tell the two templates apart.
        h.assertValueEqual(original.getSize().getY(), 38,
                "previous jigsaw templates retain exact authored bounds");
        h.assertValueEqual(current.getSize().getY(), 47, "new sanctuary has a taller silhouette");

        // A rigid single-pool element pointing at the old template, matching how a saved jigsaw
        // piece would reference it.
        SinglePoolElement element = (SinglePoolElement) StructurePoolElement.single(oldId.toString())
                .apply(StructureTemplatePool.Projection.RIGID);
        BlockPos pos = h.absolutePos(new BlockPos(1, 1, 1));
        StructurePieceSerializationContext serialization = StructurePieceSerializationContext.fromLevel(level);
        // The 1 is the piece's ground-level delta. Its box comes from the old template at pos with
        // no rotation.
        PoolElementStructurePiece piece = new PoolElementStructurePiece(
                manager, element, pos, 1, Rotation.NONE, element.getBoundingBox(manager, pos, Rotation.NONE),
                LiquidSettings.APPLY_WATERLOGGING);
        // Round-trips the piece through its NBT tag; a Y span of 38 on the reloaded piece shows it
        // re-read the old template.
        PoolElementStructurePiece restored = new PoolElementStructurePiece(serialization, piece.createTag(serialization));
        h.assertValueEqual(restored.getBoundingBox().getYSpan(), 38,
                "serialized old pieces still load the original architecture");
        original.placeInWorld(level, pos, pos, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL);
        // (24, 5, 24) is where this template's cache block sits relative to its origin. It must
        // come out sealed with three locks straight from the old palette.
        CacheBlockEntity cache = (CacheBlockEntity) level.getBlockEntity(pos.offset(24, 5, 24));
        h.assertTrue(cache != null && cache.sealed() && cache.lockKinds().size() == 3,
                "old template palette, block entity and seals place natively");
        h.succeed();
    }

    private GenerationGameTests() {
    }

    /**
     * A flat generator whose ground and water heights come from two functions of (x, z). It lets
     * findGenerationPoint see any terrain shape without real noise generation.
     */
    private static final class Terrain extends FlatLevelSource {
        private final IntBinaryOperator height, water;

        private Terrain(Holder<Biome> biome, IntBinaryOperator height, IntBinaryOperator water) {
            // No structure overrides and no layers; the only biome is the one passed in.
            super(new FlatLevelGeneratorSettings(Optional.empty(), biome, List.of()));
            this.height = height;
            this.water = water;
        }

        /**
         * OCEAN_FLOOR_WG reports the solid ground, and every other heightmap reports the water
         * top. With surface 60 and water 80, that gives 60 and 80.
         */
        @Override
        public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor accessor, RandomState state) {
            return type == Heightmap.Types.OCEAN_FLOOR_WG ? height.applyAsInt(x, z) : water.applyAsInt(x, z);
        }

        /**
         * Builds the column from accessor.getMinY() upward: stone below height, water from height
         * up to the water level, air above.
         */
        @Override
        public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor accessor, RandomState state) {
            BlockState[] blocks = new BlockState[accessor.getHeight()];
            Arrays.fill(blocks, Blocks.AIR.defaultBlockState());
            // The loop stops at the water level. When water is at or below height, the column has
            // no water and its stone ends at the water level, so dry terrain passes equal
            // functions.
            for (int y = accessor.getMinY(); y < water.applyAsInt(x, z); y++)
                blocks[y - accessor.getMinY()] = (y < height.applyAsInt(x, z)
                        ? Blocks.STONE : Blocks.WATER).defaultBlockState();
            return new NoiseColumn(accessor.getMinY(), blocks);
        }
    }
}
