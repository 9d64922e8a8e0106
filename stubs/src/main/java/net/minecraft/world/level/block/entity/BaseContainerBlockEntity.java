// Stand-in for Minecraft type net.minecraft.world.level.block.entity.BaseContainerBlockEntity: a nameable block entity with item slots and a menu.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider, Nameable {
    private Component name;

    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override protected void loadAdditional(ValueInput input) { name = input.read("CustomName", ComponentSerialization.CODEC).orElse(null); }
    @Override protected void saveAdditional(ValueOutput output) { output.storeNullable("CustomName", ComponentSerialization.CODEC, name); }

    @Override
    protected void applyImplicitComponents(ItemStack stack) {
        name = stack.get(DataComponents.CUSTOM_NAME);
        ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
        // With no CONTAINER component the slots keep their items, whereas the game copies the
        // empty contents and so clears them.
        if (contents != null) contents.copyInto(getItems());
    }

    @Override public Component getName() { return name != null ? name : getDefaultName(); }
    @Override public Component getDisplayName() { return getName(); }
    @Override public Component getCustomName() { return name; }
    protected abstract Component getDefaultName();
    protected abstract NonNullList<ItemStack> getItems();
    protected abstract void setItems(NonNullList<ItemStack> items);
    /**
     * Always true here; the game refuses players who lack the lock key set on the container.
     */
    public boolean canOpen(Player player) { return true; }
    @Override public boolean isEmpty() { return getItems().stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return getItems().get(slot); }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack removed = ContainerHelper.removeItem(getItems(), slot, count);
        if (!removed.isEmpty()) setChanged();
        return removed;
    }

    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(getItems(), slot); }
    /**
     * Stacks are stored as given; the game first limits them to the container's maximum stack
     * size.
     */
    @Override public void setItem(int slot, ItemStack stack) { getItems().set(slot, stack); setChanged(); }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    @Override public void clearContent() { getItems().replaceAll(stack -> ItemStack.EMPTY); }
    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return canOpen(player) ? createMenu(id, inventory) : null; }
    protected abstract AbstractContainerMenu createMenu(int id, Inventory inventory);
}
