// Stand-in for Minecraft type net.minecraft.client.renderer.entity.state.LivingEntityRenderState: head and walk of a living entity.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
	public float yRot, xRot;
	public float walkAnimationPos, walkAnimationSpeed;
}
