/*
 * Shows one user's liked products as a paged vertical list, grouped by shop, fetched page by page
 * through BaseLoader.GetProdDZFavList. The factory stores the user id and link id as arguments,
 * and onCreate reads them back. initViews binds the views, and initData builds the adapter around
 * the shared datas list, wires load-more and requests page 1. Each load-more raises page and loads
 * again, and the reload methods reset it to 1. A response is dropped if page has moved on since
 * its request. A new page whose first shop matches the last shown shop is folded into that row.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.adapter.DiscoverCommodityAdapter;
import com.Jalrelin.fitting.user.entities.discover.ProductGiveLikeBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCommodityFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RecyclerViewRefreshManager refreshManager;
    private RefreshLayout refreshLayout;

    private RelativeLayout container;

    private DiscoverCommodityAdapter adapter;

    private ImageView emptyView;

    /**
     * One list for the fragment's whole life: page 1 clears it, later pages append to it, and each
     * load passes it to the adapter again before notifyDataSetChanged.
     */
    private List<ProductGiveLikeBean> datas = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * 1-based. onLoadMore raises it before the request, and onFail lowers it again when that later
     * page fails, so it names the page last asked for or loaded.
     */
    private int page = 1;//代表当前页
    private String userGid;
    private String linkId;

    private BaseLoader loader = new BaseLoader();

    public DiscoverCommodityFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.discover_commodity_fragment;
    }

    /**
     * The keys "userGid" and "LinkId" must match the ones onCreate reads; the link id is only
     * handed on to the adapter in initData.
     */
    public static DiscoverCommodityFragment newInstance(String UserGid,String LinkId) {
        Bundle args = new Bundle();
        args.putString("userGid", UserGid);
        args.putString("LinkId", LinkId);
        DiscoverCommodityFragment fragment = new DiscoverCommodityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns 0 before initViews has created the layout manager, and RecyclerView.NO_POSITION (-1)
     * when no row is fully on screen.
     */
    public int getFirstVisiblePosition() {
        return layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userGid = bundle.getString("userGid");
            linkId = bundle.getString("LinkId");
        }
    }

    /**
     * Resetting page to 1 makes the next success clear the list, and a response still pending for
     * a later page is then dropped by the requestPage check.
     */
    public void reload(String UserGid) {
        page = 1;
        userGid = UserGid;
        loadData();
    }

    //刷新并返回
    public void reloadAndScrollToTop(String userGid) {
        recyclerView.scrollToPosition(0);
        page = 1;
        this.userGid = userGid;
        loadData();
     }

    @Override
    protected void initViews() {
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        container = (RelativeLayout) findView(R.id.linearLayout);
        emptyView = (ImageView) findView(R.id.circle_you_no_dynamic);
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The RefreshLayout's own pull-to-refresh and load-more are switched off; paging comes
        // from the RecyclerViewRefreshManager set up in initRefresh.
        refreshLayout.disableLoadMore();
        refreshLayout.setEnabled(false);
    }

    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Gets the ids read in onCreate; a later reload changes the fragment's userGid but not the
        // value given to the adapter here.
        adapter = new DiscoverCommodityAdapter(getActivity(), userGid, linkId);
        adapter.setDatas(datas);//将数据列表传给adapter
        recyclerView.setAdapter(adapter);//给recyclerView设置adapter
        initRefresh();
        loadData();//先执行这里面的网络请求
    }

    private void initRefresh() {
        // Built around the adapter, which is why initData creates the adapter before calling this.
        refreshManager = new RecyclerViewRefreshManager(container, adapter,
                new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        refreshManager.initRefreshView();
        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before loadData so that the request, and the requestPage it captures, use
                // the next page.
                page++;
                loadData();//加载更多
            }
        });
    }


    private void loadData() {
        // emptyView is only set in initViews, so a load asked for before the views exist does
        // nothing.
        if (emptyView != null) {
        // Captured so the callback can tell whether page moved on, through load-more or a reload,
        // while this request was out.
        final int requestPage = page;
        loader.GetProdDZFavList(page, userGid, new ResultCallback<List<ProductGiveLikeBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<ProductGiveLikeBean> body, Object extra) {
                if (refreshManager != null) {
                    refreshManager.setLoading(false);
                    refreshManager.setLoading(false);
                }
                // Example: page 2 is pending when reload sets page to 1; the late page-2 body has
                // requestPage 2 != 1 and is discarded.
                if (requestPage != page) {
                    return;
                }
                if (page == 1) {//最开始
                    datas.clear();
                }else {
                    adapter.hideLoadMore();
                }
                // Only an empty first page shows the empty image; an empty later page leaves the
                // list and its visibility as they were.
                if (body.size() == 0 && page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else if (page == 1) {
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            // 新一页的第一项与上一页最后一项属于同一店铺时，合并商品
            if (body.size() > 0
                    && datas.size() > 0) {
                // Example: the last row is shop A with 3 products and the new page starts with
                // shop A holding 2. The last row then holds 5 products, and the new first row is
                // removed so A is not shown twice.
                if (datas.get(datas.size() - 1).getShopName()
                        .equals(body.get(0)
                                .getShopName())) {
                    datas.get(datas.size() - 1).getProdModelSmallPro()
                            .addAll(body.get(0)
                                    .getProdModelSmallPro());
                    body.remove(0);
                }
            }

            datas.addAll(body);
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                if (refreshManager != null) {
                    refreshManager.setLoading(false);
                    refreshManager.setLoading(false);
                }
                // Rolls back only a failed load-more that is still current, so the next onLoadMore
                // asks for the same page again: page 3 fails, page becomes 2, and the next scroll
                // requests 3.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                WinToast.toast(getContext(), error);
            }
        });
        }
    }
}
