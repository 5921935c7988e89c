/*
 * Lists products returned by BaseLoader.getMyCollection for the "橱窗收藏" category in a grid that
 * refreshes and loads more page by page. onCreateView builds the views, attaches listeners and
 * starts the first load. After that, refresh, load-more and the retry button move the page counter
 * and call loadCollection again. On the first page the success callback clears the shared
 * shopProducts list; it then appends each result and hands the list to the adapter. Tapping an
 * item opens DisplayWindowSingPUI for that product, and the remaining lifecycle overrides only
 * forward to the Sensors tracking helper.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.BrandProductListBean;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.home.activity.DisplayWindowSingPUI;
import com.Jalrelin.fitting.user.home.adapter.DisplayWindowCollectionAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyGridView;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DisplayWindowCollectionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private TextView emptyView;
    private MyGridView gridView;
    private RefreshLayout refreshLayout;

    private DisplayWindowCollectionAdapter adapter;

    /**
     * Current 1-based page. firstPage is the value refresh returns to and the floor below which a
     * failed load-more never decrements.
     */
    private int page = 1;
    private int pageSize = 10;
    private int firstPage = 1;
    private BaseLoader loader;
    /**
     * Passed to the adapter through setProducts and indexed by grid position on click, so each
     * position maps to the row the user tapped.
     */
    private List<ShopProdListBean> shopProducts;
    private View netErrorView;
    private View refreshButton;

    public DisplayWindowCollectionFragment() {
        loader = new BaseLoader();
        shopProducts = new ArrayList<>();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.display_window_c_ui, container, false);
        initViews(view);
        initListeners();
        // The first load starts here, with page at 1 and before onViewCreated runs.
        loadCollection();
        return view;
    }

    private void initViews(View view) {
        emptyView = (TextView) view.findViewById(R.id.tv_no_collection);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        gridView = (MyGridView) view.findViewById(R.id.gv_pocket);
        adapter = new DisplayWindowCollectionAdapter(getActivity());
        gridView.setAdapter(adapter);
        netErrorView = view.findViewById(R.id.net_error);
        refreshButton = view.findViewById(R.id.tv_refresh);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_error);
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), DisplayWindowSingPUI.class);
                // The position indexes directly into shopProducts; the product's gid is sent as
                // the "id" extra and its shop gid as "shopGid".
                i.putExtra("id", shopProducts.get(position).getGid());
                i.putExtra("shopGid", shopProducts.get(position).getShopGid());
                startActivity(i);
                ActivityUtils.startTransition(getActivity());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry restarts from the first page and calls loadCollection directly, without
                // posting.
                page = 1;
                loadCollection();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Stops both the pull spinner and the load-more indicator; it is called on success and on
     * failure alike.
     */
    private void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    private void loadCollection() {
        loader.getMyCollection("橱窗收藏", page, new ResultCallback() {  //收藏的橱窗
            @Override
            public void onSuccess(@NonNull Object obj, Object o) {
                showCollection((BrandProductListBean) obj, o);
            }

            public void showCollection(@NonNull BrandProductListBean bean, Object o) {
                netErrorView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                finishRefresh();
                // Only the first page decides whether the empty text shows, so an empty later page
                // keeps the grid and adds nothing.
                if (page == firstPage) {
                    shopProducts.clear();
                    if (bean.getReturnObject().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                shopProducts.addAll(bean.getReturnObject());
                // setProducts receives the same list each time, and notifyDataSetChanged then
                // redraws the grid.
                adapter.setProducts(shopProducts);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errorMsg) {
                // These three connection-failure messages swap the grid for the retry panel; other
                // errors show a toast and keep the grid.
                if (errorMsg.equals("网络断开，请打开网络") || errorMsg.equals("网络连接超时") || errorMsg.equals("网络连接异常，请检查网络")) {
                    netErrorView.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    WinToast.toast(getActivity(), errorMsg);
                }
                // A failed load-more gives its page back, so the next load asks for it again.
                if (page > firstPage) {
                    page--;
                }
                finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        page = firstPage;
        loadCollection();
    }

    @Override
    public void onLoad() {
        // Increments before the request; onFail decrements the page again if this page fails.
        page++;
        loadCollection();
    }

    /**
     * This override and the three below it each call super first and then report the event to the
     * Sensors tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
