// Stand-in for Minecraft type net.minecraft.world.inventory.Slot: a menu's view of one container slot.
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's Slot, this stub has no public index field for the slot's place in its menu.
 */
public class Slot {
    private final int slot;
    public final Container container;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getContainerSlot() { return slot; }
    public boolean mayPlace(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setByPlayer(ItemStack stack) { setByPlayer(stack, getItem()); }
    public void setByPlayer(ItemStack stack, ItemStack previous) { set(stack); }
    public void setChanged() { container.setChanged(); }
    public int getMaxStackSize() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
    public void onTake(Player player, ItemStack stack) { setChanged(); }

    public Optional<ItemStack> tryRemove(int count, int limit, Player player) {
        if (!mayPickup(player) || (!mayPlace(getItem()) && limit < getItem().getCount())) return Optional.empty();
        ItemStack taken = remove(Math.min(count, limit));
        if (taken.isEmpty()) return Optional.empty();
        if (getItem().isEmpty()) setByPlayer(ItemStack.EMPTY, taken);
        return Optional.of(taken);
    }

    public ItemStack safeTake(int count, int limit, Player player) {
        Optional<ItemStack> taken = tryRemove(count, limit, player);
        taken.ifPresent(stack -> onTake(player, stack));
        return taken.orElse(ItemStack.EMPTY);
    }

    public ItemStack safeInsert(ItemStack stack, int increment) {
        if (stack.isEmpty() || !mayPlace(stack)) return stack;
        ItemStack here = getItem();
        int amount = Math.min(Math.min(increment, stack.getCount()), getMaxStackSize(stack) - here.getCount());
        if (amount <= 0) return stack;
        if (here.isEmpty()) {
            setByPlayer(stack.split(amount));
        } else if (ItemStack.isSameItemSameComponents(here, stack)) {
            stack.shrink(amount);
            here.grow(amount);
            setByPlayer(here);
        }
        return stack;
    }
}
