/*
 * Glide module that moves the image disk cache to an "image" folder inside the app's external
 * cache directory, capped at 100 * 1000 * 1000 = 100,000,000 bytes, and registers no extra
 * components.
 */
package com.Jalrelin.fitting.user.constant;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * Glide配置：图片硬盘缓存到外部缓存目录
 */
public class GlideCacheConfig implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        try {
            // getExternalCacheDir() can return null when external storage is unavailable; the
            // resulting exception is caught and ignored, so the builder is left unchanged and
            // Glide keeps its default disk cache.
            String cacheImagePath = context.getExternalCacheDir().getAbsolutePath() + File.separator + "image";
            //设置图片硬盘缓存目录
            builder.setDiskCache(new DiskLruCacheFactory(cacheImagePath, 100 * 1000 * 1000));//最多100M图片缓存量
        } catch (Exception e) {
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
