/*
 * Extends ViewPager so that an IllegalArgumentException thrown by the base touch handling is
 * caught and printed, not propagated. In that case the event is reported as not handled or
 * intercepted. Otherwise the base result is returned unchanged.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFix  extends ViewPager {
    public ViewPagerFix(Context context) {
        super(context);
    }

    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Stays false only when the base call throws. Otherwise it holds whatever the base class
        // returned.
        boolean b = false;
        try {
            b = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean b = false;
        try {
            b = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return b;
    }
}
