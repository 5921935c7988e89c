package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;

/**
 * Loads a picture link into an image view, with a placeholder while it loads or fails.
 */
public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.core_placeholder)
                .error(R.drawable.core_placeholder).into(view);
    }

    public static void load(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }
}
