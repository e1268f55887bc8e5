/*
 * Compares two objects by content when they are arrays. ObjectsCompat.deepEquals calls it only
 * after ruling out identity and nulls.
 */
package com.zenvaria.support.usage.flow;

public final class ArraysCompat {
    private ArraysCompat() {
        //hidden
    }

    /**
     * 比较两个数组是否相等
     */
    static boolean arrayEquals(Object o1, Object o2) {
        // Both arguments must be non-null. For a non-array getComponentType returns null, so two
        // non-arrays pass this check and end at equals.
        Class<?> componentType = o1.getClass().getComponentType();
        // Arrays of different element types are never equal, for example int[] against long[]. An
        // array against a non-array also fails here.
        if (componentType != o2.getClass().getComponentType()) {
            return false;
        }

        // Any array of references, nested arrays included, compares element by element through
        // deepEquals, which recurses into inner arrays.
        if (o1 instanceof Object[]) {
            return java.util.Arrays.deepEquals((Object[]) o1, (Object[]) o2);
        } else if (componentType == byte.class) {
            return java.util.Arrays.equals((byte[]) o1, (byte[]) o2);
        } else if (componentType == short.class) {
            return java.util.Arrays.equals((short[]) o1, (short[]) o2);
        } else if (componentType == int.class) {
            return java.util.Arrays.equals((int[]) o1, (int[]) o2);
        } else if (componentType == long.class) {
            return java.util.Arrays.equals((long[]) o1, (long[]) o2);
        } else if (componentType == char.class) {
            return java.util.Arrays.equals((char[]) o1, (char[]) o2);
        } else if (componentType == float.class) {
            return java.util.Arrays.equals((float[]) o1, (float[]) o2);
        } else if (componentType == double.class) {
            return java.util.Arrays.equals((double[]) o1, (double[]) o2);
        } else if (componentType == boolean.class) {
            return java.util.Arrays.equals((boolean[]) o1, (boolean[]) o2);
        }

        return o1.equals(o2);
    }
}
