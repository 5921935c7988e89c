/*
 * Shows the user's collections in four tabs driven by a ViewPager and a TabLayout, and reports tab
 * views to the custom event tracker. initContent finds the views; initData then builds the four
 * fragments, pairs them with the titles from the mycollection_tabs array, and may open the tab
 * given by the "poistion" extra. The header back button finishes the screen through onClick.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.home.fragment.DisplayWindowCollectionFragment;
import com.Jalrelin.fitting.user.ideacity.adapter.TAdadpter;
import com.Jalrelin.fitting.user.myfouce.fragment.CollectSuitFragment;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.quarero.baselibrary.utils.ArrayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends BaseHeaderActivity {
    private ImageView backButton;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Order is fixed and must match the title array and the index checks in onTabSelected: 0
     * products, 1 articles, 2 suits, 3 display windows.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TAdadpter adapter;

    /**
     * Tab index as a string; null leaves the first tab selected.
     */
    private String position;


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
    protected void initListener() {

    }

    /**
     * Sends a viewpage_custom event titled with the screen name, using the tab name as both label
     * and content.
     */
    private void trackTab(String name) {
        CustomEventTracker.EventBuilder builder = new CustomEventTracker.EventBuilder("viewpage_custom")
                .setTitle("我的收藏")
                .setLabel(name).setContent(name);
        CustomEventTracker.getInstance().track(builder);

    }

    @Override
    protected void initData() {
        //从上到下 从左到右  0  1  2  3
        position = getIntent().getStringExtra("poistion");
        setHeaderTitle("我的收藏");
        // An empty name marks entering the screen before any tab is chosen.
        trackTab("");
        fragments.add(new ProductFragment());
        fragments.add(new ArticleFragment());
        fragments.add(new CollectSuitFragment());
        fragments.add(new DisplayWindowCollectionFragment());
        List<String> titles = ArrayUtils
                .transArrayToList(getResources().getStringArray(R.array.mycollection_tabs));
        adapter = new TAdadpter(getSupportFragmentManager(), this, fragments,
                titles);
        viewPager.setAdapter(adapter);
        // The pager must have its adapter before setupWithViewPager, which creates one tab per
        // page from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        if (position != null) {
            // parseInt throws on a non-numeric extra; the jump is immediate rather than animated,
            // and callers must use the "poistion" key spelled as it is.
            viewPager.setCurrentItem(Integer.parseInt(position),false);


        }
        // Added after the initial setCurrentItem, so that jump is not reported here; only indexes
        // 0 to 3 send a custom event.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                int pa = tab.getPosition();
                if (pa == 0) {
                    trackTab("商品收藏");
                } else if (pa == 1) {
                    trackTab("文章收藏");
                } else if (pa == 2) {
                    trackTab("套装收藏");
                } else if (pa == 3) {
                    trackTab("橱窗收藏");
                }
                // this is the listener itself here, not the activity.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void processClick(View view) {
        // Any view routed here is handled as the back button, which finishes the screen.
        onClick(backButton);

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_collection;
    }


    @Override
    protected void initContent() {
        viewPager = (ViewPager) findViewById(R.id.vp1);
        backButton = (ImageView) findViewById(R.id.page_header_back_iv);
        tabLayout = (TabLayout) findViewById(R.id.have_in_hand);

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.page_header_back_iv:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
