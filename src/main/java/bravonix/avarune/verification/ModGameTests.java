/*
 * Registers and runs server game tests that check the mod's content. The areas covered are
 * registry sizes, key and lock rules, loot tables, chest saving and menus, item transfer, carried
 * chests, mimics, grave guardians, wells, structure templates, recipes and world generation.
 * register fills a name-to-test map, and run looks a test up by name and hands it the framework's
 * GameTestHelper. Most tests rebuild a chest at one fixed relative position through place, act on
 * the returned block entity with keys or a mock player, and check the outcome with helper
 * assertions before calling succeed.
 */
package bravonix.avarune.verification;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import bravonix.avarune.Avarune;
import bravonix.avarune.Content;
import bravonix.avarune.GameRules;
import bravonix.avarune.WellService;
import bravonix.avarune.WorldContent;
import bravonix.avarune.block.CacheBlock;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.block.GraveSpawner;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.KeyKind;
import bravonix.avarune.catalog.LockKind;
import bravonix.avarune.catalog.MimicKind;
import bravonix.avarune.catalog.StorageLayout;
import bravonix.avarune.catalog.TreasureGrade;
import bravonix.avarune.catalog.WeaponKind;
import bravonix.avarune.entity.CacheMimic;
import bravonix.avarune.entity.SiteGuardian;
import bravonix.avarune.inventory.FlexMenu;
import bravonix.avarune.inventory.PortableContents;
import bravonix.avarune.world.ExplorationMaps;
import bravonix.avarune.world.GroundedStructure;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class ModGameTests {
    /**
     * Relative test position shared by most tests; helper methods convert it to world coordinates,
     * while raw level calls need absolutePos first.
     */
    private static final BlockPos POS = new BlockPos(5, 4, 5);
    /**
     * Keyed by test name; the linked map keeps registration order, and putting the same name twice
     * replaces the earlier test.
     */
    private static final Map<String, Consumer<GameTestHelper>> TESTS = new LinkedHashMap<>();
    /**
     * Structure ids that both recipesAndWorldgen and worldgenStartPieces resolve under the mod
     * namespace; each entry must exist as a structure and as a structure set.
     */
    public static final List<String> FAMILIES = List.of("dungeon", "forgotten_ruins", "drowned_ruins",
            "desert_ruins", "surface_relics", "graveyards", "wishing_wells", "forest_wells", "jungle_wells",
            "desert_wells", "witherwood_groves", "trial_sanctums", "pirate_sanctums", "desert_sanctums");

    /**
     * Must run before run is called, since run only finds names that were added here.
     */
    public static void register() {
        add("registry_catalog", ModGameTests::registryCatalog);
        add("key_matrix", ModGameTests::keyMatrix);
        add("key_outcomes", ModGameTests::keyOutcomes);
        add("ember_and_bone", ModGameTests::emberAndBone);
        add("key_merging", ModGameTests::keyMerging);
        add("loot_progression", ModGameTests::lootProgression);
        add("cache_save_and_menu", ModGameTests::cacheSaveAndMenu);
        add("carried_cache", ModGameTests::carriedCache);
        add("transfer_transactions", ModGameTests::transferTransactions);
        add("portable_inventory", ModGameTests::portableInventory);
        add("mimic_save", ModGameTests::mimicSave);
        add("mimic_ambush_and_reward", ModGameTests::mimicAmbushAndReward);
        add("peaceful_opening", ModGameTests::peacefulOpening);
        add("grave_guardians", ModGameTests::graveGuardians);
        add("well_conversion", ModGameTests::wellConversion);
        add("well_offerings", ModGameTests::wellOfferings);
        add("well_cache", ModGameTests::wellCache);
        add("structure_templates", ModGameTests::structureTemplates);
        add("structure_placement", ModGameTests::structurePlacement);
        add("recipes_and_worldgen", ModGameTests::recipesAndWorldgen);
        add("worldgen_start_pieces", ModGameTests::worldgenStartPieces);
        add("exploration_maps", ModGameTests::explorationMaps);
    }

    private static void add(String name, Consumer<GameTestHelper> test) {
        TESTS.put(name, test);
    }

    /**
     * A name that was never registered makes get return null, and accept then throws
     * NullPointerException instead of failing the test through the helper.
     */
    public static void run(String name, GameTestHelper helper) {
        TESTS.get(name).accept(helper);
    }

    private static CacheBlock block(CacheKind kind) {
        return Content.CACHES.get(kind).get();
    }

    private static ItemStack key(KeyKind kind) {
        return new ItemStack(Content.KEYS.get(kind).get());
    }

    /**
     * Puts stone under the chest and clears the block above before placing it, so a top half left
     * by an earlier two-block chest is removed. The chest then starts from a fresh block entity at
     * POS. Locks are set after placement and replace whatever the new block entity started with.
     */
    private static CacheBlockEntity place(GameTestHelper helper, CacheKind kind, List<LockKind> locks) {
        helper.setBlock(POS.below(), Blocks.STONE);
        helper.setBlock(POS.above(), Blocks.AIR);
        helper.setBlock(POS, block(kind).defaultBlockState());
        var cache = helper.getBlockEntity(POS, CacheBlockEntity.class);
        cache.setLocks(locks);
        return cache;
    }

    private static void registryCatalog(GameTestHelper h) {
        // The expected counts are fixed totals; adding or removing any registered block, item,
        // entity, menu or weapon requires updating these numbers.
        h.assertValueEqual(Content.BLOCKS.getEntries().size(), 93, "complete block catalog including omen stone");
        h.assertValueEqual(Content.ITEMS.getEntries().size(), 187, "complete item catalog including omen stone");
        h.assertValueEqual(Content.ENTITIES.getEntries().size(), 13, "10 mimics, 2 site guardians and the ark custodian");
        h.assertValueEqual(Content.FLEX_MENUS.size(), 7, "5 chest sizes and 2 portable inventories");
        h.assertValueEqual(WorldContent.WEAPONS.size(), 33, "complete weapon collection");
        // Every weapon kind must map to a damageable item, so a kind missing from WEAPONS fails
        // here through get returning null.
        for (WeaponKind kind : WeaponKind.values()) {
            h.assertTrue(new ItemStack(WorldContent.WEAPONS.get(kind).get()).isDamageableItem(),
                    "weapon durability " + kind);
        }
        h.succeed();
    }

    private static void keyMatrix(GameTestHelper h) {
        // One row per key kind, indexed by KeyKind ordinal, listing the lock names that key must
        // fit; reordering KeyKind or LockKind without reordering these rows breaks the test.
        String[] expected = {
                "WOOD", "STONE", "LEAF", "WOOD LEAF EMBER", "WOOD STONE LEAF EMBER BONE",
                "IRON", "GOLD", "IRON GOLD", "DIAMOND", "EMERALD", "TOPAZ", "ONYX", "RUBY",
                "SAPPHIRE", "DIAMOND EMERALD TOPAZ ONYX RUBY SAPPHIRE", "SPIDER", "WITHER",
                "WOOD STONE LEAF EMBER IRON GOLD DIAMOND EMERALD TOPAZ ONYX SPIDER",
                "WOOD STONE LEAF IRON", "WOOD STONE LEAF EMBER IRON GOLD TOPAZ ONYX SPIDER",
                "BONE", "WOOD STONE LEAF EMBER IRON GOLD DIAMOND EMERALD TOPAZ ONYX RUBY SAPPHIRE SPIDER WITHER BONE"
        };
        // Checks the full key-by-lock grid in both directions, so a key must fit exactly the
        // listed locks and no others.
        for (KeyKind k : KeyKind.values()) {
            for (LockKind lock : LockKind.values()) {
                h.assertValueEqual(k.fits(lock), List.of(expected[k.ordinal()].split(" ")).contains(lock.name()),
                        "compatibility " + k + " / " + lock);
            }
        }
        // The chance values are compared with exact double equality, so they must be produced as
        // these literals and not by arithmetic that rounds differently.
        h.assertValueEqual(KeyKind.THIEFS.successChance(LockKind.GOLD), 0.30, "scarce pick probability");
        h.assertValueEqual(KeyKind.PILFERERS.successChance(LockKind.IRON), 0.32, "uncommon pick probability");
        h.succeed();
    }

    private static void keyOutcomes(GameTestHelper h) {
        var player = h.makeMockServerPlayer(GameType.SURVIVAL);
        // Bone locks are placed on a bone chest and every other lock on a wood chest. Each lock is
        // given a roll of 0.999, the worst roll, to show the universal key ignores chance and
        // keeps zero damage.
        for (LockKind lock : LockKind.values()) {
            var cache = place(h, lock == LockKind.BONE ? CacheKind.BONE_CHEST : CacheKind.WOOD_CHEST, List.of(lock));
            var universal = key(KeyKind.ONE);
            h.assertValueEqual(cache.tryKey(player, universal, InteractionHand.MAIN_HAND, 0.999),
                    CacheBlockEntity.KeyResult.UNLOCKED, "universal always opens " + lock);
            h.assertFalse(cache.sealed(), "universal removes the last seal");
            h.assertValueEqual(universal.getDamageValue(), 0, "universal has infinite uses");
        }

        // Two wood locks around an iron lock show that one successful attempt removes only the
        // first matching lock: WOOD, IRON, WOOD becomes IRON, WOOD.
        var cache = place(h, CacheKind.WOOD_CHEST, List.of(LockKind.WOOD, LockKind.IRON, LockKind.WOOD));
        var wood = key(KeyKind.WOOD);
        h.assertValueEqual(cache.tryKey(player, wood, InteractionHand.MAIN_HAND, 0.10),
                CacheBlockEntity.KeyResult.UNLOCKED, "wood opens its first lock");
        h.assertValueEqual(cache.lockKinds(), List.of(LockKind.IRON, LockKind.WOOD),
                "one attempt opens exactly one compatible lock");
        h.assertValueEqual(wood.getDamageValue(), 1, "successful attempt consumes one use");
        // Roll 0.95 is above the 0.90 break point named in the message. The key breaks, leaving
        // the stack empty, and the remaining IRON and WOOD locks stay, so the chest is still
        // sealed.
        h.assertValueEqual(cache.tryKey(player, wood, InteractionHand.MAIN_HAND, 0.95),
                CacheBlockEntity.KeyResult.BROKEN, "breakable key fails above 90 percent");
        h.assertTrue(wood.isEmpty() && cache.sealed(), "failure breaks one base key and preserves locks");

        // The diamond key is created before its chest, and a failed roll of 0.95 on a diamond lock
        // returns FAILED rather than BROKEN while still adding one damage.
        var diamond = key(KeyKind.DIAMOND);
        cache = place(h, CacheKind.SKULL_CHEST, List.of(LockKind.DIAMOND));
        h.assertValueEqual(cache.tryKey(player, diamond, InteractionHand.MAIN_HAND, 0.95),
                CacheBlockEntity.KeyResult.FAILED, "gem failure does not break a key");
        h.assertValueEqual(diamond.getDamageValue(), 1, "failed unbreakable key still wears");
        h.succeed();
    }

    private static void emberAndBone(GameTestHelper h) {
        var player = h.makeMockServerPlayer(GameType.SURVIVAL);
        // An ember lock breaks a diamond key even at the favourable roll 0.10, unlike the ordinary
        // gem failure in keyOutcomes.
        var cache = place(h, CacheKind.WOOD_CHEST, List.of(LockKind.EMBER));
        var diamond = key(KeyKind.DIAMOND);
        h.assertValueEqual(cache.tryKey(player, diamond, InteractionHand.MAIN_HAND, 0.10),
                CacheBlockEntity.KeyResult.BROKEN, "ember burns even a gem key");
        h.assertTrue(diamond.isEmpty(), "burned key disappears");

        // The bone latch is a toggle. The first use returns UNLOCKED but leaves BONE in the lock
        // list, and the second use returns LOCKED and seals again. Each use adds one damage,
        // giving 2 after two uses.
        cache = place(h, CacheKind.BONE_CHEST, List.of(LockKind.BONE));
        var bone = key(KeyKind.BONE);
        h.assertValueEqual(cache.tryKey(player, bone, InteractionHand.MAIN_HAND, 0.10),
                CacheBlockEntity.KeyResult.UNLOCKED, "bone latch opens");
        h.assertValueEqual(cache.lockKinds(), List.of(LockKind.BONE), "bone latch remains attached");
        h.assertValueEqual(cache.tryKey(player, bone, InteractionHand.MAIN_HAND, 0.10),
                CacheBlockEntity.KeyResult.LOCKED, "bone key closes the latch again");
        h.assertTrue(cache.sealed(), "closed bone blocks access");
        h.assertValueEqual(bone.getDamageValue(), 2, "bone toggles use durability");
        h.succeed();
    }

    private static void keyMerging(GameTestHelper h) {
        // With equal maximum uses M for both stone keys, remaining uses are (M-3) + (M-1), and the
        // assertion of 16 only holds when M is 10.
        var left = key(KeyKind.STONE);
        left.setDamageValue(3);
        var right = key(KeyKind.STONE);
        right.setDamageValue(1);
        // Only the left key carries a custom name, so the merge must keep the first stack's
        // components.
        left.set(DataComponents.CUSTOM_NAME, Component.literal("Explorer"));
        var combined = GameRules.mergedKey(left, right);
        h.assertValueEqual(combined.getMaxDamage() - combined.getDamageValue(), 16, "merge sums remaining uses");
        h.assertValueEqual(combined.getHoverName().getString(), "Explorer", "merge preserves components");
        // The merged key is reset to damage 2 before the attempt. A roll of 0.90 must then leave
        // damage 10, per the message about losing only one base key from a merged stack.
        combined.setDamageValue(2);
        var cache = place(h, CacheKind.WOOD_CHEST, List.of(LockKind.WOOD));
        cache.tryKey(h.makeMockServerPlayer(GameType.SURVIVAL), combined, InteractionHand.MAIN_HAND, 0.90);
        h.assertValueEqual(combined.getDamageValue(), 10, "failure consumes only one base key within a merge");
        var huge = key(KeyKind.STONE);
        // An 80-use stone key merged with itself would give 160 uses. The expected maximum of 100
        // shows the merge is capped.
        huge.set(DataComponents.MAX_DAMAGE, 80);
        h.assertValueEqual(GameRules.mergedKey(huge, huge).getMaxDamage(), 100, "merge capped at 100 uses");
        // The universal key is the infinite-use case; merging two of them must return an empty
        // stack.
        h.assertTrue(GameRules.mergedKey(key(KeyKind.ONE), key(KeyKind.ONE)).isEmpty(),
                "infinite keys cannot be merged");
        h.succeed();
    }

    private static void lootProgression(GameTestHelper h) {
        var lookup = h.getLevel().getServer().reloadableRegistries();
        // CHEST loot context with only an origin parameter; tables that need more parameters, such
        // as a looting entity, would fail to roll here.
        LootParams params = new LootParams.Builder(h.getLevel())
                .withParameter(LootContextParams.ORIGIN, Vec3.ZERO)
                .create(LootContextParamSets.CHEST);
        for (TreasureGrade grade : TreasureGrade.values()) {
            boolean counted = false;
            // Sixteen fixed seeds make each roll reproducible. Every roll must give at least two
            // stacks with counts from 1 to the item's stack limit.
            for (int seed = 1; seed <= 16; seed++) {
                ObjectArrayList<ItemStack> reward = lookup.getLootTable(grade.loot()).getRandomItems(params, seed);
                h.assertTrue(reward.size() >= 2 && reward.stream().allMatch(s -> s.getCount() > 0 &&
                        s.getCount() <= s.getMaxStackSize()), "wealth and supplies decode with valid counts " + grade);
                // Becomes true once any seed yields a stack of more than one item, proving the
                // count modifiers load and take effect for this grade.
                counted |= reward.stream().anyMatch(s -> s.getCount() > 1);
                // The matching wishing-well table is built from the grade's path under wells/ and
                // must give at least one item for every seed.
                h.assertFalse(lookup.getLootTable(ResourceKey.create(Registries.LOOT_TABLE,
                        Avarune.id("wells/" + grade.path()))).getRandomItems(params, seed).isEmpty(),
                        "wish loot " + grade);
            }
            h.assertTrue(counted, "count modifiers decode across seeds " + grade);
        }
        h.succeed();
    }

    private static void cacheSaveAndMenu(GameTestHelper h) {
        var player = h.makeMockServerPlayer(GameType.SURVIVAL);
        // Expected slot count per CacheKind, indexed by declaration order; the array needs one
        // entry for each kind, and a new kind needs an entry here.
        int[] capacities = {27, 27, 27, 27, 27, 27, 15, 15, 27, 52, 9, 9, 9, 27, 27, 27, 27, 27, 27, 27, 42, 27, 27, 27};
        for (CacheKind kind : CacheKind.values()) {
            var cache = place(h, kind, List.of());
            var gem = new ItemStack(Items.DIAMOND, 7);
            gem.set(DataComponents.CUSTOM_NAME, Component.literal("Recovered"));
            var title = new ItemStack(block(kind).asItem());
            title.set(DataComponents.CUSTOM_NAME, Component.literal("Explorer's cache"));
            // Applying components from a named item stack is how the custom title reaches the
            // block entity before it is saved.
            cache.applyComponentsFromItemStack(title);
            cache.setItem(0, gem);
            // Round-trips through full metadata so loadStatic can rebuild the block entity from
            // its type id, then checks size, item components and title on the copy.
            CompoundTag saved = cache.saveWithFullMetadata(h.getLevel().registryAccess());
            var loaded = (CacheBlockEntity) BlockEntity.loadStatic(cache.getBlockPos(), cache.getBlockState(),
                    saved, h.getLevel().registryAccess());
            h.assertTrue(loaded != null, "reload " + kind);
            h.assertValueEqual(loaded.getContainerSize(), capacities[kind.ordinal()], "capacity " + kind);
            h.assertValueEqual(loaded.getItem(0).getHoverName().getString(), "Recovered", "item components survive " + kind);
            h.assertValueEqual(loaded.getCustomName().getString(), "Explorer's cache", "custom title survives");

            // The menu is built on the original cache, not the reloaded copy, so the quick-move
            // changes are checked on the original.
            var menu = cache.createMenu(1, player.getInventory(), player);
            // Expected slot count is the chest capacity plus 36 player inventory slots; with
            // capacity 27 that makes 63.
            h.assertValueEqual(menu.slots.size(), capacities[kind.ordinal()] + 36, "menu size " + kind);
            // Shift-clicking slot 0 must move all seven diamonds into the player inventory and
            // leave the source empty. The inventory count of exactly seven rules out duplication.
            h.assertValueEqual(menu.quickMoveStack(player, 0).getCount(), 7, "shift moves seven gems");
            h.assertTrue(cache.getItem(0).isEmpty(), "shift clears source");
            h.assertValueEqual(player.getInventory().countItem(Items.DIAMOND), 7, "no shift duplication");
            // Clearing the inventory each round keeps the count check at seven for the next chest
            // kind. Calling removed closes the menu before the chest is replaced.
            player.getInventory().clearContent();
            menu.removed(player);
        }
        h.succeed();
    }

    private static void carriedCache(GameTestHelper h) {
        for (CacheKind kind : CacheKind.values()) {
            // Bone chests get a bone lock and all other chests a diamond lock, so each chest is
            // sealed when its carried form is made.
            var cache = place(h, kind, List.of(kind == CacheKind.BONE_CHEST ? LockKind.BONE : LockKind.DIAMOND));
            cache.setMimicEligible(true);
            // A fixed loot seed lets the reload check compare the exact value that was set.
            cache.setLootTable(kind.grade.loot(), 93_821L);
            // The carried item must be unstackable and must carry both block entity data and
            // pending container loot, so seals, mimic eligibility and the unrolled reward travel
            // with it.
            ItemStack carried = cache.carriedStack();
            h.assertValueEqual(carried.getMaxStackSize(), 1, "carried treasure is unstackable");
            h.assertTrue(carried.has(DataComponents.BLOCK_ENTITY_DATA) && carried.has(DataComponents.CONTAINER_LOOT),
                    "pending reward and seals transported");
            var loaded = (CacheBlockEntity) CacheBlockEntity.loadStatic(cache.getBlockPos(), cache.getBlockState(),
                    cache.saveWithFullMetadata(h.getLevel().registryAccess()), h.getLevel().registryAccess());
            h.assertTrue(loaded != null && loaded.sealed() && loaded.mimicEligible(), "sealed ambush state survives");
            h.assertValueEqual(loaded.getLootTableSeed(), 93_821L, "seed survives");
        }

        var player = h.makeMockPlayer(GameType.SURVIVAL);
        // The diamond is stored before the lock is added, so the item can only be read back after
        // the placed chest is opened again.
        var source = place(h, CacheKind.GOLD_STRONGBOX, List.of());
        source.setItem(0, new ItemStack(Items.DIAMOND, 7));
        source.setLocks(List.of(LockKind.DIAMOND));
        ItemStack transported = source.carriedStack();
        // The target spot is 10 blocks away on x and z from POS, so it does not collide with the
        // chest at POS. Stone is placed under it in world coordinates because the hit result is
        // built from absolute positions.
        BlockPos target = h.absolutePos(new BlockPos(15, 4, 15));
        h.getLevel().setBlock(target.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // The hit is on the top face of the stone below the target, so placement lands on the
        // target block itself.
        var context = new BlockPlaceContext(h.getLevel(), player, InteractionHand.MAIN_HAND, transported,
                new BlockHitResult(Vec3.atCenterOf(target.below()), Direction.UP, target.below(), false));
        h.assertTrue(((BlockItem) transported.getItem()).place(context).consumesAction(), "carried chest can be placed in survival");
        var placed = (CacheBlockEntity) h.getLevel().getBlockEntity(target);
        h.assertTrue(placed != null && placed.sealed() && placed.lockKinds().equals(List.of(LockKind.DIAMOND)),
                "placement restores locks");
        // The universal key opens the restored diamond lock, after which the seven diamonds in
        // slot 0 are checked.
        placed.tryKey(player, key(KeyKind.ONE), InteractionHand.MAIN_HAND, 0.5);
        h.assertValueEqual(placed.getItem(0).getCount(), 7, "placement preserves seven stored gems behind seals");

        var wardrobe = place(h, CacheKind.WITHER_CHEST, List.of());
        wardrobe.setItem(0, new ItemStack(Items.DIAMOND, 7));
        // Removes loose item entities within 5 blocks first, so the drop count below only sees
        // what breaking the wardrobe produces.
        h.findEntities(EntityTypes.ITEM, Vec3.atBottomCenterOf(POS), 5).forEach(Entity::discard);
        h.assertTrue(h.getLevel().getBlockState(h.absolutePos(POS.above()))
                .is(WorldContent.WITHER_CHEST_TOP.get()), "wardrobe has two blocks");
        // Breaks only the upper half with drops on, then expects the lower half at POS to be gone
        // too and exactly one wardrobe item within 3 blocks. That item's container must hold the
        // seven stored diamonds.
        h.getLevel().destroyBlock(h.absolutePos(POS.above()), true);
        h.assertBlockPresent(Blocks.AIR, POS);
        List<ItemEntity> drops = h.findEntities(EntityTypes.ITEM, Vec3.atBottomCenterOf(POS), 3).stream()
                .filter(e -> e.getItem().is(block(CacheKind.WITHER_CHEST).asItem())).toList();
        h.assertValueEqual(drops.size(), 1, "upper half drops exactly one wardrobe");
        h.assertValueEqual(drops.getFirst().getItem().get(DataComponents.CONTAINER).nonEmptyItems().iterator().next().count(), 7,
                "wardrobe drop carries inventory");
        h.succeed();
    }

    private static void transferTransactions(GameTestHelper h) {
        var diamond = ItemVariant.of(Items.DIAMOND);
        for (CacheKind kind : CacheKind.values()) {
            var cache = place(h, kind, List.of());
            // Items are stored before the iron lock is set, so the storage sees a sealed chest
            // that is not empty.
            cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
            cache.setLocks(List.of(LockKind.IRON));
            // Looks up the Fabric item storage from the bottom side; a null result means no
            // storage is registered for this chest kind.
            SlottedStorage<ItemVariant> handler = (SlottedStorage<ItemVariant>) ItemStorage.SIDED.find(h.getLevel(),
                    h.absolutePos(POS), Direction.DOWN);
            h.assertTrue(handler != null, "registered capability " + kind);
            try (var tx = Transaction.openOuter()) {
                // Both calls return 0 while sealed, so committing this transaction changes
                // nothing.
                h.assertValueEqual(handler.getSlot(0).extract(diamond, 7, tx), 0L, "sealed extraction blocked");
                h.assertValueEqual(handler.getSlot(1).insert(diamond, 3, tx), 0L, "sealed insertion blocked");
                tx.commit();
            }
            cache.setLocks(List.of());
            // The storage is looked up again after the locks are cleared, and the checks below use
            // this new handle.
            handler = (SlottedStorage<ItemVariant>) ItemStorage.SIDED.find(h.getLevel(), h.absolutePos(POS),
                    Direction.DOWN);
            // The nested transaction commits into the root, but the root closes without commit and
            // is aborted, so the two extracted diamonds must come back and the count stays 7.
            try (var root = Transaction.openOuter(); var nested = root.openNested()) {
                h.assertValueEqual(handler.getSlot(0).extract(diamond, 2, nested), 2L, "nested extract");
                nested.commit();
            }
            h.assertValueEqual(cache.getItem(0).getCount(), 7, "root abort restores inventory");
            // A committed outer transaction is the only path here that changes the slot, taking it
            // from 7 to 5.
            try (var tx = Transaction.openOuter()) {
                h.assertValueEqual(handler.getSlot(0).extract(diamond, 2, tx), 2L, "committed extraction");
                tx.commit();
            }
            h.assertValueEqual(cache.getItem(0).getCount(), 5, "committed count");
        }
        h.succeed();
    }

    private static void portableInventory(GameTestHelper h) {
        var player = h.makeMockPlayer(GameType.SURVIVAL);
        var ring = new ItemStack(Content.KEY_RING.get());
        // The ring sits in inventory slot 0, which makes it the active carrier that the menu must
        // protect.
        player.getInventory().setItem(0, ring);
        // Contents are read from and written to the ring stack itself, which is why restored below
        // rebuilds them from a copy of the ring.
        var contents = new PortableContents(ring, StorageLayout.KEY_RING);
        contents.setItem(0, key(KeyKind.IRON));
        h.assertTrue(PortableContents.accepts(StorageLayout.KEY_RING, key(KeyKind.IRON)), "ring accepts keys");
        h.assertFalse(PortableContents.accepts(StorageLayout.KEY_RING, new ItemStack(Items.DIAMOND)), "ring rejects gems");
        h.assertFalse(PortableContents.accepts(StorageLayout.POUCH, ring), "pouch cannot nest a container");
        h.assertTrue(PortableContents.accepts(StorageLayout.POUCH, new ItemStack(Items.DIAMOND)), "pouch accepts valuables");

        var menu = new FlexMenu(1, player.getInventory(), contents, StorageLayout.KEY_RING, 0);
        // The test treats menu slot 41, past 36 slots, as the one showing the ring from inventory
        // slot 0. Pickup, throw and shift-move must all leave it in place.
        int carrierSlot = 36 + 5;
        h.assertFalse(menu.slots.get(carrierSlot).mayPickup(player), "active carrier cannot be taken");
        menu.clicked(carrierSlot, 0, ContainerInput.THROW, player);
        // Reference equality checks that the same ring stack object is still in slot 0, not merely
        // an equal copy.
        h.assertTrue(player.getInventory().getItem(0) == ring, "throw cannot discard active carrier");
        h.assertTrue(menu.quickMoveStack(player, carrierSlot).isEmpty(), "shift cannot move active carrier");

        // Two iron locks make it possible to see that one ring interaction opens at most one of
        // them.
        var cache = place(h, CacheKind.WOOD_CHEST, List.of(LockKind.IRON, LockKind.IRON));
        cache.interact(player, ring, InteractionHand.MAIN_HAND);
        h.assertTrue(cache.lockKinds().size() >= 1, "ring tries at most one lock");
        var restored = new PortableContents(ring.copy(), StorageLayout.KEY_RING);
        // The stored iron key is either used up or has damage 1, showing the attempt wrote the
        // changed key back into the ring's contents.
        h.assertTrue(restored.getItem(0).isEmpty() || restored.getItem(0).getDamageValue() == 1,
                "ring attempt writes changed key components");
        menu.removed(player);
        h.succeed();
    }

    private static void mimicSave(GameTestHelper h) {
        for (MimicKind kind : MimicKind.values()) {
            var mimic = Content.MIMICS.get(kind).get().create(h.getLevel(), EntitySpawnReason.COMMAND);
            // Health is set 3 below the kind's maximum, so the reload can tell saved current
            // health apart from the default full health.
            mimic.setHealth((float) kind.health - 3.0F);
            // Reward list sized to the kind's cache slot count, with seven diamonds in slot 0,
            // alongside a pending table and fixed seed.
            NonNullList<ItemStack> items = NonNullList.withSize(kind.cache.slots, ItemStack.EMPTY);
            items.set(0, new ItemStack(Items.DIAMOND, 7));
            mimic.setRewards(kind.cache.grade.loot(), 38_193L, items);
            // Saves through a value output that discards problem reports, then loads into a fresh
            // entity created with the LOAD reason. This mirrors a reload from disk.
            TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, h.getLevel().registryAccess());
            mimic.saveWithoutId(out);
            var loaded = Content.MIMICS.get(kind).get().create(h.getLevel(), EntitySpawnReason.LOAD);
            loaded.load(TagValueInput.create(ProblemReporter.DISCARDING, h.getLevel().registryAccess(), out.buildResult()));
            h.assertValueEqual(loaded.getAttributeValue(Attributes.MAX_HEALTH), kind.health, "mimic health profile " + kind);
            h.assertValueEqual(loaded.getHealth(), (float) kind.health - 3.0F, "damaged health survives");
            h.assertValueEqual(loaded.rewardTable(), kind.cache.grade.loot(), "pending reward survives");
        }
        h.succeed();
    }

    private static void mimicAmbushAndReward(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        // Difficulty is set to NORMAL because peacefulOpening shows that awaken refuses on
        // peaceful; it is not set back afterwards.
        level.getServer().setDifficulty(Difficulty.NORMAL, true);
        var player = h.makeMockPlayer(GameType.SURVIVAL);
        for (MimicKind kind : MimicKind.values()) {
            // Clears item entities near POS before each kind, so drops from the previous mimic do
            // not enter the count.
            h.findEntities(EntityTypes.ITEM, Vec3.atBottomCenterOf(POS), 8).forEach(Entity::discard);
            var cache = place(h, kind.cache, List.of(LockKind.WOOD));
            cache.setLootTable(kind.cache.grade.loot(), 43_219L);
            cache.setMimicEligible(true);
            cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
            // awaken must replace the chest block with air and create exactly one mimic within 2
            // blocks, without dropping the stored or pending items.
            h.assertTrue(cache.awaken(player), "generated chest awakens " + kind);
            h.assertBlockPresent(Blocks.AIR, POS);
            var found = h.findEntities(Content.MIMICS.get(kind).get(), Vec3.atBottomCenterOf(POS), 2);
            h.assertValueEqual(found.size(), 1, "one ambush entity");
            CacheMimic mimic = found.getFirst();
            h.assertTrue(h.findEntities(EntityTypes.ITEM, Vec3.atBottomCenterOf(POS), 4).isEmpty(),
                    "ambush does not drop pending treasure");
            // Rolls the same table with the same seed 43_219 and equivalent parameters to predict
            // the mimic's death drop. This only matches if the mimic rolls its reward the same
            // way.
            LootParams params = new LootParams.Builder(level)
                    .withParameter(LootContextParams.ORIGIN, mimic.position())
                    .withParameter(LootContextParams.THIS_ENTITY, player)
                    .create(LootContextParamSets.CHEST);
            int expected = level.getServer().reloadableRegistries()
                    .getLootTable(kind.cache.grade.loot()).getRandomItems(params, 43_219L)
                    .stream().mapToInt(ItemStack::getCount).sum();
            // 1000 damage from a player attack kills the mimic. The dropped counts must equal the
            // predicted roll plus the seven stored diamonds, and the pending table must then be
            // null.
            mimic.hurtServer(level, level.damageSources().playerAttack(player), 1_000.0F);
            int actual = h.findEntities(EntityTypes.ITEM, Vec3.atBottomCenterOf(POS), 4).stream()
                    .mapToInt(e -> e.getItem().getCount()).sum();
            h.assertValueEqual(actual, expected + 7, "exactly one deterministic reward plus stored items " + kind);
            h.assertTrue(mimic.rewardTable() == null, "reward consumed after death");
            mimic.discard();
        }
        h.succeed();
    }

    private static void peacefulOpening(GameTestHelper h) {
        var server = h.getLevel().getServer();
        // The previous difficulty is saved and restored in the finally block, so later tests are
        // not left on peaceful even if an assertion throws.
        Difficulty old = h.getLevel().getDifficulty();
        server.setDifficulty(Difficulty.PEACEFUL, true);
        try {
            var cache = place(h, CacheKind.WOOD_CHEST, List.of(LockKind.WOOD));
            cache.setMimicEligible(true);
            cache.setLootTable(TreasureGrade.COMMON.loot(), 379L);
            var player = h.makeMockServerPlayer(GameType.SURVIVAL);
            h.assertFalse(cache.awaken(player), "peaceful forbids hostile ambushes");
            // With no ambush on peaceful, the universal key opens the chest. A null loot table
            // afterwards shows the reward was rolled into the chest.
            cache.tryKey(player, key(KeyKind.ONE), InteractionHand.MAIN_HAND, 0.90);
            h.assertFalse(cache.sealed(), "peaceful chest opens");
            h.assertTrue(cache.getLootTable() == null, "peaceful reward generated");
        } finally {
            server.setDifficulty(old, true);
        }
        h.succeed();
    }

    private static void graveGuardians(GameTestHelper h) {
        var player = h.makeMockPlayer(GameType.SURVIVAL);
        for (String name : List.of("gravestone1_spawner_stone", "tree_guardian_spawner")) {
            // A 12 by 12 stone floor one block under POS gives the spawned guardian ground to
            // stand on.
            for (int x = 1; x <= 12; x++) {
                for (int z = 1; z <= 12; z++) {
                    h.setBlock(new BlockPos(x, 3, z), Blocks.STONE);
                }
            }
            h.setBlock(POS, WorldContent.block(name));
            var grave = h.getBlockEntity(POS, GraveSpawner.class);
            // The first trigger must spawn and the second must refuse, so each spawner fires once.
            h.assertTrue(grave.trigger(player), "grave spawns guardian " + name);
            h.assertFalse(grave.trigger(player), "grave spawns only once");
            EntityType<SiteGuardian> type = name.equals("tree_guardian_spawner")
                    ? WorldContent.WOOD_GOLEM.get() : WorldContent.BOUND_SOUL.get();
            var found = h.findEntities(type, Vec3.atBottomCenterOf(POS), 8);
            h.assertValueEqual(found.size(), 1, "one guardian");
            // The guardian's anchor must equal the spawner's world position, and its maximum
            // health is 75 for the tree spawner and 22 for the gravestone.
            h.assertValueEqual(found.getFirst().anchor(), h.absolutePos(POS), "home anchor assigned");
            h.assertValueEqual(found.getFirst().getMaxHealth(), name.equals("tree_guardian_spawner") ? 75.0F : 22.0F,
                    "guardian health");
            // The spent flag must survive a save and reload, so a reloaded spawner cannot fire
            // again.
            var loaded = (GraveSpawner) BlockEntity.loadStatic(grave.getBlockPos(), grave.getBlockState(),
                    grave.saveWithFullMetadata(h.getLevel().registryAccess()), h.getLevel().registryAccess());
            h.assertTrue(loaded != null && loaded.spent(), "spent marker survives save");
            found.getFirst().discard();
        }
        h.succeed();
    }

    private static void wellConversion(GameTestHelper h) {
        // Lays a straight row of 11 cobblestone blocks from POS out to 10 blocks east.
        for (int x = 0; x <= 10; x++) {
            h.setBlock(POS.offset(x, 0, 0), Blocks.COBBLESTONE);
        }
        // Within squared radius 25 and with offset 5 left untouched, only offsets 0 to 4 (squared
        // distances 0, 1, 4, 9, 16) are converted, giving 5. The second call with false reverts
        // the same five blocks.
        h.assertValueEqual(WellService.convert(h.getLevel(), h.absolutePos(POS), true), 5,
                "clover converts connected blocks within squared radius 25");
        h.assertTrue(h.getLevel().getBlockState(h.absolutePos(POS.offset(5, 0, 0))).is(Blocks.COBBLESTONE),
                "conversion stays bounded");
        h.assertValueEqual(WellService.convert(h.getLevel(), h.absolutePos(POS), false), 5,
                "used well restores ordinary stone");
        h.succeed();
    }

    /**
     * Builds a single water source at POS between two wishing-well blocks on its west and east
     * sides and returns its world position. The placement overwrites whatever was at POS.
     */
    private static BlockPos water(GameTestHelper h) {
        h.setBlock(POS, Blocks.WATER);
        h.setBlock(POS.west(), WorldContent.block("wishing_well_block"));
        h.setBlock(POS.east(), WorldContent.block("wishing_well_block"));
        return h.absolutePos(POS);
    }

    private static void wellOfferings(GameTestHelper h) {
        BlockPos water = water(h);
        // The coin entity is spawned 0.2 above the bottom of the water block at its centre, so it
        // starts inside the water.
        var entity = new ItemEntity(h.getLevel(), water.getX() + 0.5, water.getY() + 0.2,
                water.getZ() + 0.5, new ItemStack(Content.item("copper_coin"), 3));
        h.getLevel().addFreshEntity(entity);
        // The input entity must be removed by the time offer returns. Exactly one reward entity
        // within 3 blocks corresponds to the three coins.
        h.assertTrue(WellService.offer(entity), "well consumes coin stack");
        h.assertTrue(entity.isRemoved(), "input consumed before rewards");
        var rewards = h.findEntities(EntityTypes.ITEM, Vec3.atBottomCenterOf(POS), 3);
        h.assertValueEqual(rewards.size(), 1, "three copper coins buy one gift");
        // Offering the reward item straight back must fail, so a gift cannot trigger another wish
        // at once.
        h.assertFalse(WellService.offer(rewards.getFirst()), "reward cooldown prevents recursive wish loops");
        h.succeed();
    }

    private static void wellCache(GameTestHelper h) {
        var cache = place(h, CacheKind.IRON_STRONGBOX, List.of(LockKind.DIAMOND));
        cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
        // The carried stack is taken before the chest block is cleared, so it still holds the
        // diamond seal and the seven diamonds.
        ItemStack stack = cache.carriedStack();
        h.setBlock(POS, Blocks.AIR);
        BlockPos water = water(h);
        var entity = new ItemEntity(h.getLevel(), water.getX() + 0.5, water.getY() + 0.2,
                water.getZ() + 0.5, stack);
        h.getLevel().addFreshEntity(entity);
        h.assertTrue(WellService.offer(entity), "well unlocks carried chest");
        h.assertFalse(entity.isRemoved(), "offered chest survives explosion");
        // Reads the Seals list from the item's block entity data; orElseThrow fails the test if
        // the entry is missing, and the list must be empty after unlocking.
        h.assertTrue(entity.getItem().get(DataComponents.BLOCK_ENTITY_DATA).copyTagWithoutId()
                .read("Seals", Codec.STRING.listOf()).orElseThrow().isEmpty(), "seals cleared");
        h.assertValueEqual(entity.getItem().get(DataComponents.CONTAINER).nonEmptyItems()
                .iterator().next().count(), 7, "carried objects survive unlocking");
        h.succeed();
    }

    private static void structureTemplates(GameTestHelper h) {
        var manager = h.getLevel().getServer().getStructureTemplateManager();
        int templates = 0;
        var caches = new HashSet<CacheKind>();
        // Counts only templates in the avarune namespace and collects every chest kind that
        // appears in at least one of them.
        for (var id : manager.listTemplates()
                .filter(id -> id.getNamespace().equals("avarune")).toList()) {
            var template = manager.get(id).orElseThrow();
            templates++;
            for (CacheKind kind : CacheKind.values()) {
                // filterBlocks with a zero origin and default settings is used only to check
                // whether the chest block occurs in the template.
                if (!template.filterBlocks(BlockPos.ZERO, new StructurePlaceSettings(), block(kind)).isEmpty()) {
                    caches.add(kind);
                }
            }
        }
        // 178 templates are expected, and all 24 chest kinds must appear in at least one of them.
        h.assertValueEqual(templates, 178, "177 content templates and one isolated test arena");
        h.assertValueEqual(caches.size(), 24, "every chest occurs in generated structures");
        h.succeed();
    }

    private static void structurePlacement(GameTestHelper h) {
        // One template name per structure group, placed in turn at the same spot in the test area.
        List<String> names = List.of("dungeon/entrance_0", "ruins/0", "ships/0", "desert/6", "monuments/0",
                "graveyards/0", "wells/general/0", "wells/forest/0", "wells/jungle/0", "wells/desert/0",
                "witherwood/14");
        for (String name : names) {
            var template = h.getLevel().getServer().getStructureTemplateManager()
                    .get(Avarune.id(name)).orElseThrow();
            BlockPos origin = h.absolutePos(new BlockPos(1, 1, 1));
            // The same origin and settings are passed to filterBlocks below, so the positions it
            // returns are the world positions where the chests were placed.
            StructurePlaceSettings settings = new StructurePlaceSettings();
            h.assertTrue(template.placeInWorld(h.getLevel(), origin, origin, settings, h.getLevel().getRandom(), Block.UPDATE_ALL),
                    "template placement " + name);
            for (CacheKind kind : CacheKind.values()) {
                for (var info : template.filterBlocks(origin, settings, block(kind))) {
                    var cache = (CacheBlockEntity) h.getLevel().getBlockEntity(info.pos());
                    // Every chest placed from a template must come out sealed and with a loot
                    // table still unrolled.
                    h.assertTrue(cache != null && cache.sealed() && cache.getLootTable() != null,
                            "generated cache has seals and pending treasure " + name);
                }
            }
        }
        h.succeed();
    }

    private static void recipesAndWorldgen(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        // Counts only recipes whose id is in the avarune namespace, and 54 are expected.
        h.assertValueEqual(level.recipeAccess().getRecipes().stream()
                .filter(r -> r.id().identifier().getNamespace().equals("avarune")).count(), 54L,
                "crafting catalog including eight progression keys");
        // A 2 by 2 grid with the treasure tool and a skeleton skull in the top row and the bottom
        // row empty must match a crafting recipe that yields the skull chest.
        CraftingInput input = CraftingInput.of(2, 2, List.of(
                new ItemStack(Content.item("treasure_tool")), new ItemStack(Items.SKELETON_SKULL),
                ItemStack.EMPTY, ItemStack.EMPTY));
        var recipe = level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, level).orElseThrow();
        h.assertTrue(recipe.value().assemble(input).is(block(CacheKind.SKULL_CHEST).asItem()),
                "skull recipe uses catalyst");
        for (String name : FAMILIES) {
            Identifier id = Avarune.id(name);
            // Each family id must resolve both as a structure and as a structure set under the
            // same name.
            h.assertTrue(level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
                    .get(ResourceKey.create(Registries.STRUCTURE, id)).isPresent(), "structure decoded " + name);
            h.assertTrue(level.registryAccess().lookupOrThrow(Registries.STRUCTURE_SET)
                    .get(ResourceKey.create(Registries.STRUCTURE_SET, id)).isPresent(), "spacing decoded " + name);
        }
        for (String name : List.of("buried_cache", "topaz_ore", "onyx_ore", "ruby_ore", "sapphire_ore")) {
            h.assertTrue(level.registryAccess().lookupOrThrow(Registries.PLACED_FEATURE)
                    .get(ResourceKey.create(Registries.PLACED_FEATURE, Avarune.id(name))).isPresent(),
                    "placed feature decoded " + name);
        }
        h.assertTrue(level.getServer().getAdvancements().get(Avarune.id("root")) != null, "advancement decoded");
        h.succeed();
    }

	    private static void worldgenStartPieces(GameTestHelper h) {
	        ServerLevel level = h.getLevel();
	        ServerChunkCache source = level.getChunkSource();
	        ChunkGenerator generator = source.getGenerator();
	        RandomState randomState = source.randomState();
	        for (String name : FAMILIES) {
	            Holder.Reference<Structure> selected = level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
	                    .getOrThrow(ResourceKey.create(Registries.STRUCTURE, Avarune.id(name)));
	            // Generation context at the test's chunk with a biome check that always passes, so
	            // biome rules cannot block finding a start point here.
	            var context = new Structure.GenerationContext(level.registryAccess(), generator,
	                    generator.getBiomeSource(), randomState.createClimateSampler(SamplerContext.EMPTY_UNCACHED),
	                    randomState, level.getStructureTemplateManager(), level.getSeed(),
	                    ChunkPos.containing(h.absolutePos(POS)), level, biome -> true);
	            // The cast requires every family to be a GroundedStructure. orElseThrow fails if
	            // no start point is found, and the built pieces must number at least 1, or at
	            // least 3 for the dungeon.
	            var pieces = ((GroundedStructure) selected.value()).layout()
	                    .findGenerationPoint(context).orElseThrow()
	                    .getPiecesBuilder().build().pieces();
	            h.assertTrue(pieces.size() >= (name.equals("dungeon") ? 3 : 1), "native jigsaw assembly includes roots and dungeon connections " + name);
        }
        h.succeed();
    }
       
    private static void explorationMaps(GameTestHelper h) {
        // Creates a map aimed at a fixed world position and checks that it is a vanilla filled map
        // with a map id and a decoration for the target.
        ItemStack stack = ExplorationMaps.create(h.getLevel(), new BlockPos(200, 64, 300));
        h.assertTrue(stack.is(Items.FILLED_MAP), "map is a usable native filled map");
        h.assertTrue(stack.has(DataComponents.MAP_ID) && stack.has(DataComponents.MAP_DECORATIONS),
                "map has persistent ID and target marker");
        h.succeed();
    }

    private ModGameTests() {}
}
