package com.Jalrelin.fitting.user.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears the image loader's disk cache (call it off the main thread).
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache(Context context) {
        Glide.get(context).clearDiskCache();
    }
}
