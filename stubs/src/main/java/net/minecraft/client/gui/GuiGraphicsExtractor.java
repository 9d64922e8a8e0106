// Stand-in for Minecraft type net.minecraft.client.gui.GuiGraphicsExtractor: records what a screen draws so it can be read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	/** One recorded draw call in screen coordinates: kind is "fill", "text" or "item"; text is the text or the item's name. */
	public record Drawn(String kind, int x0, int y0, int x1, int y1, int color, String text) {}

	public final List<Drawn> drawn = new ArrayList<>();
	private int offsetX, offsetY;

	/** Stand-in for pose().translate: later coordinates are relative to the moved origin. */
	public void translate(int x, int y) {
		offsetX += x;
		offsetY += y;
	}

	public void fill(int x0, int y0, int x1, int y1, int color) { add("fill", x0, y0, x1, y1, color, null); }

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		add("text", x, y, x + font.width(text), y + font.lineHeight, color, text);
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }

	public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { text(font, Font.plain(text), x, y, color, shadow); }

	public void item(ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) add("item", x, y, x + 16, y + 16, stack.getCount(), stack.getHoverName().getString());
	}

	/** Every text drawn so far, in order. */
	public List<String> texts() { return drawn.stream().filter(d -> d.kind.equals("text")).map(Drawn::text).toList(); }

	private void add(String kind, int x0, int y0, int x1, int y1, int color, String text) {
		drawn.add(new Drawn(kind, x0 + offsetX, y0 + offsetY, x1 + offsetX, y1 + offsetY, color, text));
	}
}
