/*
 * Draws site guardians with GuardianModel. The same wood flag picks the mesh layer, the shadow
 * radius and the texture, so the texture file name matches the layer name.
 */
package bravonix.avarune.client;

import bravonix.avarune.Avarune;
import bravonix.avarune.entity.SiteGuardian;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public final class GuardianRenderer extends MobRenderer<SiteGuardian, LivingEntityRenderState, GuardianModel> {
	private final Identifier texture;

	public GuardianRenderer(EntityRendererProvider.Context context, boolean wood) {
		super(context, new GuardianModel(context.bakeLayer(GuardianModel.layerId(wood))), wood ? 0.8F : 0.35F);
		// The path is built once here and returned for every render state, so each variant needs
		// its own png under textures/entity.
		texture = Avarune.id("textures/entity/" + (wood ? "witherwood_golem" : "bound_soul") + ".png");
	}

	@Override public LivingEntityRenderState createRenderState() {
		return new LivingEntityRenderState();
	}

	public Identifier getTextureLocation(LivingEntityRenderState state) {
		return texture;
	}
}
