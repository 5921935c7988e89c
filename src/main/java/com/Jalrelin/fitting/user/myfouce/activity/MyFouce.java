/*
 * Builds a three-tab screen where initData fills a title list and a fragment list in the same
 * order (shop, idea city, friend) and hands both to a TAdadpter pager adapter. It then links the
 * TabLayout to the ViewPager so that tabs and pages switch together. initData uses every view
 * found in initViews, so initViews has to run first. The back image closes the activity.
 */
package com.Jalrelin.fitting.user.myfouce.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.ideacity.adapter.TAdadpter;
import com.Jalrelin.fitting.user.myfouce.fragment.FriendFragment;
import com.Jalrelin.fitting.user.myfouce.fragment.IdeaCityFragment;
import com.Jalrelin.fitting.user.myfouce.fragment.ShopFragment;
import com.quarero.baselibrary.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyFouce extends BaseActivity {

    /**
     * Parallel to titles: the fragment at index i is the page shown under titles.get(i), so both
     * lists must be filled in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TAdadpter adapter;
    private ImageView backImage;

    @Override
    protected int getLayoutId() {
        return R.layout.myfouce;
    }

    @Override
    protected void initViews() {
        tabLayout = findView(R.id.tablayoutx1);
        viewPager = findView(R.id.vp);
        backImage = findView(R.id.back_iv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        titles.add("店铺");
        titles.add("创意之城");
        titles.add("好友");
        // These tabs are added by hand, but setupWithViewPager below removes all tabs and builds
        // them again from the pager adapter, so the shown titles come from the adapter.
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        ShopFragment shopFragment = new ShopFragment();
        fragments.add(shopFragment);

        IdeaCityFragment ideaCityFragment = new IdeaCityFragment();
        fragments.add(ideaCityFragment);

        FriendFragment friendFragment = new FriendFragment();
        fragments.add(friendFragment);

        // The support fragment manager is used because the pages are support-library fragments.
        adapter = new TAdadpter(getSupportFragmentManager(), MyFouce.this, fragments, titles);

        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void processClick(View v) {

    }
}
