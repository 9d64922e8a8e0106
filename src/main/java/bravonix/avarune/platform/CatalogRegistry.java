/*
 * Collects lazily registered entries for one game registry under the mod namespace. register wraps
 * each supplier in a CatalogEntry keyed by Avarune.id(name), and registerAll later builds and
 * registers them in insertion order. The Blocks, Items and Entities subclasses bind to the
 * built-in block, item and entity-type registries. Their helpers stamp the matching ResourceKey
 * into the properties or builder before the factory runs.
 */
package bravonix.avarune.platform;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import bravonix.avarune.Avarune;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The unchecked casts narrow built-in registries to Registry<R>.
 */
@SuppressWarnings("unchecked")
public class CatalogRegistry<R> {
    private final Registry<R> registry;
    private final List<CatalogEntry<R, ? extends R>> entries = new ArrayList<>();

    protected CatalogRegistry(Registry<R> registry) {
        this.registry = registry;
    }

    /**
     * Finds the target registry by looking up the key's identifier in the root registry.
     */
    public static <R> CatalogRegistry<R> create(ResourceKey<? extends Registry<R>> key, String modId) {
        // Any modId other than "avarune" throws; entry ids come from Avarune.id either way.
        if (!modId.equals("avarune")) throw new IllegalArgumentException("Unexpected namespace");
        return new CatalogRegistry<>((Registry<R>) BuiltInRegistries.REGISTRY.getValue(key.identifier()));
    }

    /**
     * These factories ignore modId and skip the namespace check that create performs.
     */
    public static Blocks createBlocks(String modId) { return new Blocks(); }
    public static Items createItems(String modId) { return new Items(); }
    public static Entities createEntities(String modId) { return new Entities(); }

    /**
     * Nothing is built or registered here; the value is created when the entry's get runs,
     * directly or through registerAll.
     */
    public <T extends R> CatalogEntry<R, T> register(String name, Supplier<T> supplier) {
        CatalogEntry<R, T> entry = new CatalogEntry<>(registry, ResourceKey.create(registry.key(), Avarune.id(name)), supplier);
        entries.add(entry);
        return entry;
    }

    public List<CatalogEntry<R, ? extends R>> getEntries() {
        // Returns an immutable snapshot, so entries registered later are not reflected in it.
        return List.copyOf(entries);
    }

    public void registerAll() {
        // Entries are built in the order they were registered.
        entries.forEach(CatalogEntry::get);
    }

    public static final class Blocks extends CatalogRegistry<Block> {
        private Blocks() {
            super((Registry<Block>) BuiltInRegistries.BLOCK);
        }

        public <T extends Block> CatalogEntry<Block, T> registerBlock(
                String name,
                Function<BlockBehaviour.Properties, T> factory,
                UnaryOperator<BlockBehaviour.Properties> settings) {
            // The id is set before settings runs, so settings can read it or replace it; the key
            // uses the same name as the entry's own key.
            return register(name, () -> factory.apply(settings.apply(BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(Registries.BLOCK, Avarune.id(name))))));
        }
    }

    public static final class Items extends CatalogRegistry<Item> {
        private Items() {
            super((Registry<Item>) BuiltInRegistries.ITEM);
        }

        public <T extends Item> CatalogEntry<Item, T> registerItem(String name, Function<Item.Properties, T> factory) {
            // The default overload starts from a plain new Item.Properties.
            return registerItem(name, factory, Item.Properties::new);
        }

        public <T extends Item> CatalogEntry<Item, T> registerItem(
                String name,
                Function<Item.Properties, T> factory,
                UnaryOperator<Item.Properties> settings) {
            // A new Properties is created inside the supplier, so settings receives it only when
            // the entry is built.
            return registerItem(name, factory, () -> settings.apply(new Item.Properties()));
        }

        public <T extends Item> CatalogEntry<Item, T> registerItem(
                String name,
                Function<Item.Properties, T> factory,
                Supplier<Item.Properties> settings) {
            // Every item overload ends here; setId runs after the settings supplier, so it
            // overrides any id that supplier set.
            return register(name, () -> factory.apply(settings.get()
                    .setId(ResourceKey.create(Registries.ITEM, Avarune.id(name)))));
        }

        public CatalogEntry<Item, Item> registerSimpleItem(String name) {
            return registerItem(name, Item::new);
        }

        public CatalogEntry<Item, Item> registerSimpleItem(String name, UnaryOperator<Item.Properties> settings) {
            return registerItem(name, Item::new, settings);
        }

        public CatalogEntry<Item, BlockItem> registerSimpleBlockItem(CatalogEntry<Block, ? extends Block> block) {
            return registerSimpleBlockItem(block, UnaryOperator.identity());
        }

        public CatalogEntry<Item, BlockItem> registerSimpleBlockItem(
                CatalogEntry<Block, ? extends Block> block,
                UnaryOperator<Item.Properties> settings) {
            // The item reuses the block's path as its name. block.get() inside the factory builds
            // and registers the block first if that hasn't happened yet, so registering the item
            // before the block still works. useBlockDescriptionPrefix gives the item the block's
            // description key.
            return registerItem(block.getId().getPath(),
                    properties -> new BlockItem(block.get(), properties.useBlockDescriptionPrefix()), settings);
        }
    }

    public static final class Entities extends CatalogRegistry<EntityType<?>> {
        private Entities() {
            super((Registry<EntityType<?>>) BuiltInRegistries.ENTITY_TYPE);
        }

        public <T extends Entity> CatalogEntry<EntityType<?>, EntityType<T>> registerEntityType(
                String name,
                EntityType.EntityFactory<T> factory,
                MobCategory category,
                UnaryOperator<EntityType.Builder<T>> settings) {
            // settings shapes the builder before build, which receives the entity-type key.
            return register(name, () -> settings.apply(EntityType.Builder.of(factory, category))
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Avarune.id(name))));
        }
    }
}
