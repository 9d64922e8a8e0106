/*
 * Renders one mimic kind per renderer instance, using the baked layer and texture path derived
 * from that kind's path.
 */
package bravonix.avarune.client;

import bravonix.avarune.Avarune;
import bravonix.avarune.catalog.MimicKind;
import bravonix.avarune.entity.CacheMimic;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/** Renders a cache mimic with the model layer and texture of its kind. */
public final class CacheMimicRenderer extends MobRenderer<CacheMimic, CacheMimicState, CacheMimicModel> {

	private final Identifier texture;

	public CacheMimicRenderer(EntityRendererProvider.Context context, MimicKind kind) {
		// 0.55 is the shadow radius.
		super(context, new CacheMimicModel(context.bakeLayer(CacheMimicModel.layerId(kind))), 0.55f);
		// Computed once, since the kind is fixed at construction.
		this.texture = Avarune.id("textures/entity/" + kind.path() + ".png");
	}

	@Override
	public CacheMimicState createRenderState() {
		return new CacheMimicState();
	}

	@Override
	public Identifier getTextureLocation(CacheMimicState state) {
		return this.texture;
	}
}
