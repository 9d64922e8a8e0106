// Stand-in for Fabric API type net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer: custom armour renderers per item.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

@FunctionalInterface
public interface ArmorRenderer {
	Map<Item, ArmorRenderer> RENDERERS = new HashMap<>();

	static void register(ArmorRenderer renderer, ItemLike... items) {
		for (ItemLike item : items) {
			if (RENDERERS.putIfAbsent(item.asItem(), renderer) != null) throw new IllegalArgumentException("Custom armor renderer already exists for " + item);
		}
	}

	/**
	 * Always throws in this stub, whereas Fabric's version copies the context model's transforms
	 * onto the armour model and submits it for drawing.
	 */
	static <S extends HumanoidRenderState> void submitTransformCopyingModel(HumanoidModel<S> contextModel, S contextState, HumanoidModel<S> armorModel, S armorState, boolean withGlint, OrderedSubmitNodeCollector collector, PoseStack poseStack, RenderType renderType, int light, int overlay, int color, TextureAtlasSprite sprite, int outlineColor) { throw new UnsupportedOperationException("stand-in: armour rendering needs the real game"); }

	void render(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, HumanoidRenderState state, EquipmentSlot slot, int light, HumanoidModel<HumanoidRenderState> contextModel);
}
