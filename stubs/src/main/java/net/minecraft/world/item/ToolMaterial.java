// Stand-in for Minecraft type net.minecraft.world.item.ToolMaterial: a tool tier's numbers and tags.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed,
        float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
    /**
     * Only three of Minecraft's tiers are defined here; its wood, stone and gold tiers are absent.
     */
    public static final ToolMaterial IRON = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F, 14, ItemTags.IRON_TOOL_MATERIALS);
    public static final ToolMaterial DIAMOND = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1561, 8.0F, 3.0F, 10, items("diamond_tool_materials"));
    public static final ToolMaterial NETHERITE = new ToolMaterial(TagKey.create(Registries.BLOCK,
            Identifier.withDefaultNamespace("incorrect_for_netherite_tool")), 2031, 9.0F, 4.0F, 15, items("netherite_tool_materials"));

    private static TagKey<Item> items(String path) { return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path)); }
}
