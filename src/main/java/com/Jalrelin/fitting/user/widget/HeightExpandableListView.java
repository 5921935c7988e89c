/*
 * Makes an ExpandableListView measure to the full height of all its rows, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
package com.Jalrelin.fitting.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class HeightExpandableListView extends ExpandableListView {
	public HeightExpandableListView(Context context) {
		super(context);
	}

	public HeightExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeightExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The value fits in the size bits next to the spec's mode bits. AT_MOST lets the list grow
		// to the total height of its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
