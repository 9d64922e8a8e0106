// Stand-in for Minecraft type net.minecraft.client.gui.GuiGraphicsExtractor: records the texts a screen draws so they can be read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	private final List<String> texts = new ArrayList<>();

	/**
	 * Nothing is drawn here: fill and item are empty, and text only records the string.
	 */
	public void fill(int x0, int y0, int x1, int y1, int color) {}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) { texts.add(text); }

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(text.getString()); }

	public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { texts.add(Font.plain(text)); }

	public void item(ItemStack stack, int x, int y) {}

	public List<String> texts() { return texts; }
}
