/*
 * Logs debug and error messages under one fixed tag; String.valueOf logs a null message as the
 * text "null".
 */
package com.quarero.baselibrary.utils;

import android.util.Log;

/**
 * 日志工具，统一的tag
 */
public class LogUtils {

    private static final String TAG = "baselibrary";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
