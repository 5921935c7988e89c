/*
 * Pages through a caller-supplied list of fragments with FragmentStatePagerAdapter, and
 * setFragments can swap that list at runtime. Because getItemPosition always returns
 * POSITION_NONE, every notifyDataSetChanged makes the pager drop its pages and rebuild them from
 * the current list.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 新闻Fragment分页适配器
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private String 		pageTitle;

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    private boolean				selected;

    /**
     * This constructor leaves fragments null, so setFragments must be called before the pager asks
     * for getCount.
     */
    public NewsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The old fragments are removed in one transaction and executePendingTransactions runs it at
     * once, before the list is replaced. The rebuild triggered by notifyDataSetChanged therefore
     * starts with the old instances already gone from the manager.
     */
    public void setFragments(ArrayList<Fragment> newFragments) {
        if (fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                ft.remove(fragment);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }

        this.fragments = newFragments;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        try {
            // Any failure in the base instantiation is rethrown unchecked, with the original
            // exception as its cause.
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return fragment;
    }


}
