// Stand-in for Minecraft type net.minecraft.client.gui.Font: text metrics, every character 6 px wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	private static final int CHAR_WIDTH = 6;

	public int width(FormattedText text) {
		String s = text.getString();
		return s.codePointCount(0, s.length()) * CHAR_WIDTH;
	}

	/**
	 * Wraps by character count, not glyph width: a maxWidth of 30 gives 5 characters per line, so
	 * "abcdefgh" splits into "abcde" and "fgh".
	 */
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
