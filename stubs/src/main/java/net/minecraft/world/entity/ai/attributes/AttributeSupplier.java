// Stand-in for Minecraft type net.minecraft.world.entity.ai.attributes.AttributeSupplier: default attribute values of a type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    Map<Attribute, Double> values() { return values; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute attribute) { return add(attribute, attribute.getDefaultValue()); }

        public Builder add(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
