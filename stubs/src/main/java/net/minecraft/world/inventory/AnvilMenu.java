// Stand-in for Minecraft type net.minecraft.world.inventory.AnvilMenu: two inputs, a result, a level cost; plain result is a rename.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends AbstractContainerMenu {
    private final DataSlot cost = DataSlot.standalone();
    private int repairItemCountCost;
    private String itemName;
    private boolean onlyRenaming;
    private final SimpleContainer inputSlots = new SimpleContainer(2) {
        @Override public void setChanged() { slotsChanged(this); }
    };
    private final SimpleContainer resultSlots = new SimpleContainer(1);

    public AnvilMenu(int containerId, Inventory inventory) {
        super(null, containerId);
        addSlot(new Slot(inputSlots, 0, 27, 47));
        addSlot(new Slot(inputSlots, 1, 76, 47));
        addSlot(new Slot(resultSlots, 0, 134, 47) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }

            @Override
            public boolean mayPickup(Player player) {
                return (player.getAbilities().instabuild || player.experienceLevel >= cost.get()) && cost.get() > 0;
            }

            @Override public void onTake(Player player, ItemStack stack) { takeResult(player); }
        });
        addStandardInventorySlots(inventory, 8, 84);
        addDataSlot(cost);
    }

    @Override
    public void slotsChanged(net.minecraft.world.Container container) {
        if (container == inputSlots) createResult();
    }

    /**
     * Handles only a lone first input, renaming or clearing the name at a flat 1 level, where
     * Minecraft also repairs and merges enchantments with a prior-work cost.
     */
    public void createResult() {
        ItemStack input = inputSlots.getItem(0);
        ItemStack result = ItemStack.EMPTY;
        repairItemCountCost = 0;
        onlyRenaming = false;
        if (!input.isEmpty() && inputSlots.getItem(1).isEmpty()) {
            boolean blank = itemName == null || itemName.isBlank();
            if (!blank && !itemName.equals(input.getHoverName().getString())) {
                result = input.copy();
                result.set(DataComponents.CUSTOM_NAME, Component.literal(itemName));
            } else if (blank && input.has(DataComponents.CUSTOM_NAME)) {
                result = input.copy();
                result.remove(DataComponents.CUSTOM_NAME);
            }
            onlyRenaming = !result.isEmpty();
        }
        cost.set(result.isEmpty() ? 0 : 1);
        resultSlots.setItem(0, result);
        broadcastChanges();
    }

    public boolean setItemName(String name) {
        itemName = name;
        createResult();
        return true;
    }

    public int getCost() { return cost.get(); }

    /**
     * Nothing here can crack or break the anvil, which Minecraft rolls on survival use.
     */
    private void takeResult(Player player) {
        if (!player.getAbilities().instabuild) player.experienceLevel = Math.max(0, player.experienceLevel - cost.get());
        if (repairItemCountCost > 0) {
            ItemStack extra = inputSlots.getItem(1);
            if (extra.getCount() > repairItemCountCost) {
                extra.shrink(repairItemCountCost);
                inputSlots.setItem(1, extra);
            } else {
                inputSlots.setItem(1, ItemStack.EMPTY);
            }
        } else if (!onlyRenaming) {
            inputSlots.setItem(1, ItemStack.EMPTY);
        }
        cost.set(0);
        inputSlots.setItem(0, ItemStack.EMPTY);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return index < 3 ? moveFromSlot(player, index, 3, slots.size(), true) : moveFromSlot(player, index, 0, 2, false);
    }

    /**
     * Always true here, where Minecraft closes the menu once the anvil is gone or out of reach.
     */
    @Override public boolean stillValid(Player player) { return true; }

    @Override
    public void removed(Player player) {
        super.removed(player);
        for (int i = 0; i < 2; i++) {
            ItemStack left = inputSlots.removeItemNoUpdate(i);
            if (!left.isEmpty() && !player.getInventory().add(left)) player.drop(left, false);
        }
    }
}
