// Stand-in for Minecraft type net.minecraft.client.gui.components.ChatComponent: chat lines (the stand-in client shows none).
package net.minecraft.client.gui.components;

public class ChatComponent {
	public void clearMessages(boolean clearSentHistory) {}
}
