/*
 * Adds a dim1-pixel gap above every RecyclerView item, the first one included, and fills each gap
 * with a light grey strip across the parent's width inside its horizontal padding.
 */
package com.Jalrelin.fitting.user.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Jalrelin.fitting.user.R;

/**
 * 分割线
 */

public class MarketDecoration extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint;

    public MarketDecoration() {
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#f5f5f5"));
        dividerPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.set(0, parent.getContext().getResources().getDimensionPixelSize(R.dimen.dim1), 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view == null) break;
            // The strip runs from dim1 above the child's top down to its top, which is exactly the
            // space getItemOffsets reserved.
            c.drawRect(left, view.getTop() - parent.getContext().getResources().getDimensionPixelSize(R.dimen.dim1), right, view.getTop(), dividerPaint);
        }
    }
}
