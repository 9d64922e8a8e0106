// Stand-in for Minecraft type net.minecraft.client.gui.components.toasts.ToastManager: toasts (the stand-in client shows none).
package net.minecraft.client.gui.components.toasts;

public class ToastManager {
	public void clear() {}
}
