/*
 * Shows the images passed in the Intent as swipeable pages, one ZoomingFragment per image, with a
 * dot indicator that tracks the current page. initData reads the image list, the start index and a
 * set of page and show_* strings from the Intent. It copies each image's link fields, plus the
 * shared strings, into that image's fragment arguments. It then installs the pager adapter and
 * jumps to the start index. The page listener keeps the dot indicator in step with the pager.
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
import com.Jalrelin.fitting.user.entities.discover.ImgListBean;
import com.quarero.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseImgageActivity extends BaseActivity{
    private int startPosition;
    private  ViewPagerFix viewPager;
    private BottomLineLayoutView bottomLine;
    private List<Fragment> fragments=new ArrayList<>();
    private List<ImgListBean> images=new ArrayList<>();
    /**
     * Extra keys callers must use for the serializable image list and the starting index.
     */
    public  static  final String IMG_LIST_KEY ="imgList";
    public  static  final String POSITION_INDEX_KEY ="poistionIndex";
    private String userGid;
    private String linkId;
    private String pageName;
    private String pageSub;
    private String showContent;
    private String showContentId;
    private String showSenderId;
    private String showSenderName;
    private ArrayList<String> showTopics;
    private String showDomain;
    private String showType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zooming_pic;
    }
    @Override
    protected void initViews() {
        viewPager=(ViewPagerFix) findView(R.id.vp);
        bottomLine= (BottomLineLayoutView) findView(R.id.bottomLineLayout);
    }
    @Override
    protected void initListener() {
    }
    @Override
    protected void initData() {
        // Defaults to the first image when no index is given.
        startPosition=getIntent().getIntExtra(POSITION_INDEX_KEY,0);
        // This extra is required: when it is absent the list is null, and the size call below
        // throws.
        images= (List<ImgListBean>) getIntent().getSerializableExtra(IMG_LIST_KEY);
        userGid=getIntent().getStringExtra("UserGid");
        linkId=getIntent().getStringExtra("LinkId");
        pageName=getIntent().getStringExtra("page");
        pageSub=getIntent().getStringExtra("page_sub");
        showContent=getIntent().getStringExtra("show_content");
        showContentId=getIntent().getStringExtra("show_content_id");
        showSenderId=getIntent().getStringExtra("show_sender_id");
        showSenderName=getIntent().getStringExtra("show_sender_name");
        showTopics=getIntent().getStringArrayListExtra("show_topic");
        showDomain=getIntent().getStringExtra("show_domain");
        showType=getIntent().getStringExtra("show_type");
        // One dot per image.
        bottomLine.setDots(images.size(),10,10);
        bottomLine.setGravity(Gravity.CENTER);
        // Builds fragments in image order, so pager position i shows images.get(i).
        for (int i = 0; i < images.size(); i++) {
            ZoomingFragment zoomingFragment=new ZoomingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pic",images.get(i).getImgUrl());
            bundle.putString("LinkType",images.get(i).getLinkType());
            bundle.putString("LinkName",images.get(i).getLinkName());
            // String.valueOf accepts LinkContent of any type and turns null into the text "null".
            bundle.putString("LinkContent",String.valueOf(images.get(i).getLinkContent()));
            // The values from here on are the same for every image; only the four fields above
            // vary per page.
            bundle.putString("UserGid",userGid);
            bundle.putString("LinkId",linkId);
            bundle.putString("page",pageName);
            bundle.putString("page_sub",pageSub);
            bundle.putString("show_content",showContent);
            bundle.putString("show_content_id", showContentId);
            bundle.putString("show_sender_id",showSenderId);
            bundle.putString("show_sender_name",showSenderName);
            bundle.putStringArrayList("show_topic",showTopics);
            bundle.putString("show_domain",showDomain);
            bundle.putString("show_type",showType);
            zoomingFragment.setArguments(bundle);
            fragments.add(zoomingFragment);
        }
        // The adapter serves these pre-built fragment instances by position.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),this,fragments));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Moves the dot indicator to the newly selected page.
                if(bottomLine!=null) {
                    bottomLine.setCurrentPosition(position);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is registered before this jump, so a nonzero start index also moves the dot
        // indicator.
        viewPager.setCurrentItem(startPosition);
    }
    @Override
    protected void processClick(View view) {
    }
    private class FragmentAdapter extends FragmentStatePagerAdapter {
        private Context context;
        private List<Fragment> fragments;
        public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
        }
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for the position, so the arguments set in initData
            // are what each page shows.
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
