// Stand-in for Minecraft type net.minecraft.core.Direction: the six block faces.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public Direction getCounterClockWise() {
        return switch (this) {
            case NORTH -> WEST;
            case WEST -> SOUTH;
            case SOUTH -> EAST;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("No counter-clockwise direction for " + this);
        };
    }

    public Axis getAxis() { return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z; }
    public static Direction fromYRot(double yRot) { return Plane.HORIZONTAL.faces.get(Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)); }
    @Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        @Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
        public boolean isHorizontal() { return this != Y; }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        /**
         * Minecraft orders the horizontal plane north, east, south, west; this stub iterates
         * south, west, north, east, so iteration order and getRandomDirection picks differ for the
         * same random value.
         */
        private final List<Direction> faces = List.of(SOUTH, WEST, NORTH, EAST);

        public Direction getRandomDirection(RandomSource random) { return faces.get(random.nextInt(faces.size())); }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
