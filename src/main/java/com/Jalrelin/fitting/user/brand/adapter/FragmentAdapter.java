/*
 * Supplies ViewPager pages from a fixed fragment list and titles for the tabs;
 * FragmentStatePagerAdapter saves and destroys fragments that move out of range. getTabView
 * inflates a custom tab view that shows the title for a position.
 */
package com.Jalrelin.fitting.user.brand.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    private Context context;
    private View currentView;

    public FragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
    public CharSequence getPageTitle(int position) {
        // Titles wrap by modulo, so with 2 titles page 3 is titled titles.get(1); an empty title
        // list throws an ArithmeticException.
        return titles.get(position % titles.size());
    }

    public View getTabView(int position) {
        // currentView is overwritten on every call and holds only the last tab inflated.
        currentView = LayoutInflater.from(this.context).inflate(R.layout.tab_list_item, null);
        TextView tv = (TextView) currentView.findViewById(R.id.text);
        // There is no wrap here, so position must be below titles.size().
        tv.setText(titles.get(position));
        return currentView;
    }

}
