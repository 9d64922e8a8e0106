// Stand-in for Minecraft type net.minecraft.client.renderer.rendertype.RenderType: names how geometry is drawn and with what texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
