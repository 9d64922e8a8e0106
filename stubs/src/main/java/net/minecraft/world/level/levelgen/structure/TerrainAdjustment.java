// Stand-in for Minecraft type net.minecraft.world.level.levelgen.structure.TerrainAdjustment: how terrain fits around a structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public enum TerrainAdjustment implements StringRepresentable {
    NONE, BEARD_THIN;

    public static final Codec<TerrainAdjustment> CODEC = StringRepresentable.fromEnum(TerrainAdjustment::values);

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
