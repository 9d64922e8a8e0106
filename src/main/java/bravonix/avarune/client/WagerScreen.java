/*
 * Client screen for the wager menu, drawn at 320 by 240. Each of the five buttons sends an action
 * index from 0 to 4, passed through menu.command, as an inventory button click. The buttons'
 * active and visible states are refreshed from the menu on init and on every container tick. The
 * background paints panels, one bar per round and a frame for each slot. The labels pick their
 * text keys from the menu's phase, round count, enemy count and timers.
 */
package bravonix.avarune.client;

import bravonix.avarune.wager.WagerBlockEntity;
import bravonix.avarune.wager.WagerMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class WagerScreen extends AbstractContainerScreen<WagerMenu> {
	private Button claim, risk, previous, next, pact;

	public WagerScreen(WagerMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, 320, 240);
	}

	@Override protected void init() {
		super.init();
		claim = addRenderableWidget(Button.builder(Component.translatable("wager.avarune.cash"),
			button -> send(0)).bounds(leftPos + 16, topPos + 192, 140, 20).build());
		risk = addRenderableWidget(Button.builder(Component.translatable("wager.avarune.risk"),
			button -> send(1)).bounds(leftPos + 164, topPos + 192, 140, 20).build());
		previous = addRenderableWidget(Button.builder(Component.literal("<"), b -> send(2)).bounds(leftPos + 79, topPos + 168, 22, 20).build());
		next = addRenderableWidget(Button.builder(Component.literal(">"), b -> send(3)).bounds(leftPos + 219, topPos + 168, 22, 20).build());
		pact = addRenderableWidget(Button.builder(Component.empty(), b -> send(4)).bounds(leftPos + 16, topPos + 73, 288, 18).build());
		updateButtons();
	}

	private void send(int action) {
		// Sends nothing without a game mode; what reaches the server is the value menu.command
		// returns, not the raw index.
		if (minecraft.gameMode != null) minecraft.gameMode.handleInventoryButtonClick(menu.containerId, menu.command(action));
	}

	private void updateButtons() {
		// Returns while the buttons are still null, before init has created them.
		if (claim == null) return;
		claim.active = menu.canDecide();
		risk.active = menu.canRisk();
		previous.active = menu.page() > 0;
		// Pages are zero-based: with 3 pages, next is active on pages 0 and 1 and disabled on page
		// 2.
		next.active = menu.page() + 1 < menu.pages();
		pact.setMessage(Component.translatable(menu.pact().translation()));
		pact.active = menu.canRisk();
		// menu.phase() is an ordinal, so this comparison depends on Phase's declaration order:
		// only phases declared before FAILED show the pact.
		pact.visible = menu.completed() < WagerBlockEntity.MAX_ROUNDS && menu.phase() < WagerBlockEntity.Phase.FAILED.ordinal();
	}

	@Override protected void containerTick() {
		super.containerTick();
		updateButtons();
	}

	@Override public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(g, mouseX, mouseY, partialTick);
		int x = leftPos, y = topPos;
		// ARGB fills, painted in order: an outer frame two pixels wide, a header strip from y 4 to
		// 23, then the upper and lower content panels.
		g.fill(x, y, x + imageWidth, y + imageHeight, 0xffc9ad6a);
		g.fill(x + 2, y + 2, x + imageWidth - 2, y + imageHeight - 2, 0xff171e29);
		g.fill(x + 4, y + 4, x + imageWidth - 4, y + 23, 0xff30434c);
		g.fill(x + 12, y + 50, x + 308, y + 93, 0xff222c3b);
		g.fill(x + 12, y + 110, x + 308, y + 188, 0xff252f3a);
		// One progress bar per round: finished, in progress, or pending.
		for (int i = 0; i < WagerBlockEntity.MAX_ROUNDS; i++) {
			// Bars are 56 pixels wide on a 58-pixel step, so round index 2 spans x+132 to x+188.
			// The in-progress colour needs both the current round index and the ACTIVE phase.
			int color = i < menu.completed() ? 0xff4abfaa : i == menu.completed() && menu.phase() == WagerBlockEntity.Phase.ACTIVE.ordinal()
				? 0xffe66e51 : 0xff40505e;
			g.fill(x + 16 + i * 58, y + 27, x + 72 + i * 58, y + 31, color);
		}
		for (Slot slot : menu.slots) {
			// Draws an 18-pixel frame starting one pixel up and to the left of each 16-pixel slot.
			int sx = x + slot.x - 1, sy = y + slot.y - 1;
			g.fill(sx, sy, sx + 18, sy + 18, 0xff53636b);
			g.fill(sx + 1, sy + 1, sx + 17, sy + 17, 0xff1c2732);
		}
	}

	protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
		g.text(font, title, 16, 8, 0xfff2d494, false);
		// Phase is tested before round count, so a finished run in the CLAIMED phase shows paid
		// rather than complete.
		String state = menu.phase() == WagerBlockEntity.Phase.ACTIVE.ordinal() ? "fight" : menu.phase() == WagerBlockEntity.Phase.FAILED.ordinal() ? "lost"
			: menu.phase() == WagerBlockEntity.Phase.CLAIMED.ordinal() ? "paid" : menu.completed() == WagerBlockEntity.MAX_ROUNDS ? "complete" : "choose";
		// While fighting, the round shown is completed plus one: with 1 round done and phase
		// ACTIVE, the argument is 2.
		g.text(font, Component.translatable("wager.avarune.screen." + state, menu.completed()
			+ (menu.phase() == WagerBlockEntity.Phase.ACTIVE.ordinal() ? 1 : 0), menu.enemies(), menu.seconds()), 16, 37, 0xffe8ebe3, false);
		// Uses the same condition as the pact button's visibility, so the theme and briefing lines
		// appear exactly when that button does.
		if (menu.completed() < WagerBlockEntity.MAX_ROUNDS && menu.phase() < WagerBlockEntity.Phase.FAILED.ordinal()) {
			MutableComponent theme = Component.translatable(menu.theme().translation());
			g.text(font, Component.translatable(menu.phase() == WagerBlockEntity.Phase.ACTIVE.ordinal() ? "wager.avarune.round_title" : "wager.avarune.next", theme),
				16, 52, 0xfff2d494, false);
			// During a fight the briefing shows the live enemy count and seconds left; otherwise
			// it previews the next round's enemy count and length.
			g.text(font, Component.translatable("wager.avarune.briefing", menu.phase() == WagerBlockEntity.Phase.ACTIVE.ordinal()
				? menu.enemies() : menu.nextEnemies(), menu.phase() == WagerBlockEntity.Phase.ACTIVE.ordinal() ? menu.seconds() : menu.roundSeconds()),
				16, 63, 0xff9eb8cd, false);
		} else g.text(font, Component.translatable(menu.completed() == WagerBlockEntity.MAX_ROUNDS && menu.phase() == WagerBlockEntity.Phase.CHOICE.ordinal()
			? "wager.avarune.reliquary_earned" : "wager.avarune.spent"), 16, 63, 0xffb8a4d5, false);
		g.text(font, Component.translatable("wager.avarune.preview", menu.totalItems()), 16, 98, 0xff8cd4c4, false);
		MutableComponent page = Component.translatable("wager.avarune.page", menu.page() + 1, menu.pages());
		// Centres the page label: a label 40 pixels wide starts at (320 - 40) / 2 = 140.
		g.text(font, page, (imageWidth - font.width(page)) / 2, 174, 0xffe8ebe3, false);
		g.text(font, Component.translatable("wager.avarune.warning.1"), 16, 216, 0xfff2d494, false);
		g.text(font, Component.translatable("wager.avarune.warning.2"), 16, 227, 0xffdba18b, false);
	}
}
