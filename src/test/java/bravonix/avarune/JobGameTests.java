/*
 * Game tests that drive the mod the way a player would. Each test builds its setup inside the
 * empty verification structure, acts through player calls such as useItem and useItemOn, then
 * asserts on blocks, entities, messages, menus and settings. Several tests change the static
 * ServerConfig values and set them back before finishing, with 180 as the wager-seconds default,
 * because the client and server in this run share those statics. Tests that read client state
 * first call clientPlayer, which starts the client and runs the client entrypoints once per run.
 * Timed checks are chained through runAfterDelay, and each test's maxTicks must cover the sum of
 * its delays.
 */
package bravonix.avarune;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bravonix.avarune.block.CacheBlock;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.KeyKind;
import bravonix.avarune.catalog.LockKind;
import bravonix.avarune.catalog.MimicKind;
import bravonix.avarune.catalog.StorageLayout;
import bravonix.avarune.catalog.WeaponKind;
import bravonix.avarune.client.CacheMimicRenderer;
import bravonix.avarune.client.FlexScreen;
import bravonix.avarune.client.WagerScreen;
import bravonix.avarune.inventory.FlexMenu;
import bravonix.avarune.inventory.PortableContents;
import bravonix.avarune.item.RelicEvents;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.platform.SettingsPayload;
import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerMenu;
import bravonix.avarune.wager.WagerTheme;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.gametest.v1.GameTest;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** One game test for each job that the mod's own game tests do not reach, run through the loader's game-test server. */
public final class JobGameTests {
    /**
     * Relative position one block above the stone layer that floor lays at y = 3, so anything
     * placed here stands on solid ground.
     */
    private static final BlockPos POS = new BlockPos(5, 4, 5);
    /**
     * Stays set for the rest of the run, so client entrypoints are not initialised a second time
     * when later tests call clientPlayer again.
     */
    private static boolean clientStarted;

    private static Path globalSettings() {
        // The global settings file in the loader's config directory. Tests compare world copies
        // against it and reload it after loading bad files.
        return FabricLoader.getInstance().getConfigDir().resolve(ConfigMigration.FILE_NAME);
    }

    private static ItemStack item(String name) {
        return new ItemStack(Content.item(name));
    }

    private static BlockHitResult hit(GameTestHelper h, BlockPos pos) {
        // useItemOn works in world coordinates, so the structure-relative position is converted
        // first.
        BlockPos at = h.absolutePos(pos);
        // The hit aims at the block's centre from above and is marked as not inside the block.
        return new BlockHitResult(Vec3.atCenterOf(at), Direction.UP, at, false);
    }

    private static void floor(GameTestHelper h) {
        // Fills x and z from 0 to 14 inclusive, a 15 × 15 layer at y = 3.
        for (int x = 0; x <= 14; x++) for (int z = 0; z <= 14; z++) h.setBlock(new BlockPos(x, 3, z), Blocks.STONE);
    }

    /** Starts a stand-in client as the loader's start does (entrypoints once), and joins a player whose packets it receives. */
    private static ServerPlayer clientPlayer(GameTestHelper h) {
        // This is called on every use; only the entrypoint run below is guarded by clientStarted.
        Minecraft.startStandIn(FabricLoader.getInstance().getGameDir().toFile());
        if (!clientStarted) {
            // Runs each client entrypoint, which registers the client-side handlers that the
            // screen and sync tests depend on.
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            clientStarted = true;
        }
        ServerPlayer player = h.makeMockServerPlayerInLevel();
        BlockPos at = h.absolutePos(POS);
        // The player stands centred on POS in x, level with it, and 1.5 blocks toward negative z.
        // Yaw 0 faces positive z, so the player faces the block and is within reach for useItemOn.
        player.snapTo(at.getX() + 0.5, at.getY(), at.getZ() - 1.5, 0, 0);
        return player;
    }

