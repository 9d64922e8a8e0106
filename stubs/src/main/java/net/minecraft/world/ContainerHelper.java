// Stand-in for Minecraft type net.minecraft.world.ContainerHelper: item-list helpers and the "Items" save format.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int count) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && count > 0
                ? items.get(slot).split(count) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        List<ItemStackWithSlot> saved = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) saved.add(new ItemStackWithSlot(i, items.get(i)));
        output.store("Items", ItemStackWithSlot.CODEC.listOf(), saved);
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (ItemStackWithSlot entry : input.read("Items", ItemStackWithSlot.CODEC.listOf()).orElse(List.of())) {
            if (entry.isValidInContainer(items.size())) items.set(entry.slot(), entry.stack());
        }
    }

    private ContainerHelper() {}
}
