/*
 * Passes a drawable resource and an ImageView to ImageUtils.loadImage. Every method here, whatever
 * state its name gives, does exactly the same thing with the drawable it is passed, so the caller
 * chooses the selected, unselected or other icon.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Switches the icon of a check mark, heart or round button to the given drawable.
 */
public class CheckIconUtils {

    /**
     * This is the single place that loads the icon; the other methods only forward here with their
     * arguments unchanged, so changing how icons load means changing only this method.
     */
    public static void loadImage(Activity activity, ImageView view, int drawableRes) {
        ImageUtils.loadImage(activity, view, drawableRes);
    }

    public static void showIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }

    public static void resetIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }

    public static void setSelectedIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }

    public static void setDeselectedIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }

    public static void setProcessingIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }

    public static void setRoundIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }

    public static void showSelectedIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }

    public static void showUnselectedIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }

    /**
     * Switching only loads the drawable that was passed; the current icon is not read.
     */
    public static void switchIcon(Activity activity, ImageView view, int drawableRes) {
        loadImage(activity, view, drawableRes);
    }
}
