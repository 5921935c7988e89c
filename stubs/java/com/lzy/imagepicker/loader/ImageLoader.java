// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker.loader.ImageLoader).
// Not the library: a small working replacement with only the members this app calls.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** The app's hook that draws a local image file into a view (the picker draws no images itself). */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
