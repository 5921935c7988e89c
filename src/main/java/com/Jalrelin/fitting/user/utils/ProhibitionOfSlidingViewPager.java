/*
 * Makes a ViewPager whose swipe paging is off until setPagingEnabled(true). While off,
 * onTouchEvent and onInterceptTouchEvent return false, so the pager neither handles nor takes
 * touches. dispatchTouchEvent still forwards every event, so child views keep receiving them.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager,默认禁止滑动.
 */
public class ProhibitionOfSlidingViewPager extends ViewPager{
	private boolean pagingEnabled = false;

	public ProhibitionOfSlidingViewPager(Context context) {
		super(context);
	}

	public ProhibitionOfSlidingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.pagingEnabled ? super.onTouchEvent(event) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return this.pagingEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return this.pagingEnabled ? super.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
	}

	public void setPagingEnabled(boolean flag) {
		this.pagingEnabled = flag;
	}
}
