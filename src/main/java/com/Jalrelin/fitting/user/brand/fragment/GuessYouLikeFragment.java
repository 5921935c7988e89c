/*
 * Shows a two-column grid of recommended products, loaded 20 per page from the GetFitProdLoveList
 * call, with pull-to-refresh, load-more and an offline/error screen. Four triggers restart from
 * page 1 through loadProducts(true): the initial post in initData, an EventBus RefreshEvent, the
 * error screen's refresh button and pull-to-refresh. Load-more bumps currentPage and calls
 * loadProducts(false), and any failure rolls the page back. The products list is shared by the
 * load callback, the adapter and the item-click handler. initListeners dereferences
 * productAdapter, which only initData creates, so initData must have run first.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.adapter.SingleProductTwoAdapter;
import com.Jalrelin.fitting.user.entities.brand.BrandProductListBean;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuessYouLikeFragment extends BaseFragment {
    private LinearLayout container;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SingleProductTwoAdapter productAdapter;
    private RecyclerViewRefreshManager refreshManager;
    /**
     * Accumulates every loaded page in order; the click handler indexes it by adapter position, so
     * it must keep the same order as the adapter's rows.
     */
    private List<ShopProdListBean> products = new ArrayList<>();
    private BaseLoader loader = new BaseLoader();
    private String brandUrl;
    private String brandId;
    /**
     * 1-based page number sent as CurrentPage. A failed load-more of page 3 steps it back to 2, so
     * the next load-more asks for page 3 again.
     */
    private int currentPage = 1;


    /**
     * loadProducts swaps dataLayout and errorLayout; refreshButton sits on the error screen and
     * reloads from page 1.
     */
    private View dataLayout,errorLayout,refreshButton;

    /**
     * Keeps the id and URL in the fragment arguments so they survive recreation; onCreate reads
     * them back.
     */
    public static GuessYouLikeFragment newInstance(String id, String toUrl) {
        Bundle args = new Bundle();
        args.putString("brandId", id);
        args.putString("brandUrl", toUrl);
        GuessYouLikeFragment fragment = new GuessYouLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, for example when built with the plain constructor, brandId and
        // brandUrl stay null.
        if (bundle != null) {
            brandId = bundle.getString("brandId");
            brandUrl = bundle.getString("brandUrl");
        }
    }

    /**
     * 刷新列表
     * @param RefreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.RefreshEvent RefreshEvent) {
        // The reset and reload run on refreshLayout's queue, so the spinner state is set on the UI
        // thread after the current dispatch finishes.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshManager.setRefresh(true);
                currentPage = 1;
                loadProducts(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause, because the start and end analytics calls
        // are paired by name.
        MobclickAgent.onPageStart("猜你喜欢页面");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("猜你喜欢页面");
    }

    @Override
    protected  int getContentLayoutId() {
        return R.layout.fragment_guess_you_like;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.linearLayout);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The layout's own load-more is turned off; paging comes from the
        // RecyclerViewRefreshManager, set up with setLoadMore(true) in setupRefreshManager.
        refreshLayout.disableLoadMore();
        dataLayout = (View) findView(R.id.layout_data);
        errorLayout = (View) findView(R.id.net_error);
        refreshButton = (View) findView(R.id.tv_refresh);
        ImageView ivError = (ImageView)findView(R.id.iv_error);
        // Plays the drawable as an animated GIF and caches its source data on disk.
        Glide.with(this).load(Integer.valueOf(R.drawable.net_error)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivError);
    }

    @Override
    protected void initListeners() {

        productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                Intent intent = new Intent(getActivity(),
                        SelectProductUI.class);
                // position maps straight into products, which holds the rows last pushed to the
                // adapter.
                intent.putExtra("Gid",products.get(position).getGid());
                intent.putExtra("ref"," ");
                startActivity(intent);
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                refreshManager.setRefresh(true);
                currentPage = 1;
                loadProducts(true);
            }
        });
    }


    @Override
    protected void initData() {
        productAdapter = new SingleProductTwoAdapter(getActivity(), true);
        recyclerView.setAdapter(productAdapter);

        setupRefreshManager();
        // First load: the spinner is shown and page 1 is requested once the layout's queue runs
        // this.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshManager.setRefresh(true);
                currentPage = 1;
                loadProducts(true);
            }
        });
    }


    private void setupRefreshManager() {
        // The manager drives both the refresh spinner and the load-more footer for the adapter
        // inside container.
        refreshManager = new  RecyclerViewRefreshManager(container,productAdapter,
                new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        refreshManager.initRefreshView();
        refreshManager.setRefreshListener(new RecyclerViewRefreshManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadProducts(true);
            }
        });
        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onFail and the offline branch undo it.
                currentPage ++;
                loadProducts(false);
            }
        });
    }

    private void loadProducts(final boolean refresh) {
        // When offline, no request is sent: the error screen shows and both spinners stop.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            dataLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            refreshManager.setRefresh(false);
            refreshManager.setLoading(false);
            // Only load-more rolls back, because a refresh has already set the page to 1.
            if (!refresh) {
                currentPage--;
            }
        }else {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("CurrentPage", currentPage);
            paramMap.put("PageSize", 20);
            String param = ParamUtils.generateParams(paramMap, "FitApp.FitProdDomain", "GetFitProdLoveList", false);
            loader.getBrandProductList(param).enqueue(new ResponseCallback<>(new ResultCallback<BrandProductListBean, Object>() {
                @Override
                public void onSuccess(@NonNull BrandProductListBean response, Object addition) {
                    dataLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    // A refresh empties the list first, so page 1 replaces the old rows instead of
                    // adding to them.
                    if (refresh) {
                        products.clear();
                    }
                    products.addAll(response.getReturnObject());
                    if (refresh) {
                        productAdapter.setDatas(products);
                    } else {
                        // On load-more the footer is hidden, and rows are re-set only if the page
                        // returned items. For example, an empty page after the last full page of
                        // 20 leaves the shown rows unchanged.
                        productAdapter.hideLoadMore();
                        if (response.getReturnObject().size() > 0) {
                            productAdapter.setDatas(products);
                        }
                    }
                    productAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String err) {
                    // Only these three fixed network messages switch to the error screen. Any
                    // other error appears as a toast and the current list stays visible.
                    if(err.equals("网络断开，请打开网络")||err.equals("网络连接超时")||err.equals("网络连接异常，请检查网络")){
                        dataLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }else {
                        WinToast.toast(getContext(),err);
                    }
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    // Undoes the increment from onLoadMore, so a retry asks for the same page.
                    if (!refresh) {
                        currentPage--;
                    }
                }
            }));
        }
    }
}
