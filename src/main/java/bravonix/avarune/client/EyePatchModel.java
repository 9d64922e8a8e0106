/*
 * Defines a humanoid armor model whose head part carries a small patch over one eye. A strap loops
 * around the head, with a tilted front band and a buckle on one side.
 */
package bravonix.avarune.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/** Eye patch worn in the head slot; every other humanoid part is left empty. */
public final class EyePatchModel extends HumanoidModel<HumanoidRenderState> {

	public EyePatchModel() {
		super(layer().bakeRoot());
	}

	private static LayerDefinition layer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// The patch sits at z -4.62, just in front of a standard 8-unit head's front face at z -4,
		// and covers only the negative-x half.
		PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
				.addBox(-3.8f, -4.7f, -4.62f, 3.4f, 2.6f, 0.24f)
				.addBox(-3.4f, -2.1f, -4.62f, 2.6f, 0.4f, 0.24f), PartPose.ZERO);
		// The humanoid base fetches hat and the body and limbs added below by name, so they must
		// exist even with no cubes.
		head.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
		// The side bands at x -4.62 and 4.44 and the back band at z 4.44 sit just outside the
		// head, so they do not clip into it.
		head.addOrReplaceChild("strap", CubeListBuilder.create().texOffs(16, 0)
				.addBox(-4.62f, -5.6f, -4.55f, 0.18f, 0.65f, 9.1f)
				.addBox(4.44f, -5.6f, -4.55f, 0.18f, 0.65f, 9.1f)
				.addBox(-4.55f, -5.6f, 4.44f, 9.1f, 0.65f, 0.18f), PartPose.ZERO);
		head.addOrReplaceChild("front_strap", CubeListBuilder.create().texOffs(16, 0)
						.addBox(-4.55f, -0.32f, -0.1f, 9.1f, 0.65f, 0.18f),
				PartPose.offsetAndRotation(0.0f, -5.3f, -4.55f, 0.0f, 0.0f, -0.12f));
		head.addOrReplaceChild("buckle", CubeListBuilder.create().texOffs(0, 16)
						.addBox(-4.68f, -5.75f, -1.2f, 0.22f, 0.95f, 1.4f), PartPose.ZERO);
		for (String removed : new String[]{"body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
			root.addOrReplaceChild(removed, CubeListBuilder.create(), PartPose.ZERO);
		}
		return LayerDefinition.create(mesh, 64, 32);
	}
}
