/*
 * Draws the screen for any FlexMenu layout. The panel size comes from the layout. The background
 * is a bordered panel with an 18-pixel well behind each slot, and both labels are drawn in fixed
 * colours.
 */
package bravonix.avarune.client;

import bravonix.avarune.inventory.FlexMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/** Screen for every {@link FlexMenu} layout: a panel sized by the layout, one well per slot. */
public final class FlexScreen extends AbstractContainerScreen<FlexMenu> {

	public FlexScreen(FlexMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, menu.layout.width(), menu.layout.height());
		// 162 is nine slots of 18 pixels, so this centres the label over a nine-wide row: a width
		// of 176 gives x = 7.
		inventoryLabelX = (imageWidth - 162) / 2;
		// The label sits 11 pixels above the first player inventory row that the layout reports.
		inventoryLabelY = menu.layout.inventoryY() - 11;
	}

	@Override public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(g, mouseX, mouseY, partialTick);
		int x = leftPos, y = topPos;
		g.fill(x, y, x + imageWidth, y + imageHeight, 0xffc9ad6a);
		// The inner fill is inset by 2 pixels, leaving a 2-pixel gold border.
		g.fill(x + 2, y + 2, x + imageWidth - 2, y + imageHeight - 2, 0xff171e29);
		for (Slot slot : menu.slots) {
			// A slot's x and y are where its 16-pixel item is drawn; starting 1 pixel up and left
			// with a width of 18 gives a 1-pixel rim all round.
			int sx = x + slot.x - 1, sy = y + slot.y - 1;
			g.fill(sx, sy, sx + 18, sy + 18, 0xff53636b);
			g.fill(sx + 1, sy + 1, sx + 17, sy + 17, 0xff1c2732);
		}
	}

	@Override protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
		g.text(font, title, titleLabelX, titleLabelY, 0xfff2d494, false);
		g.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xffe8ebe3, false);
	}
}
