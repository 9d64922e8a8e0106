// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool: a jigsaw pool of elements.
package net.minecraft.world.level.levelgen.structure.pools;

public final class StructureTemplatePool {
    public enum Projection { RIGID }

    private StructureTemplatePool() {}
}
