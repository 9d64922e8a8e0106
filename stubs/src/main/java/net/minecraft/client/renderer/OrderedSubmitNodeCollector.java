// Stand-in for Minecraft type net.minecraft.client.renderer.OrderedSubmitNodeCollector: draw submissions of one order (real renderer only).
package net.minecraft.client.renderer;

public interface OrderedSubmitNodeCollector {}
