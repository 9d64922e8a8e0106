// Stand-in for blaze3d type com.mojang.blaze3d.platform.Window: a window of fixed size with no native handle.
package com.mojang.blaze3d.platform;

public class Window {
	private final int width, height;

	public Window(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public long handle() { return 0L; }

	public int getGuiScaledWidth() { return width / 2; }

	public int getGuiScaledHeight() { return height / 2; }
}
