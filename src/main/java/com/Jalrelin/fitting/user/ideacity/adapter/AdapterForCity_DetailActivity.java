/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists. The page count comes
 * from the fragment list, so the titles list needs at least as many entries.
 */
package com.Jalrelin.fitting.user.ideacity.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class AdapterForCity_DetailActivity extends FragmentStatePagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public AdapterForCity_DetailActivity(FragmentManager fm, Context ctx, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = ctx;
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

    /**
     * Only swaps the list reference and does not notify the pager. The caller must call
     * notifyDataSetChanged for the new count to take effect.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
