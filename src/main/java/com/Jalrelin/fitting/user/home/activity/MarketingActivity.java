/*
 * Shows the coupon list as two swipeable tabs, valid and expired coupons, each backed by its own
 * fragment. initContent finds the pager, the title and the tab layout, and sets the title.
 * initData then builds the fragment list, attaches the adapter, binds the tab titles from the
 * marketing string array and logs a page view. Each page selection and the back click are reported
 * to CustomEventTracker through trackPageEvent.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.home.fragment.CanUseFragment2;
import com.Jalrelin.fitting.user.home.fragment.CannotUseFragment2;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.quarero.baselibrary.utils.ArrayUtils;
import com.quarero.baselibrary.widget.IndicatorTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class MarketingActivity extends BaseHeaderActivity {
    private ViewPager viewPager;
    private MyFragmentAdapter adapter;
    private TextView titleText;
    private IndicatorTabLayout tabLayout;

    /**
     * Index 0 holds the valid-coupon fragment and index 1 the expired one; onPageSelected relies
     * on these positions.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_marketing_activity2;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        // The first page-view event has an empty item, so its sub-page and section names are
        // empty.
        trackPageEvent(true, "");

        fragments.add(new CanUseFragment2());
        fragments.add(new CannotUseFragment2());
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Tab titles come from R.array.marketing in array order and are paired by index with the
        // fragments added above.
        tabLayout.setTabs(ArrayUtils.transArrayToList(getResources().getStringArray(R.array.marketing)));
        tabLayout.bindViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, so every selection logs one of the two tab names.
                if (position == 0) {
                    trackPageEvent(true, "有效优惠券");
                } else if (position == 1) {
                    trackPageEvent(true, "失效优惠券");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Logs a click event with element content "返回" before the activity closes.
                trackPageEvent(false, "");
                finish();
                break;
        }
    }

    @Override
    protected void initContent() {
        viewPager = (ViewPager) findViewById(R.id.vp1);
        titleText = (TextView) findViewById(R.id.page_header_lable_tv);
        tabLayout = (IndicatorTabLayout) findViewById(R.id.have_in_hand);
        titleText.setText("优惠券");

    }

    /**
     * Keeps a reference to the list it was given; getCount follows that list's size, so the
     * fragments are added before setAdapter.
     */
    public class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


    }

    /**
     * When isPageView is true, this builds a "viewpage_custom" event; when false, it builds a
     * "clickelement_custom" event with element content "返回". The item becomes both the sub-page
     * and the section name, and the page name is always "优惠券列表".
     */
    private void trackPageEvent(boolean isPageView, String item) {
        CustomEventTracker.EventBuilder eventBuilder;
        if (isPageView) {// 浏览页面埋点
            eventBuilder = new CustomEventTracker.EventBuilder("viewpage_custom");
        } else {
            eventBuilder = new CustomEventTracker.EventBuilder("clickelement_custom").setElementContent("返回");
        }

        eventBuilder
                .setPageName(item.isEmpty() ? "优惠券列表" : "优惠券列表")
                .setSubPageName(item)
                .setSectionName(item);
        CustomEventTracker.getInstance().track(eventBuilder);
    }
}
