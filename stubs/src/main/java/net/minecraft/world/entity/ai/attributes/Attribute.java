// Stand-in for Minecraft type net.minecraft.world.entity.ai.attributes.Attribute: a named value with default and range.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String id;
    private final double defaultValue, min, max;

    public Attribute(String id, double defaultValue, double min, double max) {
        this.id = id;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public String getId() { return id; }
    public double getDefaultValue() { return defaultValue; }
    public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.clamp(value, min, max); }

    @Override
    public String toString() { return id; }
}
