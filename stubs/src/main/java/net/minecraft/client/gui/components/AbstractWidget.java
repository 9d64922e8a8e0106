// Stand-in for Minecraft type net.minecraft.client.gui.components.AbstractWidget: a rectangle on a screen that takes clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	public boolean visible = true;
	private final int x, y, width, height;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public Component getMessage() { return message; }

	public void setMessage(Component message) { this.message = message; }

	/**
	 * Any mouse button counts as a click and no click sound plays, unlike the game's widget.
	 */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		double mx = event.x(), my = event.y();
		if (!active || !visible || mx < x || my < y || mx >= x + width || my >= y + height) return false;
		onClick(event, doubleClick);
		return true;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {}

	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		if (visible) g.text(Minecraft.getInstance().font, message, x, y, 0xffffffff, true);
	}
}
