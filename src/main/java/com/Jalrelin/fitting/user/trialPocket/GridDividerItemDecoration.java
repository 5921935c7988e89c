/*
 * Computes per-cell offsets so that every gap between grid columns equals spacing; a layout
 * manager that is not a grid counts as one column.
 */
package com.Jalrelin.fitting.user.trialPocket;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid; the outer edges get it too when includeEdge is set.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public GridDividerItemDecoration(Context context, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 30 and 3 columns: the columns get left/right offsets of 30/10,
            // 20/20 and 10/30, so inner gaps are 30 and outer edges are 30. The first row also
            // gets top spacing, and every row gets bottom spacing.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0, so inner gaps are still
            // 30; only rows after the first get top spacing.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
