/*
 * Answers questions about this app's processes from ActivityManager's running-process list, and
 * hides one platform warning dialog. isMainProcess finds the entry whose pid matches this process
 * and compares its name to the package name. isAppOnForeground looks for an entry named after the
 * package at foreground importance. closeAndroidPDialog acts only on API 28 and reaches platform
 * internals by reflection. No state is kept between calls.
 */
package com.quarero.baselibrary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 进程与前后台判断
 */
public class AppUtil {

    private AppUtil() {
    }

    /**
     * 当前进程是否为应用主进程（进程名等于包名）
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // With no process list there is nothing to compare, so the process counts as the main one.
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // A secondary process has a suffix after the package name, such as "pkg:remote",
                // so it fails this equality.
                return context.getPackageName().equals(info.processName);
            }
        }
        // A pid missing from the list is also treated as the main process.
        return true;
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named exactly after the package is checked, so a secondary process
            // in the foreground does not count.
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭Android P上调用非公开API时系统弹出的警告框
     */
    public static void closeAndroidPDialog() {
        // The reflected members are touched only on API 28; every other release skips the whole
        // block.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return;
        }
        try {
            Constructor<?> constructor = Class.forName("android.content.pm.PackageParser$Package")
                    .getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object thread = current.invoke(null);
            // Setting this flag on the current ActivityThread makes the platform treat its warning
            // as already shown.
            Field shown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            shown.setBoolean(thread, true);
        } catch (Exception e) {
            // Any reflection failure is logged and swallowed, so callers never see an exception.
            LogUtils.e(e.getMessage());
        }
    }
}
