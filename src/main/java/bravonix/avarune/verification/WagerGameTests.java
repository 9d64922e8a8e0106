/*
 * Game tests that run the wager ark through whole sessions: staking, starting rounds, killing or
 * losing waves, cashing out, saving and reloading, and placing the trophy it awards. register
 * fills a name-to-scenario map and run looks scenarios up in it, so register must be called before
 * run. Each scenario builds its own arena with ark, which clears a stone-floored 15 by 15 area,
 * places the ark at POS and stakes seven diamonds. It then adds a mock survival player in front of
 * the ark. Shared helpers find the live wave by its session tag, win a round through real damage,
 * and round-trip the block entity through NBT; scenarios that change server difficulty or
 * ServerConfig values put them back in finally blocks.
 */
package bravonix.avarune.verification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import bravonix.avarune.Content;
import bravonix.avarune.ServerConfig;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.entity.ArkCustodian;
import bravonix.avarune.entity.CacheMimic;
import bravonix.avarune.platform.EntityData;
import bravonix.avarune.wager.WagerBlock;
import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerEvents;
import bravonix.avarune.wager.WagerMenu;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Survival-grade end-to-end scenarios for the five-round risk/reward engine. These act through
 * real chest interactions, actual entity deaths, live menus, NBT save/load and the Fabric storage
 * boundary rather than assigning the final reward state procedurally.
 */
public final class WagerGameTests {
    /**
     * Relative position in the middle of the 15 by 15 area that ark clears, one block above the
     * stone floor laid at y 3; every scenario places the ark here.
     */
    private static final BlockPos POS = new BlockPos(7, 4, 7);
    /**
     * Insertion-ordered, so scenarios stay in the order register adds them; the keys are the names
     * passed to run.
     */
    private static final Map<String, Consumer<GameTestHelper>> TESTS = new LinkedHashMap<>();

    /**
     * Each name maps to one scenario method, and adding a scenario needs a line here; a repeated
     * name would replace the earlier entry because add uses put.
     */
    public static void register() {
        add("wager_cash_once", WagerGameTests::cashOnce);
        add("wager_five_rounds", WagerGameTests::fiveRounds);
        add("wager_owner_and_packets", WagerGameTests::ownerAndPackets);
        add("wager_readonly_pages", WagerGameTests::readonlyPages);
        add("wager_death", WagerGameTests::death);
        add("wager_retreat", WagerGameTests::retreat);
        add("wager_timeout", WagerGameTests::timeout);
        add("wager_missing_enemy", WagerGameTests::missingEnemy);
        add("wager_saved_active", WagerGameTests::savedActive);
        add("wager_saved_choice", WagerGameTests::savedChoice);
        add("wager_no_room", WagerGameTests::noRoom);
        add("wager_peaceful", WagerGameTests::peaceful);
        add("wager_natural_conversion", WagerGameTests::naturalConversion);
        add("wager_removed_cleanup", WagerGameTests::removedCleanup);
        add("wager_briefing", WagerGameTests::briefing);
        add("wager_reliquary", WagerGameTests::reliquary);
    }

    private static void add(String name, Consumer<GameTestHelper> test) {
        TESTS.put(name, test);
    }

    /**
     * Looks the scenario up by name; a name never passed to add yields null from the map, and the
     * accept call then throws NullPointerException.
     */
    public static void run(String name, GameTestHelper helper) { TESTS.get(name).accept(helper); }

    /**
     * Clears columns x and z 0 to 14 to air from y 4 to 8 over a stone floor at y 3, so wave mobs
     * have room and the area starts the same whatever the structure held. It then places the ark
     * and stakes one stack of seven diamonds, the count several scenarios assert later.
     */
    private static WagerBlockEntity ark(GameTestHelper h) {
        for (int x = 0; x <= 14; x++) for (int z = 0; z <= 14; z++) {
            h.setBlock(new BlockPos(x, 3, z), Blocks.STONE);
            for (int y = 4; y <= 8; y++) h.setBlock(new BlockPos(x, y, z), Blocks.AIR);
        }
        h.setBlock(POS, WagerContent.ARK.get());
        WagerBlockEntity ark = h.getBlockEntity(POS, WagerBlockEntity.class);
        ark.acceptStake(List.of(new ItemStack(Items.DIAMOND, 7)));
        return ark;
    }

