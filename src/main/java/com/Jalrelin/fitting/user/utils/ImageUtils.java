package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a drawable of the app in an image view through the image loader.
 */
public class ImageUtils {

    public static void loadImage(Activity activity, ImageView view, int drawableRes) {
        Glide.with(activity).load(drawableRes).dontAnimate().into(view);
    }
}
