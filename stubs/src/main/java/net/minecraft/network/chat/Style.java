// Stand-in for Minecraft type net.minecraft.network.chat.Style: the colour of a component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color) {
    public static final Style EMPTY = new Style(null);
}
