/*
 * Shows blog posts that match a search keyword, fetched ten per page, with pull-to-refresh for
 * page 1 and load-more for later pages. The keyword comes from the "key" argument and is replaced
 * by any ResearchEvent of type 2, which reloads from page 1. loadData sends the keyword and page
 * number; a page-1 result replaces blogs and later pages are appended, while a failed later page
 * steps page back. Scrolling also shows or hides the host activity's search bar, so the host must
 * be ActivitySearchProList. EventBus is registered in getContentLayoutId and unregistered in
 * onDestroy, and the destroyed flag makes callbacks that arrive late do nothing.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI;
import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.discover.BaseBlogBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.activity.ActivitySearchProList;
import com.Jalrelin.fitting.user.seek.FashionAdapter;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FashionsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BaseLoader loader = new BaseLoader();
    private String keyword;
    /**
     * The current 1-based page. onRefresh and research set it to 1, onLoad adds 1, and a failed
     * load of a page above 1 takes 1 off.
     */
    private int page = 1;
    private FashionAdapter adapter;
    /**
     * Holds every page loaded so far; a successful page-1 load clears it before adding the new
     * posts.
     */
    private List<BaseBlogBean> blogs = new ArrayList<>();
    /**
     * Set in onDestroy so that network callbacks arriving afterwards return without touching
     * views.
     */
    private boolean destroyed = false;

    /**
     * wordFrom is read only by trackSearch: 1 marks a history word, 2 a recommended word, and -1
     * turns tracking off.
     */
    public static FashionsFragment newInstance(String key, int wordFrom) {

        Bundle args = new Bundle();
        args.putString("key", key);
        args.putInt("wordFrom", wordFrom);
        FashionsFragment fragment = new FashionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        // Registers for ResearchEvent when the layout is requested; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return R.layout.fashionsfragment;
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.mRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Shows the layout's loading view as soon as the listeners are attached.
        refreshLayout.showLoadView();

        // The adapter is created in initData, so initData must run before this method.
        adapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {

                            // Tapping the avatar opens the author's personal page, passing the
                            // author's gid and the post's gid.
                            case R.id.cv_head://个人主页

                                Intent intent = new Intent(getActivity(), PersonalCenterUI.class);
                                intent.putExtra("userGid", blogs.get(position).getCreateUser().getGid());
                                intent.putExtra("LinkId", blogs.get(position).getGid());
                                startActivity(intent);

                                break;
                            default:
                                break;
                        }
                    }
                }
        );
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast fails with a ClassCastException unless the host activity is
                // ActivitySearchProList.
                ActivitySearchProList activity = (ActivitySearchProList) getActivity();
                boolean preScrollingDown = scrollingDown;
                scrollingDown = dy > 0;
                //滚动方向改变时重新计算偏移
                if (preScrollingDown != scrollingDown) {
                    scrollOffset = 0;
                }

                // dy is added while the gap between the offset and dy stays under the search bar
                // height; after that, the offset's sign decides. For example, with a height of 100
                // and repeated dy of 40, the offset goes 40, 80, 120 and 160, and on the fifth
                // event the gap of 120 hides the bar.
                if (Math.abs(scrollOffset - dy) < activity.getSearchBarHeight()) {
                    scrollOffset += dy;
                } else if (scrollOffset < 0) {
                    activity.showSearchArea();
                } else if (scrollOffset > 0) {
                    activity.hideSearchArea();
                }
            }
        });
    }

    /**
     * scrollOffset is the sum of dy since the last change of direction; scrollingDown is the
     * direction of the last scroll event.
     */
    private int scrollOffset;
    private boolean scrollingDown;

    @Override
    protected void initData() {
        keyword = getArguments().getString("key");
        // The adapter starts with no data and also receives the keyword.
        adapter = new FashionAdapter(null, keyword);
        recyclerView.setAdapter(adapter);

        // Posting delays the first load until the refresh layout is ready, then shows the refresh
        // spinner and fetches page 1.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void research(EventMessages.ResearchEvent event) {
        // Only type 2 events reload this list; the page is reset to 1 so the new result replaces
        // the old posts.
        if (event.type == 2) {
            keyword = event.keyword;
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    refreshLayout.setRefreshing(true);
                    loadData();
                }
            });
        }
    }


    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The request asks for page number page with ten posts per page.
        params.put("QueryItem", keyword);
        params.put("CurrentPage", page);
        params.put("PageSize", 10);
        String mObject = ParamUtils.generateParams(params, "FsoApp.SearchBlogV2Domain", "GetSearchBlogList", false);
        loader.GetSearchBlogList(mObject, new ResultCallback<BaseListBean<BaseBlogBean>, Object>() {

            @Override
            public void onSuccess(@NonNull BaseListBean<BaseBlogBean> result, Object original) {
                if (destroyed) return;
                // A later page only ends the load-more spinner; page 1 also clears the earlier
                // posts so they are replaced.
                if (page != 1) {
                    refreshLayout.setLoading(false);
                } else {
                    blogs.clear();
                    refreshLayout.setRefreshing(false);
                }

                blogs.addAll(result.getReturnObject());
                // Passes the same blogs list in each time, so the adapter shows every page loaded
                // so far.
                adapter.setNewData(blogs);

                // Tracks the number of posts on this page, not the running total.
                trackSearch(result.getReturnObject().size());
            }

            @Override
            public void onFail(String errMsg) {
                if (destroyed) return;
                // A failed page 1 stays at 1; a later page steps back so the next onLoad asks for
                // the same page again. For example, if page 3 fails, page becomes 2, and the next
                // load requests 3 again.
                if (page > 1) {
                    page -= 1;
                }
                // Both spinners are stopped, since the request may have come from either refresh
                // or load-more.
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                WinToast.toast(getActivity(), errMsg);
            }
        });
    }

    private void trackSearch(int i) {
        // -1 when wordFrom is missing; in that case no event is sent.
        int type = getArguments().getInt("wordFrom", -1);
        if (type != -1) {

            JSONObject properties = new JSONObject();
            try {
                properties.put("key_word", keyword)//关键字
                        .put("result_classify", "商品")//搜索结果的分类
                        .put("search_entry", "首页")//搜索入口
                        .put("is_history_word_used", type == 1)//是否使用历史搜索记录
                        .put("is_recommend_word_used", type == 2)//是否使用推荐词
                        .put("shop_id", "")//店铺id
                        .put("shop_name", "")//店铺名称
                        .put("result_number", i);//搜索结果数量
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The search event is sent even if building properties threw, in which case it carries
            // only the fields added before the error.
            SensorsDataAPI.sharedInstance().trackChannelEvent("searchRequest", properties);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the fragment as gone before unregistering, so pending loader callbacks now return
        // early.
        destroyed = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads page 1, so its result replaces the posts shown.
        page = 1;
        loadData();
    }

    @Override
    public void onLoad() {
        // Moves to the next page before the request; page is stepped back if the load fails.
        page += 1;
        loadData();
    }

}
