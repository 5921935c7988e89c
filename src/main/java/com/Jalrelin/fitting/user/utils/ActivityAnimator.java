package com.Jalrelin.fitting.user.utils;

import android.content.Context;

/**
 * The product screens' name for the slide-in of a started screen (ActivityUtils).
 */
public class ActivityAnimator {

    public static void applyTransition(Context context) {
        ActivityUtils.afterStartActivity(context);
    }

    public static void playEnterTransition(Context context) {
        ActivityUtils.afterStartActivity(context);
    }

    public static void playOpenTransition(Context context) {
        ActivityUtils.afterStartActivity(context);
    }
}
