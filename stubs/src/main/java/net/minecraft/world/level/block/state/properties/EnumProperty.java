// Stand-in for Minecraft type net.minecraft.world.level.block.state.properties.EnumProperty: a property over serializable enum values.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;

public final class EnumProperty<E extends Enum<E> & StringRepresentable> extends Property<E> {
    private final List<E> values;

    private EnumProperty(String name, Class<E> clazz, Predicate<E> filter) {
        super(name, clazz);
        // An empty list is accepted here; Minecraft throws IllegalArgumentException for an empty
        // property or duplicate value names.
        values = Arrays.stream(clazz.getEnumConstants()).filter(filter).toList();
    }

    public static <E extends Enum<E> & StringRepresentable> EnumProperty<E> create(String name, Class<E> clazz) { return new EnumProperty<>(name, clazz, e -> true); }
    public static <E extends Enum<E> & StringRepresentable> EnumProperty<E> create(String name, Class<E> clazz, Predicate<E> filter) { return new EnumProperty<>(name, clazz, filter); }
    @Override public List<E> getPossibleValues() { return values; }
    @Override public String getName(E value) { return value.getSerializedName(); }
}
