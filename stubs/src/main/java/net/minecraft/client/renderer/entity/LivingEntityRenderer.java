// Stand-in for Minecraft type net.minecraft.client.renderer.entity.LivingEntityRenderer: a living entity drawn with one model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> {
	private final M model;

	/**
	 * The shadow radius is dropped; the game keeps it.
	 */
	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
	}

	public M getModel() { return model; }

	public abstract Identifier getTextureLocation(S state);

	@Override public void extractRenderState(T entity, S state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.yRot = Mth.wrapDegrees(entity.getYHeadRot() - entity.yBodyRot);
		state.xRot = entity.getXRot();
		state.walkAnimationPos = entity.walkAnimation.position(partialTick);
		state.walkAnimationSpeed = entity.walkAnimation.speed(partialTick);
	}
}
