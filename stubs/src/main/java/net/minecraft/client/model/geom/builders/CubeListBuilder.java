// Stand-in for Minecraft type net.minecraft.client.model.geom.builders.CubeListBuilder: the boxes of one part (only drawn, so not kept).
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
	public static CubeListBuilder create() { return new CubeListBuilder(); }

	public CubeListBuilder texOffs(int u, int v) { return this; }

	public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) { return this; }
}
