/*
 * Registers named game-test bodies in an insertion-ordered map and runs them by name against a
 * GameTestHelper. Each body places blocks or structure templates in the test area, drives a mod
 * feature and asserts the outcome: buried treasure placement, template caches, a sand trap, wager
 * arena waves, well offerings, an equippable item, key recipes and loot tables. register must run
 * before run, because run only looks up the shared static map. Most bodies call succeed
 * synchronously, but sanctum, trap and currency defer their checks with runAfterDelay and succeed
 * later. Sanctum rounds chain by recursion inside those delayed callbacks.
 */
package bravonix.avarune.verification;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import bravonix.avarune.Avarune;
import bravonix.avarune.Content;
import bravonix.avarune.WellService;
import bravonix.avarune.WorldContent;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.TreasureGrade;
import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerTheme;
import bravonix.avarune.world.BuriedTreasure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.ReloadableServerRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignTextSlot;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Exploration game tests run in a live server. Covers buried placement, concealed templates,
 * traps, sanctum waves, well offerings, equipment, key crafting and loot samples.
 */
public final class ExplorationGameTests {
    /**
     * Shared static registry filled by register; keys carry the "exploration_" prefix that add
     * prepends, and LinkedHashMap keeps registration order.
     */
    private static final Map<String, Consumer<GameTestHelper>> TESTS = new LinkedHashMap<>();

    /**
     * Must run before any call to run; registering again puts the same keys back with equivalent
     * consumers.
     */
    public static void register() {
        add("buried_generation", ExplorationGameTests::buried);
        add("buried_reject_open_ground", ExplorationGameTests::rejectOpenGround);
        add("concealed_templates", ExplorationGameTests::concealed);
        add("trap_activation", ExplorationGameTests::trap);
        add("sanctum_pirate", h -> sanctum(h, WagerTheme.PIRATE));
        add("sanctum_cursed", h -> sanctum(h, WagerTheme.CURSED));
        add("sanctum_desert", h -> sanctum(h, WagerTheme.DESERT));
        add("fountain_currency", ExplorationGameTests::currency);
        add("eye_patch_equipping", ExplorationGameTests::eyePatch);
        add("key_crafting_progression", ExplorationGameTests::craftKeys);
        add("loot_economy_samples", ExplorationGameTests::economy);
    }

    /**
     * A name such as "trap_activation" is stored as "exploration_trap_activation"; a duplicate
     * name replaces the earlier consumer.
     */
    private static void add(String name, Consumer<GameTestHelper> test) {
        TESTS.put("exploration_" + name, test);
    }

    /**
     * The name must be the full prefixed key; an unknown name makes get return null, and accept
     * then throws a NullPointerException.
     */
    public static void run(String name, GameTestHelper helper) {
        TESTS.get(name).accept(helper);
    }

    /**
     * Rebuilds the ground at relative x 5, z 5: stone from y 20 to 38, grass at y 39 and air at y
     * 40. The buried loop calls it on every pass so that blocks changed by one placement cannot
     * affect the next seed.
     */
    private static void column(GameTestHelper h) {
        for (int y = 20; y < 40; y++) h.setBlock(new BlockPos(5, y, 5), y == 39 ? Blocks.GRASS_BLOCK : Blocks.STONE);
        h.setBlock(new BlockPos(5, 40, 5), Blocks.AIR);
    }

