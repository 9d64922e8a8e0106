// Stand-in for Fabric API type net.fabricmc.fabric.api.transfer.v1.item.ItemVariant: an item with its components, no count.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class ItemVariant {
    private final ItemStack template;

    private ItemVariant(ItemStack template) { this.template = template; }
    public static ItemVariant of(ItemLike item) { return new ItemVariant(new ItemStack(item)); }
    public boolean isBlank() { return template.isEmpty(); }
    public boolean matches(ItemStack stack) { return ItemStack.isSameItemSameComponents(template, stack); }
    public ItemStack toStack(int count) { return template.copyWithCount(count); }
}
