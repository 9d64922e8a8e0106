// Stand-in for Minecraft type net.minecraft.core.particles.ParticleTypes: the vanilla particles the code names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * These are plain instances that are never registered, whereas vanilla registers each particle
     * type in its particle type registry.
     */
    public static final SimpleParticleType CRIT = new SimpleParticleType();
    public static final SimpleParticleType ENCHANT = new SimpleParticleType();
    public static final SimpleParticleType END_ROD = new SimpleParticleType();
    public static final SimpleParticleType EXPLOSION = new SimpleParticleType();
    public static final SimpleParticleType FLAME = new SimpleParticleType();
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType();
    public static final SimpleParticleType WAX_ON = new SimpleParticleType();
    private ParticleTypes() {}
}
