// Stand-in for Minecraft type net.minecraft.client.model.geom.PartPose: a part's rotation (its offset is only drawn, so not kept).
package net.minecraft.client.model.geom;

public record PartPose(float xRot, float yRot, float zRot) {
	public static final PartPose ZERO = new PartPose(0.0F, 0.0F, 0.0F);

	public static PartPose offset(float x, float y, float z) { return ZERO; }

	public static PartPose offsetAndRotation(float x, float y, float z, float xRot, float yRot, float zRot) { return new PartPose(xRot, yRot, zRot); }
}