    /**
     * The mock player stands in the middle of the ark's x column, 1.5 blocks toward negative z and
     * at the ark's height, with zero yaw and pitch; the relative position is made absolute first
     * because snapTo takes world coordinates.
     */
    private static Player player(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        BlockPos pos = h.absolutePos(POS);
        player.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() - 1.5, 0, 0);
        return player;
    }

    /**
     * Searches a box reaching 32 blocks past the ark for living mobs whose entity data carries a
     * SESSION string equal to this ark's session. Killed or discarded mobs drop out through
     * isAlive, so the list shrinks as a wave is beaten.
     */
    private static List<Mob> mobs(GameTestHelper h, WagerBlockEntity ark) {
        return h.getLevel().getEntitiesOfClass(Mob.class, new AABB(ark.getBlockPos()).inflate(32),
                m -> ark.session().equals(EntityData.get(m).getStringOr(WagerEvents.SESSION, "")) && m.isAlive());
    }

    /**
     * Kills every wave member with 10000 player-attack damage so the ark sees genuine deaths; then
     * a single advance call must be enough to move it to CHOICE.
     */
    private static void win(GameTestHelper h, WagerBlockEntity ark, Player player) {
        for (Mob mob : mobs(h, ark)) {
            mob.hurtServer(h.getLevel(), h.getLevel().damageSources().playerAttack(player), 10000);
        }
        ark.advance(player);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.CHOICE, "actual entity deaths complete the round");
    }

    /**
     * Round-trips the block entity through its full saved tag and returns the decoded copy,
     * leaving the original object as it was. With expire set, the Deadline entry is rewritten to
     * one tick before the current game time, so the deadline has already passed when the copy
     * first advances.
     */
    private static WagerBlockEntity reload(GameTestHelper h, WagerBlockEntity ark, boolean expire) {
        CompoundTag tag = ark.saveWithFullMetadata(h.getLevel().registryAccess());
        if (expire) tag.putLong("Deadline", h.getLevel().getGameTime() - 1);
        WagerBlockEntity loaded = (WagerBlockEntity) BlockEntity.loadStatic(
                ark.getBlockPos(), ark.getBlockState(), tag, h.getLevel().registryAccess());
        h.assertTrue(loaded != null, "wager entity decodes");
        // The decoded entity belongs to no level until setLevel, so it is given the test level
        // before scenarios call advance or claim on it.
        loaded.setLevel(h.getLevel());
        return loaded;
    }

    /**
     * Cashing out before any fight must pay exactly the seven staked diamonds; afterwards the ark
     * refuses both another claim and a new risk, and it holds no rewards.
     */
    private static void cashOnce(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        h.assertTrue(ark.claim(player), "cash out without fighting");
        h.assertValueEqual(player.getInventory().countItem(Items.DIAMOND), 7, "initial treasure paid exactly");
        h.assertFalse(ark.claim(player), "second payout rejected");
        h.assertFalse(ark.risk(player), "spent ark cannot start again");
        h.assertTrue(ark.rewards().isEmpty(), "stake consumed");
        h.succeed();
    }

    /**
     * Plays all five rounds. The expected wave size is min(round + 1, 5), so rounds 1 to 4 bring
     * 2, 3, 4 and 5 enemies and round 5 stays at 5. total starts at the seven staked diamonds and
     * must rise strictly after each win, so a round that adds nothing fails.
     */
    private static void fiveRounds(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        int total = 7;
        for (int round = 1; round <= 5; round++) {
            h.assertTrue(ark.risk(player), "start round " + round);
            // The menu is built while the wave is alive, and its nextEnemies must equal the size
            // of that same wave.
            h.assertValueEqual(mobs(h, ark).size(), Math.min(round + 1, 5), "increasing wave size");
            h.assertValueEqual(new WagerMenu(1, player.getInventory(), ark.getBlockPos(), ark).nextEnemies(),
                    Math.min(round + 1, 5), "briefing matches the actual wave size");
            // Only the CacheMimic members are checked, and at least two distinct kind values must
            // appear among them.
            h.assertTrue(mobs(h, ark).stream().filter(CacheMimic.class::isInstance).map(CacheMimic.class::cast)
                    .map(m -> m.kind).distinct().count() >= 2,
                    "each wave mixes distinct mimic silhouettes");
            h.assertFalse(ark.claim(player), "cannot cash during combat");
            // The STAGE property must equal the round number, 1 through 5.
            h.assertValueEqual(ark.getBlockState().getValue(WagerBlock.STAGE), round,
                    "chest transforms each round");
            // On the last wave one mob must be the custodian entity type with a maximum health of
            // at least 90, and OPEN must still be false.
            if (round == 5) {
                h.assertTrue(mobs(h, ark).stream().anyMatch(m -> m.getType() == WagerContent.CUSTODIAN.get()
                        && m.getAttributeValue(Attributes.MAX_HEALTH) >= 90), "unique final custodian has boss health");
                h.assertFalse(ark.getBlockState().getValue(WagerBlock.OPEN),
                        "last-round combat keeps the ark closed");
            }
            win(h, ark, player);
            int grown = ark.rewards().stream().mapToInt(ItemStack::getCount).sum();
            h.assertTrue(grown > total, "every round guarantees additional treasure");
            total = grown;
        }
        // After five wins risk is refused, and the claim must hand over one netherite scrap and no
        // netherite ingot.
        h.assertFalse(ark.risk(player), "sixth round impossible");
        h.assertTrue(ark.claim(player), "final treasure can be collected");
        h.assertValueEqual(player.getInventory().countItem(Items.NETHERITE_SCRAP), 1, "final reward delivers one scrap");
        h.assertValueEqual(player.getInventory().countItem(Items.NETHERITE_INGOT), 0,
                "an arena does not skip netherite crafting");
        // No item entities may lie within 16 blocks, so the killed enemies leave nothing beyond
        // the claimed reward.
        h.assertValueEqual(h.getLevel().getEntitiesOfClass(ItemEntity.class,
                new AABB(ark.getBlockPos()).inflate(16)).size(), 0, "guardians do not bypass the staked reward");
        h.succeed();
    }

    /**
     * Two mock players stand on the same spot, and only the one who started the round through the
     * menu may claim or risk.
     */
    private static void ownerAndPackets(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player owner = player(h);
        Player thief = player(h);
        WagerMenu menu = new WagerMenu(1, owner.getInventory(), ark.getBlockPos(), ark);
        // command(1) is the menu button id for starting a round. The same id is sent twice in a
        // row as a repeated packet, and once more after the win, when it must be rejected as
        // stale.
        int start = menu.command(1);
        h.assertTrue(menu.clickMenuButton(owner, start), "server accepts first risk choice");
        h.assertFalse(menu.clickMenuButton(owner, start), "duplicate start packet cannot duplicate enemies");
        win(h, ark, owner);
        h.assertFalse(ark.claim(thief), "bystander cannot take the stake");
        h.assertFalse(ark.risk(thief), "bystander cannot risk another player's treasure");
        h.assertFalse(menu.clickMenuButton(owner, start), "stale choice packet rejected after victory");
        h.assertTrue(ark.claim(owner), "owner can collect");
        h.succeed();
    }

    /**
     * The ark from ark(h) is replaced. Setting air first removes the old block entity and its
     * seven diamonds, so the new one holds exactly the 60 single diamonds that the drop count
     * checks later.
     */
    private static void readonlyPages(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        ArrayList<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < 60; i++) items.add(new ItemStack(Items.DIAMOND));
        h.setBlock(POS, Blocks.AIR);
        h.setBlock(POS, WagerContent.ARK.get());
        ark = h.getBlockEntity(POS, WagerBlockEntity.class);
        ark.acceptStake(items);
        WagerMenu menu = new WagerMenu(1, player.getInventory(), ark.getBlockPos(), ark);
        // Sixty one-item stacks must spread over three menu pages.
        h.assertValueEqual(menu.pages(), 3, "all rewards remain visible through pages");
        // Pickup, throw and shift-click are all tried on slot 0, and none of them may put a stack
        // on the cursor or move it out of the menu.
        menu.clicked(0, 0, ContainerInput.PICKUP, player);
        menu.clicked(0, 0, ContainerInput.THROW, player);
        h.assertTrue(menu.quickMoveStack(player, 0).isEmpty() && menu.getCarried().isEmpty(),
                "preview cannot be picked, thrown or shifted");
        // command(3) is the next-page button, and afterwards the server-side page index reads 1,
        // counting from 0.
        h.assertTrue(menu.clickMenuButton(player, menu.command(3)), "next page");
        h.assertValueEqual(menu.page(), 1, "page synchronized");
        // Slots 0 to 35 are the main inventory and hotbar, so filling each with 64 stone leaves no
        // space. The claim then has to drop the diamonds as item entities, and their counts within
        // 8 blocks must add up to 60.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        h.assertTrue(ark.claim(player), "full inventory still allows collection");
        int dropped = h.getLevel().getEntitiesOfClass(ItemEntity.class, new AABB(ark.getBlockPos()).inflate(8))
                .stream().mapToInt(e -> e.getItem().getCount()).sum();
        h.assertValueEqual(dropped, 60, "overflow preserves every item exactly once");
        h.succeed();
    }

    /**
     * Setting health to zero kills the player. One advance must then mark the session FAILED,
     * clear the stake and remove the wave, while the three iron ingots stay in the inventory.
     */
    private static void death(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        player.getInventory().setItem(0, new ItemStack(Items.IRON_INGOT, 3));
        h.assertTrue(ark.risk(player), "start death case");
        player.setHealth(0);
        ark.advance(player);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.FAILED, "death loses the stake");
        h.assertValueEqual(player.getInventory().countItem(Items.IRON_INGOT), 3,
                "wager leaves carried equipment to vanilla death rules");
        h.assertTrue(ark.rewards().isEmpty() && mobs(h, ark).isEmpty(), "stake and enemies cleaned");
        h.succeed();
    }

    /**
     * The player is moved 25 blocks east of the ark. 199 advances must leave the round ACTIVE and
     * the 200th must fail it; at 20 ticks a second, 200 calls match the ten seconds named in the
     * message.
     */
    private static void retreat(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        h.assertTrue(ark.risk(player), "start retreat case");
        player.snapTo(Vec3.atCenterOf(ark.getBlockPos().offset(25, 0, 0)));
        for (int i = 0; i < 199; i++) ark.advance(player);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.ACTIVE, "ten-second grace period");
        ark.advance(player);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.FAILED, "retreat cannot cash the stake");
        h.succeed();
    }

    /**
     * reload with expire puts the saved deadline one tick in the past, so the first advance on the
     * copy must fail the round and empty its rewards. This shows the deadline is read from saved
     * data.
     */
    private static void timeout(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        h.assertTrue(ark.risk(player), "start timeout case");
        WagerBlockEntity loaded = reload(h, ark, true);
        loaded.advance(player);
        h.assertValueEqual(loaded.phase(), WagerBlockEntity.Phase.FAILED, "persisted deadline is enforced");
        h.assertTrue(loaded.rewards().isEmpty(), "expired stake cannot be collected");
        h.succeed();
    }

    /**
     * discard removes the mob without killing it. After 200 advances the round must be FAILED with
     * completed still 0, so an enemy that vanishes counts as a loss, not a win.
     */
    private static void missingEnemy(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        h.assertTrue(ark.risk(player), "start disappearance case");
        mobs(h, ark).getFirst().discard();
        for (int i = 0; i < 200; i++) ark.advance(player);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.FAILED, "discarding an enemy is not a victory");
        h.assertValueEqual(ark.completed(), 0, "missing entity grants no reward");
        h.succeed();
    }

    /**
     * Wins rounds 1 to 4 and starts round 5, then saves and reloads both the custodian and the
     * ark.
     */
    private static void savedActive(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        for (int round = 1; round < 5; round++) {
            h.assertTrue(ark.risk(player), "reach the final round");
            win(h, ark, player);
        }
        h.assertTrue(ark.risk(player), "start final-round save case");
        ArkCustodian boss = (ArkCustodian) mobs(h, ark).stream()
                .filter(ArkCustodian.class::isInstance).findFirst().orElseThrow();
        TagValueOutput output = TagValueOutput.createWithContext(
                ProblemReporter.DISCARDING, h.getLevel().registryAccess());
        // The custodian is written with saveWithoutId and loaded into a fresh entity of the same
        // type, whose anchor must still be the ark's position.
        boss.saveWithoutId(output);
        ArkCustodian savedBoss = (ArkCustodian) boss.getType().create(h.getLevel(), EntitySpawnReason.TRIGGERED);
        h.assertTrue(savedBoss != null, "final custodian decodes");
        savedBoss.load(TagValueInput.create(ProblemReporter.DISCARDING, h.getLevel().registryAccess(), output.buildResult()));
        h.assertValueEqual(savedBoss.anchor(), ark.getBlockPos(), "reloaded custodian remains bound to this arena");
        // The reloaded ark must still be ACTIVE and hold the same enemy UUIDs. After one advance
        // it must count the same remaining enemies as the original, because the live mobs are
        // still present, and it must refuse a claim.
        WagerBlockEntity loaded = reload(h, ark, false);
        h.assertValueEqual(loaded.phase(), WagerBlockEntity.Phase.ACTIVE, "active phase persisted");
        h.assertValueEqual(loaded.enemyIds(), ark.enemyIds(), "same enemy UUIDs, no respawning");
        loaded.advance(player);
        h.assertValueEqual(loaded.remainingEnemies(), ark.remainingEnemies(),
                "loaded live wave remains outstanding");
        h.assertFalse(loaded.claim(player), "save and reload do not unlock active stake");
        h.succeed();
    }

    /**
     * One round is won before the save, so completed must read 1 after reload. A new mock player
     * is refused the claim, which shows the owner was saved too, while the original player
     * receives the seven diamonds.
     */
    private static void savedChoice(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        h.assertTrue(ark.risk(player), "start waiting-save case");
        win(h, ark, player);
        WagerBlockEntity loaded = reload(h, ark, false);
        h.assertValueEqual(loaded.completed(), 1, "won round persisted");
        h.assertFalse(loaded.claim(player(h)), "owner persisted");
        h.assertTrue(loaded.claim(player), "owner can collect after reload");
        h.assertValueEqual(player.getInventory().countItem(Items.DIAMOND), 7, "initial prize remains exact");
        h.succeed();
    }

    /**
     * Every block in the cleared volume except the ark becomes stone, leaving no room to spawn.
     * risk must return false and leave the phase at OFFER, so the stake can still be claimed.
     */
    private static void noRoom(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        for (int x = 0; x <= 14; x++) for (int z = 0; z <= 14; z++) for (int y = 4; y <= 8; y++) {
            if (!new BlockPos(x, y, z).equals(POS)) h.setBlock(new BlockPos(x, y, z), Blocks.STONE);
        }
        h.assertFalse(ark.risk(player), "impossible wave does not start");
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.OFFER, "failed spawn preserves choice");
        h.assertTrue(ark.claim(player), "blocked arena can still be cashed out");
        h.succeed();
    }

    /**
     * Difficulty applies to the whole server, so the original value is put back in finally even
     * when an assertion throws. Under PEACEFUL risk is refused, but claim still pays.
     */
    private static void peaceful(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        MinecraftServer server = h.getLevel().getServer();
        Difficulty original = h.getLevel().getDifficulty();
        server.setDifficulty(Difficulty.PEACEFUL, true);
        try {
            h.assertFalse(ark.risk(player), "peaceful rejects combat");
            h.assertTrue(ark.claim(player), "peaceful permits initial treasure");
        } finally {
            server.setDifficulty(original, true);
        }
        h.succeed();
    }

    /**
     * ark(h) is called only to lay the floor and clear the area, because the ark is then replaced
     * by a wood-chest cache. Setting WAGER_CHANCE to 1.0 makes the conversion happen on this open,
     * and the old chance is restored in finally.
     */
    private static void naturalConversion(GameTestHelper h) {
        ark(h);
        Player player = player(h);
        double original = ServerConfig.WAGER_CHANCE.get();
        ServerConfig.WAGER_CHANCE.set(1.0D);
        try {
            h.setBlock(POS, Content.CACHES.get(CacheKind.WOOD_CHEST).get());
            CacheBlockEntity cache = h.getBlockEntity(POS, CacheBlockEntity.class);
            // With no locks, seven diamonds in slot 0 and map eligibility set, an empty-hand
            // interaction must leave a wager block entity at the same position.
            cache.setLocks(List.of());
            cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
            cache.setMapEligible(true);
            cache.interact(player, ItemStack.EMPTY, InteractionHand.MAIN_HAND);
            WagerBlockEntity converted = h.getBlockEntity(POS, WagerBlockEntity.class);
            // The seven diamonds from the chest must become the stake unchanged.
            h.assertValueEqual(converted.rewards().stream().mapToInt(ItemStack::getCount).sum(), 7,
                    "natural treasure becomes the initial stake without a second roll");
            // No Fabric item storage may be found from below, so hoppers have nothing to pull the
            // stake from.
            h.assertTrue(ItemStorage.SIDED.find(h.getLevel(), h.absolutePos(POS), Direction.DOWN) == null,
                    "hopper cannot extract the wager");
        } finally {
            ServerConfig.WAGER_CHANCE.set(original);
        }
        h.succeed();
    }

    /**
     * destroyBlock is called with drops on while a round is running. The checks wait 25 ticks and
     * then expect no wave mobs and no item entities near the ark; mobs still works on the removed
     * block entity because it only reads that object's session and position.
     */
    private static void removedCleanup(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        h.assertTrue(ark.risk(player), "start removal case");
        h.getLevel().destroyBlock(h.absolutePos(POS), true);
        h.runAfterDelay(25, () -> {
            h.assertTrue(mobs(h, ark).isEmpty(), "removed ark leaves no hostile orphans");
            h.assertValueEqual(h.getLevel().getEntitiesOfClass(ItemEntity.class,
                    new AABB(ark.getBlockPos()).inflate(8)).size(), 0,
                    "breaking or command removal drops no duplicated stake");
            h.succeed();
        });
    }

    /**
     * Both config values are saved first and restored in finally, since every scenario shares
     * ServerConfig.
     */
    private static void briefing(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        int seconds = ServerConfig.WAGER_SECONDS.get();
        boolean enabled = ServerConfig.WAGERS_ENABLED.get();
        try {
            ServerConfig.WAGER_SECONDS.set(47);
            WagerMenu menu = new WagerMenu(1, player.getInventory(), ark.getBlockPos(), ark);
            // The 47 seconds set on the config must reach the new menu. Before any round the menu
            // must show 2 enemies, which is min(1 + 1, 5), the round 1 wave size that fiveRounds
            // checks.
            h.assertValueEqual(menu.roundSeconds(), 47, "server's configured time reaches the decision menu");
            h.assertValueEqual(menu.nextEnemies(), 2,
                    "first-round enemy count appears before committing the stake");
            h.assertTrue(menu.canRisk(), "available combat is offered");
            ServerConfig.WAGERS_ENABLED.set(false);
            // broadcastChanges runs after WAGERS_ENABLED is turned off, so the menu's synced
            // values are refreshed before canRisk is read; canDecide and claim must still allow
            // cashing out.
            menu.broadcastChanges();
            h.assertFalse(menu.canRisk(), "disabled combat removes the risk action");
            h.assertTrue(menu.canDecide() && ark.claim(player), "disabled combat still permits cashing out");
        } finally {
            ServerConfig.WAGER_SECONDS.set(seconds);
            ServerConfig.WAGERS_ENABLED.set(enabled);
        }
        h.succeed();
    }

    /**
     * Wins all five rounds and checks after each win that the reliquary is absent from the rewards
     * until round 5, when exactly one appears.
     */
    private static void reliquary(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player player = player(h);
        for (int round = 1; round <= 5; round++) {
            h.assertTrue(ark.risk(player), "reach the victory prize");
            win(h, ark, player);
            int count = ark.rewards().stream().filter(s -> s.is(WagerContent.RELIQUARY.get().asItem()))
                    .mapToInt(ItemStack::getCount).sum();
            h.assertValueEqual(count, round == 5 ? 1 : 0, "reliquary is earned only by winning all five rounds");
        }
        // The final win sets OPEN, and collecting the prize must clear LIT.
        h.assertTrue(ark.getBlockState().getValue(WagerBlock.OPEN), "winning the final wave opens the ark");
        h.assertTrue(ark.claim(player), "victory prize paid");
        h.assertFalse(ark.getBlockState().getValue(WagerBlock.LIT), "collected ark stops glowing");
        h.assertValueEqual(player.getInventory().countItem(WagerContent.RELIQUARY.get().asItem()), 1,
                "exactly one permanent trophy");
        // The trophy stack is taken from the non-equipment slots and placed two blocks east of
        // POS, by aiming at the top face of the stone floor block under that spot.
        ItemStack stack = player.getInventory().getNonEquipmentItems().stream()
                .filter(s -> s.is(WagerContent.RELIQUARY.get().asItem())).findFirst().orElseThrow();
        BlockPos relative = POS.east(2);
        BlockPos target = h.absolutePos(relative);
        BlockPlaceContext context = new BlockPlaceContext(h.getLevel(), player, InteractionHand.MAIN_HAND,
                stack, new BlockHitResult(Vec3.atCenterOf(target.below()), Direction.UP, target.below(), false));
        h.assertTrue(((BlockItem) stack.getItem()).place(context).consumesAction(), "earned trophy can be placed in survival");
        BlockState state = h.getLevel().getBlockState(target);
        // The placed block must emit light level 10 and give a comparator signal of 15 when read
        // from the north side.
        h.assertValueEqual(state.getLightEmission(), 10, "reliquary lights the player's display");
        h.assertValueEqual(state.getAnalogOutputSignal(h.getLevel(), target, Direction.NORTH), 15,
                "reliquary provides a stable comparator signal");
        // Breaking it with drops on must leave exactly one reliquary item within 3 blocks.
        h.getLevel().destroyBlock(target, true);
        int drops = h.getLevel().getEntitiesOfClass(ItemEntity.class, new AABB(target).inflate(3)).stream()
                .filter(e -> e.getItem().is(WagerContent.RELIQUARY.get().asItem()))
                .mapToInt(e -> e.getItem().getCount()).sum();
        h.assertValueEqual(drops, 1, "trophy can be moved without losing or duplicating it");
        h.succeed();
    }

    /**
     * The class holds only static scenarios, so it is never instantiated.
     */
    private WagerGameTests() {}
}
