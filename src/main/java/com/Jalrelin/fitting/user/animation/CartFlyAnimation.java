package com.Jalrelin.fitting.user.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The picture of a product that was put into the trial pocket flies from where it was tapped to
 * the pocket icon, shrinking, and disappears there.
 */
public class CartFlyAnimation {
    private static final int SIZE_DP = 60;
    private static final long DURATION = 600L;

    /**
     * @param target        the pocket icon
     * @param startLocation where the picture starts, on screen (x, y)
     * @param productImage  the product's picture link, used when there is no bitmap
     * @param bitmap        the picture as shown, may be null
     * @param imageUrl      a second picture link, used when productImage is empty
     */
    public static void start(Activity activity, ImageView target, int[] startLocation, String productImage,
                             Bitmap bitmap, String imageUrl) {
        if (activity == null || activity.isFinishing() || target == null) {
            return;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView flyer = new ImageView(activity);
        int size = (int) (SIZE_DP * activity.getResources().getDisplayMetrics().density);
        if (bitmap != null) {
            flyer.setImageBitmap(bitmap);
        } else {
            Glide.with(activity).load(TextUtils.isEmpty(productImage) ? imageUrl : productImage).into(flyer);
        }
        root.addView(flyer, new FrameLayout.LayoutParams(size, size));

        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        int[] end = new int[2];
        target.getLocationOnScreen(end);
        float startX = (startLocation == null ? 0 : startLocation[0]) - rootLocation[0];
        float startY = (startLocation == null ? 0 : startLocation[1]) - rootLocation[1];
        float endX = end[0] - rootLocation[0] + (target.getWidth() - size) / 2f;
        float endY = end[1] - rootLocation[1] + (target.getHeight() - size) / 2f;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(flyer, "translationX", startX, endX),
                ObjectAnimator.ofFloat(flyer, "translationY", startY, endY),
                ObjectAnimator.ofFloat(flyer, "scaleX", 1f, 0.2f),
                ObjectAnimator.ofFloat(flyer, "scaleY", 1f, 0.2f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flyer);
            }
        });
        set.start();
    }
}
