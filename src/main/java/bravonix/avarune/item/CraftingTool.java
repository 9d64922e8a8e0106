package bravonix.avarune.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/** A tool that is left behind as its own crafting remainder, so crafting never uses it up. */
public final class CraftingTool extends Item {
    public CraftingTool(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public ItemStackTemplate getCraftingRemainder(ItemStack stack) {
        return new ItemStackTemplate(this);
    }
}
