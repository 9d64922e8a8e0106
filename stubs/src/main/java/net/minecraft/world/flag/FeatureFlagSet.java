// Stand-in for Minecraft type net.minecraft.world.flag.FeatureFlagSet: a set of enabled feature flags.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {}
}
