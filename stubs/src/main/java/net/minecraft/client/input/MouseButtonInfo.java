// Stand-in for Minecraft type net.minecraft.client.input.MouseButtonInfo: which mouse button, with which modifier keys.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {}
