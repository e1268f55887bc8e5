/*
 * Holds zero or one non-null value, in the manner of java.util.Optional. Factory methods return
 * either the shared empty instance or a wrapper around a value. filter, map and flatMap chain
 * steps that short-circuit to empty once no value is present. get, orElse, orElseGet and
 * orElseThrow unwrap the value or fall back, and equality and hash depend only on the held value.
 */
package com.zenvaria.support.usage.flow.event;

import com.zenvaria.support.usage.flow.ObjectsCompat;
import com.zenvaria.support.usage.flow.function.CompatConsumer;
import com.zenvaria.support.usage.flow.function.CompatFunction;
import com.zenvaria.support.usage.flow.function.CompatPredicate;
import com.zenvaria.support.usage.flow.function.CompatSupplier;

import io.reactivex.annotations.Nullable;

import java.util.NoSuchElementException;

public class OptionalCompat<T> {

    /**
     * One empty instance is shared by every type through the unchecked cast in empty(), which is
     * sound because it holds no value.
     */
    private static final OptionalCompat<?> EMPTY = new OptionalCompat<>();

    private final T value;

    private OptionalCompat() {
        this.value = null;
    }

    private OptionalCompat(T value) {
        // of(null) throws NullPointerException here, so a non-empty instance always holds a value;
        // ofNullable is the null-tolerant path.
        this.value = ObjectsCompat.requireNonNull(value);
    }

    public static <T> OptionalCompat<T> empty() {
        @SuppressWarnings("unchecked")
        OptionalCompat<T> t = (OptionalCompat<T>) EMPTY;
        return t;
    }

    public static <T> OptionalCompat<T> of(T value) {
        return new OptionalCompat<>(value);
    }

    public static <T> OptionalCompat<T> ofNullable(@Nullable T value) {
        return value == null ? empty() : of(value);
    }

    public T get() {
        // A null value marks the empty instance, so get on empty throws instead of returning null.
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(CompatConsumer<? super T> consumer) {
        if (value != null)
            consumer.accept(value);
    }

    public OptionalCompat<T> filter(CompatPredicate<? super T> predicate) {
        ObjectsCompat.requireNonNull(predicate);
        // A null predicate throws even on empty, because the check runs first. An empty optional
        // then returns itself without calling the predicate.
        if (!isPresent())
            return this;
        else
            return predicate.test(value) ? this : empty();
    }

    public <U> OptionalCompat<U> map(CompatFunction<? super T, ? extends U> mapper) {
        ObjectsCompat.requireNonNull(mapper);
        if (!isPresent())
            return empty();
        else {
            // A mapper that returns null yields empty instead of throwing, so mapping a present
            // value to null gives empty.
            return OptionalCompat.ofNullable(mapper.apply(value));
        }
    }

    public <U> OptionalCompat<U> flatMap(CompatFunction<? super T, OptionalCompat<U>> mapper) {
        ObjectsCompat.requireNonNull(mapper);
        if (!isPresent())
            return empty();
        else {
            // Unlike map, the mapper's result is not wrapped. It must itself be an OptionalCompat,
            // and a null result throws NullPointerException.
            return ObjectsCompat.requireNonNull(mapper.apply(value));
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(CompatSupplier<? extends T> other) {
        // The supplier runs only when no value is present.
        return value != null ? value : other.get();
    }

    public <X extends Throwable> T orElseThrow(
            CompatSupplier<? extends X> exceptionSupplier) throws X {
        if (value != null) {
            return value;
        } else {
            // Throws whatever the supplier builds. If the supplier returns null, throw raises
            // NullPointerException instead.
            throw exceptionSupplier.get();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalCompat)) {
            return false;
        }

        OptionalCompat<?> other = (OptionalCompat<?>) obj;
        // Two empties are equal, and two wrappers are equal when their values are equal, since
        // equalsNullable treats two nulls as equal.
        return ObjectsCompat.equalsNullable(value, other.value);
    }

    @Override
    public int hashCode() {
        // Empty hashes to 0, otherwise the value's own hash is used, which keeps hashing
        // consistent with equals.
        return ObjectsCompat.hashCodeOf(value);
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("OptionalCompat[%s]", value)
                : "OptionalCompat.empty";
    }
}
