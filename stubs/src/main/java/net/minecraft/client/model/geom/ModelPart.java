// Stand-in for Minecraft type net.minecraft.client.model.geom.ModelPart: a baked part with its cubes, pose and children.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
	/** A box of the part in model units, with the texture offset it was declared with. */
	public record Cube(int u, int v, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}

	public float x, y, z, xRot, yRot, zRot;
	public boolean visible = true;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = List.copyOf(cubes);
		this.children = Map.copyOf(children);
	}

	public List<Cube> cubes() { return cubes; }

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	public void loadPose(PartPose pose) {
		x = pose.x();
		y = pose.y();
		z = pose.z();
		xRot = pose.xRot();
		yRot = pose.yRot();
		zRot = pose.zRot();
	}

	public void setInitialPose(PartPose pose) { initialPose = pose; }

	public void resetPose() { loadPose(initialPose); }

	/** This part and every part below it. */
	public List<ModelPart> getAllParts() {
		List<ModelPart> parts = new ArrayList<>();
		parts.add(this);
		children.values().forEach(child -> parts.addAll(child.getAllParts()));
		return parts;
	}
}
