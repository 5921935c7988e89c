/*
 * Pager adapter that serves one SecAreaFragment per time slot from a list, with position N showing
 * list element N. A null list yields zero pages.
 */
package com.Jalrelin.fitting.user.seckill.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.Jalrelin.fitting.user.seckill.fragment.SecAreaFragment;

import java.util.List;

public class SecTimeAdapter extends FragmentPagerAdapter {

    private List<SecAreaFragment> fragments;

    public SecTimeAdapter(FragmentManager fm, List<SecAreaFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setFragments(List<SecAreaFragment> fragments) {
        this.fragments = fragments;
        // The notify call makes the pager ask getCount again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
