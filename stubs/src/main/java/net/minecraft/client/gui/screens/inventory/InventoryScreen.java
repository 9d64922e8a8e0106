// Stand-in for Minecraft type net.minecraft.client.gui.screens.inventory.InventoryScreen: drawing entities needs the real renderer.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
	public static void extractEntityInInventoryFollowsMouse(GuiGraphicsExtractor g, int x0, int y0, int x1, int y1, int scale, float yOffset, float mouseX, float mouseY, LivingEntity entity) { throw new UnsupportedOperationException("stand-in: entity rendering needs the real game"); }
}
