/*
 * Builds and animates a blocky humanoid mesh in two sizes chosen by a boolean; the wooden one is
 * larger and has two branch boxes on its head. The mesh from layer(wood) is meant to be baked
 * under layerId(wood), and the constructor then finds parts by the names layer gives them, so a
 * part renamed in one place must be renamed in both. setupAnim turns the head and swings the limbs
 * each frame.
 */
package bravonix.avarune.client;

import bravonix.avarune.Avarune;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;

public final class GuardianModel extends EntityModel<LivingEntityRenderState> {
	private final ModelPart head, leftArm, rightArm, leftLeg, rightLeg;

	public GuardianModel(ModelPart root) {
		super(root);
		head = root.getChild("head");
		leftArm = root.getChild("left_arm");
		rightArm = root.getChild("right_arm");
		leftLeg = root.getChild("left_leg");
		rightLeg = root.getChild("right_leg");
	}

	public static ModelLayerLocation layerId(boolean wood) {
		return new ModelLayerLocation(Avarune.id(wood ? "witherwood_golem" : "bound_soul"), "main");
	}

	public static LayerDefinition layer(boolean wood) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		int w = wood ? 12 : 7;
		int h = wood ? 14 : 11;
		int leg = wood ? 10 : 9;
		// Heights stack upward from y 24, where the legs end. For wood, leg 10 gives waist 14 and
		// neck 0; otherwise 24 - 9 = 15 and 15 - 11 = 4.
		int waist = 24 - leg;
		int neck = waist - h;
		root.addOrReplaceChild("torso", CubeListBuilder.create().texOffs(0, 20)
			.addBox(-w / 2.0F, 0.0F, -3.0F, w, h, 6.0F), PartPose.offset(0.0F, neck, 0.0F));
		var head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
			.addBox(-4.0F, -8.0F, -3.5F, 8.0F, 8.0F, 7.0F), PartPose.offset(0.0F, neck, 0.0F));
		if (wood) head.addOrReplaceChild("branches", CubeListBuilder.create().texOffs(56, 0)
			.addBox(-8.0F, -13.0F, -1.0F, 2.0F, 7.0F, 2.0F)
			.addBox(6.0F, -12.0F, -1.0F, 2.0F, 6.0F, 2.0F), PartPose.ZERO);
		int arm = wood ? 18 : 12;
		for (boolean left : new boolean[]{true, false}) {
			// Arms hang just outside the torso at x ±(w/2 + 2), so ±8 for wood and ±5.5 otherwise,
			// and pivot 2 units below the neck.
			root.addOrReplaceChild(left ? "left_arm" : "right_arm", CubeListBuilder.create().texOffs(40, 22)
				.addBox(-2.0F, -1.0F, -2.0F, 4.0F, arm, 4.0F),
				PartPose.offset((left ? 1 : -1) * (w / 2.0F + 2.0F), neck + 2, 0.0F));
			root.addOrReplaceChild(left ? "left_leg" : "right_leg", CubeListBuilder.create().texOffs(left ? 0 : 20, 48)
				.addBox(-2.0F, 0.0F, -2.0F, 4.0F, leg, 4.0F),
				PartPose.offset(left ? 3.0F : -3.0F, waist, 0.0F));
		}
		return LayerDefinition.create(mesh, 96, 80);
	}

	@Override public void setupAnim(LivingEntityRenderState state) {
		super.setupAnim(state);
		head.yRot = state.yRot * Mth.DEG_TO_RAD;
		head.xRot = state.xRot * Mth.DEG_TO_RAD;
		// The legs swing in opposite phase, and each arm moves against the leg on its own side at
		// 70% of the swing. A walk speed of zero leaves every limb straight.
		float step = Mth.cos(state.walkAnimationPos * 0.6F) * state.walkAnimationSpeed;
		leftLeg.xRot = step;
		rightLeg.xRot = -step;
		leftArm.xRot = -step * 0.7F;
		rightArm.xRot = step * 0.7F;
	}
}
