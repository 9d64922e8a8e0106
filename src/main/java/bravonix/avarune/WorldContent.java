/*
 * Builds and registers the mod's world content, which is mainly blocks and items, plus one feature
 * type, one structure type, one block entity type and two entity types. Static fields run at class
 * initialisation, and register() queues the rest. Every block goes through the private block
 * helper, which registers it, records it in BLOCKS under its name and, when asked, adds a plain
 * block item. BLOCKS is what the SPAWNER supplier scans for haunted graves and what block(String)
 * looks names up in.
 */
package bravonix.avarune;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import bravonix.avarune.block.CacheTopBlock;
import bravonix.avarune.block.CrumblingBlock;
import bravonix.avarune.block.GraveBlock;
import bravonix.avarune.block.GraveSpawner;
import bravonix.avarune.block.MossBlock;
import bravonix.avarune.block.OrnamentBlock;
import bravonix.avarune.block.StrangleVines;
import bravonix.avarune.block.WishingWellBlock;
import bravonix.avarune.catalog.WeaponKind;
import bravonix.avarune.entity.SiteGuardian;
import bravonix.avarune.item.ArtifactWeapon;
import bravonix.avarune.item.CloverItem;
import bravonix.avarune.item.CraftingTool;
import bravonix.avarune.platform.CatalogEntry;
import bravonix.avarune.platform.CatalogRegistry;
import bravonix.avarune.world.BuriedTreasure;
import bravonix.avarune.world.GroundedStructure;

import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeBuilder;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.material.PushReaction;

/**
 * World content: features, structures, a custom wood, ornaments, {@link CrumblingBlock}s,
 * wishing wells, gravestones ({@link GraveBlock}) with the {@link GraveSpawner} block entity,
 * the vines, ores, spawn eggs, weapons and other items.
 */
public final class WorldContent {
    /**
     * Keyed by registry path in insertion order. It must stay declared above the first block(...)
     * field, because static initialisers run in textual order and block(...) writes to this map.
     */
    public static final Map<String, CatalogEntry<Block, ? extends Block>> BLOCKS = new LinkedHashMap<>();
    /**
     * Filled only by the loop in register(), so it is empty until register() has run.
     */
    public static final Map<String, CatalogEntry<Block, Block>> WELLS = new LinkedHashMap<>();
    /**
     * Gets one entry per WeaponKind constant once register() has run.
     */
    public static final EnumMap<WeaponKind, CatalogEntry<Item, ArtifactWeapon>> WEAPONS = new EnumMap<>(WeaponKind.class);

    /**
     * Holds entries under the "avarune" namespace. The buried_cache feature is added to it in
     * register() before registerAll() is called.
     */
    private static final CatalogRegistry<MapCodec<? extends Feature>> FEATURES =
            CatalogRegistry.create(Registries.FEATURE_TYPE, "avarune");
    private static final CatalogRegistry<StructureType<?>> STRUCTURES =
            CatalogRegistry.create(Registries.STRUCTURE_TYPE, "avarune");

    /**
     * The outer lambda is the supplier. The inner lambda implements StructureType by returning
     * GroundedStructure.CODEC.
     */
    public static final CatalogEntry<StructureType<?>, StructureType<GroundedStructure>> GROUNDED_STRUCTURE =
            STRUCTURES.register("grounded_jigsaw", () -> () -> GroundedStructure.CODEC);

    /**
     * Copies dark oak's wood settings under this mod's id with the dark oak block set. The fence
     * gate and the four sign blocks use it, while the button, plate, door and trapdoor use
     * BlockSetType.DARK_OAK directly.
     */
    public static final WoodType WITHERWOOD = WoodTypeBuilder.copyOf(WoodType.DARK_OAK)
            .register(Avarune.id("witherwood"), BlockSetType.DARK_OAK);

    /**
     * Hardness 2.2 and blast resistance 6.0. Every state emits light level 3, because the lambda
     * ignores the state.
     */
    public static final CatalogEntry<Block, Block> OMEN_STONE = block("omen_stone", Block::new,
            p -> p.strength(2.2F, 6.0F).sound(SoundType.DEEPSLATE).lightLevel(s -> 3), true);
    /**
     * Passing false means no block item is registered for this block.
     */
    public static final CatalogEntry<Block, CacheTopBlock> WITHER_CHEST_TOP = block(
            "wither_chest_top", CacheTopBlock::new,
            p -> p.strength(2.5F, 6.0F).noOcclusion(), false);

