// Stand-in for blaze3d type com.mojang.blaze3d.platform.InputConstants: input helpers (no native window: nothing to release).
package com.mojang.blaze3d.platform;

public class InputConstants {
	public static void releaseMouse(Window window, double x, double y) {}
}
