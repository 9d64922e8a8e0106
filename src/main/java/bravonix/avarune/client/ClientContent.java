/*
 * Registers the mod's client side at startup. Model layer factories come first, then entity
 * renderers for each mimic kind and guardian variant, screens for the mod's menu types, an armor
 * renderer for the eye patch item, and a receiver that applies settings sent by the server. Two
 * JVM system properties can add verification hooks that run every tick.
 */
package bravonix.avarune.client;

import bravonix.avarune.Avarune;
import bravonix.avarune.Content;
import bravonix.avarune.ServerConfig;
import bravonix.avarune.WorldContent;
import bravonix.avarune.catalog.MimicKind;
import bravonix.avarune.inventory.FlexMenu;
import bravonix.avarune.platform.SettingsPayload;
import bravonix.avarune.wager.WagerContent;
import bravonix.avarune.wager.WagerMenu;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;

/** Client-only content: model layers, entity renderers, menu screens, the eye patch renderer and settings sync. */
public final class ClientContent implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Each MimicKind value gets its own layer id. The lambda captures that kind, so each
		// definition is built later for its own kind.
		for (MimicKind kind : MimicKind.values()) {
			ModelLayerRegistry.registerModelLayer(CacheMimicModel.layerId(kind),
					() -> CacheMimicModel.layer(kind));
		}
		// There are two guardian layer variants, wood and not wood. The renderers below use true
		// for the wood golem and false for the bound soul.
		for (boolean wood : new boolean[]{true, false}) {
			ModelLayerRegistry.registerModelLayer(GuardianModel.layerId(wood), () -> GuardianModel.layer(wood));
		}
		ModelLayerRegistry.registerModelLayer(CustodianModel.LAYER, CustodianModel::layer);
		// Content.MIMICS pairs each kind with an entity type. The kind is passed to the renderer
		// so it matches the layer registered for it above.
		Content.MIMICS.forEach((kind, type) -> EntityRendererRegistry.register(type.get(),
				context -> new CacheMimicRenderer(context, kind)));
		EntityRendererRegistry.register(WorldContent.BOUND_SOUL.get(),
				context -> new GuardianRenderer(context, false));
		EntityRendererRegistry.register(WorldContent.WOOD_GOLEM.get(),
				context -> new GuardianRenderer(context, true));
		EntityRendererRegistry.register(WagerContent.CUSTODIAN.get(), CustodianRenderer::new);
		Content.FLEX_MENUS.values().forEach(handler -> MenuScreens.<FlexMenu, FlexScreen>register(
				handler.get(), FlexScreen::new));
		MenuScreens.<WagerMenu, WagerScreen>register(WagerContent.MENU.get(), WagerScreen::new);
		EyePatchModel patch = new EyePatchModel();
		// The callback can be asked about any equipment slot but draws only for HEAD. It passes
		// the wearer's context model so the patch follows the head.
		ArmorRenderer.register(
				(poseStack, submitNodeCollector, stack, state, slot, light, contextModel) -> {
					if (slot != EquipmentSlot.HEAD) return;
					// -1 is the ARGB value with every bit set, so the patch is drawn with no tint.
					ArmorRenderer.submitTransformCopyingModel(contextModel, state, patch, state, false,
							submitNodeCollector.order(0), poseStack,
							RenderTypes.armorCutoutNoCull(Avarune.id(
									"textures/entity/equipment/humanoid/eye_patch.png")),
							light, OverlayTexture.NO_OVERLAY, -1, null, state.outlineColor);
				}, Content.item("eye_patch"));
		// The settings are applied through the client's execute, so the config change happens on
		// the client thread.
		ClientPlayNetworking.registerGlobalReceiver(SettingsPayload.TYPE, (payload, context) ->
				context.client().execute(() -> ServerConfig.SPEC.apply(payload.settings())));
		// Boolean.getBoolean is true only when the system property equals "true", ignoring case.
		// If the property is absent, no test hooks are registered. The server hook passes every
		// entity in each level to VisualVerification.pose at the end of that level's tick.
		if (Boolean.getBoolean("avarune.visualTests")) {
			ClientTickEvents.END_CLIENT_TICK.register(client -> VisualVerification.tick());
			ServerTickEvents.END_LEVEL_TICK.register(level -> level.getAllEntities().forEach(VisualVerification::pose));
		}
		if (Boolean.getBoolean("avarune.hudTests")) {
			ClientTickEvents.END_CLIENT_TICK.register(client -> HudVerification.tick());
		}
	}
}
