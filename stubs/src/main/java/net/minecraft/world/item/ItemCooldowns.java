// Stand-in for Minecraft type net.minecraft.world.item.ItemCooldowns: per-item use cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;
    public ItemCooldowns() {}

    public void addCooldown(ItemStack stack, int ticks) {
        if (ticks > 0) cooldowns.put(stack.getItem(), new int[] {tickCount, tickCount + ticks});
        else cooldowns.remove(stack.getItem());
    }

    public boolean isOnCooldown(ItemStack stack) { return getCooldownPercent(stack, 0.0F) > 0.0F; }

    public float getCooldownPercent(ItemStack stack, float partialTick) {
        int[] span = cooldowns.get(stack.getItem());
        if (span == null) return 0.0F;
        float left = span[1] - (tickCount + partialTick);
        return left <= 0 ? 0.0F : Math.clamp(left / (span[1] - span[0]), 0.0F, 1.0F);
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(span -> span[1] <= tickCount);
    }
}
