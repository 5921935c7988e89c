package com.quarero.baselibrary.adapter;

import android.support.v4.view.PagerAdapter;

/**
 * PagerAdapter that rebuilds every page on notifyDataSetChanged, as FragmentPagerAdapterWrapper
 * does for fragment pages.
 */
public abstract class PagerAdapterWrapper extends PagerAdapter {

    private int mChildCount;

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