    private static void buried(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        BuriedTreasure feature = new BuriedTreasure();
        // Origin is the absolute position of the air block at relative y 40, so origin.below() is
        // the surface block at y 39.
        BlockPos origin = h.absolutePos(new BlockPos(5, 40, 5));
        for (int seed = 1; seed <= 64; seed++) {
            column(h);
            BlockPos pos = new BlockPos(5, 39, 5);
            // seed % 4 cycles through the surface blocks: seed 1 gives grass, 2 podzol, 3 mycelium
            // and 4 (remainder 0) mud, so each one is tried 16 times over the 64 seeds.
            Block block = switch (seed % 4) { case 1 -> Blocks.GRASS_BLOCK; case 2 -> Blocks.PODZOL; case 3 -> Blocks.MYCELIUM; default -> Blocks.MUD; };
            h.setBlock(pos, block);
            h.assertTrue(feature.place(level, level.getChunkSource().getGenerator(), RandomSource.create(seed), origin), "valid solid ground admits treasure, seed=" + seed);
            CacheBlockEntity cache = null;
            // Scans depths 6 through 10 below origin, and the deepest match wins. If nothing is
            // found, cache stays null and the && in the next assertion short-circuits to a
            // failure.
            for (int depth = 6; depth <= 10; depth++) if (level.getBlockEntity(origin.below(depth)) instanceof CacheBlockEntity found) cache = found;
            h.assertTrue(cache != null && cache.sealed(), "treasure is sealed six to ten blocks beneath the surface");
            h.assertValueEqual(cache.lockKinds().size(), cache.kind().lockSlots, "buried generation respects every seal slot");
            // getBooleanOr defaults to true, so a missing WagerEligible key also fails the check;
            // only an explicit false passes.
            h.assertFalse(cache.saveWithoutMetadata(level.registryAccess()).getBooleanOr("WagerEligible", true), "small dig sites do not start fights without arenas");
            h.assertTrue(level.getBlockState(origin.below()).is(WorldContent.OMEN_STONE.get()), "the surface clue is present");
            // The second clue is expected exactly two blocks above the cache itself, not above the
            // search origin.
            h.assertTrue(level.getBlockState(cache.getBlockPos().above(2)).is(WorldContent.OMEN_STONE.get()), "a buried clue continues the trail");
        }
        h.succeed();
    }

    private static void rejectOpenGround(GameTestHelper h) {
        column(h);
        ServerLevel level = h.getLevel();
        BlockPos origin = h.absolutePos(new BlockPos(5, 40, 5));
        BuriedTreasure feature = new BuriedTreasure();
        // Water replaces the air at the origin position, just above the grass surface.
        h.setBlock(new BlockPos(5, 40, 5), Blocks.WATER);
        h.assertFalse(feature.place(level, level.getChunkSource().getGenerator(), RandomSource.create(1), origin), "a flooded surface is rejected");
        h.setBlock(new BlockPos(5, 40, 5), Blocks.AIR);
        // Clearing y 29 to 35 opens a cavity from depth 5 to depth 11 below origin, covering the
        // whole 6 to 10 band while the surface block at y 39 stays solid.
        for (int y = 29; y <= 35; y++) h.setBlock(new BlockPos(5, y, 5), Blocks.AIR);
        h.assertFalse(feature.place(level, level.getChunkSource().getGenerator(), RandomSource.create(1), origin), "an exposed cave cannot receive a floating treasure");
        h.succeed();
    }

    private static void concealed(GameTestHelper h) {
        StructureTemplateManager manager = h.getLevel().getStructureTemplateManager();
        StructurePlaceSettings settings = new StructurePlaceSettings();
        int buried = 0;
        // Collects every template in that namespace except the ones under "sanctums/"; those hold
        // the wager arenas, which the sanctum and trap tests cover.
        for (Identifier id : manager.listTemplates().filter(templateId -> templateId.getNamespace().equals("avarune")
                && !templateId.getPath().startsWith("sanctums/")).toList()) {
            StructureTemplate template = manager.get(id).orElseThrow();
            // For each cache kind, filterBlocks returns template-local block infos for that kind's
            // cache block, using a zero offset and default place settings.
            for (CacheKind kind : CacheKind.values()) for (StructureTemplate.StructureBlockInfo info : template.filterBlocks(BlockPos.ZERO, settings, Content.CACHES.get(kind).get())) {
                buried++;
                // The height limit is template-local: y below 10 for paths starting with
                // "dungeon/room_", and below 12 for every other path.
                h.assertTrue(info.pos().getY() < (id.getPath().startsWith("dungeon/room_") ? 10 : 12), "cache is below the landmark " + id);
                h.assertFalse(info.nbt().getBooleanOr("WagerEligible", true), "crypts retain ordinary treasure " + id);
                // This check runs once per cache found, so a template holding several caches
                // repeats the same omen-stone check.
                h.assertFalse(template.filterBlocks(BlockPos.ZERO, settings, WorldContent.OMEN_STONE.get()).isEmpty(), "every treasure has an omen clue " + id);
            }
        }
        // 169 is the total across all kinds and templates, so adding or removing a cache in any
        // listed template fails this assertion.
        h.assertValueEqual(buried, 169, "all ordinary template treasures are concealed");
        h.succeed();
    }

