// Stand-in for Minecraft type net.minecraft.client.renderer.entity.state.EntityRenderState: what a frame draws of an entity.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
	public float ageInTicks;
	public int outlineColor;
}
