// Stand-in for DataFixerUpper type com.mojang.datafixers.Products: groups of record fields awaiting a constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiFunction;

@SuppressWarnings("unchecked")
public final class Products {
    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
        /**
         * The instance argument is ignored; real DataFixerUpper combines fields through it.
         */
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, BiFunction<T1, T2, R> f) { return RecordCodecBuilder.build(List.of(t1, t2), v -> f.apply((T1) v[0], (T2) v[1])); }
    }
    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function3<T1, T2, T3, R> f) { return RecordCodecBuilder.build(List.of(t1, t2, t3), v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2])); }
    }
    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function4<T1, T2, T3, T4, R> f) { return RecordCodecBuilder.build(List.of(t1, t2, t3, t4), v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3])); }
    }
    public record P5<O, T1, T2, T3, T4, T5>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function5<T1, T2, T3, T4, T5, R> f) { return RecordCodecBuilder.build(List.of(t1, t2, t3, t4, t5), v -> f.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4])); }
    }
}
