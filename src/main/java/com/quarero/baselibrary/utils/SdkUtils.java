package com.quarero.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 系统版本与应用版本工具
 */
public class SdkUtils {

    private SdkUtils() {
    }

    /**
     * True on API 16 and later.
     */
    public static boolean hasJellyBean_4_1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * True on API 21 and later.
     */
    public static boolean hasLollipop_5_0() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 系统版本号，例如 "9"
     */
    public static String getVersion(Context context) {
        // Returns the Android release string, for example "9".
        return Build.VERSION.RELEASE;
    }

    /**
     * 应用的versionName，取不到时为空串
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the package declares none, so it is mapped to an empty
            // string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
