// Stand-in for Minecraft type net.minecraft.util.valueproviders.IntProvider: a random int source.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int sample(RandomSource random);
}
