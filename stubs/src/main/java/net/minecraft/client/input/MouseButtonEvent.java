// Stand-in for Minecraft type net.minecraft.client.input.MouseButtonEvent: a mouse button pressed at a GUI position.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {}
