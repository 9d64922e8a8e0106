// Stand-in for Minecraft type net.minecraft.world.level.block.state.StateDefinition: every state of an owner, one per value combination.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Unlike Minecraft's class, this offers no getPossibleStates list of all states.
 */
public final class StateDefinition<O, S extends StateHolder<O, S>> {
    private final Map<String, Property<?>> properties;
    private final List<S> states = new ArrayList<>();

    private StateDefinition(O owner, Factory<O, S> factory, Map<String, Property<?>> properties) {
        this.properties = properties;
        List<Map<Property<?>, Comparable<?>>> combinations = List.of(new LinkedHashMap<>());
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> base : combinations) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(base);
                    values.put(property, value);
                    next.add(values);
                }
            }
            combinations = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        for (Map<Property<?>, Comparable<?>> values : combinations) {
            S state = factory.create(owner, Collections.unmodifiableMap(values));
            states.add(state);
            table.put(values, state);
        }
        states.forEach(state -> state.bind(table));
    }

    public S any() { return states.getFirst(); }
    public Property<?> getProperty(String name) { return properties.get(name); }

    public interface Factory<O, S> { S create(O owner, Map<Property<?>, Comparable<?>> values); }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        /**
         * Only duplicate names are rejected here; Minecraft also rejects invalid names and
         * properties with fewer than two values.
         */
        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added)
                if (properties.putIfAbsent(property.getName(), property) != null) throw new IllegalArgumentException(owner + " has property " + property + " twice");
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, factory, properties); }
    }
}
