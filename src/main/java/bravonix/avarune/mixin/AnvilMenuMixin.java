/*
 * Swaps the anvil's output for a merged stack whenever GameRules.mergedKey accepts the two input
 * stacks. The merged stack goes into slot 2 at a fixed cost and the vanilla createResult body is
 * skipped. When mergedKey returns an empty stack, vanilla logic runs unchanged.
 */
package bravonix.avarune.mixin;

import bravonix.avarune.GameRules;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
abstract class AnvilMenuMixin {
    @Shadow @Final private DataSlot cost;
    @Shadow private int repairItemCountCost;
    @Shadow private String itemName;
    @Shadow private boolean onlyRenaming;

    @Inject(method = "createResult", at = @At("HEAD"), cancellable = true)
    private void avarune$combineUses(CallbackInfo callback) {
        AnvilMenu menu = (AnvilMenu) (Object) this;
        ItemStack result = GameRules.mergedKey(menu.getSlot(0).getItem(), menu.getSlot(1).getItem());
        // An empty result means the inputs don't merge, so this returns without cancelling and
        // vanilla computes the output.
        if (result.isEmpty()) return;
        // A null or blank name leaves whatever name mergedKey put on the stack.
        if (itemName != null && !itemName.isBlank()) result.set(DataComponents.CUSTOM_NAME, Component.literal(itemName));
        // The level cost and the consumed repair-item count are both pinned at 1, whatever the
        // inputs are.
        cost.set(1);
        repairItemCountCost = 1;
        onlyRenaming = false;
        menu.getSlot(2).set(result);
        menu.broadcastChanges();
        // Cancelling at HEAD keeps vanilla from overwriting slot 2 with its own result.
        callback.cancel();
    }
}
