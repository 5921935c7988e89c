/*
 * Shows a brand's or shop's products in a refreshable list, with tabs for sorting, a button that
 * switches between two-column grid and single-column list, and a product search that is filtered
 * by events. Every load goes through loadProducts. It builds the request from the filter fields,
 * currentPage and the shared orderBy map, then either replaces the list (refresh) or appends to it
 * (load more). products mirrors what the adapter shows, so item taps index into it. Sort taps and
 * filter events reset currentPage to 1 before loading; load more increments it and a failed load
 * more steps it back. initData must run before initListeners because the item listener is set on
 * the adapter that initData builds.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.adapter.SingleProductTwoAdapter;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchProdListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.Analytics.SearchResultTracker;
import com.Jalrelin.fitting.user.utils.Analytics.SearchClickTracker;
import com.Jalrelin.fitting.user.utils.CheckIconUtils;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部商品界面
 */
public class AllGoodsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shown in place of the filter and data layouts when loadProducts fails with one of the
     * network messages; hidden again on the next success.
     */
    private View netErrorView;

    private TextView comprehensiveSortView;//综合排序
    private TextView salesPriorityView;//销售优先
    private TextView releaseTimeView;//上架时间
    private RelativeLayout priceLayout, listLayout, filterLayout;//rl_price价格布局  rl_list列表布局   筛选布局
    private ImageView listSwitchIcon, priceIcon, sortIcon;//切换单双列图标 价格图标
    private LinearLayout listSwitch, searchLayout;//切换列表LinearLayout  搜索布局LinearLayout
    private RecyclerView recyclerView;//list列表
    /**
     * Kept the same as recyclerView's current manager, so the scroll listener reads child
     * positions from the active layout. It is replaced each time the list/grid mode is switched.
     */
    private RecyclerView.LayoutManager layoutManager ;//list列表管理布局
    private View refreshView;//刷新布局

    private SingleProductTwoAdapter adapter;
    private List<ShopProdListBean> products = new ArrayList<ShopProdListBean>();
    private RecyclerViewRefreshManager refreshManager;
    private LinearLayout contentLayout;
    private RefreshLayout refreshLayout;//下拉刷新
    private View dataLayout;
    /**
     * Static, so its value is shared by every instance. initViews sets it to true, initData uses
     * it to pick the adapter mode, and the list switch flips it.
     */
    public static Boolean gridMode = true;
    /**
     * 0 means the next price tap sorts ascending; 1 means it sorts descending.
     */
    private int priceSortState = 0;//价格显示 设置图片

    private BaseLoader loader = new BaseLoader();
    /**
     * Reset to 1 for refreshes and sort changes and incremented by load more. A failed load more
     * decrements it, so the same page is requested again next time.
     */
    private int currentPage = 1;
    /**
     * Captured whenever the scroll state changes, and used to restore the scroll position after
     * the layout is switched between grid and list.
     */
    private int scrollPosition = 0;
    private int scrollOffset = 0;
    private View lineView;
    private String shopGid;
    private String brandId;
    private String brandUrl;
    private String keyword;
    private String priceRange;
    private String shopNames;
    private List<String> categoryGids;

    List<Map<String, String>> orderList = new ArrayList<Map<String, String>>();
    /**
     * The only sort description sent as OrderBy. Each sort choice clears or overwrites it with one
     * Column/Order pair.
     */
    Map<String, String> orderBy = new HashMap<String, String>();

    /**
     * brandGid is stored under "mdcGid" and read back into shopGid in onCreate.
     */
    public static AllGoodsFragment newInstance(String brandId, String brandGid, String brandUrl, String shopNames) {
        Bundle bundle = new Bundle();
        bundle.putString("brandId", brandId);
        bundle.putString("brandUrl", brandUrl);
        bundle.putString("mdcGid", brandGid);
        bundle.putString("shopNames", shopNames);
        AllGoodsFragment singleP = new AllGoodsFragment();
        singleP.setArguments(bundle);
        return singleP;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without arguments the four fields stay null, and loadProducts then sends a null brandId
        // as ShopGid.
        if (data != null) {
            brandId = data.getString("brandId");
            brandUrl = data.getString("brandUrl");
            shopGid = data.getString("mdcGid");
            shopNames = data.getString("shopNames");
        }
        // Registration here is paired with unregistration in onDetach, so filter events are
        // received only while the fragment is between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("全部商品页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("全部商品页面");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    //接收搜索数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterSelected(EventMessages.FilterSelectedEvent event) {
        keyword = event.keyword;
        priceRange = event.priceRange;
        categoryGids = event.categoryGids;
        refreshManager.setRefresh(true);
        currentPage = 1;
        loadProducts(true, 1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_all_goods;
    }

    @Override
    protected void initViews() {
        // Views are looked up once. Later code toggles filterLayout, dataLayout and netErrorView
        // together to switch between the data and error states.
        contentLayout = findView(R.id.linearLayout);//列表内容布局
        refreshLayout = findView(R.id.swipeRefreshLayout);//刷新布局
        lineView = findView(R.id.all_view_line);//分隔线
        recyclerView = findView(R.id.list);//展示列表
        comprehensiveSortView = findView(R.id.tv_comprehensive_sorting);//综合排序
        filterLayout = findView(R.id.all_rl_rl);//筛选布局
        salesPriorityView = findView(R.id.tv_sales_priority);//销售优先
        releaseTimeView = findView(R.id.tv_release_time);//上架时间
        priceLayout = findView(R.id.rl_price);//价格所在布局
        listSwitchIcon = findView(R.id.mListV);//列表切换单列双列
        priceIcon = findView(R.id.iv_price);//价格图标
        listLayout = findView(R.id.rl_list);//列表切换整个布局
        listSwitch = findView(R.id.iv_list);//列表切换
        searchLayout = findView(R.id.iv_serch);//搜索布局

        lineView.setVisibility(View.VISIBLE);//全部列表显示分隔线
        filterLayout.setVisibility(View.VISIBLE);//显示筛选布局

        dataLayout = findView(R.id.layout_data);//数据布局
        netErrorView = findView(R.id.net_error);//网络错误布局
        refreshView = findView(R.id.tv_refresh);//刷新布局
        ImageView ivError = findView(R.id.iv_error);
        // The network-error image is loaded as an animated GIF into the error layout, ready before
        // any failure happens.
        Glide.with(this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivError);//网络错误图标

        recyclerView.setHasFixedSize(true);
        // The list always starts as a two-column grid, which is why gridMode is set to true again
        // below, whatever value the static field had before.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        layoutManager = recyclerView.getLayoutManager();
        gridMode = true;
        refreshLayout.disableLoadMore(); //禁用加载更多
    }

    @Override
    protected void initListeners() {
        comprehensiveSortView.setOnClickListener(this);
        salesPriorityView.setOnClickListener(this);
        releaseTimeView.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        listSwitch.setOnClickListener(this);
        refreshView.setOnClickListener(this);//刷新布局
        searchLayout.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                Intent intent = new Intent(getActivity(), SelectProductUI.class);
                // pos indexes products, which holds the same items the adapter was last given, so
                // the tapped item and the opened product match.
                intent.putExtra("Gid", products.get(pos).getGid());
                startActivity(intent);
                // The reported rank is the item's position in the accumulated list of all loaded
                // pages.
                SearchClickTracker.trackClick(keyword, "商品", pos, products.get(pos).getGid(), products.get(pos).getProdName());
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 得到当前显示的第一个item的view
                View c = layoutManager.getChildAt(0);
                if (c != null) {
                    // 获得item距离顶部的高度c.getTop()
                    scrollOffset = c.getTop();
                    // 得到当前item的位置
                    scrollPosition = layoutManager.getPosition(c);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void initData() {
        comprehensiveSortView.setBackgroundResource(R.drawable.tab_frame);//综合排序
        comprehensiveSortView.getPaint().setFakeBoldText(true);
        comprehensiveSortView.setTextColor(getResources().getColor(R.color.frame));

        adapter = new SingleProductTwoAdapter(getActivity(), gridMode);//按当前单双列模式展示
        recyclerView.setAdapter(adapter);
        initRefreshManager();
        // Posting defers the first load until the current setup pass has finished, so the refresh
        // indicator and listeners exist when loading starts.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshManager.setRefresh(true);
                currentPage = 1;
                orderList.clear();
                // orderBy is not cleared here, but buildSort uses the same two keys, so for
                // example {Column: SalePrice, Order: asc} becomes {Column: Rank, Order: Desc}.
                orderBy.putAll(buildSort("Rank", "Desc"));
                // from = 0, so this initial load does not report a search result.
                loadProducts(true, 0);
            }
        });

    }

    /**
     * A new manager is created around contentLayout and the current adapter. It must be rebuilt
     * whenever the adapter is replaced, so that refresh and load-more callbacks reach the new one.
     */
    private void initRefreshManager() {
        refreshManager = new RecyclerViewRefreshManager(contentLayout, adapter, new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        refreshManager.initRefreshView();
        refreshManager.setRefreshListener(new RecyclerViewRefreshManager.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current sort and filters and reloads from page 1.
                currentPage = 1;
                orderList.clear();
                loadProducts(true, 0);
            }
        });
        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, from page 2 this requests page 3. If that request fails, onFail
                // sets it back to 2.
                currentPage = currentPage + 1;
                orderList.clear();
                loadProducts(false, 0);
            }
        });
    }

    /**
     * refresh = true replaces products with the result; false appends to it. from = 1 marks a load
     * started by a filter event and triggers result tracking on success.
     */
    private void loadProducts(final boolean refresh, final int from) {
        Map<String, Object> params = new HashMap<String, Object>();//这个params一定要每次初始化，不然会一直累加下去
        if (!TextUtils.isEmpty(keyword)) {
            params.put("Keyword", keyword);
        }
        params.put("CurrentPage", currentPage);
        // The orderBy map itself is put into params, so the request carries whatever sort the last
        // tap set.
        params.put("OrderBy", orderBy);

        //  判断店铺类型
        if (!TextUtils.isEmpty(shopGid) && !shopGid.equals("00000000-0000-0000-0000-000000000000")) {
            params.put("ShopGid", shopGid);
            params.put("BrandGids", new String[]{brandId});
        } else {
            params.put("ShopGid", brandId);
        }

        // Category and price filters are added only when they are present, so an empty list or
        // empty range sends no constraint.
        if ((categoryGids != null) && !categoryGids.isEmpty()) {
            params.put("CategoryGids", categoryGids);
        }
        if (!TextUtils.isEmpty(priceRange)) {
            params.put("MinMaxPrice", priceRange);
        }

        // The request is addressed to the search domain's GetSearchProdList method, and the
        // response is delivered to the callback below.
        String generateParams = ParamUtils.generateParams(params, "FsoApp.SearchProdV2Domain", "GetSearchProdList", false);
        loader.GetSearchProdList(generateParams).enqueue(new ResponseCallback<>(new ResultCallback<GetSearchProdListBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetSearchProdListBean result, Object tag) {
                // Restores the layouts that a network failure may have hidden, and stops both the
                // refresh and the loading indicators.
                filterLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.VISIBLE);//数据布局
                netErrorView.setVisibility(View.GONE);//有网络状态下，网络错误布局隐藏
                refreshManager.setRefresh(false);
                refreshManager.setLoading(false);
                if (refresh) {
                    // products is refilled from the result, and the result list is handed to the
                    // adapter, so positions in products match the rows shown.
                    products.clear();
                    products.addAll(result.getReturnObject());
                    adapter.setDatas(result.getReturnObject());
                } else {
                    adapter.hideLoadMore();
                    // An empty page leaves products and the display unchanged, while currentPage
                    // keeps its incremented value.
                    if (result.getReturnObject().size() > 0) {
                        products.addAll(result.getReturnObject());
                        adapter.setDatas(products);
                    }
                }
                adapter.notifyDataSetChanged();
                System.out.println("==========A==");
                //  由筛选触发时上报搜索结果统计
                if (from == 1) {
                    System.out.println("==========B==");
                    SearchResultTracker.trackResult(
                            keyword,
                            "商品",
                            false,
                            false,
                            shopGid,
                            shopNames,
                            result.getRowsCount());
                }
            }

            @Override
            public void onFail(String msg) {
                // These three messages switch to the full-screen network error view. Any other
                // failure message is only shown as a toast over the current list.
                if (msg.equals("网络断开，请打开网络") || msg.equals("网络连接超时") || msg.equals("网络连接异常，请检查网络")) {
                    filterLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.GONE);
                    netErrorView.setVisibility(View.VISIBLE);//网络异常时，网络错误布局显示
                } else {
                    WinToast.toast(getContext(), msg);
                }
                // Only load more advanced the page before requesting, so only that case is rolled
                // back.
                if (!refresh) {
                    currentPage = currentPage - 1;
                }
                refreshManager.setRefresh(false);
                refreshManager.setLoading(false);
            }
        }));
    }


    /**
     * Builds a filter entry shaped as Column, Operator and Value, for example Column = Price,
     * Operator = Gt, Value = 10.
     */
    private Map<String, String> buildFilter(String column, String operator, String value) {
        Map<String, String> filter = new HashMap<String, String>();
        filter.put("Column", column);
        filter.put("Operator", operator);
        filter.put("Value", value);
        return filter;
    }

    /**
     * Builds the map that is placed in orderBy. Its keys are always Column and Order, so putAll
     * over an older sort replaces both values.
     */
    private Map<String, String> buildSort(String column, String order) {
        Map<String, String> filter = new HashMap<String, String>();
        filter.put("Column", column);
        filter.put("Order", order);
        return filter;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The four sort cases each highlight their own tab, set every other text tab to the plain
        // style, replace orderBy and reload page 1 as a refresh.
        switch (v.getId()) {
            case R.id.tv_comprehensive_sorting:
                comprehensiveSortView.setBackgroundResource(R.drawable.tab_frame);//综合排序
                comprehensiveSortView.getPaint().setFakeBoldText(true);
                comprehensiveSortView.setTextColor(getResources().getColor(R.color.frame));
                salesPriorityView.setBackgroundResource(R.color.white);
                salesPriorityView.getPaint().setFakeBoldText(false);
                salesPriorityView.setTextColor(getResources().getColor(R.color.no_frame));
                releaseTimeView.setBackgroundResource(R.color.white);
                releaseTimeView.getPaint().setFakeBoldText(false);
                releaseTimeView.setTextColor(getResources().getColor(R.color.no_frame));
                refreshManager.setRefresh(true);
                currentPage = 1;
                orderList.clear();
                orderBy.clear();
                orderBy.putAll(buildSort("Rank", "Desc"));//综合类型排序
                loadProducts(true, 0);
                break;
            case R.id.tv_sales_priority:
                comprehensiveSortView.setBackgroundResource(R.color.white);//综合排序
                comprehensiveSortView.getPaint().setFakeBoldText(false);
                comprehensiveSortView.setTextColor(getResources().getColor(R.color.no_frame));
                salesPriorityView.setBackgroundResource(R.drawable.tab_frame);
                salesPriorityView.getPaint().setFakeBoldText(true);
                salesPriorityView.setTextColor(getResources().getColor(R.color.frame));
                releaseTimeView.setBackgroundResource(R.color.white);
                releaseTimeView.getPaint().setFakeBoldText(false);
                releaseTimeView.setTextColor(getResources().getColor(R.color.no_frame));
                orderBy.clear();
                orderBy.putAll(buildSort("SaleQty", "Desc"));//销售优先
                refreshManager.setRefresh(true);
                currentPage = 1;
                orderList.clear();
                loadProducts(true, 0);
                break;
            case R.id.tv_release_time:
                comprehensiveSortView.setBackgroundResource(R.color.white);
                comprehensiveSortView.getPaint().setFakeBoldText(false);
                comprehensiveSortView.setTextColor(getResources().getColor(R.color.no_frame));
                salesPriorityView.setBackgroundResource(R.color.white);
                salesPriorityView.getPaint().setFakeBoldText(false);
                salesPriorityView.setTextColor(getResources().getColor(R.color.no_frame));
                releaseTimeView.setBackgroundResource(R.drawable.tab_frame);
                releaseTimeView.getPaint().setFakeBoldText(true);
                releaseTimeView.setTextColor(getResources().getColor(R.color.frame));
                orderBy.clear();
                orderBy.putAll(buildSort("ModifyDate", "Desc"));//修改时间排序
                refreshManager.setRefresh(true);
                currentPage = 1;
                orderList.clear();
                loadProducts(true, 0);
                break;
            case R.id.rl_price:
                comprehensiveSortView.setBackgroundResource(R.color.white);//综合排序
                comprehensiveSortView.getPaint().setFakeBoldText(false);
                comprehensiveSortView.setTextColor(getResources().getColor(R.color.no_frame));
                salesPriorityView.setBackgroundResource(R.color.white);//销售优先
                salesPriorityView.getPaint().setFakeBoldText(false);
                salesPriorityView.setTextColor(getResources().getColor(R.color.no_frame));
                releaseTimeView.setBackgroundResource(R.color.white);//上架时间
                releaseTimeView.getPaint().setFakeBoldText(false);
                releaseTimeView.setTextColor(getResources().getColor(R.color.no_frame));
                orderBy.clear();
                // Repeated taps alternate: state 0 sorts ascending and sets 1, then the next tap
                // sorts descending and sets 0, updating the arrow icon each time.
                if (priceSortState == 0) {
                    priceIcon.setBackgroundResource(R.drawable.single_list_upb);//价格升序排序
                    priceSortState = 1;
                    orderBy.putAll(buildSort("SalePrice", "asc"));
                } else {
                    priceIcon.setBackgroundResource(R.drawable.single_list_down);//价格降序排序
                    priceSortState = 0;
                    orderBy.putAll(buildSort("SalePrice", "desc"));
                }
                refreshManager.setRefresh(true);
                currentPage = 1;
                orderList.clear();
                loadProducts(true, 0);
                break;
            case R.id.iv_list://列表切换
                // Switching builds a new layout manager and a new adapter for the target mode,
                // rebuilds the refresh manager for that adapter, and refills it from products
                // without a network request.
                if (gridMode) {//从双列切换到单列展示
                    CheckIconUtils.switchIcon(getActivity(), listSwitchIcon, R.drawable.switch_two);//用于切换显示图片
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    layoutManager = recyclerView.getLayoutManager();
                    adapter = new SingleProductTwoAdapter(getActivity(), false);
                    recyclerView.setAdapter(adapter);
                    initRefreshManager();
                    adapter.setDatas(products);
                    adapter.notifyDataSetChanged();
                    gridMode = false;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dataLayout.getLayoutParams();
                    // The single-column list uses no side margins; the grid branch below restores
                    // dim38 on both sides.
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    dataLayout.setLayoutParams(params);
                } else {//从单列切换到双列表展示
                    CheckIconUtils.switchIcon(getActivity(), listSwitchIcon, R.drawable.switch_one);//用于切换显示图片
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    layoutManager = recyclerView.getLayoutManager();
                    adapter = new SingleProductTwoAdapter(getActivity(), true);
                    recyclerView.setAdapter(adapter);
                    initRefreshManager();
                    adapter.setDatas(products);
                    adapter.notifyDataSetChanged();
                    gridMode = true;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dataLayout.getLayoutParams();
                    params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dim38);
                    params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dim38);
                    dataLayout.setLayoutParams(params);
                }

                // A replaced adapter loses its click listener, so one is attached again. This
                // listener also adds the "ref" extra, unlike the one set in initListeners.
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos, Object data) {
                        Intent intent = new Intent(getActivity(), SelectProductUI.class);
                        intent.putExtra("Gid", products.get(pos).getGid());
                        intent.putExtra("ref", "搜索");
                        startActivity(intent);
                        SearchClickTracker.trackClick(keyword, "商品", pos, products.get(pos).getGid(), products.get(pos).getProdName());
                    }
                });
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(scrollPosition, scrollOffset);
                break;
            case R.id.iv_serch:
                // Opening the search is left to whoever subscribes to SearchOpenEvent; this
                // fragment only posts it.
                EventBus.getDefault().post(new EventMessages.SearchOpenEvent());
                break;
            case R.id.tv_refresh:
                // Rerunning initData rebuilds an adapter for the current mode and the refresh
                // manager, resets the highlight to comprehensive and reloads with Rank/Desc.
                initData();//刷新布局
                // The new adapter gets the product tap again; the other listeners are set anew.
                initListeners();
                break;
            default:
                break;
        }
        // Reached after every case, including unknown ids, so every click on a registered view is
        // reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
