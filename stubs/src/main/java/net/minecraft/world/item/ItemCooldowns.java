// Stand-in for Minecraft type net.minecraft.world.item.ItemCooldowns: per-item use cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    /**
     * Keyed by item here; Minecraft keys cooldowns by cooldown group.
     */
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public void addCooldown(ItemStack stack, int ticks) {
        if (ticks > 0) endTicks.put(stack.getItem(), tickCount + ticks);
        else endTicks.remove(stack.getItem());
    }

    public boolean isOnCooldown(ItemStack stack) { return endTicks.containsKey(stack.getItem()); }

    public void tick() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
