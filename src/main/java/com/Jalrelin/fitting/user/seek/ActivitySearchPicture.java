/*
 * Shows the images of one post in a swipeable pager, one fragment per image, with a row of dots
 * below that follows the current page. initData reads the serialized "bean" and the "index" extras
 * and builds a ZmForSearchFargment for each ImgListBean, passing its image url and link fields in
 * a Bundle. It then hands the list to the inner pager adapter and opens the page at the requested
 * index. initData uses both views found in initViews, so initViews has to run first.
 */
package com.Jalrelin.fitting.user.seek;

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
import com.Jalrelin.fitting.user.entities.discover.BaseBlogBean;
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.quarero.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情-----查看图片
 */
public class ActivitySearchPicture extends BaseActivity  {
    private ViewPagerFix viewPager;
    private BottomLineLayoutView bottomLineLayout;
    private BaseBlogBean blogBean;
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activitysearchpicture_;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPagerFix) findView(R.id.vp);
        bottomLineLayout = (BottomLineLayoutView) findView(R.id.bottomLineLayout);
    }

    @Override
    protected void initListener() {

    }
    /**
     * The same list object is handed to ImagePagerAdapter, which reads pages from it by position,
     * so the pager sees exactly what was added here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<ImgListBean> imgBeans = new ArrayList<>();
    @Override
    protected void initData() {
        // NineBoxPicAdapter puts the whole post under "bean"; its image list sets both the page
        // count and the dot count.
        blogBean = (BaseBlogBean) getIntent().getSerializableExtra("bean");
        // Falls back to the first image when no index is passed; NineBoxPicAdapter passes the
        // position of the tapped grid cell.
        index = getIntent().getIntExtra("index", 0);
        List<ImgListBean> imgList = blogBean.getImgList();
        // One dot per image, so dot positions line up with page positions.
        bottomLineLayout.setDots(imgList.size(), 10, 10);
        bottomLineLayout.setGravity(Gravity.CENTER);
        for (int i = 0; i < imgList.size(); i++) {
            ZmForSearchFargment fargment = new ZmForSearchFargment();
            Bundle bundle = new Bundle();
            bundle.putString("pic", imgList.get(i).getImgUrl());
            bundle.putString("LinkType", imgList.get(i).getLinkType());
            bundle.putString("LinkName", imgList.get(i).getLinkName());
            // String.valueOf turns the link content into text, because the fragment arguments
            // carry only strings.
            bundle.putString("LinkContent", String.valueOf(imgList.get(i).getLinkContent()));

            fargment.setArguments(bundle);
            fragments.add(fargment);

        }
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), ActivitySearchPicture.this, fragments));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //设置小圆点
                if (bottomLineLayout != null) {
                    // Keeps the dot indicator in step with the page the user swiped to.
                    bottomLineLayout.setCurrentPosition(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after setAdapter so that the pager already has pages to jump to.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Serves pages straight from the supplied fragment list; getItem(position) returns the
     * fragment at that position and getCount is the list size.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private Context context;
        private List<Fragment> fragments;

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public ImagePagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
            super(fm);
            this.context = context;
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
