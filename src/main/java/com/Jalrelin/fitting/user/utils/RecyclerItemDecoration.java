/*
 * Adds spacing below every item and to the left of every item except those at positions that are
 * multiples of spanCount. For example, with spanCount 3, items 0, 3 and 6 get no left gap.
 * spanCount must not be 0.
 */
package com.Jalrelin.fitting.user.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration{
	private int spacing;
	private int spanCount;

	public RecyclerItemDecoration(int spacing, int spanCount) {
		this.spacing = spacing;
		this.spanCount = spanCount;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.bottom = spacing;
		if(parent.getChildLayoutPosition(view) % spanCount == 0) {
			outRect.left = 0;
		}else{
			outRect.left = spacing;
		}
	}

}
