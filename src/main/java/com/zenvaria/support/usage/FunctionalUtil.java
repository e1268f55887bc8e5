/*
 * Static helpers that drive Consumer and Function callbacks. Some call the callback only when a
 * test passes. Some feed a value through a callback and return the value or the callback's result.
 * One runs an Action and swallows anything it throws.
 */
package com.zenvaria.support.usage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 函数风格高级工具
 */
public class FunctionalUtil {
    //>SECTION----- 判断  -------------------------------------------------------------------------

    /**
     * 满足值不为空的条件执行给定方法
     */
    public static <T> void ifNotNull(@Nullable T value, @NonNull final Consumer<T> callback) {
        // The condition is a Function returning Boolean, so the null check is expressed as a test
        // and routed through ifMatches.
        ifMatches(value, new Function<T, Boolean>() {
            @Override
            public Boolean apply(T param) {
                return isNotNull(param);
            }

            private Boolean isNotNull(T param) {
                return param != null;
            }
        }, callback);
    }

    /**
     * 满足给定条件执行给定方法
     */
    public static <T> void ifMatches(T value, @NonNull final Function<T, Boolean> condition, @NonNull final Consumer<T> callback) {
        // The Boolean from the condition is unboxed, so a condition that returns null throws
        // NullPointerException before the callback runs.
        if (condition.apply(value)) {
            callback.call(value);
        }
    }

    //>SECTION----- 类型转换 -----------------------------------------------------------------------

    /**
     * 窥探对象<br/>
     * <br/>
     * 内部使用给定对象为参数执行给定对象
     */
    public static <T> T peek(T value, @NonNull Consumer<T> consumer) {
        consumer.call(value);
        // Returns the same reference it was given, so peek can sit inside an expression while the
        // consumer acts on the value.
        return value;
    }

    /**
     * 消费对象<br/>
     * <br/>
     * 内部使用给对象为参数调用给定对象
     */
    public static <T> void accept(T value, @NonNull Consumer<T> consumer) {
        consumer.call(value);
    }

    /**
     * 转化对象
     */
    public static <T, R> R apply(T value, @NonNull Function<T, R> function) {
        return function.apply(value);
    }

    //>SECTION----- 执行方法 -----------------------------------------------------------------------

    public static void runQuietly(Action action) {
        try {
            action.run();
        } catch (Throwable e) {
            // Any Throwable, errors included, is printed and dropped, so the caller gets no sign
            // that the action failed.
            e.printStackTrace();
        }
    }
}
