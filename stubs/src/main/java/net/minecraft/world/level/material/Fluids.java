// Stand-in for Minecraft type net.minecraft.world.level.material.Fluids: the vanilla fluids (empty and water).
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(), WATER = new Fluid();

    private Fluids() {}
}
