// Stand-in for Minecraft type net.minecraft.world.level.biome.Climate: climate sampling for biome sources.
package net.minecraft.world.level.biome;

public final class Climate {
    public record Sampler() {}

    private Climate() {}
}
