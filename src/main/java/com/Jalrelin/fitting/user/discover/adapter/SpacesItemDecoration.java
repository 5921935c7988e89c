/*
 * Adds a fixed gap after each RecyclerView item by setting only the right offset; with spacing 10,
 * every item, the last one included, gets 10 px on its right.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
    }
}
