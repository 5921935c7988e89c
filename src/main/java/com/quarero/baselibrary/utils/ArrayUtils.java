/*
 * Null-tolerant helpers for collections and arrays: an emptiness test, an array-to-list copy and a
 * run of boxed integers.
 */
package com.quarero.baselibrary.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * 数组与集合工具
 */
public class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> ArrayList<T> transArrayToList(T[] array) {
        ArrayList<T> list = new ArrayList<>();
        // A null array yields an empty list rather than null.
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    /**
     * 从min到max（都包含）的连续整数
     */
    public static Integer[] newIntArray(int min, int max) {
        // A reversed range gives an empty array. For example, min 3 and max 5 give [3, 4, 5].
        if (max < min) {
            return new Integer[0];
        }
        Integer[] array = new Integer[max - min + 1];
        for (int i = 0; i < array.length; i++) {
            array[i] = min + i;
        }
        return array;
    }
}
