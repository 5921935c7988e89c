package com.Jalrelin.fitting.user.utils;

/**
 * The mall page's name for JsActionResolver.
 */
public class JsKeyMapper {

    public static String toMethodName(String key) {
        return JsActionResolver.resolve(key);
    }
}
