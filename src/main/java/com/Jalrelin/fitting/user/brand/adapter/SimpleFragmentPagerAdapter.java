/*
 * Serves a fixed pair of fragment pages with fixed tab titles to a view pager through the base
 * library's FragmentPagerAdapterWrapper. getItem reads the caller's list by position, and getCount
 * and the titles array are both fixed at two, so the list must hold at least two fragments in
 * title order.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quarero.baselibrary.adapter.FragmentPagerAdapterWrapper;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapterWrapper{
    final int pageCount = 2;
    private List<Fragment> fragments;
    private String[] titles = new String[]{"商品详情","推荐搭配"};
    private Context context;
    private FragmentManager fragmentManager;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context,List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments=fragments;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
       return titles[position];
    }
}
