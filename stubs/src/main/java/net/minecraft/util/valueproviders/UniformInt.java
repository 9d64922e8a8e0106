// Stand-in for Minecraft type net.minecraft.util.valueproviders.UniformInt: an int uniformly drawn from [min, max].
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public final class UniformInt extends IntProvider {
    private final int min, max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) {
        if (max < min) throw new IllegalArgumentException("max < min: " + min + ".." + max);
        return new UniformInt(min, max);
    }

    @Override public int sample(RandomSource random) { return random.nextIntBetweenInclusive(min, max); }
}
