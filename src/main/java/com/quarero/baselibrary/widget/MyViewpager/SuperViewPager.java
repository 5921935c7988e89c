/*
 * Wraps the standard ViewPager so that an IllegalArgumentException thrown while it intercepts or
 * handles a touch event is swallowed. That event is then reported as not consumed, and both
 * constructors pass straight through to ViewPager.
 */
package com.quarero.baselibrary.widget.MyViewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 承载可缩放图片等多点触控页面的ViewPager：多指操作时ViewPager会因指针序号越界而抛出
 * IllegalArgumentException，这里把该次事件当作未处理
 */
public class SuperViewPager extends ViewPager {

    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only IllegalArgumentException is caught; any other exception still propagates.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
