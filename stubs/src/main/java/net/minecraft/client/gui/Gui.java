// Stand-in for Minecraft type net.minecraft.client.gui.Gui: the open screen, the HUD and toasts.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

public class Gui {
	public final Hud hud = new Hud();
	private final ToastManager toasts = new ToastManager();
	private final Minecraft minecraft;
	private Screen screen;

	public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

	public Screen screen() { return screen; }

	public void setScreen(Screen screen) {
		Screen old = this.screen;
		// Unlike the game, no death screen ever replaces a null screen; only a missing level gives
		// the title screen.
		if (screen == null && minecraft.level == null) screen = new TitleScreen();
		this.screen = screen;
		if (old != null && old != screen) old.removed();
		if (screen != null) screen.init(minecraft, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
	}

	public ToastManager toastManager() { return toasts; }
}
