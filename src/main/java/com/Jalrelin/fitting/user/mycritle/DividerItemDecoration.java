/*
 * Draws a one-pixel light gray separator between RecyclerView items. getItemOffsets reserves a 1px
 * gap above every item except adapter position 0, and onDrawOver paints a rectangle into that same
 * gap, starting at the list's left padding plus a dimension resource inset and ending at its right
 * padding.
 */
package com.Jalrelin.fitting.user.mycritle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Jalrelin.fitting.user.R;

/**
 * 一连串列表分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * 左内边距，左右额外的内边距
	 */
	private float leftInset;
	/**
	 * 分隔线画笔
	 */
	private Paint dividerPaint;

	public DividerItemDecoration(Context context) {
		leftInset= context.getResources().getDimensionPixelSize(R.dimen.dim30);
		dividerPaint = new Paint();
		dividerPaint.setColor(Color.parseColor("#f0f0f0"));
		dividerPaint.setAntiAlias(true);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int position = parent.getChildAdapterPosition(view);
		if (position != 0) {
			// Only the top edge gets space, so the first item has no line above it and the last
			// item has none below it.
			outRect.set(0, 1, 0, 0);
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position != 0) {
				float left = parent.getPaddingLeft() + leftInset;
				float right = parent.getWidth() - parent.getPaddingRight();

				// The rectangle spans child.getTop() - 1 to child.getTop(), which is exactly the
				// 1px reserved in getItemOffsets. onDrawOver runs after the children are drawn, so
				// the line paints over them.
				c.drawRect(left, child.getTop() - 1, right, child.getTop(), dividerPaint);
			}
		}
	}
}
