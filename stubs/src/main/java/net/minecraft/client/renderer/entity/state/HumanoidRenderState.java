// Stand-in for Minecraft type net.minecraft.client.renderer.entity.state.HumanoidRenderState: render state of a humanoid.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {}
