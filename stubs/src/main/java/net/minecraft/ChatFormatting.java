// Stand-in for Minecraft type net.minecraft.ChatFormatting: text colours and styles.
package net.minecraft;

/**
 * Only three constants; Minecraft's ChatFormatting has many more.
 */
public enum ChatFormatting { GRAY, AQUA, GOLD }
