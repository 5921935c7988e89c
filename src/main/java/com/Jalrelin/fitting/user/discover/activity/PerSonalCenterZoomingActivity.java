/*
 * Shows a post's pictures as a full-screen, swipeable gallery that opens at a chosen picture.
 * initData reads the picture list, the start index and a shared link bean from the launching
 * intent. It builds one ZoomingFragment per picture and hands the list to the inner pager adapter.
 * A page-change listener keeps the dot indicator in step with the visible page. initData relies on
 * the pager and indicator views found in initViews.
 */
package com.Jalrelin.fitting.user.discover.activity;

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
import com.Jalrelin.fitting.user.entities.discover.ComlinkedBean;
import com.Jalrelin.fitting.user.entities.discover.DiscoverStateBean;
import com.quarero.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态的图片放大
 */

public class PerSonalCenterZoomingActivity extends BaseActivity {

    private ViewPagerFix viewPager;
    private BottomLineLayoutView indicatorLayout;
    /**
     * Index of the picture to show first, read from the "poistion" intent extra; it is 0 when the
     * extra is absent.
     */
    private int position;  //第几张图片
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Both initial values are replaced in initData by the "piclist" and "beans" intent extras, so
     * they only matter before initData runs.
     */
    private List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean.ImgListBean> pictures=new ArrayList<>();
    private ComlinkedBean linkBean=new ComlinkedBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zooming_pic;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPagerFix) findView(R.id.vp);
        indicatorLayout = (BottomLineLayoutView) findView(R.id.bottomLineLayout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        position=getIntent().getIntExtra("poistion",0);
        pictures= (List<DiscoverStateBean.ObjectDataBean.ReturnObjectBean.ImgListBean>) getIntent().getSerializableExtra("piclist");
        linkBean=(ComlinkedBean)getIntent().getSerializableExtra("beans");
        // One dot per picture, so dot index and page index match one to one.
        indicatorLayout.setDots(pictures.size(), 10, 10);
        indicatorLayout.setGravity(Gravity.CENTER);
        // Image URL and link fields come from each picture, while UserGid, LinkId and the link
        // bean are copied from the intent identically into every fragment's arguments.
        for (int i=0;i<pictures.size();i++){
            ZoomingFragment zoomingFragment=new ZoomingFragment();
            Bundle bundle=new Bundle();
            bundle.putString("pic",pictures.get(i).getImgUrl());
            bundle.putString("LinkType",pictures.get(i).getLinkType());
            bundle.putString("LinkName",pictures.get(i).getLinkName());
            bundle.putString("LinkContent",pictures.get(i).getLinkContent());
            bundle.putString("UserGid",getIntent().getStringExtra("UserGid"));
            bundle.putString("LinkId",getIntent().getStringExtra("LinkId"));
            bundle.putSerializable("beans",linkBean);
            zoomingFragment.setArguments(bundle);
            fragments.add(zoomingFragment);
        }
        // The adapter shares this same list, so the page at index i is the fragment built for
        // picture i.
        viewPager.setAdapter(new ZoomingPagerAdapter(getSupportFragmentManager(), PerSonalCenterZoomingActivity.this, fragments));
        // The listener is registered before the jump to the start page so that jump can reach
        // onPageSelected and move the indicator. With start index 0 the current item does not
        // change, so no callback fires.
        viewPager.setOnPageChangeListener(onPageChangeListener);
        // Example: with three pictures and start index 2, the pager opens on the third fragment
        // and the indicator moves to dot 2. ViewPager clamps an index outside 0 to count-1.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void processClick(View view) {

    }

    private ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (null != indicatorLayout) {
                indicatorLayout.setCurrentPosition(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class ZoomingPagerAdapter extends FragmentStatePagerAdapter {
        private Context context;
        private List<Fragment> fragments;

        public ZoomingPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
            super(fm);
            this.context = context;
            this.fragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in initData rather than creating one, so each page keeps
            // the arguments set there.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public ZoomingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as removed on notifyDataSetChanged, so the
            // pager rebuilds all pages instead of reusing them.
            return POSITION_NONE;
        }
    }
}
