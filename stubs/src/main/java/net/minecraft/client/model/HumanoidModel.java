// Stand-in for Minecraft type net.minecraft.client.model.HumanoidModel: the model of a humanoid (its posing is only drawn).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<T extends HumanoidRenderState> extends EntityModel<T> {
	public HumanoidModel(ModelPart root) { super(root); }
}
