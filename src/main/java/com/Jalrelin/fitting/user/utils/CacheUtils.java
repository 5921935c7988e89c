/*
 * Measures and empties the app's internal and external cache folders, walking each tree
 * recursively, and turns a byte count into a short size text.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's cache folders (internal and external) and their clearing.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        // External storage may be absent, which gives a null folder that folderSize counts as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // An unreadable folder lists as null and adds nothing to the size.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are deleted first so that each folder is already empty when its own delete
            // runs; the two cache folders themselves are kept.
            deleteContents(child);
            child.delete();
        }
    }

    /** "0M" for nothing, else K, M or G with two decimals. */
    static String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0M";
        }
        // Units step by 1024: 1536 bytes give "1.50K", while 1048576 bytes reach exactly 1024 KB,
        // which is not below 1024 and so shows as "1.00M".
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", mb / 1024d);
    }
}
