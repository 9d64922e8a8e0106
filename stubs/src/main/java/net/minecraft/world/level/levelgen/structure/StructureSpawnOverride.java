// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.StructureSpawnOverride: mob spawns replaced inside a structure (spawning needs the real game).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.StringRepresentable;

public record StructureSpawnOverride(BoundingBoxType boundingBox) {
    public static final Codec<StructureSpawnOverride> CODEC = RecordCodecBuilder.create(i -> i.group(
            BoundingBoxType.CODEC.fieldOf("bounding_box").forGetter(StructureSpawnOverride::boundingBox)).apply(i, StructureSpawnOverride::new));

    public enum BoundingBoxType implements StringRepresentable {
        PIECE, STRUCTURE;

        public static final Codec<BoundingBoxType> CODEC = StringRepresentable.fromEnum(BoundingBoxType::values);

        @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
