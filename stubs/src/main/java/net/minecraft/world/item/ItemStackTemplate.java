// Stand-in for Minecraft type net.minecraft.world.item.ItemStackTemplate: an immutable description of a stack to create.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.component.DataComponentType;

public record ItemStackTemplate(Item item, int count, Map<DataComponentType<?>, Object> components) {
    public ItemStackTemplate(Item item) { this(item, 1); }
    public ItemStackTemplate(Item item, int count) { this(item, count, Map.of()); }

    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        return new ItemStackTemplate(stack.getItem(), stack.getCount(), stack.patch());
    }

    public ItemStack create() { return new ItemStack(item, count, components); }
}
