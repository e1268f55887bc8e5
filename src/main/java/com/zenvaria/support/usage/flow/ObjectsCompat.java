/*
 * Null-tolerant counterparts of java.util.Objects helpers for equality, hashing, string
 * conversion, comparison and null checks. deepEquals hands non-null pairs to ArraysCompat so that
 * arrays compare by content.
 */
package com.zenvaria.support.usage.flow;

import java.util.Comparator;
import java.util.function.Supplier;

public final class ObjectsCompat {
    private ObjectsCompat() {
        // Throwing here stops instances from being made even through reflection.
        throw new AssertionError("No java.util.Objects instances for you!");
    }

    /**
     * 比较两个对象是否相等
     */
    public static boolean equalsNullable(Object a, Object b) {
        // Identity covers two nulls. Otherwise a null a gives false without calling equals.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * 深度比较两个对象是否相等
     */
    public static boolean deepEquals(Object a, Object b) {
        // Identity and null checks come first because ArraysCompat.arrayEquals calls getClass on
        // both arguments.
        if (a == b) {
            return true;
        } else if ((a == null) || (b == null)) {
            return false;
        } else {
            return ArraysCompat.arrayEquals(a, b);
        }
    }

    /**
     * 安全的获取对象hashCode
     */
    public static int hashCodeOf(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    /**
     * 获取所有对象的hash值
     */
    public static int hashCodeAll(Object... values) {
        // Hashes the varargs array element by element, with null elements counted as 0. With no
        // arguments the result is 1; with two nulls it is 31*(31*1+0)+0 = 961.
        return java.util.Arrays.hashCode(values);
    }

    /**
     * 获取对象的string
     */
    public static String toStringOf(Object o) {
        // A null argument becomes the text "null"; toStringOrDefault is the variant that
        // substitutes a chosen default.
        return String.valueOf(o);
    }

    /**
     * 获取对象的字符串, 为空则返回默认值
     */
    public static String toStringOrDefault(Object o, String defaultString) {
        return (o != null) ? o.toString() : defaultString;
    }

    /**
     * 使用comparator比较两个对象
     */
    public static <T> int compare(T a, T b, Comparator<? super T> c) {
        // The same reference, including two nulls, compares as 0 without calling the comparator.
        // Any other pair, nulls included, goes to the comparator unchanged.
        return (a == b) ? 0 : c.compare(a, b);
    }

    /**
     * 保证目标非空
     */
    public static <T> T requireNonNull(T obj) {
        // Returns the argument, so the check can wrap an assignment, as OptionalCompat does in its
        // constructor.
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    /**
     * 保证目标非空, 并抛出消息
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

    /**
     * detailMessageSupplier will only be called if the object is null.
     */
    public static <T> T requireNonNull(T obj, Supplier<String> detailMessageSupplier) {
        // The supplier is only invoked on the null path, so building the message costs nothing
        // when obj is present.
        if (obj == null)
            throw new NullPointerException(detailMessageSupplier.get());
        return obj;
    }

    /**
     * 判断对象是否为空
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * 判断对象是否非空
     */
    public static boolean nonNull(Object obj) {
        return obj != null;
    }
}
