/*
 * Supplies a list of fragments to a view pager and builds custom tab views for them, with the list
 * and titles set through setters. setFragments must be called before the pager asks for the count.
 * titles needs an entry for every position passed to createTabView.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

import java.util.List;

public class BrandFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private LayoutInflater inflater;
    private Context context;
    private String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }


    public BrandFragmentAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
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
        Fragment fragment = null;

        try {
            // Any failure from the superclass is rethrown unchecked, so the pager fails at this
            // position.
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return fragment;
    }

    // 不销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public View createTabView(int position, int currentItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.table_item_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.rb_newest);

        // Only the selected tab gets 15 sp bold text; the others keep the layout's defaults. Each
        // tab view therefore reflects the selection only as it was when the view was created.
        if (position == currentItem) {
            textView.setTextSize(15);
            textView.getPaint().setFakeBoldText(true);
        }
        textView.setText(titles[position]);

        return view;
    }


    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
