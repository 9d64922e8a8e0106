/*
 * Declares the mod's blocks, items, block entity type, entity types, creative tab and menus as
 * deferred entries in CatalogRegistry instances, all in the avarune namespace. Static fields
 * initialize in the order they appear, and the enum maps are filled by looping over every constant
 * of each kind enum. Each item entry is also passed through item(path, entry), which records it in
 * ITEMS_BY_PATH for string lookup. register() first runs WagerContent and WorldContent, then has
 * each registry register everything collected.
 */
package bravonix.avarune;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import bravonix.avarune.block.CacheBlock;
import bravonix.avarune.block.CacheBlockEntity;
import bravonix.avarune.catalog.CacheKind;
import bravonix.avarune.catalog.KeyKind;
import bravonix.avarune.catalog.LockKind;
import bravonix.avarune.catalog.MimicKind;
import bravonix.avarune.catalog.StorageLayout;
import bravonix.avarune.entity.CacheMimic;
import bravonix.avarune.inventory.FlexMenu;
import bravonix.avarune.item.FieldGuideItem;
import bravonix.avarune.item.PortableStorageItem;
import bravonix.avarune.item.SealItem;
import bravonix.avarune.item.TreasureKeyItem;
import bravonix.avarune.platform.CatalogEntry;
import bravonix.avarune.platform.CatalogRegistry;
import bravonix.avarune.wager.WagerContent;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.PushReaction;

public final class Content {
    public static final CatalogRegistry.Blocks BLOCKS = CatalogRegistry.createBlocks("avarune");
    public static final CatalogRegistry.Items ITEMS = CatalogRegistry.createItems("avarune");
    public static final CatalogRegistry<BlockEntityType<?>> BLOCK_ENTITIES = CatalogRegistry.create(Registries.BLOCK_ENTITY_TYPE, "avarune");
    public static final CatalogRegistry.Entities ENTITIES = CatalogRegistry.createEntities("avarune");
    private static final CatalogRegistry<CreativeModeTab> TABS = CatalogRegistry.create(Registries.CREATIVE_MODE_TAB, "avarune");
    private static final CatalogRegistry<MenuType<?>> MENUS = CatalogRegistry.create(Registries.MENU, "avarune");

    /**
     * Must stay above the first call to item(path, entry), because static fields initialize top to
     * bottom and an uninitialized map here would throw on the first put.
     */
    public static final Map<String, CatalogEntry<Item, ? extends Item>> ITEMS_BY_PATH= new LinkedHashMap<>();
    public static final CatalogEntry<Item, FieldGuideItem> FIELD_GUIDE = item("field_guide",
            ITEMS.registerItem("field_guide", FieldGuideItem::new, p -> p.stacksTo(1)));

    public static final CatalogEntry<CreativeModeTab, CreativeModeTab> TAB = TABS.register("exploration",
            () -> FabricCreativeModeTab.builder().title(Component.translatable("itemGroup.avarune"))
                    .icon(() -> new ItemStack(Content.KEYS.get(KeyKind.ONE).get()))
                    .displayItems((parameters, output) -> ITEMS.getEntries().forEach(entry -> output.accept(entry.get())))
                    .build());

    /**
     * One cache block per CacheKind, each with a plain block item under the same path.
     */
    public static final EnumMap<CacheKind, CatalogEntry<Block, CacheBlock>> CACHES = registerCaches();

    private static EnumMap<CacheKind, CatalogEntry<Block, CacheBlock>> registerCaches() {
        var entries = new EnumMap<CacheKind, CatalogEntry<Block, CacheBlock>>(CacheKind.class);
        for (var kind : CacheKind.values()) {
            // Hardness 2.5 and blast resistance 6.0; noOcclusion keeps neighbouring faces rendered
            // around the non-full model, and IMMOVEABLE stops pistons from pushing the block.
            var block = BLOCKS.registerBlock(kind.path(), p -> new CacheBlock(kind, p),
                    p -> p.strength(2.5F, 6.0F).sound(SoundType.WOOD).noOcclusion().pushReaction(PushReaction.IMMOVEABLE));
            entries.put(kind, block);
            item(kind.path(), ITEMS.registerSimpleBlockItem(block));
        }
        return entries;
    }

    /**
     * One TreasureKeyItem per KeyKind, registered under the kind's path.
     */
    public static final EnumMap<KeyKind, CatalogEntry<Item, TreasureKeyItem>> KEYS = registerKeys();

    private static EnumMap<KeyKind, CatalogEntry<Item, TreasureKeyItem>> registerKeys() {
        var entries = new EnumMap<KeyKind, CatalogEntry<Item, TreasureKeyItem>>(KeyKind.class);
        for (var kind : KeyKind.values()) entries.put(kind,
                item(kind.path(), ITEMS.registerItem(kind.path(), p -> new TreasureKeyItem(kind, p))));
        return entries;
    }

    /**
     * Lock items take the kind path plus a suffix, so a kind with path x registers as x_lock under
     * that same name in ITEMS_BY_PATH.
     */
    public static final EnumMap<LockKind, CatalogEntry<Item, SealItem>> LOCKS = registerLocks();

    private static EnumMap<LockKind, CatalogEntry<Item, SealItem>> registerLocks() {
        var entries = new EnumMap<LockKind, CatalogEntry<Item, SealItem>>(LockKind.class);
        for (var kind : LockKind.values()) entries.put(kind,
                item(kind.path() + "_lock", ITEMS.registerItem(kind.path() + "_lock", p -> new SealItem(kind, p))));
        return entries;
    }

