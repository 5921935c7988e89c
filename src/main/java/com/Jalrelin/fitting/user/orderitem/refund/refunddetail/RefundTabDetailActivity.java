/*
 * Shows one after-sale detail page per return gid passed in the intent, in a swipeable pager with
 * numbered tabs, and rebuilds all pages when a refresh event arrives on the event bus. initViews
 * creates the pager adapter empty, and initData must then run to fill it from the intent. The
 * refresh handler reruns initData from the same extra. initListener registers the activity on the
 * event bus and onDestroy unregisters it.
 */
package com.Jalrelin.fitting.user.orderitem.refund.refunddetail;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.utils.EventMessages;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundTabDetailActivity extends BaseAppActivity {

    /**
     * Intent key for the ArrayList of return gids; the order detail adapter puts its list under
     * this key.
     */
    public static final String RETURN_ORDER_INFO_KEY = "ReturnOrderInfo";

    private TabLayout tabLayout;

    private View backView;
    private ViewPager viewPager;

    private RefundPagerAdapter pagerAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_tab_detail;
    }

    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findView(R.id.tl_refund);
        backView = findView(R.id.iv_back);
        viewPager = (ViewPager) findView(R.id.vp_refund);

        // Starts with no fragments, so getCount returns 0 until initData supplies them.
        pagerAdapter = new RefundPagerAdapter(getSupportFragmentManager(), null);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);

        setOnClick(backView);
    }

    @Override
    protected void initData() {
        ArrayList<String> gids = getIntent().getStringArrayListExtra(RETURN_ORDER_INFO_KEY);

        // With one gid or none the tab strip is hidden, since there is nothing to switch between.
        if (gids.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }

        List<Fragment> fragments = new ArrayList<>();
        for (String i : gids) {
            fragments.add(RefundDetailFragment.newInstance(i));
        }

        pagerAdapter.setFragments(fragments);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.RefreshEvent event) {
        // Rebuilds every page from the original intent extra; the gid list itself is not fetched
        // again.
        initData();
    }


    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private static class RefundPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;

        RefundPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged, so setFragments truly replaces what is shown.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // e.g. position 0 gives "售后单1".
            return "售后单" + (position + 1);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }
}
