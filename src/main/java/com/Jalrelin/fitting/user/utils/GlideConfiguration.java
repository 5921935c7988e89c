/*
 * Sets Glide's builder to prefer 32-bit ARGB_8888 bitmaps when decoding images, trading memory for
 * color quality, and registers no extra components.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置图片解码格式
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * Adds nothing to Glide's registry.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
