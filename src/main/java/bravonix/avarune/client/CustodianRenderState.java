/*
 * Per-frame custodian snapshot filled by CustodianRenderer; theme defaults to RUNES, the
 * unsuffixed texture.
 */
package bravonix.avarune.client;

import bravonix.avarune.wager.WagerTheme;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class CustodianRenderState extends LivingEntityRenderState {

	public int action;
	public float chargeProgress;
	public boolean enraged;
	public WagerTheme theme = WagerTheme.RUNES;
}
