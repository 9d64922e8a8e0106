// Stand-in for Minecraft type net.minecraft.world.inventory.InventoryMenu: the player's own always-open inventory menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public final boolean active;
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.active = active;
        this.owner = owner;
        addStandardInventorySlots(inventory, 8, 84);
        for (int i = 36; i <= 40; i++) addSlot(new Slot(inventory, i, i == 40 ? 77 : 8, i == 40 ? 62 : 8 + (39 - i) * 18));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem().copy();
        ItemStack original = stack.copy();
        boolean moved = index < 27 ? moveItemStackTo(stack, 27, 36, false) : moveItemStackTo(stack, 0, 27, false);
        if (!moved) return ItemStack.EMPTY;
        slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
        slot.onTake(player, original);
        return original;
    }

    @Override public boolean stillValid(Player player) { return player == owner || owner == null; }
}