    /**
     * The head gets a block item, but the body below does not, so the body can only be placed by
     * world logic.
     */
    public static final CatalogEntry<Block, StrangleVines.Head> VINES = block("strangle_vines",
            StrangleVines.Head::new, WorldContent::plant, true);
    public static final CatalogEntry<Block, StrangleVines.Body> VINES_BODY = block(
            "strangle_vines_plant", StrangleVines.Body::new, WorldContent::plant, false);
    public static final CatalogEntry<Block, MossBlock> MOSS = block("spanish_moss",
            MossBlock::new, WorldContent::plant, true);
    /**
     * Registered with the haunted flag set to true, so the SPAWNER filter counts it. It has no
     * block item.
     */
    public static final CatalogEntry<Block, GraveBlock> TREE_SPAWNER = block("tree_guardian_spawner",
            p -> new GraveBlock(4, true, p), p -> p.strength(2.0F).noOcclusion(), false);
    // Valid blocks are every haunted GraveBlock registered by the time the type is created.
    public static final CatalogEntry<BlockEntityType<?>, BlockEntityType<GraveSpawner>> SPAWNER =
            Content.BLOCK_ENTITIES.register("grave_spawner", () -> new BlockEntityType<>(GraveSpawner::new,
                    BLOCKS.values().stream().map(CatalogEntry::get)
                            .filter(b -> b instanceof GraveBlock grave && grave.haunted)
                            .collect(Collectors.toSet())));

    /**
     * Hitbox 0.6 wide by 1.95 tall, tracked for clients within 8 chunks. The golem below is 1.4 by
     * 2.7 with range 10. The two differ in the boolean passed to SiteGuardian.
     */
    public static final CatalogEntry<EntityType<?>, EntityType<SiteGuardian>> BOUND_SOUL =
            Content.ENTITIES.registerEntityType("bound_soul",
                    (type, level) -> new SiteGuardian(type, level, false), MobCategory.MONSTER,
                    b -> b.sized(0.6F, 1.95F).clientTrackingRange(8));
    public static final CatalogEntry<EntityType<?>, EntityType<SiteGuardian>> WOOD_GOLEM =
            Content.ENTITIES.registerEntityType("witherwood_golem",
                    (type, level) -> new SiteGuardian(type, level, true), MobCategory.MONSTER,
                    b -> b.sized(1.4F, 2.7F).clientTrackingRange(10));

    private WorldContent() {
    }

    /**
     * Shared by the vines and the moss. These blocks have no collision, break instantly, receive
     * random ticks and pop off when a piston pushes them.
     */
    private static BlockBehaviour.Properties plant(BlockBehaviour.Properties p) {
        return p.noCollision().noOcclusion().instabreak().sound(SoundType.WET_GRASS)
                .randomTicks().pushReaction(PushReaction.POPPED);
    }

    /**
     * Base for all witherwood blocks: hardness 2.0, blast resistance 3.0, wood sounds, and lava
     * can set them alight. Callers chain extra settings such as noOcclusion or noCollision onto
     * the result.
     */
    private static BlockBehaviour.Properties wood(BlockBehaviour.Properties p) {
        return p.strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava();
    }

    /**
     * The type parameter T keeps the concrete block class in the returned entry, so callers can
     * use sign-specific types later.
     */
    private static <T extends Block> CatalogEntry<Block, T> block(String name,
            Function<BlockBehaviour.Properties, T> factory,
            UnaryOperator<BlockBehaviour.Properties> properties, boolean item) {
        CatalogEntry<Block, T> entry = Content.BLOCKS.registerBlock(name, factory, properties);
        // A name used twice replaces the earlier entry in this map. The registry calls for both
        // still happen.
        BLOCKS.put(name, entry);
        // When item is false, the caller must register any item itself, as the signs do.
        if (item) {
            Content.item(name, Content.ITEMS.registerSimpleBlockItem(entry));
        }
        return entry;
    }

    /**
     * Throws NullPointerException for a name not in BLOCKS, because the map returns null and
     * .get() is then called on it.
     */
    public static Block block(String name) {
        return BLOCKS.get(name).get();
    }

    private static void simple(String name) {
        Content.item(name, Content.ITEMS.registerSimpleItem(name));
    }

    /**
     * type.get() sits inside the properties supplier, so the entity type is resolved only when the
     * item properties are built. The item carries an ENTITY_DATA component holding that type and
     * an empty tag.
     */
    private static void egg(String name, CatalogEntry<EntityType<?>, EntityType<SiteGuardian>> type) {
        Content.item(name, Content.ITEMS.registerItem(name, SpawnEggItem::new,
                () -> new Item.Properties().component(DataComponents.ENTITY_DATA,
                        TypedEntityData.of(type.get(), new CompoundTag()))));
    }

