// Stand-in for Minecraft type net.minecraft.world.level.levelgen.densityfunction.SamplerContext: how a climate sampler caches.
package net.minecraft.world.level.levelgen.densityfunction;

public enum SamplerContext {
    EMPTY_UNCACHED
}
