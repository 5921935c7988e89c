/*
 * Displays a swipeable, zoomable picture gallery opened at a chosen index. initData reads the
 * picture list, start index and save flag from the intent, builds one ZoomingFragment per picture
 * and hands them to an inner pager adapter, while a page listener keeps a dot indicator in step.
 * initData uses viewPager and bottomLine, so initViews must have run first.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.BottomLineLayoutView;
import com.Jalrelin.fitting.user.discover.adapter.ViewPagerFix;
import com.Jalrelin.fitting.user.discover.fragment.ZoomingFragment;
import com.quarero.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BrandFragmentZoomingActivity extends BaseActivity {
    private ViewPagerFix viewPager;
    private BottomLineLayoutView bottomLine;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pictures = new ArrayList<>();
    private int position;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zooming_pic;
    }

    @Override
    protected void initViews() {
        viewPager = ((ViewPagerFix) findView(R.id.vp));
        bottomLine = ((BottomLineLayoutView) findView(R.id.bottomLineLayout));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The extra key is spelled "poistion"; a caller using any other spelling opens the first
        // picture.
        position = getIntent().getIntExtra("poistion", 0);
        // Must be a serializable list of picture strings; an empty list yields no pages and no
        // dots.
        pictures = (List<String>) getIntent().getSerializableExtra("piclist");
        // Defaults to true when the caller omits it, and is copied into every page's arguments.
        boolean hasSave = getIntent().getBooleanExtra("hasSave", true);

        bottomLine.setDots(pictures.size(), 10, 10);
        bottomLine.setGravity(Gravity.CENTER);

        // One ZoomingFragment per picture in list order, so pager index i shows pictures.get(i)
        // and matches dot i.
        for (int i=0;i<pictures.size();i++) {
            ZoomingFragment fragment = new ZoomingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pic", pictures.get(i));
            bundle.putBoolean("hasSave", hasSave);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new ZoomPagerAdapter(getSupportFragmentManager(), BrandFragmentZoomingActivity.this, fragments));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the dot indicator in step with the page swiped to.
                if (bottomLine != null)
                    bottomLine.setCurrentPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Applied after the adapter is set, since the pager needs its page count first; position 2
        // with five pictures opens the third.
        viewPager.setCurrentItem(position);
    }

    private class ZoomPagerAdapter extends FragmentStatePagerAdapter {
        private Context context;
        /**
         * The same list object the activity filled, not a copy.
         */
        private List<Fragment> fragmentList;

        public ZoomPagerAdapter(FragmentManager fm, Context context, List<Fragment> data) {
            super(fm);
            this.context = context;
            this.fragmentList = data;
        }

        /**
         * Leaves fragmentList null, so getItem and getCount only work through the three-argument
         * constructor.
         */
        public ZoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Return the Fragment associated with a specified position.
         *
         * @param position
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Always reports POSITION_NONE so the pager rebuilds its pages when the data changes.
         *
         * @param object
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    protected void processClick(View view) {

    }
}
