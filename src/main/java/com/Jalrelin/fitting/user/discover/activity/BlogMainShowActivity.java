/*
 * Hosts the three fashion-feed fragments in a ViewPager linked to a TabLayout. initData builds
 * this after initViews has found both views. Every touch event that reaches the window goes to the
 * registered listeners in the order they were added, before normal dispatch and whichever view
 * ends up handling it. The header's back arrow finishes the screen.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.fragment.FashionRecommendedFragmentNew;
import com.Jalrelin.fitting.user.discover.fragment.FocusonFragemntNew;
import com.Jalrelin.fitting.user.discover.fragment.NewBlogFragment;
import com.quarero.baselibrary.base.BaseActivity;

import java.util.ArrayList;

/**
 * The fashion-show screen: the Following, Recommended and Newest feeds in tabs. Its fragments
 * register a TouchListener to see every touch of the screen (to tell horizontal swipes from
 * vertical pulls). Opened with activityType "about" (from "my fashion show") it starts on
 * Following, else on Recommended.
 */
public class BlogMainShowActivity extends BaseActivity {

    /**
     * Listeners are only ever added in this class and never removed, so each one stays for the
     * activity's lifetime.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (TouchListener listener : touchListeners) {
            listener.onTouch(ev);
        }
        // Listeners only observe: they cannot consume the event, and super still decides the
        // dispatch, so views behave as if no listener existed.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blog_main_show;
    }

    @Override
    protected void initViews() {
        tabLayout = findViewById(R.id.tab_fashion);
        viewPager = findViewById(R.id.vp_fashion);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.page_header_back_iv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new FashionPages(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Indices follow FashionPages.TITLES, where 0 is the first tab and 1 the second; false
        // switches pages without the scroll animation.
        viewPager.setCurrentItem("about".equals(getIntent().getStringExtra("activityType")) ? 0 : 1, false);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.page_header_back_iv) {
            finish();
        }
    }

    /** The three fashion tabs (followed, recommended, newest), shared with the main screen's fashion tab. */
    public static class FashionPages extends FragmentPagerAdapter {

        private static final String[] TITLES = {"关注", "推荐", "最新"};

        public FashionPages(FragmentManager manager) {
            super(manager);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the page's fragment is not already in the
         * FragmentManager. Any position above 1 gets the third feed.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new FocusonFragemntNew();
            } else if (position == 1) {
                return new FashionRecommendedFragmentNew();
            }
            return new NewBlogFragment();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position is always 0 to 2, because getCount keeps the ViewPager inside the
            // TITLES range.
            return TITLES[position];
        }
    }
}
