// Stand-in for Minecraft type net.minecraft.tags.ItemTags: vanilla item tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Only one item tag key is defined.
 */
public final class ItemTags {
    public static final TagKey<Item> IRON_TOOL_MATERIALS = create("iron_tool_materials");
    private static TagKey<Item> create(String path) { return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path)); }
    private ItemTags() {}
}
