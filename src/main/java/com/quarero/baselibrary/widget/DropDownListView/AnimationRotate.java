/*
 * Provides two static helpers that change an ImageView's animation. The first attaches an endless
 * one-second spin around the view's centre. The second replaces it with a rotation that does not
 * move.
 */
package com.quarero.baselibrary.widget.DropDownListView;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class AnimationRotate {

    public static void rotatebolowImage(ImageView img) {

        // The pivot is 0.5 of the view's own width and height, so the image turns about its
        // centre; 0 to 359 degrees avoids a repeated frame when each cycle restarts at 0.
        RotateAnimation rotate =
                new RotateAnimation(0f, 359f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setInterpolator(new LinearInterpolator());
        img.setAnimation(rotate);

    }
    public static void stopRotatebolowImage(ImageView img) {

        // From 0 to 0 degrees with zero duration, this replaces the spinning animation with one
        // that leaves the image unrotated.
        RotateAnimation rotate =
                new RotateAnimation(0f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setDuration(0);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setInterpolator(new LinearInterpolator());
        img.setAnimation(rotate);

    }
}
