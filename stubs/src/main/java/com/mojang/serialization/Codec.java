// Stand-in for DataFixerUpper type com.mojang.serialization.Codec: two-way conversion between a value and a DynamicOps format.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.IntStream;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) { return DataResult.success(ops.createString(input)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) { return DataResult.success(ops.createBoolean(input)); }
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
    };
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);
    Codec<IntStream> INT_STREAM = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, IntStream input) { return DataResult.success(ops.createIntList(input)); }
        public <T> DataResult<IntStream> parse(DynamicOps<T> ops, T input) { return ops.getIntStream(input); }
    };

    private static <N extends Number> Codec<N> number(Function<Number, N> cast) {
        return new Codec<>() {
            // Every number goes through createNumeric here, unlike DataFixerUpper, where INT,
            // LONG, FLOAT and DOUBLE call createInt, createLong, createFloat and createDouble.
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N input) { return DataResult.success(ops.createNumeric(input)); }
            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(cast); }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
        return INT.flatXmap(check, check);
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) { return dispatchedMap(keyCodec, k -> valueCodec); }

    @SuppressWarnings("unchecked")
    static <K, V> Codec<Map<K, V>> dispatchedMap(Codec<K> keyCodec, Function<K, ? extends Codec<? extends V>> valueCodec) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
                Map<String, T> out = new LinkedHashMap<>();
                for (var e : input.entrySet()) {
                    var key = keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue);
                    var value = ((Codec<V>) valueCodec.apply(e.getKey())).encodeStart(ops, e.getValue());
                    if (key instanceof DataResult.Error<String> err) return DataResult.error(err.messageSupplier());
                    if (value instanceof DataResult.Error<T> err) return err;
                    out.put(key.getOrThrow(), value.getOrThrow());
                }
                return DataResult.success(ops.createMap(out));
            }

            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (var e : map.entrySet()) {
                        var key = keyCodec.parse(ops, ops.createString(e.getKey()));
                        if (key instanceof DataResult.Error<K> err) return DataResult.error(err.messageSupplier());
                        var value = valueCodec.apply(key.getOrThrow()).parse(ops, e.getValue());
                        if (value instanceof DataResult.Error<?> err) return DataResult.error(err.messageSupplier());
                        out.put(key.getOrThrow(), value.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> out = new ArrayList<>();
                for (A a : input) {
                    var r = self.encodeStart(ops, a);
                    if (r instanceof DataResult.Error<T> err) return err;
                    out.add(r.getOrThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }

            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    for (T t : stream.toList()) {
                        var r = self.parse(ops, t);
                        if (r instanceof DataResult.Error<A> err) return DataResult.error(err.messageSupplier());
                        out.add(r.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return from.apply(input).flatMap(a -> self.encodeStart(ops, a)); }
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).flatMap(a -> to.apply(a).map(s -> s)); }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        MapCodec<Optional<A>> optional = optionalFieldOf(name);
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                return optional.decode(ops, input).flatMap(o -> o.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "No key " + name)));
            }
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> map) { return optional.encode(Optional.of(input), ops, map); }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null || value.equals(ops.empty()) ? DataResult.success(Optional.empty()) : self.parse(ops, value).map(Optional::of);
            }

            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> map) {
                return input.isEmpty() ? DataResult.success(map) : self.encodeStart(ops, input.get()).map(v -> { map.put(name, v); return map; });
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