    private static List<String> drawnTexts() {
        // Advances the client by one tick so the texts recorded by the last GUI pass belong to the
        // current screen.
        Minecraft.getInstance().runTick(true);
        return Minecraft.getInstance().gameRenderer.lastGui.texts();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void settings_file_and_errors(GameTestHelper h) throws IOException {
        // The default chance of 0.12 must already be on disk, written when the mod first started.
        h.assertTrue(Files.readString(globalSettings()).contains("mimicChance = 0.12"), "the first start writes the defaults");
        Path bad = Files.createTempFile("avarune-settings", ".toml");
        try {
            // Three bad inputs: a chance outside 0 to 1, a non-boolean value, and a key with no
            // value inside a table.
            for (String content : List.of("mimicChance = 2.0\n", "keyBreaks = maybe\n", "[wagers]\nroundSeconds\n")) {
                Files.writeString(bad, content);
                try {
                    ServerConfig.SPEC.load(bad);
                    // Reaching this line means a bad file loaded, which fails the test.
                    h.assertTrue(false, "accepted " + content);
                } catch (IllegalStateException error) {
                    // The error must carry the file's path so a user can tell which file to edit.
                    h.assertTrue(error.getMessage().contains(bad.toString()), "the error names the file");
                }
            }
        } finally {
            Files.delete(bad);
            // Reloads the real global file so later tests run with the normal settings.
            ServerConfig.SPEC.load(globalSettings());
        }
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void settings_world_copy(GameTestHelper h) throws IOException {
        Path game = FabricLoader.getInstance().getGameDir();
        Path defaults = game.resolve("defaultconfigs").resolve(ConfigMigration.FILE_NAME);
        // The first pass seeds the world copy from the global file. The second pass does so from
        // defaultconfigs, which takes precedence once it exists.
        for (boolean fromDefaults : new boolean[]{false, true}) {
            if (fromDefaults) {
                Files.createDirectories(defaults.getParent());
                // Only the round length differs from the global value of 180, so the value read
                // below shows which source was used.
                Files.writeString(defaults, "[wagers]\nroundSeconds = 95\n");
            }
            // A fresh world directory under the game directory, giving each pass an empty
            // serverconfig folder to seed.
            MinecraftServer server = new MinecraftServer(Files.createTempDirectory(game, "world"));
            server.start();
            Path copy = server.getWorldPath(LevelResource.ROOT).resolve("serverconfig").resolve(ConfigMigration.FILE_NAME);
            h.assertValueEqual(Files.readString(copy), Files.readString(fromDefaults ? defaults : globalSettings()),
                    "the world's copy is seeded at server start");
            h.assertValueEqual(ServerConfig.WAGER_SECONDS.get(), fromDefaults ? 95 : 180, "the world's copy is in force");
            server.stopServer();
            // Stopping the server must restore the global value of 180 even when the world's copy
            // set 95.
            h.assertValueEqual(ServerConfig.WAGER_SECONDS.get(), 180, "the global values return on stop");
        }
        // Removes the defaults file so later tests and runs seed from the global file again.
        Files.delete(defaults);
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void settings_reach_the_client(GameTestHelper h) {
        // Set before the player joins, so the settings sent on join carry 77.
        ServerConfig.WAGER_SECONDS.set(77);
        clientPlayer(h);
        // Resets the shared static to 180. After the client tick, a reading of 77 can only come
        // from the received payload.
        ServerConfig.WAGER_SECONDS.set(180);
        // This client tick handles the packets sent on join, including the settings payload.
        Minecraft.getInstance().runTick(false);
        h.assertValueEqual(ServerConfig.WAGER_SECONDS.get(), 77, "the client applies the server's values");
        ServerConfig.WAGER_SECONDS.set(180);
        Map<String, String> many = new HashMap<>();
        // 129 entries, one more than decode must accept.
        for (int i = 0; i < 129; i++) many.put("setting" + i, "1");
        var buffer = new RegistryFriendlyByteBuf(h.getLevel().registryAccess());
        // Encoding does not check the size, so the rejection has to come from decode.
        SettingsPayload.CODEC.encode(buffer, new SettingsPayload(many));
        try {
            SettingsPayload.CODEC.decode(buffer);
            h.assertTrue(false, "a payload of 129 entries was accepted");
        } catch (IllegalArgumentException expected) {
            h.succeed();
        }
    }

    @GameTest(structure = "avarune:verification_empty")
    public void config_migration(GameTestHelper h) throws IOException {
        // A throwaway game directory, so migration never touches the real config folder.
        Path game = Files.createTempDirectory(FabricLoader.getInstance().getGameDir(), "migration");
        Path config = Files.createDirectories(game.resolve("config"));
        Path world = Files.createDirectories(game.resolve("world/serverconfig"));
        // The settings file name under the previous namespace, which migration reads from.
        String previous = LegacyCompatibility.legacyNamespace() + "-server.toml";
        Files.writeString(config.resolve(previous), "mimicChance = 0.3\n");
        Files.writeString(world.resolve(previous), "mimicChance = 0.4\n");
        // The world folder holds both a legacy file (0.4) and a current one (0.5), so the test can
        // show which one wins.
        Files.writeString(world.resolve(ConfigMigration.FILE_NAME), "mimicChance = 0.5\n");
        ConfigMigration.migrate(game, config);
        // The global folder had only the legacy file, so its content (0.3) is copied over
        // verbatim.
        h.assertValueEqual(Files.readString(config.resolve(ConfigMigration.FILE_NAME)), "mimicChance = 0.3\n",
                "previous settings are copied where none exist");
        // The world already had a current file, so 0.5 stays and the legacy 0.4 is ignored.
        h.assertValueEqual(Files.readString(world.resolve(ConfigMigration.FILE_NAME)), "mimicChance = 0.5\n",
                "existing settings are kept");
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void guide_clover_and_well_hint(GameTestHelper h) {
        ServerPlayer player = h.makeMockServerPlayer(GameType.SURVIVAL);
        ItemStack guide = item("field_guide");
        player.setItemInHand(InteractionHand.MAIN_HAND, guide);
        player.gameMode.useItem(player, h.getLevel(), guide, InteractionHand.MAIN_HAND);
        List<String> lines = player.receivedMessages().stream().map(Component::getString).toList();
        h.assertValueEqual(lines.size(), 9, "the guide sends its title and eight lines");
        // A missing translation shows its raw key, which would start with this prefix.
        h.assertTrue(lines.stream().noneMatch(line -> line.startsWith("guide.avarune.")), "every line is translated");

        // Dirt comes first and must leave the clover at count 1. Cobblestone comes second and
        // converts, spending the clover from 1 to 0.
        for (boolean cobble : new boolean[]{false, true}) {
            h.setBlock(POS, cobble ? Blocks.COBBLESTONE : Blocks.DIRT);
            ItemStack clover = item("clover");
            player.setItemInHand(InteractionHand.MAIN_HAND, clover);
            player.gameMode.useItemOn(player, h.getLevel(), clover, InteractionHand.MAIN_HAND, hit(h, POS));
            h.assertValueEqual(clover.getCount(), cobble ? 0 : 1, "the clover is spent only when something converts");
        }
        // After the loop, POS holds the block the cobblestone turned into.
        h.assertBlockPresent(WorldContent.block("wishing_well_cobblestone_block"), POS);
        // Tests both an empty hand and a coin. Each must add exactly one message, and that message
        // must be the hint.
        for (ItemStack held : List.of(ItemStack.EMPTY, item("copper_coin"))) {
            int before = player.receivedMessages().size();
            player.setItemInHand(InteractionHand.MAIN_HAND, held);
            player.gameMode.useItemOn(player, h.getLevel(), held, InteractionHand.MAIN_HAND, hit(h, POS));
            h.assertValueEqual(player.receivedMessages().size(), before + 1, "a well block answers an empty hand and an offering");
            h.assertValueEqual(player.receivedMessages().getLast().getString(),
                    Component.translatable("well.avarune.offer_hint").getString(), "a well block shows its hint");
        }
        // The translated hint differs from its raw key, which shows the language file has an entry
        // for it.
        h.assertFalse(player.receivedMessages().getLast().getString().equals("well.avarune.offer_hint"), "the hint is translated");
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void keys_follow_settings(GameTestHelper h) {
        ServerPlayer player = h.makeMockServerPlayer(GameType.SURVIVAL);
        ItemStack master = new ItemStack(Content.KEYS.get(KeyKind.ONE).get());
        ItemStack wood = new ItemStack(Content.KEYS.get(KeyKind.WOOD).get());
        player.getInventory().setItem(0, master);
        player.getInventory().setItem(1, wood);
        // Overrides only the wood key's uses with 30. The finally block restores KeyKind.WOOD.uses
        // so other tests see the default.
        ServerConfig.SPEC.apply(Map.of("keys.wood_keyUses", "30"));
        try {
            // One player tick is enough to bring both held keys in line with the current settings.
            player.tick();
        } finally {
            ServerConfig.SPEC.apply(Map.of("keys.wood_keyUses", String.valueOf(KeyKind.WOOD.uses)));
        }
        var vanishing = h.getLevel().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.VANISHING_CURSE);
        h.assertValueEqual(master.getEnchantments().getLevel(vanishing), 1, "the master key gains the curse of vanishing");
        // The wood key still had its default uses, so it takes the configured 30 as its maximum
        // damage.
        h.assertValueEqual(wood.getMaxDamage(), 30, "a key at its default uses takes the configured count");
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void power_attack_bonus(GameTestHelper h) {
        ServerPlayer player = h.makeMockServerPlayer(GameType.SURVIVAL);
        for (boolean artifact : new boolean[]{false, true}) {
            player.setItemInHand(InteractionHand.MAIN_HAND, artifact
                    ? new ItemStack(WorldContent.WEAPONS.get(WeaponKind.PRISMBLADE).get()) : new ItemStack(Items.IRON_SWORD));
            Mob target = WorldContent.BOUND_SOUL.get().create(h.getLevel(), EntitySpawnReason.COMMAND);
            // With 1000 health, twenty hits of 1 can never kill the target, so every hit shows up
            // in the health lost.
            target.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
            target.setHealth(1000);
            for (int hit = 0; hit < 20; hit++) {
                // Clearing the hurt cooldown before each hit stops later hits in the same tick
                // from being ignored.
                target.setInvulnerableTime(0);
                target.hurtServer(h.getLevel(), h.getLevel().damageSources().playerAttack(player), 1);
            }
            float lost = 1000 - target.getHealth();
            // Twenty hits of 1 lose exactly 20 with an iron sword. With the artifact they must
            // lose at least 29, so the bonus adds at least 9 over the twenty hits.
            h.assertTrue(artifact ? lost >= 29 : lost == 20, "critical power-attack bonus, lost " + lost);
        }
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty", maxTicks = 200)
    public void grave_wakes_near_player(GameTestHelper h) {
        floor(h);
        // A guardian created without a bound home is saved and loaded again, and it must still
        // have no home afterwards.
        for (EntityType<? extends Mob> type : List.<EntityType<? extends Mob>>of(WorldContent.BOUND_SOUL.get(), WagerContent.CUSTODIAN.get())) {
            TagValueOutput saved = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, h.getLevel().registryAccess());
            type.create(h.getLevel(), EntitySpawnReason.COMMAND).saveWithoutId(saved);
            Mob reloaded = type.create(h.getLevel(), EntitySpawnReason.LOAD);
            reloaded.load(TagValueInput.create(ProblemReporter.DISCARDING, h.getLevel().registryAccess(), saved.buildResult()));
            h.assertFalse(reloaded.hasHome(), "a guardian bound to nothing reloads with no home: " + type);
        }
        h.setBlock(POS, WorldContent.block("gravestone1_spawner_stone"));
        ServerPlayer player = h.makeMockServerPlayerInLevel();
        BlockPos at = h.absolutePos(POS);
        // Eleven blocks east of the gravestone, outside the range at which it wakes.
        player.snapTo(at.getX() + 11.5, at.getY(), at.getZ() + 0.5, 0, 0);
        h.runAfterDelay(45, () -> {
            h.assertTrue(h.findEntities(WorldContent.BOUND_SOUL.get(), Vec3.atCenterOf(POS), 16).isEmpty(),
                    "no guardian while the player is eleven blocks away");
            // Moves the player to four blocks away. Another 45 ticks must then produce exactly one
            // guardian, and the two waits total 90 of the 200 ticks allowed.
            player.snapTo(at.getX() + 4.5, at.getY(), at.getZ() + 0.5, 0, 0);
            h.runAfterDelay(45, () -> {
                h.assertValueEqual(h.findEntities(WorldContent.BOUND_SOUL.get(), Vec3.atCenterOf(POS), 8).size(), 1,
                        "one guardian once the player comes within ten blocks");
                // Removes the player so it does not stay in the level for later tests.
                h.getLevel().getServer().getPlayerList().remove(player);
                h.succeed();
            });
        });
    }

    @GameTest(structure = "avarune:verification_empty", maxTicks = 200)
    public void plants_and_traps(GameTestHelper h) {
        floor(h);
        // Three blocks above the floor's top, so a falling block comes to rest at y = 4.
        BlockPos trap = new BlockPos(2, 7, 2);
        h.setBlock(trap, WorldContent.block("falling_sand"));
        ServerPlayer player = h.makeMockServerPlayer(GameType.SURVIVAL);
        BlockPos at = h.absolutePos(trap);
        player.snapTo(at.getX() + 0.5, at.getY() + 1, at.getZ() + 0.5, 0, 0);
        // A small downward move places the player onto the block, which counts as stepping on it.
        player.move(MoverType.SELF, new Vec3(0, -0.1, 0));

        BlockPos support = new BlockPos(8, 9, 8);
        h.setBlock(support, Blocks.STONE);
        h.setBlock(support.below(), WorldContent.VINES.get());
        var level = h.getLevel();
        // Applies up to 400 random ticks, stopping as soon as the block two below the support is
        // no longer air.
        for (int i = 0; i < 400 && level.getBlockState(h.absolutePos(support.below(2))).isAir(); i++)
            level.getBlockState(h.absolutePos(support.below())).randomTick(level, h.absolutePos(support.below()), level.getRandom());
        // Growth turns the original tip into a body block and puts a new tip beneath it.
        h.assertTrue(level.getBlockState(h.absolutePos(support.below())).is(WorldContent.VINES_BODY.get())
                && level.getBlockState(h.absolutePos(support.below(2))).is(WorldContent.VINES.get()), "vines grow down");
        BlockPos moss = new BlockPos(11, 9, 11);
        h.setBlock(moss, Blocks.STONE);
        h.setBlock(moss.below(), WorldContent.MOSS.get());
        // Both supports are removed at once, and the checks that follow run without waiting, so
        // the plants must drop in the same tick.
        h.setBlock(support, Blocks.AIR);
        h.setBlock(moss, Blocks.AIR);
        // The tip two blocks down is gone as well, so the whole hanging chain breaks.
        h.assertTrue(level.getBlockState(h.absolutePos(support.below(2))).isAir(), "vines need support");
        h.assertTrue(level.getBlockState(h.absolutePos(moss.below())).isAir(), "moss needs support");
        h.runAfterDelay(40, () -> {
            h.assertTrue(level.getBlockState(at).isAir(), "a crumbling block stepped on falls");
            // The crumbling block falls from y = 7 and lands on the floor at y = 4.
            h.assertBlockPresent(WorldContent.block("falling_sand"), new BlockPos(2, 4, 2));
            h.succeed();
        });
    }

    @GameTest(structure = "avarune:verification_empty", maxTicks = 700)
    public void wager_ark_opens_its_menu(GameTestHelper h) {
        floor(h);
        h.setBlock(POS, WagerContent.ARK.get());
        // Uses a joined client player because the menu is also read from the client's copy below.
        ServerPlayer player = clientPlayer(h);
        player.gameMode.useItemOn(player, h.getLevel(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit(h, POS));
        h.assertTrue(player.containerMenu instanceof WagerMenu, "using a placed ark opens its menu");
        var menu = (WagerMenu) Minecraft.getInstance().player.containerMenu;
        // The ark's theme defaults to runes, and the ark must already offer enemies and hold a
        // stake before any click.
        h.assertTrue(menu.theme() == WagerTheme.RUNES && menu.nextEnemies() > 0 && menu.totalItems() > 0, "the menu shows the ark's offer and stake");
        // Set to 30 only around the click, so the round that starts takes 30 seconds while every
        // later reading is back at 180.
        ServerConfig.WAGER_SECONDS.set(30);
        Minecraft.getInstance().gameMode.handleInventoryButtonClick(menu.containerId, menu.command(1));
        ServerConfig.WAGER_SECONDS.set(180);
        var ark = h.getBlockEntity(POS, WagerBlockEntity.class);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.ACTIVE, "Risk starts the first round");
        // At 20 ticks a second, 300 ticks is 15 seconds, so no more than 15 of the 30 can remain.
        h.runAfterDelay(300, () -> {
            h.assertTrue(ark.phase() == WagerBlockEntity.Phase.ACTIVE && ark.secondsLeft() <= 15, "the round's clock runs with the level");
            // This brings the total to 605 ticks, more than the 600 ticks in 30 seconds, so the
            // round has run out. The 700-tick limit covers both waits.
            h.runAfterDelay(305, () -> {
                h.assertValueEqual(ark.failureReason(), "timeout", "the round times out after the configured seconds");
                h.getLevel().getServer().getPlayerList().remove(player);
                h.succeed();
            });
        });
    }

    @GameTest(structure = "avarune:verification_empty")
    public void player_seals_unlocks_and_opens(GameTestHelper h) {
        floor(h);
        ServerPlayer player = h.makeMockServerPlayer(GameType.SURVIVAL);
        h.setBlock(POS, Content.CACHES.get(CacheKind.BONE_CHEST).get());
        ItemStack lock = new ItemStack(Content.lock(LockKind.IRON));
        player.setItemInHand(InteractionHand.MAIN_HAND, lock);
        player.gameMode.useItemOn(player, h.getLevel(), lock, InteractionHand.MAIN_HAND, hit(h, POS));
        // The bone chest's lock list stays just BONE, so the iron lock is not added.
        h.assertValueEqual(h.getBlockEntity(POS, CacheBlockEntity.class).lockKinds(), List.of(LockKind.BONE), "the bone chest takes no lock");
        h.setBlock(POS, Content.CACHES.get(CacheKind.WOOD_CHEST).get());
        var cache = h.getBlockEntity(POS, CacheBlockEntity.class);
        cache.setItem(0, new ItemStack(Items.DIAMOND, 3));
        // The same lock stack is used again because the bone chest did not consume it.
        player.gameMode.useItemOn(player, h.getLevel(), lock, InteractionHand.MAIN_HAND, hit(h, POS));
        // The single lock is consumed, taking the stack from 1 to empty.
        h.assertTrue(cache.sealed() && cache.lockKinds().equals(List.of(LockKind.IRON)) && lock.isEmpty(), "a lock seals a free slot");
        player.gameMode.useItemOn(player, h.getLevel(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit(h, POS));
        h.assertFalse(player.containerMenu instanceof FlexMenu, "a sealed cache does not open");
        ItemStack key = new ItemStack(Content.KEYS.get(KeyKind.ONE).get());
        player.setItemInHand(InteractionHand.MAIN_HAND, key);
        player.gameMode.useItemOn(player, h.getLevel(), key, InteractionHand.MAIN_HAND, hit(h, POS));
        h.assertValueEqual(player.receivedMessages().getLast().getString(),
                Component.translatable("message.avarune.key.unlocked").getString(), "the player reads the result");
        // Searches within two blocks of the cache for the iron lock as a dropped item.
        h.assertTrue(h.findEntities(EntityTypes.ITEM, Vec3.atCenterOf(POS), 2).stream()
                .anyMatch(drop -> drop.getItem().is(Content.lock(LockKind.IRON))), "the opened lock drops");
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.gameMode.useItemOn(player, h.getLevel(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit(h, POS));
        h.assertTrue(player.containerMenu instanceof FlexMenu chestMenu && chestMenu.layout == StorageLayout.CHEST, "an unsealed cache opens its layout");
        h.assertTrue(h.getLevel().getBlockState(h.absolutePos(POS)).getValue(CacheBlock.OPEN), "the cache shows open while viewed");
        // Menu slot 0 is the cache's first slot, so all three diamonds move to the player.
        player.containerMenu.quickMoveStack(player, 0);
        h.assertValueEqual(player.getInventory().countItem(Items.DIAMOND), 3, "shift-click moves the stack out");
        var menu = player.containerMenu;
        // Finds whichever player slot received the diamonds and shift-clicks it back into the
        // cache.
        menu.quickMoveStack(player, menu.slots.indexOf(menu.slots.stream().filter(slot -> slot.getItem().is(Items.DIAMOND)).findFirst().orElseThrow()));
        h.assertValueEqual(cache.getItem(0).getCount(), 3, "and back in");
        player.getInventory().setItem(9, new ItemStack(Items.DIAMOND, 2));
        // Player slots start right after the layout's slots, with the main inventory first, so
        // index CHEST.slots is inventory slot 9, the two diamonds.
        menu.quickMoveStack(player, StorageLayout.CHEST.slots);
        // The existing stack grows from 3 to 5 rather than the two diamonds going to a free slot.
        h.assertValueEqual(cache.getItem(0).getCount(), 5, "a shift-click tops up a partly filled slot");
        player.closeContainer();
        h.assertFalse(h.getLevel().getBlockState(h.absolutePos(POS)).getValue(CacheBlock.OPEN), "the cache closes with its menu");
        ItemStack pouch = new ItemStack(Content.POUCH.get());
        // Writes into the pouch stack through PortableContents before the pouch is held.
        new PortableContents(pouch, StorageLayout.POUCH).setItem(0, new ItemStack(Items.DIAMOND, 3));
        player.setItemInHand(InteractionHand.MAIN_HAND, pouch);
        player.gameMode.useItem(player, h.getLevel(), pouch, InteractionHand.MAIN_HAND);
        h.assertTrue(player.containerMenu instanceof FlexMenu pouchMenu && pouchMenu.layout == StorageLayout.POUCH, "the pouch opens its menu");
        player.getInventory().setItem(9, new ItemStack(Items.DIAMOND, 2));
        player.containerMenu.quickMoveStack(player, StorageLayout.POUCH.slots);
        // Reads through the held stack, since the menu's changes are stored on the item in hand.
        h.assertValueEqual(new PortableContents(player.getMainHandItem(), StorageLayout.POUCH).getItem(0).getCount(), 5,
                "a shift-click tops up a pouch stack");
        player.closeContainer();
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void mimic_awakens_on_opening(GameTestHelper h) {
        floor(h);
        h.getLevel().getServer().setDifficulty(Difficulty.NORMAL, true);
        double chance = ServerConfig.MIMIC_CHANCE.get();
        // A chance of 1.0 together with the eligible flag makes awakening certain. The finally
        // block restores the previous chance.
        ServerConfig.MIMIC_CHANCE.set(1.0);
        try {
            h.setBlock(POS, Content.CACHES.get(CacheKind.BARREL_CHEST).get());
            var cache = h.getBlockEntity(POS, CacheBlockEntity.class);
            cache.setMimicEligible(true);
            ServerPlayer player = h.makeMockServerPlayer(GameType.SURVIVAL);
            player.gameMode.useItemOn(player, h.getLevel(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit(h, POS));
            // The cache block is gone, replaced by the mob checked below.
            h.assertBlockPresent(Blocks.AIR, POS);
            h.assertValueEqual(h.findEntities(Content.MIMICS.get(MimicKind.BARREL).get(), Vec3.atCenterOf(POS), 2).size(), 1,
                    "an eligible cache awakens into its mimic when opened");
        } finally {
            ServerConfig.MIMIC_CHANCE.set(chance);
        }
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty", maxTicks = 60)
    public void relic_recharge_shows_and_survives_respawn(GameTestHelper h) {
        ServerPlayer player = h.makeMockServerPlayerInLevel();
        // The recharge ends 600 ticks from now by overworld game time.
        long ready = h.getLevel().getServer().overworld().getGameTime() + 600;
        EntityData.get(player).putLong(RelicEvents.WARD_READY, ready);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WagerContent.WARD.get()));
        ServerPlayer respawned = new ServerPlayer(h.getLevel(), "respawned");
        // The false flag takes the death path of restoreFrom, and the stored recharge time must be
        // copied even then.
        respawned.restoreFrom(player, false);
        h.assertValueEqual(EntityData.get(respawned).getLongOr(RelicEvents.WARD_READY, 0L), ready, "the recharge survives respawn");
        h.runAfterDelay(25, () -> {
            // After 25 ticks, the ward in the off hand shows the remaining recharge as an item
            // cooldown.
            h.assertTrue(player.getCooldowns().isOnCooldown(player.getOffhandItem()), "a held relic shows its recharge");
            h.getLevel().getServer().getPlayerList().remove(player);
            h.succeed();
        });
    }

    @GameTest(structure = "avarune:verification_empty")
    public void every_name_is_translated(GameTestHelper h) {
        for (var entry : Content.ITEMS.getEntries()) {
            String name = new ItemStack(entry.get()).getHoverName().getString();
            // A name still containing the namespace prefix means it fell back to its raw
            // translation key.
            h.assertFalse(name.contains("avarune."), "untranslated " + name);
        }
        for (var entry : Content.BLOCKS.getEntries())
            h.assertFalse(Component.translatable("block.avarune." + entry.getId().getPath()).getString().contains("avarune."), "untranslated " + entry.getId());
        h.succeed();
    }

    @GameTest(structure = "avarune:verification_empty")
    public void legacy_item_stack(GameTestHelper h) {
        // The stack's id is under the previous namespace. Parsing resolves it through the registry
        // lookup that maps legacy ids, and the damage component must survive the load.
        ItemStack stack = ItemStack.CODEC.parse(h.getLevel().registryAccess().createSerializationContext(JsonOps.INSTANCE),
                JsonParser.parseString("{\"id\":\"treasure2you:iron_key\",\"count\":1,\"components\":{\"minecraft:damage\":4}}"))
                .getOrThrow();
        h.assertTrue(stack.is(Content.item("iron_key")) && stack.getDamageValue() == 4, "an old stack loads with its wear");
        // An old loot-table path must still be served, which shows the legacy pack is active on
        // the server.
        h.assertTrue(h.getLevel().getServer().getResourceManager().getResource(LegacyCompatibility.oldId("loot_table/chests/rare.json"))
                .isPresent(), "the legacy pack serves old resource ids");
        h.assertTrue(LegacyCompatibility.resources().getRootResource("pack.mcmeta") != null, "the legacy pack has its metadata");
        h.succeed();
    }

    /**
     * The unchecked cast binds S, so createRenderState's result fits getTextureLocation.
     */
    @SuppressWarnings("unchecked")
    private static <S extends LivingEntityRenderState> Identifier texture(LivingEntityRenderer<?, S, ?> renderer) {
        return renderer.getTextureLocation(renderer.createRenderState());
    }

    @GameTest(structure = "avarune:verification_empty")
    @SuppressWarnings("unchecked")
    public void client_screens(GameTestHelper h) {
        floor(h);
        ServerPlayer player = clientPlayer(h);
        Minecraft client = Minecraft.getInstance();
        // One tick lets the client finish joining before renderers and screens are queried.
        client.runTick(false);
        for (var type : Content.ENTITIES.getEntries()) {
            var renderer = (LivingEntityRenderer<?, ?, ?>) client.entityRenderers().get(type.get());
            // Every mod entity's renderer must be a living-entity renderer whose texture lies
            // under textures/entity/.
            h.assertTrue(renderer != null && texture(renderer).getPath().startsWith("textures/entity/"), "a renderer names its texture for " + type.getId());
            h.assertTrue(Avarune.class.getClassLoader().getResource("assets/avarune/" + texture(renderer).getPath()) != null, "the mod serves " + texture(renderer));
            var state = renderer.createRenderState();
            state.walkAnimationSpeed = 1;
            var model = (EntityModel<LivingEntityRenderState>) renderer.getModel();
            model.setupAnim(state);
            // Mimic renderers name their first leg leg0, while the others use left_leg. A walk
            // speed of 1 must give that leg a non-zero x rotation.
            h.assertTrue(model.root().getChild(renderer instanceof CacheMimicRenderer ? "leg0" : "left_leg").xRot != 0, "setupAnim moves the legs of " + type.getId());
        }

        h.setBlock(POS, Content.CACHES.get(CacheKind.SKULL_CHEST).get());
        var cache = h.getBlockEntity(POS, CacheBlockEntity.class);
        player.gameMode.useItemOn(player, h.getLevel(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, hit(h, POS));
        h.assertTrue(client.gui.screen() instanceof FlexScreen, "an opened cache shows its screen");
        // The 36 extra slots are the player's 27 main-inventory slots plus 9 hotbar slots.
        h.assertValueEqual(client.player.containerMenu.slots.size(), StorageLayout.SKULL.slots + 36, "the screen is over the menu's slots");
        h.assertTrue(drawnTexts().contains(cache.getDisplayName().getString()), "the screen shows the cache's title");
        player.closeContainer();
        ItemStack ring = new ItemStack(Content.KEY_RING.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, ring);
        player.gameMode.useItem(player, h.getLevel(), ring, InteractionHand.MAIN_HAND);
        h.assertTrue(client.gui.screen() instanceof FlexScreen && client.player.containerMenu.slots.size() == StorageLayout.KEY_RING.slots + 36,
                "a key ring opened on the server shows its screen");
        // Index KEY_RING.slots + 27 + the selected slot is the hotbar slot holding the ring, which
        // the client must refuse to let the player pick up.
        h.assertFalse(client.player.containerMenu.slots.get(StorageLayout.KEY_RING.slots + 27 + player.getInventory().getSelectedSlot())
                .mayPickup(client.player), "the client protects the carrier's slot");
        player.closeContainer();

        h.setBlock(POS, WagerContent.ARK.get());
        var ark = h.getBlockEntity(POS, WagerBlockEntity.class);
        // Seven diamonds, so the preview text must show the count 7.
        ark.acceptStake(List.of(new ItemStack(Items.DIAMOND, 7)));
        player.openMenu(ark);
        h.assertTrue(client.gui.screen() instanceof WagerScreen, "an opened ark shows the wager screen");
        var texts = drawnTexts();
        h.assertTrue(texts.contains(Component.translatable("wager.avarune.preview", 7).getString()), "the preview counts the stake");
        // Two enemies and the default 180 seconds make up the briefing for the first wave.
        h.assertTrue(texts.contains(Component.translatable("wager.avarune.briefing", 2, 180).getString()), "the briefing names the first wave");
        var screen = (WagerScreen) client.gui.screen();
        // The command id is captured before the round starts. Sending it again after the ark has
        // reopened must change nothing.
        int stale = ((WagerMenu) client.player.containerMenu).command(1);
        Button risk = screen.children().stream().filter(Button.class::isInstance).map(Button.class::cast)
                .filter(b -> b.getMessage().getString().equals(Component.translatable("wager.avarune.risk").getString()))
                .findFirst().orElseThrow();
        // Clicks two pixels inside the button's top-left corner with the left button.
        screen.mouseClicked(new MouseButtonEvent(risk.getX() + 2, risk.getY() + 2, new MouseButtonInfo(0, 0)), false);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.ACTIVE, "clicking Risk starts the wave");
        int enemies = ark.remainingEnemies();
        player.openMenu(ark);
        client.gameMode.handleInventoryButtonClick(client.player.containerMenu.containerId, stale);
        h.assertValueEqual(ark.remainingEnemies(), enemies, "a click against a stale screen is refused");
        // Fails the round so the ark is not left active when the test ends.
        ark.fail("left", player);
        player.closeContainer();
        h.succeed();
    }
}
