// Stand-in for Minecraft type net.minecraft.client.model.EntityModel: a baked part tree posed from a render state.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<T extends EntityRenderState> {
	private final ModelPart root;
	private final List<ModelPart> allParts;

	protected EntityModel(ModelPart root) {
		this.root = root;
		this.allParts = root.getAllParts();
	}

	public final ModelPart root() { return root; }

	public void setupAnim(T state) { allParts.forEach(ModelPart::resetPose); }
}
