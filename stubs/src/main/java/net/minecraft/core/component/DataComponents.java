// Stand-in for Minecraft type net.minecraft.core.component.DataComponents: the vanilla item data component types.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.Equippable;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.item.component.SeededContainerLoot;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.saveddata.maps.MapId;

public final class DataComponents {
    /**
     * The plain Codec.INT on these three accepts any int, while vanilla limits max_stack_size to 1
     * through 99, max_damage to positive values and damage to non-negative values.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", ComponentSerialization.CODEC);
    public static final DataComponentType<Rarity> RARITY = register("rarity", Rarity.CODEC);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);
    public static final DataComponentType<Equippable> EQUIPPABLE = register("equippable", Equippable.CODEC);
    public static final DataComponentType<MapId> MAP_ID = register("map_id", MapId.CODEC);
    public static final DataComponentType<MapDecorations> MAP_DECORATIONS = register("map_decorations", MapDecorations.CODEC);
    public static final DataComponentType<TypedEntityData<EntityType<?>>> ENTITY_DATA =
            register("entity_data", TypedEntityData.codec(BuiltInRegistries.ENTITY_TYPE.byNameCodec()));
    public static final DataComponentType<TypedEntityData<BlockEntityType<?>>> BLOCK_ENTITY_DATA =
            register("block_entity_data", TypedEntityData.codec(BuiltInRegistries.BLOCK_ENTITY_TYPE.byNameCodec()));
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", ItemContainerContents.CODEC);
    public static final DataComponentType<SeededContainerLoot> CONTAINER_LOOT = register("container_loot", SeededContainerLoot.CODEC);
    public static final DataComponentType<Holder<BlockTransformer>> BLOCK_TRANSFORMER =
            register("block_transformer", BuiltInRegistries.BLOCK_TRANSFORMER.holderByNameCodec());

    /**
     * Each type gets only a persistent codec; vanilla also gives its synced components a network
     * stream codec.
     */
    private static <T> DataComponentType<T> register(String name, Codec<T> codec) { return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, DataComponentType.<T>builder().persistent(codec).build()); }
    private DataComponents() {}
}
