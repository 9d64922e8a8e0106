// Stand-in for Minecraft type net.minecraft.core.particles.SimpleParticleType: a particle with no options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {}
