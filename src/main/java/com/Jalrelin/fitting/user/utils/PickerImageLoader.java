package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the picker's local pictures through Glide, at the size asked for, or at the view's own
 * size when the caller gives none (0 x 0).
 */
public class PickerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        DrawableRequestBuilder<Uri> request = Glide.with(activity).load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.core_placeholder).error(R.drawable.core_placeholder);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.centerCrop().into(imageView);
    }
}
