// Stand-in for Minecraft type net.minecraft.world.entity.ContainerUser: someone who opens a container.
package net.minecraft.world.entity;

public interface ContainerUser {
    default LivingEntity getLivingEntity() { return (LivingEntity) this; }
}
