package bravonix.avarune.inventory;

import java.util.stream.IntStream;

import bravonix.avarune.Avarune;
import bravonix.avarune.catalog.StorageLayout;
import bravonix.avarune.item.PortableStorageItem;
import bravonix.avarune.item.TreasureKeyItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/** A pouch or key ring's insides, stored as a vanilla container component on the
 *  carrying stack. */
public final class PortableContents extends SimpleContainer {
    /** What pouches carry. */
    public static final TagKey<Item> VALUABLES = TagKey.create(Registries.ITEM, Avarune.id("pouch_contents"));

    /**
     * The stack itself, not a copy: setChanged writes onto it, and stillValid finds it in the
     * inventory by identity.
     */
    private final ItemStack carrier;
    private final StorageLayout layout;

    public PortableContents(ItemStack carrier, StorageLayout layout) {
        super(layout.slots);
        this.carrier = carrier;
        this.layout = layout;
        // A carrier with no container component opens empty; saved stacks fill the slots in order.
        ItemContainerContents saved = carrier.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        saved.copyInto(getItems());
    }

    public static boolean accepts(StorageLayout layout, ItemStack stack) {
        // No storage inside storage.
        if (stack.getItem() instanceof PortableStorageItem) return false;
        // Key rings hold only treasure keys; every other layout takes whatever the VALUABLES tag
        // lists.
        return layout == StorageLayout.KEY_RING
                ? stack.getItem() instanceof TreasureKeyItem
                : stack.is(VALUABLES);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return accepts(layout, stack);
    }

    /** Returns the stored stack itself; whoever changes it calls {@link #setChanged()}. */
    @Override
    public ItemStack getItem(int slot) {
        return super.getItem(slot);
    }

    @Override
    public void setChanged() {
        // Writes the contents back to the carrier on every change.
        carrier.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
    }

    /**
     * Identity, not equality: an identical stack elsewhere does not count, so the menu closes once
     * this exact stack leaves the inventory.
     */
    @Override
    public boolean stillValid(Player player) {
        // Valid while the carrier stack is still somewhere in the player's inventory.
        return IntStream.range(0, player.getInventory().getContainerSize())
                .anyMatch(slot -> player.getInventory().getItem(slot) == carrier);
    }
}
