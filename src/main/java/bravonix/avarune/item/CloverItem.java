/*
 * Item that, on the server, asks WellService.convert to act at the clicked block with the flag
 * true, and consumes one clover only when that call returns a count above zero.
 */
package bravonix.avarune.item;

import bravonix.avarune.WellService;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public final class CloverItem extends Item {
    public CloverItem(Properties p) {
        super(p);
    }

    @Override
    public InteractionResult useOn(UseOnContext use) {
        // The client side skips conversion and returns the same SUCCESS result the server does.
        if (!(use.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        int blessed = WellService.convert(level, use.getClickedPos(), true);
        if (blessed > 0) {
            use.getItemInHand().shrink(1); // the clover is spent only when something was converted
        }
        return InteractionResult.SUCCESS;
    }
}
