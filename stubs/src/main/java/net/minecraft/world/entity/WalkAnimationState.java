// Stand-in for Minecraft type net.minecraft.world.entity.WalkAnimationState: limb swing read by renderers.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed, position;

    public void update(float movement) {
        speed += (Math.min(movement * 4, 1) - speed) * 0.4F;
        position += speed;
    }

    public float speed(float partialTick) { return speed; }
    public float position(float partialTick) { return position; }
}
