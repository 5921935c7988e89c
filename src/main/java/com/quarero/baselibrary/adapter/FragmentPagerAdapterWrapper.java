/*
 * After notifyDataSetChanged, the next getCount() calls to getItemPosition return POSITION_NONE,
 * so the pager drops and rebuilds those pages. E.g. with 3 pages, three calls do so, then the
 * default answer returns.
 */
package com.quarero.baselibrary.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class FragmentPagerAdapterWrapper extends FragmentPagerAdapter {

    private int mChildCount;

    public FragmentPagerAdapterWrapper(FragmentManager fm) {
        super(fm);
    }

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
