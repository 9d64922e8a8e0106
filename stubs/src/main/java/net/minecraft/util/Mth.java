// Stand-in for Minecraft type net.minecraft.util.Mth: small maths helpers.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;
    /**
     * Exact Math.sin and Math.cos, unlike Minecraft's lookup table.
     */
    public static float sin(float a) { return (float) Math.sin(a); }
    public static float cos(float a) { return (float) Math.cos(a); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static float clamp(float v, float min, float max) { return Math.min(Math.max(v, min), max); }

    public static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d;
    }

    private Mth() {}
}
