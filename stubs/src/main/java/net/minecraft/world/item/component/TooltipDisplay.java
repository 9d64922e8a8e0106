// Stand-in for Minecraft type net.minecraft.world.item.component.TooltipDisplay: which tooltip parts are shown.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

public record TooltipDisplay(boolean hideTooltip) {
    public static final Codec<TooltipDisplay> CODEC = Codec.BOOL.xmap(TooltipDisplay::new, TooltipDisplay::hideTooltip);
}
