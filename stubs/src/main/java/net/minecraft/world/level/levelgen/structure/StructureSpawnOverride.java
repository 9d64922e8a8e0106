// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.StructureSpawnOverride: mob spawns replaced inside a structure (spawning needs the real game; overrides are not read).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record StructureSpawnOverride() {
    public static final Codec<StructureSpawnOverride> CODEC = MapCodec.unit(StructureSpawnOverride::new).codec();
}
