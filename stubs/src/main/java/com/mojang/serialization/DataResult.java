// Stand-in for DataFixerUpper type com.mojang.serialization.DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public sealed interface DataResult<R> {
    record Success<R>(R value) implements DataResult<R> {}

    record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
        public String message() { return messageSupplier.get(); }
    }

    static <R> DataResult<R> success(R value) { return new Success<>(value); }
    static <R> DataResult<R> error(Supplier<String> message) { return new Error<>(message); }
    default Optional<R> result() { return this instanceof Success<R> s ? Optional.ofNullable(s.value) : Optional.empty(); }
    default boolean isSuccess() { return this instanceof Success; }

    default <T> DataResult<T> map(Function<? super R, ? extends T> f) { return flatMap(v -> success(f.apply(v))); }

    default <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        return this instanceof Success<R> s ? f.apply(s.value) : new Error<>(((Error<R>) this).messageSupplier);
    }

    default R getOrThrow() {
        if (this instanceof Success<R> s) return s.value;
        throw new IllegalStateException(((Error<R>) this).message());
    }

    /**
     * On an error this stub returns an empty Optional, unlike DataFixerUpper, which returns the
     * partial result when the error carries one.
     */
    default Optional<R> resultOrPartial(Consumer<String> onError) {
        if (this instanceof Error<R> e) onError.accept(e.message());
        return result();
    }
}
