// Stand-in for DataFixerUpper type com.mojang.serialization.codecs.RecordCodecBuilder: builds a MapCodec from record fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }
    private <T> DataResult<Map<String, T>> encodeField(O record, DynamicOps<T> ops, Map<String, T> map) { return codec.encode(getter.apply(record), ops, map); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> result = builder.apply(new Instance<>());
        return result.codec;
    }

    @SuppressWarnings("unchecked")
    public static <O, R> RecordCodecBuilder<O, R> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], R> constructor) {
        return new RecordCodecBuilder<>(o -> (R) o, new MapCodec<>() {
            public <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    var r = fields.get(i).codec.decode(ops, input);
                    // Decoding stops at the first failing field and keeps only its message,
                    // whereas DataFixerUpper's applicative decoding goes on and joins the messages
                    // of every failing field.
                    if (r instanceof DataResult.Error<?> e) return DataResult.error(e.messageSupplier());
                    values[i] = r.getOrThrow();
                }
                return DataResult.success(constructor.apply(values));
            }

            public <T> DataResult<Map<String, T>> encode(R input, DynamicOps<T> ops, Map<String, T> map) {
                for (var field : fields) {
                    var r = field.encodeField((O) input, ops, map);
                    if (!r.isSuccess()) return r;
                }
                return DataResult.success(map);
            }
        });
    }

    /**
     * Only two to five fields can be grouped in this stub; DataFixerUpper's Instance has group
     * overloads for one up to sixteen fields.
     */
    public static final class Instance<O> {
        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) { return new Products.P2<>(t1, t2); }
        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) { return new Products.P3<>(t1, t2, t3); }
        public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) { return new Products.P4<>(t1, t2, t3, t4); }
        public <T1, T2, T3, T4, T5> Products.P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) { return new Products.P5<>(t1, t2, t3, t4, t5); }
    }
}
