package com.Jalrelin.fitting.user.utils;

import com.google.gson.Gson;

/**
 * Beans as JSON text, e.g. the answers handed back to a web page.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }
}