    /**
     * A single block entity type serves every cache block; the set of valid blocks is built from
     * CACHES inside the supplier, so the blocks are resolved only when the registry invokes it.
     */
    public static final CatalogEntry<BlockEntityType<?>, BlockEntityType<CacheBlockEntity>> CACHE_ENTITY = BLOCK_ENTITIES.register("treasure_cache",
            () -> new BlockEntityType<>(CacheBlockEntity::new, CACHES.values().stream()
                    .map(CatalogEntry::get).collect(Collectors.toSet())));

    public static final EnumMap<StorageLayout, CatalogEntry<MenuType<?>, MenuType<FlexMenu>>> FLEX_MENUS = registerMenus();

    private static EnumMap<StorageLayout, CatalogEntry<MenuType<?>, MenuType<FlexMenu>>> registerMenus() {
        // KEY_RING and POUCH get an ExtendedMenuType whose Integer slot is encoded as a VAR_INT;
        // every other layout gets a plain MenuType with the vanilla feature set and no extra data.
        var entries = new EnumMap<StorageLayout, CatalogEntry<MenuType<?>, MenuType<FlexMenu>>>(StorageLayout.class);
        // Portable storage menus carry the source inventory slot to the client
        for (var layout : StorageLayout.values()) entries.put(layout, MENUS.register(layout.path(),
                () -> layout == StorageLayout.KEY_RING || layout == StorageLayout.POUCH
                        ? new ExtendedMenuType<FlexMenu, Integer>((id, inventory, slot) ->
                        FlexMenu.client(id, inventory, layout, slot), ByteBufCodecs.VAR_INT)
                        : new MenuType<>((id, inventory) ->
                        FlexMenu.client(id, inventory, layout), FeatureFlags.VANILLA_SET)));
        return entries;
    }

    public static final EnumMap<MimicKind, CatalogEntry<EntityType<?>, EntityType<CacheMimic>>> MIMICS = registerMimics();

    /**
     * Each MimicKind becomes a monster entity type 0.95 wide and 1.1 tall with a client tracking
     * range of 8, plus a spawn egg.
     */
    private static EnumMap<MimicKind, CatalogEntry<EntityType<?>, EntityType<CacheMimic>>> registerMimics() {
        var entries = new EnumMap<MimicKind, CatalogEntry<EntityType<?>, EntityType<CacheMimic>>>(MimicKind.class);
        for (var kind : MimicKind.values()) {
            var type = ENTITIES.registerEntityType(kind.path(), (entityType, level) ->
                            new CacheMimic(entityType, level, kind), MobCategory.MONSTER,
                    b -> b.sized(0.95F, 1.1F).clientTrackingRange(8));
            entries.put(kind, type);
            // The egg is named after the mimic's cache kind rather than the mimic kind, so a cache
            // path c gives c_mimic_egg.
            var egg = kind.cache.path() + "_mimic_egg";
            // The properties are a supplier, so type.get() runs only when the item is built; the
            // empty tag under ENTITY_DATA ties the spawn egg to this mimic type.
            item(egg, ITEMS.registerItem(egg, SpawnEggItem::new,
                    () -> new Item.Properties().component(DataComponents.ENTITY_DATA,
                            TypedEntityData.of(type.get(), new CompoundTag()))));
        }
        return entries;
    }

    /**
     * Both portable items use the two layouts that receive extended menus above, which carry the
     * inventory slot.
     */
    public static final CatalogEntry<Item, PortableStorageItem> KEY_RING =
            item("key_ring", ITEMS.registerItem("key_ring", p ->
                    new PortableStorageItem(StorageLayout.KEY_RING, p)));
    public static final CatalogEntry<Item, PortableStorageItem> POUCH =
            item("pouch", ITEMS.registerItem("pouch", p ->
                    new PortableStorageItem(StorageLayout.POUCH, p)));

    /**
     * Records the entry and returns it unchanged, so registrations can be wrapped inline; a
     * repeated path replaces the earlier entry but keeps its original position in the
     * LinkedHashMap.
     */
    static <T extends Item> CatalogEntry<Item, T> item(String path, CatalogEntry<Item, T> entry) {
        ITEMS_BY_PATH.put(path, entry);
        return entry;
    }

    /**
     * Resolves an item by its registered path and fails fast with IllegalArgumentException when
     * the path was never recorded.
     */
    public static Item item(String path) {
        var entry = ITEMS_BY_PATH.get(path);
        if (entry == null) throw new IllegalArgumentException("Unknown Avarune item: " + path);
        return entry.get();
    }

    /**
     * LOCKS holds an entry for every LockKind, so any non-null kind finds its item.
     */
    public static Item lock(LockKind kind) {
        return LOCKS.get(kind).get();
    }

    /**
     * Calling this first forces Content's static initialization, so every entry above exists
     * before registerAll runs.
     */
    public static void register() {
        WagerContent.register();
        WorldContent.register();
        BLOCKS.registerAll();
        ITEMS.registerAll();
        BLOCK_ENTITIES.registerAll();
        ENTITIES.registerAll();
        TABS.registerAll();
        MENUS.registerAll();
    }

    private Content() {
    }
}
