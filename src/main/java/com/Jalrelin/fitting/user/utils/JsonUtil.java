package com.Jalrelin.fitting.user.utils;

/**
 * The mall page's name for JsonUtils.
 */
public class JsonUtil {

    public static String toJson(Object bean) {
        return JsonUtils.toJson(bean);
    }
}
