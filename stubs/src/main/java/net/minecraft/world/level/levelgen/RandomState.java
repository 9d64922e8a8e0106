// Stand-in for Minecraft type net.minecraft.world.level.levelgen.RandomState: seeded noise state of a world (climate noise needs the real game).
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;

public final class RandomState {
    public Climate.Sampler createClimateSampler(SamplerContext context) { return new Climate.Sampler(); }
}
