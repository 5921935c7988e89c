/*
 * Provides a three-page pager whose pages are MyWrdrobeFragment instances created on first
 * request, each given its page index as its tab type. Created fragments are kept in a SparseArray,
 * so later calls for the same index return the same instance.
 */
package com.Jalrelin.fitting.user.myWrdrobe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.Jalrelin.fitting.user.myWrdrobe.fragment.MyWrdrobeFragment;
import com.quarero.baselibrary.adapter.FragmentPagerAdapterWrapper;

public class MyWrdrobeFragmentAdapter extends FragmentPagerAdapterWrapper {

    /**
     * Cache keyed by page index, filled by getItem.
     */
    private SparseArray<MyWrdrobeFragment> fragments = new SparseArray<>();

    public MyWrdrobeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        MyWrdrobeFragment fragment = fragments.get(i);
        if (fragment == null) {
            fragment = new MyWrdrobeFragment();
            // The tab type equals the page position, so the three pages get tab types 0, 1 and 2.
            fragment.setTabType(i);
            fragments.put(i, fragment);
        }
        return fragment;

    }

    @Override
    public int getCount() {
        // Fixed page count: positions 0 to 2.
        return 3;
    }
}
