/*
 * Full-screen pager of pictures. Each URL from getPictures becomes one ZoomingFragmentforcity page
 * carrying the same "title" and "time" extras, and a dot bar follows the selected page. Subclasses
 * change only where the URLs come from; by default they come from the "imgs" extra.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.BottomLineLayoutView;
import com.Jalrelin.fitting.user.discover.adapter.ViewPagerFix;
import com.Jalrelin.fitting.user.ideacity.fragment.ZoomingFragmentforcity;
import com.quarero.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市美图放大查看：每张图一页，带标题和时间
 */
public class zoomingPicActivityforcity1 extends BaseActivity {
    private ViewPagerFix viewPager;
    private BottomLineLayoutView bottomLine;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zooming_pic;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPagerFix) findView(R.id.vp);
        bottomLine = (BottomLineLayoutView) findView(R.id.bottomLineLayout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The start page comes from "poistion", the key BeautyPicAdapter sends. It falls back to
        // "index", then to 0; e.g. an intent with only index=2 opens on the third picture.
        int position = getIntent().getIntExtra("poistion", getIntent().getIntExtra("index", 0));
        List<String> pictures = getPictures();
        // One dot per picture.
        bottomLine.setDots(pictures.size(), 10, 10);
        bottomLine.setGravity(Gravity.CENTER);
        for (int i = 0; i < pictures.size(); i++) {
            ZoomingFragmentforcity fragment = new ZoomingFragmentforcity();
            Bundle bundle = new Bundle();
            bundle.putString("pic", pictures.get(i));
            bundle.putString("title", getIntent().getStringExtra("title"));
            bundle.putString("time", getIntent().getStringExtra("time"));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Every page fragment is built up front in the loop above, and the adapter only returns
        // them by position.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                bottomLine.setCurrentPosition(i);
            }
        });
        // The start page is selected after the listener is added, so the dot bar moves to it. For
        // position 0 no page change fires, and ViewPager clamps an out-of-range position to the
        // valid pages.
        viewPager.setCurrentItem(position);
    }

    /**
     * Default source is the List<String> in the "imgs" extra; initData needs this list to be
     * non-null.
     */
    protected List<String> getPictures() {
        return (List<String>) getIntent().getSerializableExtra("imgs");
    }

    @Override
    protected void processClick(View v) {

    }
}
