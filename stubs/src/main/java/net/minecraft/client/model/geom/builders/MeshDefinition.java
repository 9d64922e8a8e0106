// Stand-in for Minecraft type net.minecraft.client.model.geom.builders.MeshDefinition: the root part of a model being built.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
	private final PartDefinition root = new PartDefinition(PartPose.ZERO);

	public PartDefinition getRoot() { return root; }
}
