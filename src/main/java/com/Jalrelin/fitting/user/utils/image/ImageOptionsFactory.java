package com.Jalrelin.fitting.user.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.Jalrelin.fitting.user.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the product pictures shown with Universal Image Loader: cached in memory
 * and on disk, a placeholder while loading or on failure.
 */
public class ImageOptionsFactory {

    public static DisplayImageOptions create(Context context) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.core_placeholder)
                .showImageOnFail(R.drawable.core_placeholder)
                .showImageForEmptyUri(R.drawable.core_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
