/*
 * Sets the animations Android plays when screens change, and animates single views: panels through
 * view animation resources, and an endless scale-and-rock through property animators. The start
 * and finish methods work by overriding the pending transition, so they must run right after the
 * startActivity or finish call they belong to. The many other public names only forward to those
 * two, so changing either one changes every alias. startPulseAnimation ties its animators' life to
 * the view's window attachment.
 */
package com.Jalrelin.fitting.user.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;

/**
 * Screen transitions: a new screen slides in from the right, a closing one slides out to the
 * right; panels slide in and out from their edge.
 */
public class ActivityUtils {

    /** Slide-in for a screen that was just started. */
    public static void afterStartActivity(Context context) {
        // Only an Activity has a pending transition to override; any other Context, such as the
        // application context, is left with the default animation and nothing happens.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.core_slide_in_right, R.anim.core_slide_out_left);
        }
    }

    /** Slide-out for a screen that was just finished. */
    public static void finishWithExitAnimation(Activity activity) {
        // Expects a non-null activity that has just called finish(); the previous screen enters
        // from the left while this one leaves to the right.
        activity.overridePendingTransition(R.anim.core_slide_in_left, R.anim.core_slide_out_right);
    }

    /**
     * This and every method down to recordActivityLaunch forward unchanged to afterStartActivity.
     */
    public static void overrideTransition(Activity activity) {
        afterStartActivity(activity);
    }

    public static void applyTransition(Activity activity) {
        afterStartActivity(activity);
    }

    public static void enterAnimation(Activity activity) {
        afterStartActivity(activity);
    }

    public static void startTransition(Activity activity) {
        afterStartActivity(activity);
    }

    public static void enterTransition(Activity activity) {
        afterStartActivity(activity);
    }

    public static void applyActivityTransition(Activity activity) {
        afterStartActivity(activity);
    }

    public static void applyStartTransition(Activity activity) {
        afterStartActivity(activity);
    }

    public static void onStartActivity(Activity activity) {
        afterStartActivity(activity);
    }

    public static void setTransitionAnim(Activity activity) {
        afterStartActivity(activity);
    }

    public static void recordActivityLaunch(Context context) {
        afterStartActivity(context);
    }

    /**
     * This and the names down to onActivityLeave forward unchanged to finishWithExitAnimation.
     */
    public static void exitAnimation(Activity activity) {
        finishWithExitAnimation(activity);
    }

    public static void applyExitAnimation(Activity activity) {
        finishWithExitAnimation(activity);
    }

    public static void animateFinish(Activity activity) {
        finishWithExitAnimation(activity);
    }

    public static void finishAnim(Activity activity) {
        finishWithExitAnimation(activity);
    }

    public static void finishTransition(Activity activity) {
        finishWithExitAnimation(activity);
    }

    public static void onActivityLeave(Activity activity) {
        finishWithExitAnimation(activity);
    }

    public static void showTopPanel(Activity activity, RelativeLayout panel) {
        slidePanel(activity, panel, R.anim.core_panel_top_in, View.VISIBLE);
    }

    public static void hideTopPanel(Activity activity, RelativeLayout panel) {
        slidePanel(activity, panel, R.anim.core_panel_top_out, View.GONE);
    }

    public static void showBottomPanel(Activity activity, RelativeLayout panel) {
        slidePanel(activity, panel, R.anim.core_panel_bottom_in, View.VISIBLE);
    }

    public static void hideBottomPanel(Activity activity, RelativeLayout panel) {
        slidePanel(activity, panel, R.anim.core_panel_bottom_out, View.GONE);
    }

    private static void slidePanel(Activity activity, View panel, int anim, int visibility) {
        // The animation starts first and the visibility changes at once, not when the animation
        // ends, so a hidden panel is already GONE in layout when its slide-out begins.
        panel.startAnimation(AnimationUtils.loadAnimation(activity, anim));
        panel.setVisibility(visibility);
    }

    /**
     * Keeps a view breathing: it scales between fromScale and toScale and rocks by degrees to
     * either side, each swing lasting duration ms, while the view is attached to its window.
     */
    public static void startPulseAnimation(ImageView view, float fromScale, float toScale, float degrees, long duration) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromScale, toScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScale, toScale);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", -degrees, degrees);
        // REVERSE with INFINITE makes each animator run from start to end and back forever: with
        // fromScale 1, toScale 1.1, degrees 5 and duration 800, the view grows to 1.1 while
        // turning from -5° to 5° in 800 ms, then returns over the next 800 ms.
        for (ValueAnimator a : new ValueAnimator[]{scaleX, scaleY, rotate}) {
            a.setRepeatCount(ValueAnimator.INFINITE);
            a.setRepeatMode(ValueAnimator.REVERSE);
        }
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, rotate);
        // The set's duration is applied to each child, so the scale and rotation swings stay in
        // step.
        set.setDuration(duration);
        // Starts at once, whether or not the view is attached to a window yet.
        set.start();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // After a detach the set was cancelled, so isStarted is false and reattaching
                // starts it again from the beginning; the check keeps a running set from being
                // restarted.
                if (!set.isStarted()) set.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling on detach stops the endless animators while the view is off its
                // window.
                set.cancel();
            }
        });
    }

    /**
     * Same as startPulseAnimation.
     */
    public static void animateView(ImageView view, float fromScale, float toScale, float degrees, long duration) {
        startPulseAnimation(view, fromScale, toScale, degrees, duration);
    }
}
