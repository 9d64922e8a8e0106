// Stand-in for DataFixerUpper type com.mojang.serialization.DynamicOps: builds and reads one data format.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.resources.RegistryOps;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number value);
    T createString(String value);
    T createList(Stream<T> values);
    T createMap(Map<String, T> map);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Map<String, T>> getMap(T input);
    default T createBoolean(boolean value) { return createNumeric((byte) (value ? 1 : 0)); }
    default T createIntList(IntStream values) { return createList(values.mapToObj(this::createNumeric)); }
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }

    default DataResult<IntStream> getIntStream(T input) {
        return getStream(input).flatMap(s -> {
            var values = s.map(this::getNumberValue).toList();
            if (!values.stream().allMatch(DataResult::isSuccess)) return DataResult.error(() -> "Not a list of numbers: " + input);
            return DataResult.success(values.stream().mapToInt(v -> v.getOrThrow().intValue()));
        });
    }

    @SuppressWarnings("unchecked")
    default <U> U convertTo(DynamicOps<U> out, T input) {
        if ((out instanceof RegistryOps<U> r ? r.delegate() : out) == this) return (U) input;
        if (getMap(input) instanceof DataResult.Success<Map<String, T>> m) {
            Map<String, U> converted = new LinkedHashMap<>();
            m.value().forEach((k, v) -> converted.put(k, convertTo(out, v)));
            return out.createMap(converted);
        }
        if (getStream(input) instanceof DataResult.Success<Stream<T>> s) return out.createList(s.value().map(v -> convertTo(out, v)));
        if (getStringValue(input) instanceof DataResult.Success<String> s) return out.createString(s.value());
        // A boolean reaches this branch as a byte 0 or 1 and is written as a number, whereas
        // DataFixerUpper's JsonOps writes it with createBoolean.
        if (getNumberValue(input) instanceof DataResult.Success<Number> n) return out.createNumeric(n.value());
        return out.empty();
    }
}
