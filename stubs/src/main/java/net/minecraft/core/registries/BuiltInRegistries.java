// Stand-in for Minecraft type net.minecraft.core.registries.BuiltInRegistries: the game's static registries.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BlockTransformers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructureType;

public final class BuiltInRegistries {
    private static final ResourceKey<Registry<Registry<?>>> ROOT = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root"));
    public static final WritableRegistry<Registry<?>> REGISTRY = new MappedRegistry<>(ROOT);
    public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedMappedRegistry<>("minecraft:air", Registries.BLOCK), Blocks.class);
    public static final DefaultedRegistry<Item> ITEM = add(new DefaultedMappedRegistry<>("minecraft:air", Registries.ITEM), Items.class);
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(new MappedRegistry<>(Registries.ENTITY_TYPE), EntityTypes.class);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE =
            add(new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE), BlockEntityTypes.class);
    public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT), SoundEvents.class);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE =
            add(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE), DataComponents.class);
    public static final Registry<BlockTransformer> BLOCK_TRANSFORMER =
            add(new MappedRegistry<>(Registries.BLOCK_TRANSFORMER), BlockTransformers.class);
    public static final Registry<MenuType<?>> MENU = add(new MappedRegistry<>(Registries.MENU), null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB), null);
    public static final Registry<MapCodec<? extends Feature>> FEATURE_TYPE = add(new MappedRegistry<>(Registries.FEATURE_TYPE), null);
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = add(new MappedRegistry<>(Registries.STRUCTURE_TYPE), null);

    /**
     * A content class loads only when its registry is first read, through MappedRegistry's
     * bootstrap hook; Minecraft fills its built-in registries during game bootstrap instead.
     * Registries given null content (menus, creative tabs, feature and structure types) stay empty
     * here unless something registers into them, unlike Minecraft's, which hold the vanilla
     * entries.
     */
    private static <T, R extends MappedRegistry<T>> R add(R registry, Class<?> content) {
        if (content != null) registry.bootstrap(() -> initialise(content));
        REGISTRY.register(ResourceKey.create(ROOT, registry.key().identifier()), registry);
        return registry;
    }

    private static void initialise(Class<?> content) {
        try {
            Class.forName(content.getName(), true, content.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private BuiltInRegistries() {}
}
