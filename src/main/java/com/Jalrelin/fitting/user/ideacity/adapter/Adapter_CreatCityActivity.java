/*
 * Supplies a ViewPager with pages from a list of fragments and tab titles from a parallel list of
 * strings, matched by index, so titles needs at least as many entries as fragments. As a
 * FragmentStatePagerAdapter it may destroy fragments that are off screen and keep only their saved
 * state.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class Adapter_CreatCityActivity extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private Context context;
    private List<String> titles;

    public Adapter_CreatCityActivity(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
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
    /**
     * Swaps the list reference without calling notifyDataSetChanged.
     */
    public void setFragments(List<Fragment> fragments){
        this.fragments=fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
