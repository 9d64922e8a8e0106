// Stand-in for Minecraft type net.minecraft.client.gui.screens.Screen: a GUI screen with widgets and click routing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component title;
	public int width, height;
	protected Minecraft minecraft;
	protected Font font;
	private final List<AbstractWidget> children = new ArrayList<>();

	protected Screen(Component title) { this.title = title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		children.clear();
		init();
	}

	protected void init() {}

	public List<AbstractWidget> children() { return children; }

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	/**
	 * Widgets get the click in the order added, over a copy of the list, until one takes it; focus
	 * and dragging are not set as in the game.
	 */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : List.copyOf(children)) if (widget.mouseClicked(event, doubleClick)) return true;
		return false;
	}

	public void tick() {}

	public void removed() {}

	public boolean isPauseScreen() { return true; }

	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		extractBackground(g, mouseX, mouseY, partialTick);
		for (AbstractWidget widget : children) widget.extractRenderState(g, mouseX, mouseY, partialTick);
	}

	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {}
}
