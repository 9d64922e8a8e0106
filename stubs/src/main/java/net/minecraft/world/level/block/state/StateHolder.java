// Stand-in for Minecraft type net.minecraft.world.level.block.state.StateHolder: one combination of property values of an owner.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Unlike Minecraft's class, this has no cycle, trySetValue or getOptionalValue.
 */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    void bind(Map<Map<Property<?>, Comparable<?>>, S> table) { this.table = table; }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> key = new HashMap<>(values);
        key.put(property, value);
        return table.get(key);
    }

    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public Collection<Property<?>> getProperties() { return values.keySet(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
                .collect(Collectors.joining(",", "[", "]")));
    }
}
