/*
 * Arranges the adapter's item views in left-to-right rows, wrapping when the next view would pass
 * the inner width. setAdapter registers a data observer, so any change or invalidation rebuilds
 * every child through populate and requests layout. onMeasure counts the rows into lineCount and
 * sizes the height to the first maxLines rows. onLayout walks the children with the same wrap
 * rule, placing those rows and setting the rest GONE. hasMoreLines compares the counted rows with
 * maxLines, and showAllLines resets maxLines.
 */
package com.Jalrelin.fitting.user.widget.flow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays its adapter's item views out in rows, left to right, starting a new row when one is full
 * (the search-history tags). With setMaxLines only that many rows show; hasMoreLines tells
 * whether the items need more, showAllLines lifts the limit.
 */
public class FlowView extends ViewGroup {
    private ListAdapter adapter;
    /**
     * No row limit until setMaxLines is called; showAllLines restores this value.
     */
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Rows counted by the last onMeasure. hasMoreLines compares this with maxLines, so its answer
     * is only current after a measure pass.
     */
    private int lineCount;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public FlowView(Context context) {
        super(context);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter first, so that adapter's data changes no longer rebuild
        // this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void showAllLines() {
        setMaxLines(Integer.MAX_VALUE);
    }

    /** Whether the items fill more rows than are shown (as of the last measure). */
    public boolean hasMoreLines() {
        return lineCount > maxLines;
    }

    private void populate() {
        // Every child is recreated, because getView is given no view to reuse.
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, this));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width nothing wraps: all children form one row, and the width
        // becomes the widest row plus padding.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        lineCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A new row starts for the first child, or when this child would overflow a row that
            // already holds something. A child wider than the whole row still gets a row of its
            // own.
            if (lineCount == 0 || (!unbounded && lineWidth + w > available && lineWidth > 0)) {
                // Adds the finished row's height only while its number is within maxLines.
                // Example: with an inner width of 300, three 120-wide tags make rows [120,120] and
                // [120]. With maxLines 1 only the first row's height counts, and lineCount 2 makes
                // hasMoreLines true.
                if (lineCount > 0 && lineCount <= maxLines) {
                    height += lineHeight;
                }
                lineCount++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
        }
        // Adds the last row, which the loop never closes.
        if (lineCount > 0 && lineCount <= maxLines) {
            height += lineHeight;
        }
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : widthSize;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Measures against the right edge minus padding, with x starting at the left padding. This
        // matches the inner width that onMeasure wraps against.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w > available && x > getPaddingLeft()) {
                line++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Children past maxLines are hidden. A later showAllLines lays out again, and the line
            // below makes them VISIBLE.
            if (line > maxLines) {
                child.setVisibility(GONE);
                continue;
            }
            child.setVisibility(VISIBLE);
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