    /**
     * Registers everything that is not a static field. The order matters in a few places: the
     * planks come before the stairs, and the sign blocks come before their items and the
     * addValidBlock calls.
     */
    public static void register() {
        FEATURES.register("buried_cache", () -> BuriedTreasure.CODEC);
        FEATURES.registerAll();
        STRUCTURES.registerAll();
        // Nine plain items with no special behaviour.
        for (String coin : new String[]{"copper_coin", "silver_coin", "gold_coin", "topaz",
                "onyx", "ruby", "sapphire", "white_pearl", "black_pearl"}) {
            simple(coin);
        }
        Content.item("clover", Content.ITEMS.registerItem("clover", CloverItem::new));
        Content.item("treasure_tool", Content.ITEMS.registerItem("treasure_tool", CraftingTool::new));

        // Defines a one-point helmet material with enchantability 15, leather equip sound, no
        // toughness or knockback resistance, iron tool materials as repair items and an eye_patch
        // equipment asset.
        ArmorMaterial patch = new ArmorMaterial(1, Map.of(ArmorType.HELMET, 1), 15,
                SoundEvents.ARMOR_EQUIP_LEATHER, 0.0F, 0.0F, ItemTags.IRON_TOOL_MATERIALS,
                ResourceKey.create(EquipmentAssets.ROOT_ID, Avarune.id("eye_patch")));
        // durability(...) comes after humanoidArmor(...), so it replaces the durability the
        // material set (11 × 1 = 11). The helmet's unit durability of 11 times 5 gives 55.
        Content.item("eye_patch", Content.ITEMS.registerSimpleItem("eye_patch",
                p -> p.humanoidArmor(patch, ArmorType.HELMET)
                        .durability(ArmorType.HELMET.getDurability(5))));

        egg("bound_soul_egg", BOUND_SOUL);
        egg("witherwood_golem_egg", WOOD_GOLEM);
        // Each item is registered under kind.path(), and the entry that Content.item returns is
        // stored in WEAPONS.
        for (WeaponKind kind : WeaponKind.values()) {
            WEAPONS.put(kind, Content.item(kind.path(),
                    Content.ITEMS.registerItem(kind.path(), p -> new ArtifactWeapon(kind, p))));
        }
        // Six well blocks share one WishingWellBlock class and the same stone settings. Each gets
        // a block item and is recorded in both BLOCKS and WELLS.
        for (String well : new String[]{"wishing_well_block", "wishing_well_cobblestone_block",
                "wishing_well_mossy_cobblestone_block", "wishing_well_stone_bricks_block",
                "wishing_well_mossy_stone_bricks_block", "desert_wishing_well_block"}) {
            WELLS.put(well, block(well, WishingWellBlock::new,
                    p -> p.strength(2.0F, 6.0F).sound(SoundType.STONE), true));
        }

        // Only falling_grass gets grass sounds; falling_sand and falling_red_sand fall to the sand
        // branch. All three have hardness 0.5.
        for (String crumble : new String[]{"falling_grass", "falling_sand", "falling_red_sand"}) {
            block(crumble, CrumblingBlock::new, p -> p.strength(0.5F)
                    .sound(crumble.equals("falling_grass") ? SoundType.GRASS : SoundType.SAND), true);
        }

        // Three forms times six materials gives 18 non-haunted gravestones, plus one haunted
        // spawner per form, for 21 in all. For example, form 2 yields gravestone2_stone …
        // gravestone2_smooth_quartz and gravestone2_spawner_cobblestone.
        for (int form = 1; form <= 3; form++) {
            // The lambdas cannot capture the loop counter form, because the loop changes it. This
            // effectively final copy lets each block keep its own form number.
            final int variant = form;
            for (String material : new String[]{"stone", "cobblestone", "mossy_cobblestone",
                    "polished_granite", "obsidian", "smooth_quartz"}) {
                block("gravestone" + form + "_" + material,
                        p -> new GraveBlock(variant, false, p), p -> p.strength(
                        material.equals("obsidian") ? 50.0F : 1.5F, 6.0F)
                        .noOcclusion().sound(SoundType.STONE), true);
            }
            // Picks a single material per form: 1 gives stone, 2 gives cobblestone, 3 gives
            // obsidian. Unlike the plain obsidian gravestones, the spawner variant keeps hardness
            // 1.5.
            String material = form == 1 ? "stone" : form == 2 ? "cobblestone" : "obsidian";
            block("gravestone" + form + "_spawner_" + material,
                    p -> new GraveBlock(variant, true, p), p -> p.strength(1.5F, 6.0F)
                            .noOcclusion(), true);
        }
        // The skull uses ornament index 0 and the skeleton uses index 1, while the four witherwood
        // decor blocks below all share index 2.
        block("skull_and_crossbones", p -> new OrnamentBlock(0, p),
                p -> p.strength(0.5F).noOcclusion(), true);
        block("skeleton", p -> new OrnamentBlock(1, p),
                p -> p.strength(0.5F).noOcclusion(), true);
        for (String decor : new String[]{"witherwood_broken_log", "witherwood_branch",
                "witherwood_root", "witherwood_twig"}) {
            block(decor, p -> new OrnamentBlock(2, p), p -> wood(p).noOcclusion(), true);
        }

        for (String log : new String[]{"witherwood_log", "witherwood_wood",
                "stripped_witherwood_log", "stripped_witherwood_wood"}) {
            block(log, RotatedPillarBlock::new, WorldContent::wood, true);
        }
        // Kept in a local so the stairs lambda can capture it.
        CatalogEntry<Block, Block> planks = block("witherwood_planks", Block::new, WorldContent::wood, true);
        block("witherwood_slab", SlabBlock::new, WorldContent::wood, true);
        // planks.get() runs only when the stair factory is invoked. The stairs then take their
        // base state from the planks.
        block("witherwood_stairs", p -> new StairBlock(planks.get().defaultBlockState(), p),
                WorldContent::wood, true);
        block("witherwood_fence", FenceBlock::new, WorldContent::wood, true);
        block("witherwood_fence_gate", p -> new FenceGateBlock(WITHERWOOD, p),
                WorldContent::wood, true);
        // Wooden button that stays pressed for 30 game ticks. Like the pressure plate, it has no
        // collision box.
        block("witherwood_button", p -> new ButtonBlock(BlockSetType.DARK_OAK, 30, p),
                p -> wood(p).noCollision(), true);
        block("witherwood_pressure_plate", p -> new PressurePlateBlock(BlockSetType.DARK_OAK, p),
                p -> wood(p).noCollision(), true);
        block("witherwood_door", p -> new DoorBlock(BlockSetType.DARK_OAK, p),
                p -> wood(p).noOcclusion(), true);
        block("witherwood_trapdoor", p -> new TrapDoorBlock(BlockSetType.DARK_OAK, p),
                p -> wood(p).noOcclusion(), true);
        // None of the four sign blocks gets an automatic item (item = false). Two combined items
        // below cover the standing/wall pair and the ceiling/wall hanging pair.
        CatalogEntry<Block, StandingSignBlock> sign = block("witherwood_sign",
                p -> new StandingSignBlock(WITHERWOOD, p), p -> wood(p).noCollision(), false);
        CatalogEntry<Block, WallSignBlock> wallSign = block("witherwood_wall_sign",
                p -> new WallSignBlock(WITHERWOOD, p), p -> wood(p).noCollision(), false);
        CatalogEntry<Block, CeilingHangingSignBlock> hanging = block("witherwood_hanging_sign",
                p -> new CeilingHangingSignBlock(WITHERWOOD, p), p -> wood(p).noCollision(), false);
        CatalogEntry<Block, WallHangingSignBlock> wallHanging = block("witherwood_wall_hanging_sign",
                p -> new WallHangingSignBlock(WITHERWOOD, p), p -> wood(p).noCollision(), false);
        // A single item places either the standing or the wall sign, with Direction.DOWN as the
        // attachment direction. Both sign items stack to 16.
        Content.item("witherwood_sign", Content.ITEMS.registerItem("witherwood_sign",
                p -> new StandingAndWallBlockItem(sign.get(), wallSign.get(), Direction.DOWN, p.stacksTo(16))));
        Content.item("witherwood_hanging_sign", Content.ITEMS.registerItem("witherwood_hanging_sign",
                p -> new HangingSignItem(hanging.get(), wallHanging.get(), p.stacksTo(16))));

        // Four gems times two prefixes gives eight ores. For example, ruby_ore has hardness 3.0
        // and stone sounds, while deepslate_ruby_ore has 4.5 and deepslate sounds.
        for (String gem : new String[]{"topaz", "onyx", "ruby", "sapphire"}) {
            for (String prefix : new String[]{"", "deepslate_"}) {
                // Each ore drops 3 to 7 experience, both ends inclusive, and needs the correct
                // tool to drop items.
                block(prefix + gem + "_ore", p -> new DropExperienceBlock(UniformInt.of(3, 7), p),
                        p -> p.strength(prefix.isEmpty() ? 3.0F : 4.5F, 3.0F)
                                .requiresCorrectToolForDrops()
                                .sound(prefix.isEmpty() ? SoundType.STONE : SoundType.DEEPSLATE), true);
            }
        }
        // Adds the four witherwood sign blocks to the valid blocks of the sign and hanging sign
        // entity types, so those types accept the blocks.
        BlockEntityTypes.SIGN.addValidBlock(sign.get());
        BlockEntityTypes.SIGN.addValidBlock(wallSign.get());
        BlockEntityTypes.HANGING_SIGN.addValidBlock(hanging.get());
        BlockEntityTypes.HANGING_SIGN.addValidBlock(wallHanging.get());
    }
}
