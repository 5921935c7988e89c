/*
 * Shows the user's coupons for one brand in two swipeable tabs, one for usable and one for
 * unusable coupons. initData reads the brand name and both coupon group lists from the intent.
 * From each list it picks the group whose type name matches the brand and passes that group's
 * coupon items to CanUseFragment or CanNotBuyFragment as arguments. The two fragments feed a pager
 * that a tab strip follows. initData uses viewPager and tabLayout, which initContent looks up, so
 * initContent must run first.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.ActivityInfoBean;
import com.quarero.baselibrary.utils.ArrayUtils;
import com.quarero.baselibrary.widget.IndicatorTabLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MarketingActivity extends BaseHeaderActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;
    private TextView titleView;
    private ViewPager viewPager;
    private IndicatorTabLayout tabLayout;
    private MyFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * These empty lists are replaced in initData by the intent extras, which are null when the
     * caller did not supply them.
     */
    private List<ActivityInfoBean.ResultBean.UserEffectiveCouponItems> effectiveCoupons = new ArrayList<>();
    private List<ActivityInfoBean.ResultBean.UserInvalidCouponItems> invalidCoupons = new ArrayList<>();
    private String brandName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_marketing;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        brandName = getIntent().getStringExtra("brandname");
        effectiveCoupons = (List<ActivityInfoBean.ResultBean.UserEffectiveCouponItems>) getIntent().getSerializableExtra("userEffectiveCouponItems");
        invalidCoupons = (List<ActivityInfoBean.ResultBean.UserInvalidCouponItems>) getIntent().getSerializableExtra("userInvalidCouponItems");
        CanUseFragment mainFrag = CanUseFragment.newInstance();
        Bundle bundle = new Bundle();
        if (effectiveCoupons != null) {
            for (int i = 0; i < effectiveCoupons.size(); i++) {
                // Names are compared after trimming both sides, so a type name "Summer " matches
                // the brand "Summer"; the loop stops at the first match.
                if(effectiveCoupons.get(i).getTypeName().trim().equals(brandName.trim())){
                    bundle.putSerializable("userEffectiveCouponItems", (Serializable) effectiveCoupons.get(i).getUserCouponItems());
                    break;
                }
            }
            // When no group matches, the fragment still gets an empty bundle without the key; when
            // the whole list extra is null, no arguments are set at all.
            mainFrag.setArguments(bundle);
        }

        // The first fragment added becomes page 0 and lines up with the first string of
        // R.array.marketing; the second becomes page 1.
        fragments.add(mainFrag);
        CanNotBuyFragment feverFrag = CanNotBuyFragment.newInstance();
        Bundle bundle2 = new Bundle();
        if (invalidCoupons != null) {
            for (int i = 0; i < invalidCoupons.size(); i++) {
                if(invalidCoupons.get(i).getTypeName().trim().equals(brandName.trim())){
                    bundle2.putSerializable("userInvalidCouponItems", (Serializable) invalidCoupons.get(i).getUserCouponItems());
                    break;
                }
            }
            feverFrag.setArguments(bundle2);
        }
        fragments.add(feverFrag);
        // The adapter holds the same fragments list, so its size fixes the page count at two.
        pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        ArrayList<String> tabs = ArrayUtils.transArrayToList(getResources().getStringArray(R.array.marketing));
        tabLayout.setTabs(tabs);
        // The tabs are bound after the adapter is set, so the tab strip follows a pager that
        // already has its pages.
        tabLayout.bindViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(MarketingActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MarketingActivity.this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initContent() {
        viewPager = (ViewPager) findViewById(R.id.vp1);
        titleView = (TextView) findViewById(R.id.page_header_lable_tv);
        // The header title is set in code here rather than taken from the layout.
        titleView.setText("优惠劵");
        tabLayout = (IndicatorTabLayout) findViewById(R.id.have_in_hand);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Pages come straight from the supplied list in order; the adapter creates no fragments itself
     * and only hands back the ones built in initData.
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

}