    private static void sanctum(GameTestHelper h, WagerTheme theme) {
        ServerLevel level = h.getLevel();
        BlockPos origin = h.absolutePos(new BlockPos(1, 1, 1));
        // The template path comes from the theme's serialized name; orElseThrow fails the test if
        // no template has that id.
        StructureTemplate template = level.getStructureTemplateManager().get(Avarune.id("sanctums/" + theme.getSerializedName())).orElseThrow();
        h.assertTrue(template.placeInWorld(level, origin, origin, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL), "sanctuary places through the native loader");
        // The cache sits at offset (24, 5, 24) from origin, and each of the three theme templates
        // must put it there.
        BlockPos pos = origin.offset(24, 5, 24);
        CacheBlockEntity cache = (CacheBlockEntity) level.getBlockEntity(pos);
        // Saving the cache with full metadata and loading a fresh block entity from that tag means
        // the rest of the test runs on data that survived a save and load round trip.
        CompoundTag saved = cache.saveWithFullMetadata(level.registryAccess());
        cache = (CacheBlockEntity) BlockEntity.loadStatic(pos, cache.getBlockState(), saved, level.registryAccess());
        level.setBlockEntity(cache);
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        // The player stands two blocks south of the cache at yaw 180, which faces north toward it.
        player.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 2.5, 180, 0);
        // Invulnerability keeps the spawned waves from ending the test by killing the mock player.
        player.getAbilities().invulnerable = true;
        h.assertTrue(cache.sealed() && cache.lockKinds().size() == cache.kind().lockSlots, "arena entrance requires the complete seal set");
        // Clearing the locks lets interact open the cache without keys. Afterwards the block
        // entity at pos is read back as a WagerBlockEntity, so the interaction must have replaced
        // the cache.
        cache.setLocks(List.of());
        cache.interact(player, ItemStack.EMPTY, InteractionHand.MAIN_HAND);
        WagerBlockEntity ark = (WagerBlockEntity) level.getBlockEntity(pos);
        h.assertValueEqual(ark.theme(), theme, "a reloaded sanctuary keeps its intended theme in every biome");
        // Records the diamond stake before round 1, so the final check measures only what the five
        // rounds add.
        int diamonds = ark.rewards().stream().filter(s -> s.is(Items.DIAMOND)).mapToInt(ItemStack::getCount).sum();
        sanctumRound(h, ark, player, 1, diamonds);
    }

    /**
     * Runs one wave: risk starts it, and after 12 ticks the tagged mobs are checked and killed
     * before advance settles the wave. Rounds 1 to 4 recurse with round + 1 inside the delayed
     * callback, so waves run strictly in sequence, and round 5 checks the rewards and succeeds.
     */
    private static void sanctumRound(GameTestHelper h, WagerBlockEntity ark, Player player, int round, int diamonds) {
        ServerLevel level = h.getLevel();
        BlockPos pos = ark.getBlockPos();
        h.assertTrue(ark.risk(player), "whole wave fits in the real sanctuary, round " + round);
        h.runAfterDelay(12, () -> {
            // Only mobs within 20 blocks whose UUIDs the ark lists as its enemies are counted.
            List<Mob> mobs = level.getEntitiesOfClass(Mob.class, new AABB(pos).inflate(20.0),
                    m -> ark.enemyIds().contains(m.getUUID()));
            // The expected wave size is min(round + 1, 5): round 1 needs 2 mobs, round 4 needs 5,
            // and round 5 is capped at 5.
            h.assertValueEqual(mobs.size(), Math.min(round + 1, 5), "no partial or missing wave");
            for (Mob mob : mobs) {
                h.assertTrue(level.noCollision(mob), "guardian body has room in the arena");
                Path path = mob.getNavigation().createPath(player, 0);
                h.assertTrue(path != null && path.canReach(), "guardian can navigate to the player after settling on the floor, grounded=" + mob.onGround() + " pos=" + mob.blockPosition());
                // A 10,000-point player attack is enough to kill each guardian in one hit, so
                // advance sees real deaths.
                mob.hurtServer(level, level.damageSources().playerAttack(player), 10_000.0f);
            }
            ark.advance(player);
            h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.CHOICE, "real deaths settle the arena wave");
            if (round < 5) {
                sanctumRound(h, ark, player, round + 1, diamonds);
                return;
            }
            // Subtracting the initial stake means exactly two extra diamonds must come from the
            // five rounds together.
            h.assertValueEqual(ark.rewards().stream().filter(s -> s.is(Items.DIAMOND)).mapToInt(ItemStack::getCount).sum() - diamonds, 2,
                    "five waves add two diamonds to the initial stake");
            h.assertFalse(ark.rewards().stream().anyMatch(s -> s.is(Items.NETHERITE_INGOT) || s.is(Items.ENCHANTED_GOLDEN_APPLE)),
                    "arena reward preserves endgame progression");
            h.assertTrue(ark.claim(player), "the earned reward can be collected");
            // Claiming must put exactly one reliquary item into the mock player's inventory.
            h.assertValueEqual(player.getInventory().countItem(WagerContent.RELIQUARY.get().asItem()), 1, "exactly one trophy");
            h.succeed();
        });
    }

    private static void trap(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        BlockPos origin = h.absolutePos(new BlockPos(1, 1, 1));
        StructureTemplate template = level.getStructureTemplateManager().get(Avarune.id("sanctums/pirate")).orElseThrow();
        template.placeInWorld(level, origin, origin, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL);
        // The trap block sits at offset (42, 18, 39) in the pirate sanctum template.
        BlockPos pos = origin.offset(42, 18, 39);
        BlockState block = level.getBlockState(pos);
        h.assertTrue(block.is(WorldContent.block("falling_sand")), "entrance trap is present");
        // stepOn is called directly with a mock player, with no entity actually walking onto the
        // block.
        block.getBlock().stepOn(level, pos, block, h.makeMockPlayer(GameType.SURVIVAL));
        // The 40-tick wait gives the scheduled fall time to happen and the falling block time to
        // land.
        h.runAfterDelay(40, () -> {
            h.assertTrue(level.getBlockState(pos).isAir(), "stepping activates the scheduled native fall");
            // The sand must come to rest four blocks lower, at y 14, which is the pit floor.
            h.assertTrue(level.getBlockState(origin.offset(42, 14, 39)).is(WorldContent.block("falling_sand")),
                    "the trap settles on its bounded pit floor");
            // The ladder runs one block over at z 40, from y 14 up to 20, and every rung must
            // still be a ladder that can survive in place after the fall.
            for (int y = 14; y <= 20; y++) {
                BlockPos ladder = origin.offset(42, y, 40);
                h.assertTrue(level.getBlockState(ladder).is(Blocks.LADDER) && level.getBlockState(ladder).canSurvive(level, ladder),
                        "the escape ladder remains supported");
            }
            h.assertTrue(level.getBlockState(origin.offset(41, 19, 39)).isAir()
                    && level.getBlockState(origin.offset(43, 19, 39)).isAir(),
                    "both side approaches avoid the pit");
            h.succeed();
        });
    }

    private static void currency(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        BlockPos origin = h.absolutePos(new BlockPos(1, 1, 1));
        StructureTemplate template = level.getStructureTemplateManager().get(Avarune.id("wells/general/0")).orElseThrow();
        template.placeInWorld(level, origin, origin, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL);
        SignBlockEntity sign = (SignBlockEntity)
                level.getBlockEntity(origin.offset(9, 14, 17));
        h.assertTrue(sign != null && sign.isWaxed()
                && !sign.getText(SignTextSlot.FRONT).getMessages(false).get(0).getString().isEmpty(),
                "offering plaque survives native NBT decoding");
        BlockPos water = origin.offset(11, 14, 9);
        h.assertFalse(WellService.wellBlocks(level, water).isEmpty(), "the inner basin accepts offerings away from the rim");
        // Maps each coin to its price. The stack holds price * 2 coins plus one spare when price >
        // 1: copper 3 gives 7, silver 2 gives 5, gold 1 gives 2. Paying for two gifts therefore
        // leaves one coin for copper and silver and none for gold.
        for (Map.Entry<String, Integer> pair : List.of(
                Map.entry("copper_coin", 3), Map.entry("silver_coin", 2), Map.entry("gold_coin", 1))) {
            // Discards item entities within 8 blocks, so gifts left by the previous tier are not
            // counted again.
            level.getEntitiesOfClass(ItemEntity.class, new AABB(water).inflate(8)).forEach(Entity::discard);
            Item coin = Content.item(pair.getKey());
            int price = pair.getValue();
            ItemEntity input = new ItemEntity(level, water.getX() + 0.5, water.getY() + 0.2, water.getZ() + 0.5,
                    new ItemStack(coin, price * 2 + (price > 1 ? 1 : 0)));
            level.addFreshEntity(input);
            h.assertTrue(WellService.offer(input), "coin tier is accepted");
            // Any item entity nearby that is not the offered coin counts as a gift.
            List<ItemEntity> gifts = level.getEntitiesOfClass(ItemEntity.class, new AABB(water).inflate(8), e -> !e.getItem().is(coin));
            h.assertValueEqual(gifts.size(), 2, "exactly two paid gifts");
            if (price > 1) h.assertValueEqual(input.getItem().getCount(), 1, "unspent change remains");
            // A second offer on the same entity must be refused, even when one coin of change
            // remains.
            h.assertFalse(WellService.offer(input), "one offering cannot be processed twice");
            h.assertTrue(gifts.stream().allMatch(e -> !e.getItem().is(WellService.OFFERINGS)), "gifts cannot feed a currency loop");
        }
        // The 20-tick wait lets neighbour updates from the placement run before the decorations
        // are checked.
        h.runAfterDelay(20, () -> {
            // Checks the four pots at x 3 or 15 and z 3 or 15, which are ±6 around (9, 13, 9).
            for (int dx : new int[]{-6, 6}) for (int dz : new int[]{-6, 6}) {
                BlockPos plant = origin.offset(9 + dx, 13, 9 + dz);
                h.assertTrue(level.getBlockState(plant).is(Blocks.POTTED_POPPY) && level.getBlockState(plant).canSurvive(level, plant),
                        "fountain decoration remains supported after native updates");
            }
            h.succeed();
        });
    }

    private static void eyePatch(GameTestHelper h) {
        Player player = h.makeMockPlayer(GameType.SURVIVAL);
        ItemStack patch = new ItemStack(Content.item("eye_patch"));
        // Reads the equippable component straight from the stack; if the item lacked it, get would
        // return null and slot() would throw.
        h.assertValueEqual(patch.get(DataComponents.EQUIPPABLE).slot(), EquipmentSlot.HEAD,
                "patch uses the head slot");
        player.setItemInHand(InteractionHand.MAIN_HAND, patch);
        // The item's own use handler must return a result that consumes the action, not a pass.
        h.assertTrue(patch.getItem().use(h.getLevel(), player, InteractionHand.MAIN_HAND).consumesAction(),
                "native equip action succeeds");
        h.assertTrue(player.getItemBySlot(EquipmentSlot.HEAD).is(Content.item("eye_patch")) && player.getMainHandItem().isEmpty(),
                "equipping moves exactly one patch from hand to head");
        h.succeed();
    }

    private static void craftKeys(GameTestHelper h) {
        ItemStack tool = new ItemStack(Content.item("treasure_tool"));
        // Eight key tiers; only wood and stone use the simple 2x2 recipe shape.
        for (String name : List.of("wood", "stone", "leaf", "iron", "gold", "bone", "diamond", "emerald")) {
            boolean basic = name.equals("wood") || name.equals("stone");
            Item item = switch (name) { case "wood" -> Items.OAK_PLANKS; case "stone" -> Items.COBBLESTONE; case "leaf" -> Items.OAK_LEAVES; case "iron" -> Items.IRON_INGOT; case "gold" -> Items.GOLD_INGOT; case "bone" -> Items.BONE; case "diamond" -> Items.DIAMOND; default -> Items.EMERALD; };
            ItemStack material = new ItemStack(item);
            // The lower ingredient is a stick for wood and stone, a wood key for leaf, an iron key
            // for diamond and emerald, and a second copy of the material for iron, gold and bone.
            ItemStack bottom = basic ? new ItemStack(Items.STICK) : name.equals("leaf") ? new ItemStack(Content.item("wood_key"))
                    : (name.equals("diamond") || name.equals("emerald") ? new ItemStack(Content.item("iron_key")) : material.copy());
            // Grids are row-major. In the 2x2 case, the material is top-right and the bottom
            // ingredient bottom-left. In the 3x2 case, the material is top-middle with the tool to
            // its right, and the bottom ingredient sits directly under the material.
            CraftingInput input = basic
                    ? CraftingInput.of(2, 2, List.of(ItemStack.EMPTY, material, bottom, ItemStack.EMPTY))
                    : CraftingInput.of(3, 2, List.of(ItemStack.EMPTY, material, tool.copy(), ItemStack.EMPTY, bottom, ItemStack.EMPTY));
            // orElseThrow fails the test when no crafting recipe matches the grid.
            RecipeHolder<CraftingRecipe> recipe = h.getLevel().recipeAccess().getRecipeFor(RecipeType.CRAFTING, input, h.getLevel()).orElseThrow();
            // The output is expected to be the tier name plus "_key", so "leaf" must yield
            // "leaf_key".
            h.assertTrue(recipe.value().assemble(input).is(Content.item(name + "_key")), "craftable progression key " + name);
        }
        h.succeed();
    }

    private static void economy(GameTestHelper h) {
        ServerLevel level = h.getLevel();
        ReloadableServerRegistries.Holder lookup = level.getServer().reloadableRegistries();
        // Only the origin is supplied, which is enough for the chest parameter set these tables
        // are rolled with.
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.ZERO)
                .create(LootContextParamSets.CHEST);
        for (TreasureGrade grade : TreasureGrade.values()) {
            // Each grade is sampled 512 times, and every count is totalled over all returned
            // stacks.
            int total = 0, diamonds = 0, keys = 0; int samples = 512;
            for (int seed = 1; seed <= samples; seed++)
                for (var stack : lookup.getLootTable(grade.loot()).getRandomItems(params, seed * -7046029254386353131L)) {
                    total += stack.getCount();
                    if (stack.is(Items.DIAMOND)) diamonds += stack.getCount();
                    if (stack.is(Content.item("one_key"))) keys += stack.getCount();
                    h.assertFalse(stack.is(Items.NETHERITE_INGOT) || stack.is(Items.ENCHANTED_GOLDEN_APPLE),
                            "ordinary caches preserve endgame crafting");
                }
            // The mean number of items per roll must stay below 16, meaning the total must be
            // under 8192 for 512 samples.
            h.assertTrue(total / (double) samples < 16.0, "average treasure volume remains restrained " + grade);
            // one_key stacks may appear only in the MYTHICAL grade; any other grade must yield
            // zero.
            h.assertTrue(grade == TreasureGrade.MYTHICAL || keys == 0, "infinite keys are confined to mythical treasure");
            // Diamond and key counts are only printed to standard output; no assertion limits
            // diamonds.
            System.out.println("AVARUNE_LOOT_SAMPLE grade=" + grade.path() + " samples=" + samples + " total=" + total + " diamonds=" + diamonds + " universalKeys=" + keys);
        }
        h.succeed();
    }

    /**
     * Private constructor; all members are static, so no instances are made.
     */
    private ExplorationGameTests() {}
}
