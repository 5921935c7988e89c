/*
 * Lets a ViewPager page through a list of ready-made views. Each page's key object is the view
 * itself.
 */
package com.Jalrelin.fitting.user.discover.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ComtAdpter_Pager extends PagerAdapter {

    private Context context;

    public ComtAdpter_Pager(Context context) {
        this.context = context;
    }

    private List<View> views = new ArrayList<View>();

    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // The view is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view from the container, while the views list still keeps it for later
        // reuse.
        container.removeView((View) object);
    }
}
