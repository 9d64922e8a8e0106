// Stand-in for Minecraft type net.minecraft.client.gui.components.AbstractWidget: a rectangle on a screen that takes clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	public boolean visible = true;
	protected int width, height;
	private int x, y;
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

	public boolean isMouseOver(double mouseX, double mouseY) {
		return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (!active || !isMouseOver(event.x(), event.y())) return false;
		onClick(event, doubleClick);
		return true;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {}

	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		if (!visible) return;
		Font font = Minecraft.getInstance().font;
		g.fill(x, y, x + width, y + height, active ? 0xff6f6f6f : 0xff2f2f2f);
		g.text(font, message, x + (width - font.width(message)) / 2, y + (height - 8) / 2, active ? 0xffffffff : 0xffa0a0a0, true);
	}
}
