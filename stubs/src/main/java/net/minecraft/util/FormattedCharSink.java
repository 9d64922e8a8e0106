// Stand-in for Minecraft type net.minecraft.util.FormattedCharSink: receives one styled code point at a time.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    boolean accept(int position, Style style, int codePoint);
}
