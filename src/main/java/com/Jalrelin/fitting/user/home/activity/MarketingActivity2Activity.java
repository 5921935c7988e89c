/*
 * Screen with a back icon, a fixed header and two swipeable fragment pages, with a tab strip
 * linked to the pager. initViews looks up the views and sets the header text. initData then builds
 * the two fragments, hands the same list to a FragmentPagerAdapter, sets that adapter on the pager
 * and links the tabs to it. The lifecycle overrides report page sessions to the analytics SDK, and
 * activity start, stop and post-create events to the monitoring agent.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.home.fragment.CanUseFragment2;
import com.Jalrelin.fitting.user.home.fragment.CannotUseFragment2;
import com.quarero.baselibrary.utils.ArrayUtils;
import com.quarero.baselibrary.widget.IndicatorTabLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MarketingActivity2Activity extends BaseAppActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;
    private ViewPager viewPager;
    private TextView headerLabel;
    private IndicatorTabLayout tabLayout;
    private MyFragmentAdapter fragmentAdapter;
    /**
     * Built once in initData and passed by reference to the adapter, so its order (index 0, then
     * 1) is the page order.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_activity2;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause so the analytics SDK can time the session.
        MobclickAgent.onResume(this);
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void initData() {
        // Relies on viewPager and tabLayout from initViews, so initViews must run before initData.
        fragments.add(new CanUseFragment2());
        fragments.add(new CannotUseFragment2());
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(fragmentAdapter);

        // Tab labels come from the marketing string array resource, one tab per entry; the adapter
        // is set first, so the pager already has its pages when the tabs are linked.
        tabLayout.setTabs(ArrayUtils.transArrayToList(getResources().getStringArray(R.array.marketing)));
        tabLayout.bindViewPager(viewPager);
    }

    @Override
    protected void processClick(View v) {
        // Only the back icon is handled; it closes the screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp1);
        headerLabel = (TextView) findViewById(R.id.page_header_lable_tv);
        tabLayout= (IndicatorTabLayout) findViewById(R.id.have_in_hand);
        headerLabel.setText("优惠劵");
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The monitoring agent's event is recorded before the framework callback runs;
        // onPostResume, onStart and onStop below follow the same order.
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
     * Serves pages straight from the shared list: position 0 is the first fragment added in
     * initData, and getCount is the list size, 2 here.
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
