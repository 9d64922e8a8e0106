/*
 * Provides a small TOML-like settings store. Builder registers typed values under dotted paths
 * built from push/pop sections. load resets every value and then reads the file, or writes
 * defaults when it is absent. snapshot and apply exchange values as strings, which ServerSettings
 * uses for the join payload.
 */
package bravonix.avarune.platform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public final class SettingsSchema {
    private final Map<String, Value<?>> values;

    private SettingsSchema(Map<String, Value<?>> values) {
        // Map.copyOf gives no iteration order, which is why encode sorts keys.
        this.values = Map.copyOf(values);
    }

    public void load(Path path) {
        // Resetting first makes keys missing from the file fall back to defaults rather than to a
        // previous load's values.
        values.values().forEach(Value::reset);
        try {
            if (!Files.isRegularFile(path)) {
                Files.createDirectories(path.getParent());
                // For a missing file the defaults are written and kept; the return skips parsing.
                Files.writeString(path, encode());
                return;
            }
            String section = "";
            for (String raw : Files.readAllLines(path)) {
                // Text after the first '#' is dropped; no quoting is handled.
                String line = raw.split("#", 2)[0].trim();
                if (line.isEmpty()) continue;
                if (line.startsWith("[") && line.endsWith("]")) {
                    // A header such as "[combat]" sets the prefix, and "[a.b]" gives "a.b".
                    section = line.substring(1, line.length() - 1).trim();
                    continue;
                }
                int equals = line.indexOf('=');
                // Rejects lines with no '=' and lines that start with '='.
                if (equals < 1) throw new IllegalArgumentException("Invalid setting: " + raw);
                // For example, section "combat" with "damage = 2.5" gives key "combat.damage".
                String key = (section.isEmpty() ? "" : section + ".") + line.substring(0, equals).trim();
                Value<?> value = values.get(key);
                // Unknown keys are ignored; a bad value throws and is wrapped below.
                if (value != null) value.parse(line.substring(equals + 1).trim());
            }
        } catch (IOException | IllegalArgumentException error) {
            // Values parsed before the failing line stay set.
            throw new IllegalStateException("Cannot load Avarune settings " + path, error);
        }
    }

    public Map<String, String> snapshot() {
        var result = new LinkedHashMap<String, String>();
        // Values become strings via toString, for example Integer 5 becomes "5" and Double 2.0
        // becomes "2.0".
        values.forEach((key, value) -> result.put(key, value.get().toString()));
        return result;
    }

    public void apply(Map<String, String> incoming) {
        incoming.forEach((key, raw) -> {
            Value<?> value = values.get(key);
            // Nothing is reset first. A bad value throws out of apply, leaving the keys before it
            // already applied.
            if (value != null) value.parse(raw);
        });
    }

    // Writes top-level keys first, then each table in key order.
    private String encode() {
        StringBuilder out = new StringBuilder("# Avarune server settings, Fenwick42\n");
        String table = "";
        // Keys without a dot sort first, then dotted keys, each group in string order, so every
        // table is contiguous. For example, "z", "a", "b.y", "b.x", "c.d.e" give a, z, then [b] x,
        // y, then [c.d] e.
        for (var entry : values.entrySet().stream().sorted((first, second) -> {
            boolean firstTable = first.getKey().contains(".");
            boolean secondTable = second.getKey().contains(".");
            return firstTable == secondTable ? first.getKey().compareTo(second.getKey()) : firstTable ? 1 : -1;
        }).toList()) {
            int point = entry.getKey().lastIndexOf('.');
            String next = point < 0 ? "" : entry.getKey().substring(0, point);
            if (!next.equals(table)) {
                table = next;
                // A header is written only when the table changes; top-level keys have table ""
                // and get none.
                out.append('\n').append('[').append(table).append("]\n");
            }
            // For top-level keys point is -1, so point + 1 is 0 and the whole key is written.
            out.append(entry.getKey().substring(point + 1)).append(" = ").append(entry.getValue().get()).append('\n');
        }
        return out.toString();
    }

    public static class Value<T> {
        private final T defaultValue;
        private final Predicate<T> valid;
        private T value;

        private Value(T value, Predicate<T> valid) {
            this.value = value;
            this.defaultValue = value;
            this.valid = valid;
        }

        public T get() {
            return value;
        }

        public void set(T next) {
            // Both parse and direct callers go through this range check.
            if (!valid.test(next)) throw new IllegalArgumentException("Setting out of range: " + next);
            value = next;
        }

        private void reset() {
            value = defaultValue;
        }

        @SuppressWarnings("unchecked")
        private void parse(String raw) {
            T parsed;
            // The parse type follows the default's runtime class; anything that is neither Boolean
            // nor Integer is parsed as a double.
            if (defaultValue instanceof Boolean) {
                // Only exactly lowercase "true" or "false" is accepted.
                if (!raw.equals("true") && !raw.equals("false")) throw new IllegalArgumentException("Expected true or false: " + raw);
                parsed = (T) Boolean.valueOf(Boolean.parseBoolean(raw));
            } else if (defaultValue instanceof Integer) {
                // Underscores are stripped, so "1_000" becomes 1000; NumberFormatException is an
                // IllegalArgumentException, so load wraps it too.
                parsed = (T) Integer.valueOf(Integer.parseInt(raw.replace("_", "")));
            } else {
                parsed = (T) Double.valueOf(Double.parseDouble(raw.replace("_", "")));
            }
            set(parsed);
        }
    }

    public static final class BooleanValue extends Value<Boolean> {
        private BooleanValue(boolean value) {
            // Every boolean value is accepted.
            super(value, current -> true);
        }
    }

    public static final class IntValue extends Value<Integer> {
        private IntValue(int value, int min, int max) {
            super(value, current -> current >= min && current <= max);
        }
    }

    public static final class DoubleValue extends Value<Double> {
        private DoubleValue(double value, double min, double max) {
            // NaN and infinities are rejected whatever the bounds are.
            super(value, current -> Double.isFinite(current) && current >= min && current <= max);
        }
    }

    public static final class Builder {
        private final Map<String, Value<?>> values = new LinkedHashMap<>();
        private final ArrayDeque<String> sections = new ArrayDeque<>();

        /**
         * The comment is discarded, and encode writes no per-value comments.
         */
        public Builder comment(String comment) {
            return this;
        }

        /**
         * Sections stack, so push("a").push("b") gives the prefix "a.b.".
         */
        public Builder push(String section) {
            sections.addLast(section);
            return this;
        }

        public Builder pop() {
            // Calling pop with no open section throws NoSuchElementException.
            sections.removeLast();
            return this;
        }

        private <T extends Value<?>> T add(String name, T value) {
            // A repeated full path replaces the earlier entry in the map.
            values.put((sections.isEmpty() ? "" : String.join(".", sections) + ".") + name, value);
            return value;
        }

        public BooleanValue define(String name, boolean value) {
            return add(name, new BooleanValue(value));
        }

        public IntValue defineInRange(String name, int value, int min, int max) {
            return add(name, new IntValue(value, min, max));
        }

        public DoubleValue defineInRange(String name, double value, double min, double max) {
            return add(name, new DoubleValue(value, min, max));
        }

        public SettingsSchema build() {
            // The constructor copies the map, so defines made after build don't reach this schema.
            return new SettingsSchema(values);
        }
    }
}
