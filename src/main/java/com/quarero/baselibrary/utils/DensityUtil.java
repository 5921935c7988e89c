/*
 * Converts dp to pixels and reads the screen size from the context's DisplayMetrics, either into
 * static fields or directly for the caller.
 */
package com.quarero.baselibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与dp换算。getScreenparams把屏幕宽高存入screenWhith、screenHeight
 */
public class DensityUtil {

    /**
     * These stay 0 until getScreenparams has run.
     */
    public static int screenWhith;
    public static int screenHeight;

    private DensityUtil() {
    }

    public static int Dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3dp at density 1.5
        // is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void getScreenparams(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWhith = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWhith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
