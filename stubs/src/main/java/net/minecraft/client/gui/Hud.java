// Stand-in for Minecraft type net.minecraft.client.gui.Hud: the in-game overlay that can be hidden.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Hud {
	private final ChatComponent chat = new ChatComponent();
	private boolean hidden;

	public boolean isHidden() { return hidden; }

	public void toggle() { hidden = !hidden; }

	public ChatComponent getChat() { return chat; }
}
