/*
 * Builds a box-creature mesh sized by mimic kind and animates it. The static layer method attaches
 * a hinged jaw with fangs, eyes, an optional crest and handles, and four legs. The constructor
 * fetches the jaw and legs by those same child names, and setupAnim moves only them.
 */
package bravonix.avarune.client;

import bravonix.avarune.Avarune;
import bravonix.avarune.catalog.MimicKind;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/** Procedural mimic model: shell, jaw, fangs, eyes, legs and kind-specific details. */
public final class CacheMimicModel extends EntityModel<CacheMimicState> {

	private final ModelPart jaw;
	private final ModelPart[] legs = new ModelPart[4];

	public CacheMimicModel(ModelPart root) {
		super(root);
		this.jaw = root.getChild("jaw");
		// The names jaw and leg0 to leg3 must match the children created in layer, or the lookup
		// fails.
		for (int i = 0; i < legs.length; i++) this.legs[i] = root.getChild("leg" + i);
	}

	public static ModelLayerLocation layerId(MimicKind kind) {
		return new ModelLayerLocation(Avarune.id(kind.path()), "main");
	}

	public static LayerDefinition layer(MimicKind kind) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		// Barrel and cauldron are 12 wide and get handles, viking is 10 deep, milk crate is 7
		// tall, and every other kind is 14 by 12 by 9.
		boolean round = kind == MimicKind.BARREL || kind == MimicKind.CAULDRON;
		int w = round ? 12 : 14;
		int d = kind == MimicKind.VIKING ? 10 : 12;
		int h = kind == MimicKind.MILK_CRATE ? 7 : 9;
		root.addOrReplaceChild("shell", CubeListBuilder.create().texOffs(0, 0)
						.addBox(-w / 2.0f, -h, -d / 2.0f, w, h, d),
				PartPose.offset(0.0f, 18.0f, 0.0f));
		// The pivot sits on the shell's top back edge (y 18 - h, z d / 2) and the box reaches
		// forward by d, so xRot swings the jaw like a hinged lid.
		PartDefinition jaw = root.addOrReplaceChild("jaw", CubeListBuilder.create().texOffs(0, 24)
						.addBox(-w / 2.0f, -3.0f, -d, w, 3.0f, d),
				PartPose.offset(0.0f, 18 - h, d / 2.0f));
		for (int i = 0; i < 5; i++) {
			jaw.addOrReplaceChild("fang" + i, CubeListBuilder.create().texOffs(72, 0)
							.addBox(-0.5f, 0.0f, -0.5f, 1.0f, 3.0f, 1.0f),
					PartPose.offset(-5.0f + i * 2.5f, 0.0f, -d + 0.5f));
		}
		root.addOrReplaceChild("eyes", CubeListBuilder.create().texOffs(72, 6)
						.addBox(-4.5f, -1.0f, -0.5f, 2.0f, 2.0f, 1.0f)
						.addBox(2.5f, -1.0f, -0.5f, 2.0f, 2.0f, 1.0f),
				PartPose.offset(0.0f, 15.0f, -d / 2.0f));
		if (kind == MimicKind.PIRATE || kind == MimicKind.VIKING) {
			jaw.addOrReplaceChild("crest", CubeListBuilder.create().texOffs(60, 0)
							.addBox(-3.0f, -3.0f, -1.0f, 6.0f, 3.0f, 2.0f),
					PartPose.offset(0.0f, -3.0f, -d / 2.0f));
		}
		if (round) {
			for (int s : new int[]{-1, 1}) {
				root.addOrReplaceChild("handle" + s, CubeListBuilder.create().texOffs(60, 12)
								.addBox(-1.0f, -2.0f, -2.0f, 2.0f, 4.0f, 4.0f),
						PartPose.offset(s * 7, 13.0f, 0.0f));
			}
		}
		for (int i = 0; i < 4; i++) {
			root.addOrReplaceChild("leg" + i, CubeListBuilder.create().texOffs(i * 16, 44)
							.addBox(-1.5f, 0.0f, -1.5f, 3.0f, 6.0f, 3.0f),
					PartPose.offset(i % 2 == 0 ? 5.0f : -5.0f, 18.0f, i < 2 ? -4.0f : 4.0f));
		}
		return LayerDefinition.create(mesh, 96, 64);
	}

	@Override
	public void setupAnim(CacheMimicState state) {
		super.setupAnim(state);
		// The angle oscillates between -0.40 and -0.16 radians, about every 42 ticks, and never
		// reaches zero.
		this.jaw.xRot = -0.28f - Mth.sin(state.ageInTicks * 0.15f) * 0.12f;
		float swing = Mth.cos(state.walkAnimationPos * 0.75f) * state.walkAnimationSpeed;
		// Legs 0 and 3 take +swing and legs 1 and 2 take -swing, so diagonal pairs move together;
		// at zero walk speed every leg stays at 0.
		for (int i = 0; i < 4; i++) this.legs[i].xRot = (i == 0 || i == 3 ? 1 : -1) * swing;
	}
}
