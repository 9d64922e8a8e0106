/*
 * Right-clicking on the server opens a FlexMenu over a PortableContents read from the held stack.
 * The stack's inventory slot is passed as the protected slot in two ways: directly to the server
 * menu, and through the screen-opening data to the client menu. Edits reach the stack because
 * PortableContents writes its items back to the stack's container component on every change.
 */
package bravonix.avarune.item;

import bravonix.avarune.catalog.StorageLayout;
import bravonix.avarune.inventory.FlexMenu;
import bravonix.avarune.inventory.PortableContents;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A pouch or key ring. Right-click to open; contents ride on the item itself. */
public final class PortableStorageItem extends Item {
    public final StorageLayout layout;

    public PortableStorageItem(StorageLayout layout, Properties properties) {
        // Contents live in a data component on the stack, so a stack of several carriers would
        // share one set of contents.
        super(properties.stacksTo(1));
        this.layout = layout;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // On the client this returns SUCCESS without doing anything; the screen arrives through
        // openMenu from the server.
        if (level instanceof ServerLevel) {
            ItemStack stack = player.getItemInHand(hand);
            // The offhand maps to Inventory.SLOT_OFFHAND, otherwise the selected hotbar slot.
            // FlexMenu refuses to pick up, place into or number-key swap with that slot.
            int slot = hand == InteractionHand.OFF_HAND ? Inventory.SLOT_OFFHAND : player.getInventory().getSelectedSlot();
            // This one instance is captured by createMenu, so the menu edits the very stack held
            // in the hand.
            PortableContents contents = new PortableContents(stack, layout);
            player.openMenu(new ExtendedMenuProvider<Integer>() {
                // The client gets the carrier's slot so it can protect it too.
                @Override public Integer getScreenOpeningData(ServerPlayer p) { return slot; }
                @Override public Component getDisplayName() { return stack.getHoverName(); }
                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inv, Player who) {
                    return new FlexMenu(id, inv, contents, layout, slot);
                }
            });
        }
        // SUCCESS is returned on both sides, whether or not a menu opened.
        return InteractionResult.SUCCESS;
    }
}
