/*
 * Supplies a view pager with fragments and tab titles from the caller, both indexed by page
 * position. setFragments and setTitles must be called before the pager asks for a count, an item
 * or a title.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class DiscoverBaseAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Fragment> fragments;
    private String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public DiscoverBaseAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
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
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment frag = null;
        try {
            // The superclass returns the fragment it already holds for this position or creates
            // one through getItem. Any exception it throws is rethrown unchecked.
            frag = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return frag;
    }

    /**
     * Left empty, so the superclass never removes a page that scrolls away or saves its state.
     * Each fragment stays in the fragment manager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
