// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.StructureSet: structures sharing one placement (placement needs the real game).
package net.minecraft.world.level.levelgen.structure;

public record StructureSet() {}
