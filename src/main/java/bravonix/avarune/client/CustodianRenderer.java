/*
 * Copies the custodian's action, rage, theme and attack timing into the render state each frame,
 * then picks the texture by theme.
 */
package bravonix.avarune.client;

import bravonix.avarune.Avarune;
import bravonix.avarune.entity.ArkCustodian;
import bravonix.avarune.wager.WagerTheme;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class CustodianRenderer extends MobRenderer<ArkCustodian, CustodianRenderState, CustodianModel> {

	public CustodianRenderer(EntityRendererProvider.Context context) {
		super(context, new CustodianModel(context.bakeLayer(CustodianModel.LAYER)), 0.8F);
	}

	@Override
	public CustodianRenderState createRenderState() {
		return new CustodianRenderState();
	}

	@Override
	public Identifier getTextureLocation(CustodianRenderState state) {
		// RUNES uses ark_custodian.png; any other theme appends an underscore and its serialized
		// name.
		return Avarune.id("textures/entity/ark_custodian"
				+ (state.theme == WagerTheme.RUNES ? "" : "_" + state.theme.getSerializedName()) + ".png");
	}

	@Override
	public void extractRenderState(ArkCustodian custodian, CustodianRenderState state, float partialTick) {
		super.extractRenderState(custodian, state, partialTick);
		state.action = custodian.action();
		state.enraged = custodian.enraged();
		state.theme = custodian.theme();
		// Rises toward 1 as attackTicks falls, clamped to 0..1. For example, windup 20,
		// attackTicks 15 and partialTick 0.5 give (15 - 0.5) / 20 = 0.725, so 0.275.
		state.chargeProgress = 1 - Math.clamp((custodian.attackTicks() - partialTick) / custodian.windupLength(), 0, 1);
	}
}
