// Stand-in for Minecraft type net.minecraft.client.gui.screens.TitleScreen: the screen shown while no world is joined.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
	public TitleScreen() { super(Component.translatable("narrator.screen.title")); }
}
