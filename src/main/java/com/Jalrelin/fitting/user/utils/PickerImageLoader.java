package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the picker's local pictures through Glide.
 */
public class PickerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).placeholder(R.drawable.core_placeholder)
                .error(R.drawable.core_placeholder).override(width, height).centerCrop().into(imageView);
    }
}
