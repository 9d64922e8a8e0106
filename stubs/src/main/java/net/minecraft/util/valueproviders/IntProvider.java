// Stand-in for Minecraft type net.minecraft.util.valueproviders.IntProvider: a random int source.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {}
