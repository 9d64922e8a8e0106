// Stand-in for Minecraft type net.minecraft.world.item.TooltipFlag: how detailed a tooltip is.
package net.minecraft.world.item;

public interface TooltipFlag {}
