/*
 * Wraps a ViewPager so that it keeps each gesture for itself. On every dispatched event it asks
 * its parent not to intercept, so an enclosing scroller can't take the drag away from paging.
 * onTouchEvent still lets ViewPager do the paging, but the value it returns comes from a
 * GestureDetector.
 */
package com.Jalrelin.fitting.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    GestureDetector gestureDetector;
    private int touchStartX;
    private int touchStartY;

    public CustomViewPager(Context context) {
        super(context);
        initGestureDetector();

    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    /**
     * The detector's answers become onTouchEvent's return value. onDown returning true makes
     * ACTION_DOWN count as handled, so the view keeps getting the rest of the gesture.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

        }, getHandler());


    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Paging is left to super, but the value returned comes from the detector: downs and
        // scrolls count as handled and single taps don't.
        super.onTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is sent on every event, including ACTION_DOWN, so the parent stays out of
        // interception for the whole gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

}
