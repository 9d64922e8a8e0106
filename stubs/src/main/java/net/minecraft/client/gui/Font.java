// Stand-in for Minecraft type net.minecraft.client.gui.Font: text metrics, every character 6 px wide, lines 9 px high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int lineHeight = 9;

	public int width(String text) { return text.codePointCount(0, text.length()) * CHAR_WIDTH; }

	public int width(FormattedText text) { return width(text.getString()); }

	public int width(FormattedCharSequence text) { return width(plain(text)); }

	/** Word-wraps the text to lines no wider than maxWidth (a word longer than a line is cut). */
	public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
		int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
		List<FormattedCharSequence> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				while (word.length() > perLine) {
					if (!line.isEmpty()) lines.add(sequence(line));
					lines.add(FormattedCharSequence.forward(word.substring(0, perLine), Style.EMPTY));
					line.setLength(0);
					word = word.substring(perLine);
				}
				if (!line.isEmpty() && line.length() + 1 + word.length() > perLine) lines.add(sequence(line));
				line.append(line.isEmpty() ? "" : " ").append(word);
			}
			lines.add(sequence(line));
		}
		return lines;
	}

	private static FormattedCharSequence sequence(StringBuilder line) {
		FormattedCharSequence result = FormattedCharSequence.forward(line.toString(), Style.EMPTY);
		line.setLength(0);
		return result;
	}

	static String plain(FormattedCharSequence text) {
		StringBuilder out = new StringBuilder();
		text.accept((index, style, codePoint) -> {
			out.appendCodePoint(codePoint);
			return true;
		});
		return out.toString();
	}
}
