/*
 * Shows the user's followed brands and a list of recommended brands in two list views inside one
 * refresh layout, each driven by its own adapter. Row taps open a brand's details. Taps on an
 * item's toggle call follow or unfollow depending on the entry's current flag. A type argument
 * tells the two lists apart: 0 for the recommended list, keyed by getId, and 1 for the followed
 * list, keyed by getBrandsId. All handlers look entries up by the row position they receive, so
 * the two backing lists must stay in the order their rows appear on screen.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.BrandBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyAttentionBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.userinfo.adapter.FollowAdapter;
import com.Jalrelin.fitting.user.userinfo.adapter.BrandFollowAdapter;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyFollewActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RefreshLayout refreshLayout;
    private ListView followListView;
    private LinearLayout recFollowLayout;
    private ListView recFollowListView;
    private LinearLayout noCareLayout;

    private FollowAdapter followAdapter;
    private BrandFollowAdapter brandFollowAdapter;

    /**
     * Entries for the followed list; its click handlers read entries from here by the row position
     * they receive.
     */
    private List<MyAttentionBean.ResultBean> attentionList = new ArrayList<>();
    /**
     * Entries for the recommended list, read by position in the same way; a refresh does not clear
     * this list.
     */
    private List<BrandBean.ResultBean> brandList = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_follew;
    }

    @Override
    protected void initContent() {
        refreshLayout = findView(R.id.follow_refresh_view);
        followListView = findView(R.id.lv_follow);
        recFollowLayout = findView(R.id.ll_rec_follow);
        recFollowListView = findView(R.id.lv_rec_follow);
        noCareLayout = findView(R.id.ll_nocare);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart matches the one given to onPageEnd in onPause, so the
        // analytics library can pair the two calls into one page visit.
        MobclickAgent.onPageStart("我的关注页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的关注页面");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is wired; load-more is switched off, so this screen does no paging.
        refreshLayout.disableLoadMore();
        // A recommended brand's toggle acts on its current follow flag: type 0 marks the
        // recommended list, and the brand is keyed by getId.
        brandFollowAdapter.setmItemOnClickListener(new BrandFollowAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (brandList.get(position).isFollew()) {
                    unfollow(brandList.get(position).getId(), 0, position);
                } else {
                    follow(brandList.get(position).getId(), 0, position);
                }
            }
        });

        // Same toggle for the followed list, but with type 1, and keyed by getBrandsId, because
        // these entries carry the brand id in a separate field.
        followAdapter.setmItemOnClickListener(new FollowAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (attentionList.get(position).isCollection()) {
                    unfollow(attentionList.get(position).getBrandsId(), 1, position);
                } else {
                    follow(attentionList.get(position).getBrandsId(), 1, position);
                }
            }
        });


        // Both lists open details the same way, passing name, position, id and logo taken from the
        // entry at the tapped row.
        followListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBrandDetail(attentionList.get(position).getName(), position, attentionList.get(position).getBrandsId(), attentionList.get(position).getBrandsLogo());
            }
        });
        recFollowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBrandDetail(brandList.get(position).getName(), position, brandList.get(position).getId(), brandList.get(position).getBrandsLogo());
            }
        });
    }

    @Override
    protected void initData() {
        // This adapter gets its own new empty list rather than attentionList.
        followAdapter = new FollowAdapter(this, new ArrayList<com.Jalrelin.fitting.user.entities.myfouce.ShopAttentionBean>());
        followListView.setAdapter(followAdapter);

        brandFollowAdapter = new BrandFollowAdapter();
        recFollowListView.setAdapter(brandFollowAdapter);
        loadData();
    }

    @Override
    public void onRefresh() {
        // The reload runs 500 ms later on the refresh view's thread. Only attentionList is emptied
        // beforehand, so recommended entries survive a refresh.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                attentionList.clear();
                loadData();
            }
        }, 500L);

    }

    private void loadData() {

    }

    private void loadRecommend() {
    }

    private void follow(int id, final int type, final int position) {

    }

    private void unfollow(int id, final int type, final int position) {

    }

    public void openBrandDetail(String name, int position, int id, String logo) {
    }
}
