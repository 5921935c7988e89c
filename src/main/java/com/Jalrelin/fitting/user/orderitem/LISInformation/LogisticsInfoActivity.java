/*
 * Shows the shipping details of every package in one order group as swipeable pages with tabs.
 * initData reads the group number from the launching intent, requests the package list, builds one
 * LogisticsInfoFragment per package and swaps them into the pager adapter. A pull-to-refresh in
 * any page calls reload(), which repeats the request without the blocking loading indicator, and a
 * RefreshEvent tells the pages to stop their spinners once data arrives.
 */
package com.Jalrelin.fitting.user.orderitem.LISInformation;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.orderitem.LogisticsInfoBean;
import com.Jalrelin.fitting.user.entities.orderitem.PackageListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.EventMessages;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 包裹物流信息
 */
public class LogisticsInfoActivity extends BaseAppActivity {
    public static final String KEY_GROUP_NO = "groupNo";
    private TabLayout tabLayout;
    private View backView;
    private ViewPager viewPager;
    private PackagePagerAdapter pagerAdapter;
    /**
     * Set by reload() so a refresh driven by the page's own spinner does not also show the full
     * loading indicator; cleared on a successful load.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_info;
    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findView(R.id.tl_package);
        backView = findView(R.id.iv_back);
        viewPager = (ViewPager) findView(R.id.vp_package);
        pagerAdapter = new PackagePagerAdapter(getSupportFragmentManager(), null);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        setOnClick(backView);
    }

    @Override
    protected void initData() {
        // Requires the caller to put the group number under KEY_GROUP_NO in the launching intent.
        String groupNo = getIntent().getStringExtra(KEY_GROUP_NO);
        BaseLoader loader = new BaseLoader();
        if (!loading) showLoading("加载中");
        loader.GetOrderExpressageInfoByGroupNo(groupNo, new ResultCallback<PackageListBean, Void>() {
            @Override
            public void onSuccess(@NonNull PackageListBean packageListBean, Void data) {
                // The current page is read before the pages are replaced so the user stays on the
                // same package after a refresh.
                int position = viewPager.getCurrentItem();

                loading = false;
                hideLoading();
                // Posted before the pages are replaced, so the fragments whose refresh spinner is
                // running are still the registered ones.
                EventBus.getDefault().post(new EventMessages.RefreshEvent());
                List<Fragment> fragments = new ArrayList<>();
                for (LogisticsInfoBean infoBean: packageListBean.getExpressageDetails()) {
                    // Every page gets the same flag: when the response reports zero parcels, each
                    // page shows only the tracking steps and hides its product details.
                    fragments.add(LogisticsInfoFragment.newInstance(infoBean, packageListBean.getParcelNum() == 0));
                }
                // With one package or none the tabs add nothing, so they are hidden.
                tabLayout.setVisibility(fragments.size() <= 1 ? View.GONE : View.VISIBLE);
                pagerAdapter.setFragments(fragments);

                // Keeps the restored page in range when the new list is shorter, e.g. being on
                // index 2 and receiving 2 packages moves to index 1.
                if (position > pagerAdapter.getCount() - 1) {
                    position = pagerAdapter.getCount() - 1;
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Called from a page's pull-to-refresh; it suppresses the loading indicator and then runs the
     * same load as the first display.
     */
    public void reload() {
        loading = true;
        initData();
    }

    private static class PackagePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        PackagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every page makes the pager destroy and recreate all
            // pages on notifyDataSetChanged, which is what lets setFragments replace existing
            // fragments.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The adapter starts with a null list, so this null check keeps the pager empty until
            // the first load arrives.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles number packages from one, e.g. position 0 shows "包裹1".
            return "包裹" + (position + 1);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }
}
