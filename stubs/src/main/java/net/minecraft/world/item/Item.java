// Stand-in for Minecraft type net.minecraft.world.item.Item: an item kind with default components and use hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.BlockTransformers;
import net.minecraft.world.item.component.Equippable;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;

    public Item(Properties properties) {
        ResourceKey<Item> id = Objects.requireNonNull(properties.id, "Item id not set");
        this.descriptionId = id.identifier().toLanguageKey(properties.blockPrefix ? "block" : "item");
        this.components = Map.copyOf(properties.components);
    }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
    @Override public Item asItem() { return this; }
    public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }
    public Component getName() { return Component.translatable(descriptionId); }
    public Component getName(ItemStack stack) { return getName(); }

    /**
     * Minecraft also starts consuming consumable items and checks that the equippable is
     * swappable; this stub only tries the equipment swap.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null ? equippable.swapWithEquipmentSlot(stack, player) : InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {}

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> lines, TooltipFlag flag) {}

    public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }
    public ItemStackTemplate getCraftingRemainder(ItemStack stack) { return null; }

    @Override
    public String toString() {
        var key = BuiltInRegistries.ITEM.getKey(this);
        return key == null ? descriptionId : key.toString();
    }

    public interface TooltipContext {}

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private ResourceKey<Item> id;
        private boolean blockPrefix;
        /**
         * Minecraft's properties also start with common rarity, empty enchantments, lore, repair
         * cost and more; this stub sets only a stack size of 64.
         */
        public Properties() { components.put(DataComponents.MAX_STACK_SIZE, 64); }

        public <T> Properties component(DataComponentType<T> type, T value) {
            if (value == null) components.remove(type); else components.put(type, value);
            return this;
        }

        public Properties stacksTo(int max) { return component(DataComponents.MAX_STACK_SIZE, max); }

        public Properties durability(int max) {
            component(DataComponents.MAX_DAMAGE, max);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            // Damage and speed are ignored: Minecraft's sword properties also add tool, weapon,
            // attribute and repair components, while this stub sets only durability.
            return durability(material.durability());
        }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            component(DataComponents.BLOCK_TRANSFORMER, BuiltInRegistries.BLOCK_TRANSFORMER.getOrThrow(BlockTransformers.AXE));
            return durability(material.durability());
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot(), material.equipSound(),
                    java.util.Optional.of(material.assetId())));
            return durability(type.getDurability(material.durability()));
        }

        public Properties useBlockDescriptionPrefix() {
            blockPrefix = true;
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
