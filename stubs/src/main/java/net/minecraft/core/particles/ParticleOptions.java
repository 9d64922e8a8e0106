// Stand-in for Minecraft type net.minecraft.core.particles.ParticleOptions: a particle to show.
package net.minecraft.core.particles;

public interface ParticleOptions {}
