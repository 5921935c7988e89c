package com.Jalrelin.fitting.user.widget;

import com.lzy.imagepicker.ImagePicker;

/**
 * How many pictures one post or review may hold, and the reset of the picker's choice before
 * a new pick.
 */
public class ImageLimits {
    public static final int MAX_IMAGE_COUNT = 9;

    /** Forgets the pictures chosen in an earlier pick. */
    public static void init() {
        ImagePicker.getInstance().clearSelectedImages();
    }
}
