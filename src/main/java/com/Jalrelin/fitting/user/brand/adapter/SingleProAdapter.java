/*
 * Backs a single-page fragment pager and builds the matching tab views. getItem creates
 * SingleproductFragment20180119 instances on demand, gives each its position, and keeps them in a
 * SparseArray, so a repeated request for a position returns the same instance. instantiateItem
 * wraps any failure from the base class in an IllegalStateException that names the page index.
 * createTabView reads the titles passed to setTitles, so setTitles has to run before any tab is
 * built.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.fragment.SingleproductFragment20180119;

import java.util.List;

public class SingleProAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String mTitles[]  ;
    private List<Fragment> fragments;
    private SparseArray<SingleproductFragment20180119> fragmentCache;

    public void setTitles(String[] titles) {
        this.mTitles = titles;
    }

   public SingleProAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
        fragmentCache = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls getItem when it holds no fragment for a position; the
        // cache makes those calls yield one instance per position.
        SingleproductFragment20180119 fragment = fragmentCache.get(position);
        if (fragment == null) {
            fragment = new SingleproductFragment20180119();
            fragment.setPosition(position);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new IllegalStateException("Could not instantiate page " + position, e);
        }

        return fragment;
    }

    public View createTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.table_item_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.rb_newest);
        // Only the first tab gets 15sp, fake-bold text; the other tabs keep the layout's own
        // style.
        if (position == 0) {
            textView.setTextSize(15);
            textView.getPaint().setFakeBoldText(true);
        }

        textView.setText(mTitles[position]);
        return view;
    }
}
