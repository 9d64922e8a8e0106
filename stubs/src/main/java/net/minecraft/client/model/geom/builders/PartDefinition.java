// Stand-in for Minecraft type net.minecraft.client.model.geom.builders.PartDefinition: a part of a mesh before baking.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
	private final List<ModelPart.Cube> cubes;
	private final PartPose pose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();

	PartDefinition(List<ModelPart.Cube> cubes, PartPose pose) {
		this.cubes = List.copyOf(cubes);
		this.pose = pose;
	}

	/** Adds the child, or replaces one of that name while keeping the replaced part's own children. */
	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
		PartDefinition child = new PartDefinition(cubes.cubes(), pose);
		PartDefinition old = children.put(name, child);
		if (old != null) child.children.putAll(old.children);
		return child;
	}

	public PartDefinition getChild(String name) { return children.get(name); }

	public ModelPart bake(int textureWidth, int textureHeight) {
		Map<String, ModelPart> baked = new LinkedHashMap<>();
		children.forEach((name, child) -> baked.put(name, child.bake(textureWidth, textureHeight)));
		ModelPart part = new ModelPart(cubes, baked);
		part.setInitialPose(pose);
		part.loadPose(pose);
		return part;
	}
}
