// Stand-in for Minecraft type net.minecraft.util.valueproviders.UniformInt: an int uniformly drawn from [min, max].
package net.minecraft.util.valueproviders;

public final class UniformInt extends IntProvider {
    private UniformInt() {}

    public static UniformInt of(int min, int max) {
        if (max < min) throw new IllegalArgumentException("max < min: " + min + ".." + max);
        return new UniformInt();
    }
}
