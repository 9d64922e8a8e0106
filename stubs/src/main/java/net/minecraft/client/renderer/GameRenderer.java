// Stand-in for Minecraft type net.minecraft.client.renderer.GameRenderer: no world rendering; extracts the open screen's GUI.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class GameRenderer {
	private final Minecraft minecraft;
	public GuiGraphicsExtractor lastGui;

	public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

	/**
	 * The renderLevel flag is ignored and no world is ever drawn, unlike the game's renderer; only
	 * the open screen's GUI state is extracted.
	 */
	public void render(float partialTick, boolean renderLevel) {
		if (minecraft.gui.screen() == null) {
			lastGui = null;
			return;
		}
		lastGui = new GuiGraphicsExtractor();
		minecraft.gui.screen().extractRenderState(lastGui, (int) minecraft.mouseHandler.xpos(), (int) minecraft.mouseHandler.ypos(), partialTick);
	}

	public RenderTarget mainRenderTarget() { throw new UnsupportedOperationException("stand-in: render targets need the real game"); }
}
