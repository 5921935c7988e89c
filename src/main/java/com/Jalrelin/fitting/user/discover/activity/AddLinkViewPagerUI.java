/*
 * Shows three tabbed pages, each a selection fragment built from the same BaseDiscoverImageBean
 * passed in the launching Intent. initListener registers three clickable views, which processClick
 * then handles: one hides the top bar, one closes the screen, and one sends the bean back.
 * initData reads the Intent extras and fills the pager and tabs. The title joins the editTitle
 * extra to a suffix that depends on whether the first page is selected. Tapping the tab frame
 * posts the bean on the default EventBus and then finishes.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.DiscoverBaseAdapter;
import com.Jalrelin.fitting.user.discover.fragment.SelectCollectionLinkFragment;
import com.Jalrelin.fitting.user.discover.fragment.SelectPocketFragment;
import com.Jalrelin.fitting.user.discover.fragment.SelectShopLinkFragment;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.widget.MyViewpager.SuperViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddLinkViewPagerUI extends BaseActivity {
    private DiscoverBaseAdapter adapter;
    private ImageView deleteIcon;
    private LinearLayout topLayout;
    private LinearLayout topLeftLayout;
    private TabLayout tabLayout;
    private SuperViewPager viewPager;
    private TextView titleView;
    private BaseDiscoverImageBean bean;
    /**
     * Tab labels by page index. Their order must match the order in which initData adds the
     * fragments, because the adapter pairs the two lists by position.
     */
    private String[] tabTitles = {"店铺", "试衣袋", "收藏商品"};
    /**
     * Title prefix from the Intent. If the extra is absent it is null, and Java concatenation then
     * prints the text "null" before the suffix.
     */
    private String editTitle;
    private RelativeLayout tabFrameLayout;
    private final List<Fragment> fragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.add_link_vp_ui;
    }

    @Override
    protected void initViews() {
        deleteIcon = (ImageView) findView(R.id.iv_delete);
        topLayout = (LinearLayout) findView(R.id.ll_top);
        tabFrameLayout = (RelativeLayout) findView(R.id.circle_tab_frame_rl);
        topLeftLayout = (LinearLayout) findView(R.id.ll_top_left);
        tabLayout = (TabLayout) findView(R.id.select_pd_tab);
        titleView = (TextView) findView(R.id.title_tv);
        viewPager = (SuperViewPager) findView(R.id.personal_vp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the shop-link page. Pages 1 and 2 both list goods, so they share one
                // suffix.
                if (position == 0) {
                    titleView.setText(editTitle+"店铺链接");
                } else {
                    titleView.setText(editTitle+"商品链接");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initListener() {
        setOnClick(deleteIcon);
        setOnClick(topLeftLayout);
        setOnClick(tabFrameLayout);
    }

    @Override
    protected void initData() {
        editTitle = getIntent().getStringExtra("editTitle");
        bean = (BaseDiscoverImageBean) getIntent().getSerializableExtra("bean");
        // The page listener only fires when the selection changes, so the title for the initial
        // page 0 is set here directly.
        titleView.setText(editTitle+"店铺链接");
        // All three fragments receive the same bean reference from the Intent.
        SelectShopLinkFragment shopLinkFragment = SelectShopLinkFragment.newInstance(bean);
        fragments.add(shopLinkFragment);
        SelectPocketFragment selectPocketFragment = SelectPocketFragment.newInstance(bean);
        fragments.add(selectPocketFragment);
        SelectCollectionLinkFragment selectCollectionLinkFragment = SelectCollectionLinkFragment.newInstance(bean);
        fragments.add(selectCollectionLinkFragment);
        adapter = new DiscoverBaseAdapter(getSupportFragmentManager(),this);
        adapter.setTitles(tabTitles);
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // Tabs are built from the pager's adapter, so this call must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void processClick(View view) {
        switch(view.getId()){
            case R.id.iv_delete:
                // Hides only the top bar. Nothing here shows it again while the activity lives.
                topLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_top_left:
                AddLinkViewPagerUI.this.finish();
                break;
            case R.id.circle_tab_frame_rl:
                // Hands the bean to EventBus subscribers before the screen closes.
                EventBus.getDefault().post(bean);
                AddLinkViewPagerUI.this.finish();
                break;
        }
    }
}
