/*
 * Shows article search results for a keyword in a paged list with pull-to-refresh and load-more,
 * and opens an article page on tap. loadData builds one request from the keyword and currentPage.
 * Its callback either replaces the shared results list (page 1) or appends to it, hands that list
 * to the adapter and switches between the list and an empty image. The keyword comes from the
 * arguments and is replaced by a type-1 EventBus search event, which restarts at page 1. Scrolling
 * drives the hosting search activity's search area, and taps and loaded pages are reported through
 * SensorsDataAPI.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.entities.search.GetSearchArticleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.activity.ActivitySearchProList;
import com.Jalrelin.fitting.user.seek.ArticleAdapter;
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

public class AricleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ArticleAdapter adapter;
    /**
     * Sends the search requests; the same instance serves every page and every keyword.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based page number sent as CurrentPage; when it is 1, the next successful response replaces
     * the list instead of appending to it.
     */
    private int currentPage = 1;
    private String keyword;
    /**
     * Accumulated results of all pages loaded for the current keyword; click handlers index into
     * it by position, so it has to match what the adapter shows.
     */
    private List<GetSearchArticleListBean.ReturnObjectBean> results = new ArrayList<>();
    private ImageView emptyImage;
    /**
     * Pixels scrolled in the current direction since the last direction change, compared against
     * the search bar height.
     */
    private int scrollOffset;
    private boolean scrollingDown;
    /**
     * Set in onDestroy so a response that arrives later leaves the views alone.
     */
    private boolean destroyed = false;

    /**
     * wordFrom is read only by trackSearchRequest: -1 or absent sends no searchRequest event, 1
     * marks a history word and 2 a recommended word.
     */
    public static AricleFragment newInstance(String keyword, int wordFrom) {
        Bundle args = new Bundle();
        args.putString("key", keyword);
        args.putInt("wordFrom", wordFrom);
        AricleFragment fragment = new AricleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        // Registration happens when the base class asks for the layout, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.ariclefragment;
    }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.mRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyImage = (ImageView) findView(R.id.bgn_img);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the article page by its Gid, then reports the click with the same
                // position.
                startActivity(new Intent(getActivity(), H5UI.class).putExtra("Gid",
                        results.get(position).getGid()));
                trackResultClick(position);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AricleFragment.this.recyclerView.computeVerticalScrollOffset();
                // The cast requires the host to be ActivitySearchProList; any other activity
                // throws ClassCastException here.
                ActivitySearchProList activity = (ActivitySearchProList) getActivity();
                // Accumulate scrolling in one direction; past the threshold the search area is shown or hidden
                boolean wasDown = scrollingDown;
                scrollingDown = dy > 0;
                if (wasDown != scrollingDown) {
                    scrollOffset = 0;
                }
                // With a 100 px bar and steady downward steps of 30, the offset grows 30, 60, 90,
                // 120, 150; at the next step |150 - 30| = 120 reaches the bar height, so the
                // offset stops growing and hideSearchArea runs on this and every further downward
                // step. A dy of 0 counts as upward and resets the offset after downward scrolling.
                if (Math.abs(scrollOffset - dy) < activity.getSearchBarHeight()) {
                    scrollOffset += dy;
                } else {
                    if (scrollOffset < 0) {
                        activity.showSearchAndTabs();
                    } else if (scrollOffset > 0) {
                        activity.hideSearchArea();
                    }
                }
            }
        });
    }

    /**
     * Builds the searchResultClick event for the tapped article; if a put fails, the stack trace
     * is printed and the event is still sent with the properties added so far.
     */
    private void trackResultClick(int pos) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("key_word", keyword)
                    .put("result_classify", "文章")
                    .put("position_number", pos)
                    .put("result_id", results.get(pos).getGid())
                    .put("result_name", results.get(pos).getTitle());
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackChannelEvent("searchResultClick", properties);
    }

    @Override
    protected void initData() {
        // Keyword comes from newInstance's "key" argument until a research event replaces it.
        keyword = getArguments().getString("key");
        // The adapter starts empty; rows arrive only through setNewData in loadData.
        adapter = new ArticleAdapter(null);
        recyclerView.setAdapter(adapter);
        // Posted so that turning on the refresh indicator and requesting the first page run on a
        // later pass of the main thread, after this setup returns.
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
        // Only events of type 1 are handled; all others are ignored.
        if (event.type == 1) {
            keyword = event.keyword;
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    // Resetting to page 1 makes the callback clear the old keyword's results
                    // before adding the new ones.
                    currentPage = 1;
                    loadData();
                }
            });
        }
    }

    private void loadData() {
        // Request body: keyword, current page, 10 items per page, ordered by the Rank column
        // descending; ParamUtils wraps it with the domain and method names.
        Map<String, Object> m = new HashMap<>();
        m.put("Keyword", keyword);
        m.put("CurrentPage", currentPage);
        m.put("PageSize", 10);
        Map<String, String> orderBy = new HashMap<>();
        orderBy.put("Column", "Rank");
        orderBy.put("Order", "Desc");
        m.put("OrderBy", orderBy);
        String params = ParamUtils.generateParams(m, "FsoApp.SearchArticleDomain",
                "GetSearchArticleList", false);
        loader.GetSearchArticleList(params).enqueue(new ResponseCallback<>
                (new ResultCallback<GetSearchArticleListBean, Object>() {
                    @Override
                    public void onSuccess(@NonNull GetSearchArticleListBean baseModel, Object extra) {
                        // All view work is skipped once the fragment is destroyed, since the
                        // request can finish after that.
                        if (!destroyed) {
                            // Page 1 comes from a refresh or a new keyword, so old results are
                            // cleared and the refresh indicator stopped; later pages only stop the
                            // load-more indicator and append.
                            if (currentPage != 1) {
                                refreshLayout.setLoading(false);
                            } else {
                                results.clear();
                                refreshLayout.setRefreshing(false);
                            }
                            // The response list must be non-null; an empty later page leaves
                            // results as they were, e.g. a third page of 0 items keeps the 20
                            // already shown.
                            results.addAll(baseModel.getReturnObject());
                            adapter.setNewData(results);
                            // The check is on the accumulated list, so the empty image appears
                            // only when no loaded page returned any article.
                            if (results.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                emptyImage.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                            }
                            // Reports the size of this page only, not the accumulated total.
                            trackSearchRequest(baseModel.getReturnObject().size());
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        // Undoes the increment made by onLoad so the same page is asked for again
                        // next time; page 1 is never decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        // Both indicators are stopped because either kind of request may be the
                        // one that failed.
                        refreshLayout.setLoading(false);
                        refreshLayout.setRefreshing(false);
                        WinToast.toast(getActivity(), errorMessage);
                    }
                }));
    }

    private void trackSearchRequest(int resultNumber) {
        // -1 is the default for a missing argument, and then no event is sent.
        int wordFrom = getArguments().getInt("wordFrom", -1);
        if (wordFrom != -1) {
            JSONObject properties = new JSONObject();
            try {
                properties
                        .put("key_word", keyword)
                        .put("result_classify", "商品")
                        .put("search_entry", "首页")
                        .put("is_history_word_used", wordFrom == 1)
                        .put("is_recommend_word_used", wordFrom == 2)
                        .put("shop_id", "")
                        .put("shop_name", "")
                        .put("result_number", resultNumber);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().trackChannelEvent("searchRequest", properties);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Pairs with the registration in getContentLayoutId, so no research events reach the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts at page 1 with the current keyword, so the callback clears
        // the list first.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onLoad() {
        // The page advances before the request and steps back if it fails; a refresh or a new
        // keyword sets it back to 1.
        currentPage++;
        loadData();
    }
}
