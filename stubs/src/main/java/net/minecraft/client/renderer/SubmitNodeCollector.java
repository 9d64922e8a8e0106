// Stand-in for Minecraft type net.minecraft.client.renderer.SubmitNodeCollector: collects draw submissions (real renderer only).
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {
	OrderedSubmitNodeCollector order(int order);
}
