/*
 * Builds and animates the ark custodian model. layer() defines the part tree on a 128x128 texture,
 * and the constructor looks up seven animated parts by the names layer() gives them. setupAnim
 * first sets the head angles and a walk swing from the render state. It then overrides the arm
 * pose for the current action and adds a core wobble while enraged.
 */
package bravonix.avarune.client;

import bravonix.avarune.Avarune;
import bravonix.avarune.entity.ArkCustodian;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public final class CustodianModel extends EntityModel<CustodianRenderState> {

	/**
	 * ClientContent registers layer() under this location.
	 */
	public static final ModelLayerLocation LAYER = new ModelLayerLocation(Avarune.id("ark_custodian"), "main");

	private final ModelPart head;
	private final ModelPart torso;
	private final ModelPart core;
	private final ModelPart leftArm;
	private final ModelPart rightArm;
	private final ModelPart leftLeg;
	private final ModelPart rightLeg;

	/**
	 * Each name passed to getChild must match a name added to the root in layer().
	 */
	public CustodianModel(ModelPart root) {
		super(root);
		this.head = root.getChild("head");
		this.leftArm = root.getChild("left_arm");
		this.rightArm = root.getChild("right_arm");
		this.torso = root.getChild("torso");
		this.core = root.getChild("core");
		this.leftLeg = root.getChild("left_leg");
		this.rightLeg = root.getChild("right_leg");
	}

	public static LayerDefinition layer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// The torso and head share a pivot at y -4, so the head sits on top of the torso. The core
		// plate spans z -5 to -4, just in front of the torso's front face at z -4.
		root.addOrReplaceChild("torso", CubeListBuilder.create().texOffs(0, 24)
				.addBox(-7.0F, 0.0F, -4.0F, 14.0F, 15.0F, 8.0F), PartPose.offset(0.0F, -4.0F, 0.0F));
		root.addOrReplaceChild("core", CubeListBuilder.create().texOffs(96, 32)
				.addBox(-2.0F, 0.0F, -5.0F, 4.0F, 5.0F, 1.0F), PartPose.offset(0.0F, 1.0F, 0.0F));
		PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
				.addBox(-4.0F, -9.0F, -4.0F, 8.0F, 9.0F, 8.0F), PartPose.offset(0.0F, -4.0F, 0.0F));
		// The crown is a child of the head with a zero pose, so it turns with the head. It has
		// three front spikes at z -4 and two rear spikes at z 2.
		head.addOrReplaceChild("crown", CubeListBuilder.create().texOffs(96, 0)
				.addBox(-5.0F, -13.0F, -4.0F, 2.0F, 5.0F, 2.0F)
				.addBox(3.0F, -13.0F, -4.0F, 2.0F, 5.0F, 2.0F)
				.addBox(-1.0F, -15.0F, -4.0F, 2.0F, 7.0F, 2.0F)
				.addBox(-5.0F, -12.0F, 2.0F, 2.0F, 4.0F, 2.0F)
				.addBox(3.0F, -12.0F, 2.0F, 2.0F, 4.0F, 2.0F), PartPose.ZERO);
		// side is +1 for left and -1 for right, which mirrors the offsets: arms at x ±10 and legs
		// at x ±4. The left leg uses texture u 0 and the right leg u 32.
		for (boolean left : new boolean[]{true, false}) {
			int side = left ? 1 : -1;
			PartDefinition arm = root.addOrReplaceChild(left ? "left_arm" : "right_arm", CubeListBuilder.create()
					.texOffs(64, 24).addBox(-3.0F, -1.0F, -3.0F, 6.0F, 17.0F, 6.0F), PartPose.offset(side * 10, -1.0F, 0.0F));
			arm.addOrReplaceChild("pauldron", CubeListBuilder.create().texOffs(64, 64)
					.addBox(-4.0F, -3.0F, -5.0F, 8.0F, 4.0F, 10.0F), PartPose.ZERO);
			PartDefinition leg = root.addOrReplaceChild(left ? "left_leg" : "right_leg", CubeListBuilder.create()
					.texOffs(left ? 0 : 32, 64).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 13.0F, 7.0F), PartPose.offset(side * 4, 11.0F, 0.0F));
			// The boot spans y 10 to 13, the bottom of the 13-tall leg. As a child of the leg, it
			// swings with it.
			leg.addOrReplaceChild("boot", CubeListBuilder.create().texOffs(64, 88)
					.addBox(-3.0F, 10.0F, -4.0F, 6.0F, 3.0F, 8.0F), PartPose.ZERO);
		}
		return LayerDefinition.create(mesh, 128, 128);
	}

	@Override
	public void setupAnim(CustodianRenderState state) {
		super.setupAnim(state);
		// The state angles are in degrees; the model parts take radians.
		this.head.yRot = state.yRot * Mth.DEG_TO_RAD;
		this.head.xRot = state.xRot * Mth.DEG_TO_RAD;
		// With speed 0, walk is 0 and the limbs rest. With speed 1 and position 0, walk is 1 rad:
		// the left leg gets 1 and the right leg -1, while the left arm gets -0.65 and the right
		// arm 0.65.
		float walk = Mth.cos(state.walkAnimationPos * 0.6F) * state.walkAnimationSpeed;
		this.leftLeg.xRot = walk;
		this.rightLeg.xRot = -walk;
		this.leftArm.xRot = -walk * 0.65F;
		this.rightArm.xRot = walk * 0.65F;
		// The action poses overwrite the arm xRot just set, so the arms stop swinging while the
		// legs keep walking. During the stomp windup, chargeProgress 0 gives -1.1 rad and 1 gives
		// -2.8 rad, so the arms rise as the windup proceeds.
		if (state.action == ArkCustodian.STOMP_WINDUP) {
			this.leftArm.xRot = this.rightArm.xRot = -1.1F - state.chargeProgress * 1.7F;
			this.leftArm.zRot = -0.18F;
			this.rightArm.zRot = 0.18F;
			this.head.xRot -= 0.2F;
		} else if (state.action == ArkCustodian.CHARGE_WINDUP || state.action == ArkCustodian.CHARGE) {
			this.leftArm.xRot = this.rightArm.xRot = -1.35F;
			this.torso.xRot = 0.12F;
			this.head.xRot += 0.15F;
		} else if (state.action == ArkCustodian.RECOVERY) {
			this.leftArm.xRot = this.rightArm.xRot = -0.2F;
		}
		// sin(ageInTicks * 0.35) rocks the core by ±0.09 rad. One full cycle takes about 18 ticks
		// (2π / 0.35 ≈ 17.95).
		if (state.enraged) {
			this.core.zRot = Mth.sin(state.ageInTicks * 0.35F) * 0.09F;
		}
	}
}
