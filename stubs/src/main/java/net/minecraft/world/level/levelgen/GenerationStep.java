// Stand-in for Minecraft type net.minecraft.world.level.levelgen.GenerationStep: the ordered steps of feature placement.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public final class GenerationStep {
    public enum Decoration implements StringRepresentable {
        /**
         * Only three of Minecraft's decoration steps exist here.
         */
        UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, UNDERGROUND_ORES;

        public static final Codec<Decoration> CODEC = StringRepresentable.fromEnum(Decoration::values);

        @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
    }

    private GenerationStep() {}
}
