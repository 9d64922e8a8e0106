// Stand-in for Minecraft type net.minecraft.client.MouseHandler: the pointer position.
package net.minecraft.client;

public class MouseHandler {
	private double xpos, ypos;

	public void onMove(long window, double x, double y, double dx, double dy) { xpos = x; ypos = y; }

	public double xpos() { return xpos; }

	public double ypos() { return ypos; }
}
