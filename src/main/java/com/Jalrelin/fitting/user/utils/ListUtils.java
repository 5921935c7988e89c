package com.Jalrelin.fitting.user.utils;

import java.util.List;

/**
 * A list as the comma-separated text the server takes.
 */
public class ListUtils {

    public static String listToString(List<String> items) {
        return ImageUrlUtils.join(items);
    }
}
