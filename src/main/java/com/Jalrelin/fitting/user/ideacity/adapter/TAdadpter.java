/*
 * Supplies a ViewPager with pages from a list of fragments and tab titles from a parallel list of
 * strings, matched by index. As a FragmentPagerAdapter, it keeps each fragment it creates in the
 * FragmentManager and only detaches that fragment's view when the page moves out of range.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TAdadpter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Context context;
    private List<String> titles;

    public TAdadpter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
