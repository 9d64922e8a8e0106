// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.StructureSet: structures sharing one placement (placement needs the real game).
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;

public record StructureSet(List<Holder<Structure>> structures) {}
