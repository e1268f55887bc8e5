/*
 * Static list helpers: a linear search using a caller-given matcher, and a bounds check for an
 * index.
 */
package com.zenvaria.support.util;

import java.util.List;

public class CollectionUtils {

    public interface Matcher<K, E> {
        boolean matches(K key, E element);
    }

    /**
     * The first element that matches the key, or null.
     */
    public static <K, E> E find(K key, List<E> list, Matcher<K, E> matcher) {
        // The list is scanned in order and must not be null; a null element is passed to the
        // matcher as it is.
        for (E element : list) {
            if (matcher.matches(key, element)) {
                return element;
            }
        }
        return null;
    }

    public static boolean isValidIndex(List<?> list, int index) {
        // For a list of size 3, indexes 0 to 2 are valid and 3 or -1 are not; a null list is never
        // valid.
        return list != null && index >= 0 && index < list.size();
    }
}
