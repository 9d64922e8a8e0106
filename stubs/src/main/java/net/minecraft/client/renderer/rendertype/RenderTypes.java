// Stand-in for Minecraft type net.minecraft.client.renderer.rendertype.RenderTypes: the render types the mod asks for.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public class RenderTypes {
	public static RenderType armorCutoutNoCull(Identifier texture) { return new RenderType("armor_cutout_no_cull", texture); }
}
