/*
 * Feeds a view pager with coupon fragments from a list given by the caller, one page per element,
 * using the page position directly as the list index.
 */
package com.Jalrelin.fitting.user.trialPocket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.Jalrelin.fitting.user.trialPocket.fragment.CouponFragment;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so getCount follows later changes to the caller's list.
     */
    private List<CouponFragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, List<CouponFragment> data){
        super(fm);
        this.fragments = data;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
