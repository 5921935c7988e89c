/*
 * Pages through a caller-supplied list of fragments and builds tab views whose titles come from a
 * separately set array. setFragments has to be called before the pager asks for getCount or
 * getItem, and setTitles before getTabView, because neither list is created here. Titles are
 * indexed by the same position as the fragments.
 */
package com.Jalrelin.fitting.user.userinfo.adapter;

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

public class FootprintFragmentAdapter extends FragmentStatePagerAdapter {
     private Context context;
     private List<Fragment> fragments;
    private LayoutInflater inflater;
    private String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public FootprintFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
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
       Fragment fragment=null;
        try {
            fragment = (Fragment)super.instantiateItem(container,position);
        }catch (Exception e){

        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments are intentionally kept alive
    }

    /**
     * Only the tab at position 0 gets the main text color and fake bold; every other tab keeps the
     * style from the style_textview layout. The title array must have an entry for each position
     * asked for.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.style_textview, null);
        TextView textView = (TextView) v.findViewById(R.id.rb_newest);
        if (position == 0) {

            textView.setTextColor(context.getResources().getColor(R.color.colorMainText));
            textView.getPaint().setFakeBoldText(true);
        }
        textView.setText(titles[position]);
        return v;
    }


    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
