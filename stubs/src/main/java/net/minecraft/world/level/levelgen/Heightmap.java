// Stand-in for Minecraft type net.minecraft.world.level.levelgen.Heightmap: which blocks count as a column's surface.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    public enum Types implements StringRepresentable {
        /**
         * Only three of Minecraft's six heightmap types exist here.
         */
        WORLD_SURFACE_WG(s -> !s.isAir()), WORLD_SURFACE(s -> !s.isAir()), OCEAN_FLOOR_WG(BlockState::blocksMotion);

        public static final Codec<Types> CODEC = StringRepresentable.fromEnum(Types::values);
        private final Predicate<BlockState> opaque;

        Types(Predicate<BlockState> opaque) { this.opaque = opaque; }

        public Predicate<BlockState> isOpaque() { return opaque; }
        @Override public String getSerializedName() { return name(); }
    }

    private Heightmap() {}
}
