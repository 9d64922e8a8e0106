// Stand-in for Minecraft type net.minecraft.world.inventory.InventoryMenu: the player's own always-open inventory menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.owner = owner;
        // Unlike Minecraft's menu, this stub has no crafting grid or result slots, so slot indices
        // differ.
        addStandardInventorySlots(inventory, 8, 84);
        for (int i = 36; i <= 40; i++) addSlot(new Slot(inventory, i, i == 40 ? 77 : 8, i == 40 ? 62 : 8 + (39 - i) * 18));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return index < 27 ? moveFromSlot(player, index, 27, 36, false) : moveFromSlot(player, index, 0, 27, false);
    }

    @Override public boolean stillValid(Player player) { return player == owner; }
}
