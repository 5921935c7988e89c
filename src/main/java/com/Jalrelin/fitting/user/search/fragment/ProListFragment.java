/*
 * A product list screen that searches products with filters, shows the results page by page in a
 * grid or a linear list, and lets a signed-in user pick a SKU and add it to a fitting cart. Filter
 * state comes from three places: the factory arguments read in initData, filter and research
 * events from EventBus, and the category tags and sort tabs. Every reload funnels through
 * loadProducts, which turns that state into query parameters with buildQueryParams. The response
 * refills the shared products list, which both adapters display, and on a reload it also refreshes
 * the tags. Adding to the cart runs as a chain: loadSkuAttrs, then loadAttrPopup to show the SKU
 * popup, then the popup callback calls addToFitCart or notifySupply.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.decoration.CommonGridItemDecoration;
import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.Jalrelin.fitting.user.entities.search.SearchTagBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdSkuAttr;
import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.search.activity.ActivitySearchProList;
import com.Jalrelin.fitting.user.search.adapter.GridProductAdapter;
import com.Jalrelin.fitting.user.seek.DrawerOpenEvent;
import com.Jalrelin.fitting.user.seek.ProListAdapter_2;
import com.Jalrelin.fitting.user.seek.TagAdapter;
import com.Jalrelin.fitting.user.trialPocket.SkuPopupWindow;
import com.Jalrelin.fitting.user.utils.Analytics.ProductListTracker;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the listener for pull-to-refresh, load-more and the sort and filter tabs, and subscribes
 * to EventBus between initViews and onDetach.
 */
public class ProListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {
    private RecyclerView labelRecycler, productRecycler;
    private ImageView listToggleIcon, emptyLogo, priceIcon;
    //切换列表样式与顺序的Tab
    private RelativeLayout sortComprehensiveLayout, sortSalesLayout, sortPriceLayout, viewToggleLayout, filterLayout, sortNewLayout;
    private RefreshLayout refreshLayout;
    private LinearLayout labelContainer;
    private TagAdapter tagAdapter;
    //搜索关键词
    private String keyword, mdcGid;
    private BaseLoader loader = new BaseLoader();
    /**
     * One-based page number sent as CurrentPage. onLoad increments it, a failed request decrements
     * it again, and any reset to 1 makes the next success replace products instead of appending to
     * it.
     */
    private int pageIndex = 1;
    /**
     * Single list handed to whichever adapter is active, so click positions index straight into
     * it; it is cleared and refilled in place and never reassigned.
     */
    private List<NewSearchProdListBean> products = new ArrayList<>();

    /**
     * Columns indexed by sortType 0, 1 and 2. Sort type 10 uses its own column in
     * buildQueryParams.
     */
    private String[] sortColumns = {"Rank", "SaleQty", "SalePrice"};
    private GridProductAdapter gridAdapter;

    /**
     * False means the two-column grid with gridAdapter; true means the vertical list with
     * transverseAdapter.
     */
    private boolean isTransverse = false; // 默认网格排列
    private ProListAdapter_2 transverseAdapter;
    private List<SearchTagBean> tags = new ArrayList<>();
    private List<String> categoryGids = new ArrayList<>();
    /**
     * Holds the latest search request so that a tag click can cancel it before starting a new one.
     */
    private Call searchCall; //网络请求
    /**
     * Read from the "type" argument; values 2 to 6 clear the keyword and move the passed word into
     * a specific filter in initData, and any other value searches by the word.
     */
    private int listType;
    /**
     * Parsed from the JSON string argument "firstGids"; it stays null when that argument is
     * absent, and it is sent as ShopCategoryFirstGids.
     */
    private List<String> firstShopCategoryGids;

    /**
     * Lets the host force the next successful search to replace the category tags.
     */
    public void setNeedTagReload(boolean needTagReload) {
        this.needTagReload = needTagReload;
    }

    /**
     * When true, the next successful search replaces tags and the tag adapter data and shows or
     * hides the tag row; it is then cleared, so later pages leave the tags alone.
     */
    private boolean needTagReload = true;
    /**
     * 0, 1 and 2 pick a column from sortColumns; 10 sorts by SaleDate. Any other value sends no
     * OrderBy.
     */
    private int sortType = 0; //综合默认降序
    /**
     * Only indices 1 and 2 are used, as the Order value for ascending and descending.
     */
    private String[] orderNames = {"com", "Asc", "Desc"}; //升序降序标志
    /**
     * Matters only for price sorting, where updateSortTabs flips it on each tap of the price tab;
     * the other tabs reset it to descending.
     */
    private String sortOrder = "Desc";
    /**
     * One popup reused for every product; setProdGid records which product it currently shows.
     */
    private SkuPopupWindow skuPopup = new SkuPopupWindow();
    private View mainContainer;

    /**
     * Packs the search inputs into arguments that initData reads back under the same keys;
     * firstShopCategoryGids must be a JSON array of strings or null.
     */
    public static ProListFragment newInstance(String keyword, int listType, int wordFrom, String shopGids, String firstShopCategoryGids) {
        Bundle args = new Bundle();
        args.putString("key", keyword);
        args.putString("shopGid", shopGids);
        args.putInt("type", listType);
        args.putInt("wordFrom", wordFrom);
        args.putString("firstGids", firstShopCategoryGids);
        ProListFragment fragment = new ProListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fixes type 6, so initData treats keyword as the shop gid, and wordFrom -1, so
     * trackSearchRequest sends nothing for this list.
     */
    public static ProListFragment newMdcInstance(String keyword, String mdcGid) {
        Bundle args = new Bundle();
        args.putString("key", keyword);
        args.putInt("type", 6);
        args.putInt("wordFrom", -1);
        args.putString("mdcGid", mdcGid);

        ProListFragment fragment = new ProListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in initViews, so events stop arriving once the fragment
        // leaves its activity.
        EventBus.getDefault().unregister(this);
    }

    private List<String>unusedList = new ArrayList<>();
    private int unusedIndex;
    private boolean unusedFlag;
    private String unusedNote, unusedText;
    private boolean unusedEnabled = false;

    /**
     * 侧滑栏筛选事件回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterSelected(final EventMessages.FilterSelectedEvent event) {
        // An empty keyword in the event keeps the current one, while the other filters are
        // replaced outright, so an event with an empty price range clears the price filter.
        keyword = TextUtils.isEmpty(event.keyword) ? keyword : event.keyword;
        priceRange = event.priceRange;
        categoryGids = event.categoryGids;
        brandGids = event.brandGids;
        shopCategoryGids = event.shopCategoryGids;

        // Restarting at page 1 makes the response replace the list, and needTagReload rebuilds the
        // tags to match the new filter.
        pageIndex = 1;
        needTagReload = true;
        // Posting to the refresh layout runs the spinner and the request on the next main-loop
        // turn, after any pending layout of the view.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                trackInteract("完成筛选", "完成筛选","");
                loadProducts();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void research(EventMessages.ResearchEvent event) {
        // Only events with target 0 apply here; others are ignored.
        if (event.target == 0) {
            keyword = event.keyword;
            int source = event.source;
            pageIndex = 1;
            needTagReload = true;
            // Drops the checked-tag filter; the tag list itself is replaced when the response
            // arrives, because needTagReload is true.
            categoryGids.clear();

            // Every source value and both sortType branches end in the same posted refresh and
            // load.
            switch (source) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    if (sortType == 10) {
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(true);
                                loadProducts();
                            }
                        });
                    } else {
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(true);
                                loadProducts();
                            }
                        });
                    }
                    break;
                default:
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                            loadProducts();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.prolistfragment;
    }

    @Override
    protected void initViews() {
        // Registering here means events can reach the handlers before initData has run.
        EventBus.getDefault().register(this);
        labelRecycler = (RecyclerView) findView(R.id.mRecyclerView_label);
        refreshLayout = (RefreshLayout) findView(R.id.mRefreshLayout);
        productRecycler = (RecyclerView) findView(R.id.mRecyclerView);
        listToggleIcon = (ImageView) findView(R.id.mListV);
        labelContainer = (LinearLayout) findView(R.id.ll_lables);
        mainContainer = (View)findView(R.id.main_container);

        emptyLogo = (ImageView) findView(R.id.nothingLogo);
        priceIcon = (ImageView) findView(R.id.iv_price);

        sortComprehensiveLayout = (RelativeLayout) findView(R.id.item_0);
        sortSalesLayout = (RelativeLayout) findView(R.id.item_1);
        sortPriceLayout = (RelativeLayout) findView(R.id.item_2);
        viewToggleLayout = (RelativeLayout) findView(R.id.item_3);
        filterLayout = (RelativeLayout) findView(R.id.item_4);

        sortNewLayout = (RelativeLayout) findView(R.id.item_x);

        sortComprehensiveLabel = (TextView) findView(R.id.lab_0);
        // Spacing comes from the dim30 and dim20 dimensions; it stays attached when the list style
        // toggles.
        productRecycler.addItemDecoration(new CommonGridItemDecoration(getResources().getDimensionPixelSize(R.dimen.dim30), getResources().getDimensionPixelSize(R.dimen.dim20), false));
        // Starts as a two-column grid, matching isTransverse being false.
        productRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The tag row scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecycler.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.showLoadView();
        sortComprehensiveLayout.setOnClickListener(this);
        sortSalesLayout.setOnClickListener(this);
        sortPriceLayout.setOnClickListener(this);
        viewToggleLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        sortNewLayout.setOnClickListener(this);
        // Collapses the host's search area after a long upward scroll and restores it after a long
        // downward scroll, but only when the host is ActivitySearchProList.
        productRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Distance in pixels, from the dim288 dimension, that must accumulate in one direction
            // before the header toggles.
            private final int scrollThreshold = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim288);
            private int scrollOffset = 0;
            private boolean canExpand = true;//表示有没有展开
            /*当前RecyclerView显示的第一个item的position*/
            int firstVisiblePosition = ((LinearLayoutManager) productRecycler.getLayoutManager()).findFirstVisibleItemPosition();
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, including a fling, counts as scrolling; the tag click
                // handler uses this flag to ignore taps.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() instanceof ActivitySearchProList) {
                    ActivitySearchProList activityCopy = (ActivitySearchProList) getActivity();
                    // Hysteresis: with a threshold of 300 px, while expanded, upward drags of 120,
                    // 120 and 80 px add up to 320 px, so the area hides and the sum resets. The
                    // reverse then needs more than 300 px of downward travel before it shows
                    // again.
                    if (scrollOffset > scrollThreshold && canExpand) {
                        //向上滑动的话要收起头布局
                        activityCopy.hideSearchArea();
                        canExpand = false;
                        scrollOffset = 0;

                    } else if (scrollOffset < -scrollThreshold && !canExpand) {
                        //向下滑动的话要展开头布局
                        activityCopy.showSearchArea();
                        canExpand = true;
                        scrollOffset = 0;

                    }

                    // Adds only movement in the direction that can change the state, so opposite
                    // motion never cancels progress toward the threshold.
                    if (canExpand && dy > 0 || !canExpand && dy < 0) {
                        scrollOffset += dy;
                    }
                    System.out.println("view----"+refreshLayout.isRefreshing());

                }
            }
        });
        // Tag clicks toggle a tag and reload page 1 filtered by every checked tag.
        tagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.content:
                        // Taps that land while the list is moving are dropped.
                        if (!isScrolling) {

                            pageIndex = 1;
                            if (tags.get(position).isChecked()) {
                                tags.get(position).setChecked(false);
                                adapter.notifyItemChanged(position);
                            } else {
                                tags.get(position).setChecked(true);
                                adapter.notifyItemChanged(position);
                            }
                            // Rebuilt from all tags each time, so several tags can be combined,
                            // and unchecking the last tag sends an empty list.
                            categoryGids.clear();
                            for (SearchTagBean tag : tags) {
                                if (tag.isChecked()) {
                                    categoryGids.add(tag.getCategoryGid());
                                }
                            }
                            refreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    //取消未完成的网络请求
                                    if (searchCall != null) {
                                        searchCall.cancel();
                                        refreshLayout.setLoading(false);
                                    }
                                    refreshLayout.setRefreshing(true);
                                    // Empties the visible list at once, before the new results
                                    // arrive.
                                    products.clear();
                                    productRecycler.getAdapter().notifyDataSetChanged();
                                    loadProducts();
                                }
                            });
                            ProductListTracker.trackClick("分类", tags.get(position).getClassName(), position, "", "", "");
                        }
                        break;
                }
            }
        });
        /*内部一个商品内部的按钮的点击监听*/
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_cart:
                        // Users who are not signed in go to the sign-in screen instead of the SKU
                        // popup.
                        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                            startActivity(new Intent(getActivity(), SignActivity.class));
                            return;
                        }
                        // Adapter positions match products because the adapter displays that same
                        // list.
                        String prodGid = products.get(position).getGid();
                        loadSkuAttrs(prodGid);
                        ProductListTracker.trackClick("加入购物车", "", position, prodGid, "", "");
                        break;
                }
            }
        });
        // Same flow as the grid's cart button, for the list layout's cart view.
        transverseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_cart:
                        if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {
                            startActivity(new Intent(getActivity(), SignActivity.class));
                            return;
                        }
                        String prodGid = products.get(position).getGid();
                        loadSkuAttrs(prodGid);
                        ProductListTracker.trackClick("加入购物车", "", position, prodGid, "", "");
                        break;
                }
            }
        });

        skuPopup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
            @Override
            //callback
            public void onSkuSelected(List<String> values, int skuId, boolean isSupply) {
                // isSupply false adds the chosen SKU to the cart; true sends a notify-on-restock
                // request for the popup's selected SKU.
                if (!isSupply) {
                    String attr = "";
                    StringBuilder valueBuilder = new StringBuilder();
                    // Joins the selected values with commas and strips the trailing comma, so
                    // ["Red","M"] becomes "Red,M"; an empty list leaves attr as "".
                    for (int i = 0; i < values.size(); i++) {
                        valueBuilder.append(values.get(i));
                        valueBuilder.append(",");
                    }
                    if (valueBuilder.length() > 0)
                        attr = valueBuilder.toString().substring(0, valueBuilder.length() - 1);

                    addToFitCart(skuPopup.getProdGid(), attr, String.valueOf(skuId));

                    String colorKey = "", sizeKey = "";
                    // The first value is taken as color and the second as size; they are only
                    // printed.
                    if (values.size() > 1){
                        colorKey = values.get(0);
                        sizeKey = values.get(1);
                    }else if (values.size() == 1){
                        colorKey = values.get(0);
                    }
                    System.out.println("color="+colorKey + "v"+ "size="+sizeKey);

                } else {
                    notifySupply(skuPopup.getSelectedSku().getSkuGid());
                }
            }

            @Override
            public void onAttrChanged(String gid, List<Map<String, String>> attrKeys) {
                // Re-fetches product attributes for the new selection and refreshes the open popup
                // rather than showing a new one.
                loadAttrPopup(gid, null, attrKeys, true);
            }
        });

    }

    private int screenHeight;

    private boolean isScrolling = false;

    /**
     * Fetches the product's SKU attributes and opens the popup preselected with the first value of
     * each attribute key.
     */
    private void loadSkuAttrs(final String gid) {
        loader.GetProdSkuAttrs(gid, new ResultCallback() {

            @Override
            public void onSuccess(@NonNull Object t, Object resultExt) {
                handleSkuAttrs((ProdSkuAttr) t, resultExt);
            }
            public void handleSkuAttrs(@NonNull ProdSkuAttr result, Object resultExt) {
                List<Map<String, String>> attrKeys = new ArrayList<>();
                if (!result.getProdSkuAttrs().isEmpty()) {
                    for (SkuAttrs skuAttr : result.getProdSkuAttrs()) {
                        // Keys with no values add no entry, so the default selection may cover
                        // fewer keys than the product has.
                        if (!skuAttr.getAttrValues().isEmpty()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("Key", skuAttr.getAttrKey());
                            map.put("Value", skuAttr.getAttrValues().get(0).getAttr());
                            attrKeys.add(map);
                        }
                    }
                }
                loadAttrPopup(gid, null, attrKeys, false);
            }

            @Override
            public void onFail(String msg) {
                // Shows the server message; no popup opens.
                WinToast.toast(getContext(), msg);
            }
        });
    }

    /**
     * Sends one analytics event per interaction with a fixed index of 0 and empty shop fields; a
     * JSON error is printed and the event still goes out with whatever fields were set.
     */
    private void trackInteract(String interactType, String remark,String remarkID) {
        JSONObject object = new JSONObject();
        try {
            object.put("interact_type", interactType)
                    .put("interact_remark", remark)
                    .put("interact_index", 0)
                    .put("interact_remark_id", remarkID)
                    .put("shop_id", "")
                    .put("shop_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackChannelEvent("interact_commodity_list", object);
    }

    @Override
    protected void initData() {
        // Nothing is set up without arguments: the adapters stay null and no load starts.
        Bundle args = getArguments();
        if (args != null) {
            String word = args.getString("key");
            mdcGid = args.getString("mdcGid");
            shopGid = args.getString("shopGid");
            String fisrtGids = args.getString("firstGids");
            // A null or absent "firstGids" string yields a null list, which is then sent as is.
            Type gidListType = new TypeToken<List<String>>(){}.getType();
            firstShopCategoryGids = new Gson().fromJson(fisrtGids, gidListType);

            String searchWord = TextUtils.isEmpty(word) ? "" : word;
            listType = args.getInt("type");

            // The adapters start with no data; the first search fills them.
            tagAdapter = new TagAdapter(null);
            labelRecycler.setAdapter(tagAdapter);

            gridAdapter = new GridProductAdapter(null);
            transverseAdapter = new ProListAdapter_2(null);
            productRecycler.setAdapter(gridAdapter);

            // For type 2 the word is a comma-separated list of shop category gids, used only when
            // no first-level gids were passed.
            if (listType == 2) {
                keyword = "";
                if (firstShopCategoryGids == null || firstShopCategoryGids.isEmpty()) {
                    // For example, "a1,b2" adds two gids; an empty word adds a single empty
                    // string.
                    String[] gids = searchWord.split(",");
                    shopCategoryGids.addAll(Arrays.asList(gids));
                }
            } else if (listType == 3) {
                keyword = "";
                if (TextUtils.isEmpty(searchWord)) {
                    // Type 3 with no word asks the server for all brands; otherwise the word holds
                    // brand gids.
                    isShowAllBrand = "是";
                } else {
                    String[] gids = searchWord.split(",");
                    brandGids.addAll(Arrays.asList(gids));
                }

            } else if (listType == 4) {
                keyword = "";
                // Types 4 and 6 treat the word as a shop gid and type 5 as a market gid, and this
                // overrides any "shopGid" argument.
                shopGid = word;
            } else if (listType == 5) {
                keyword = "";
                marketGid = word;
            } else if (listType == 6) {
                keyword = "";
                shopGid = word;
                gridAdapter.setShowBrand(false);
            } else keyword = searchWord;

            // Starts the first load once the refresh layout has been laid out.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    loadProducts();
                }
            });
            // Lets the grid adapter use the keyword; the list adapter gets it only when the style
            // toggles.
            gridAdapter.setSearchKeyword(keyword);

            // The screen height sizes the SKU popup to two thirds of the display.
            WindowManager manager = getActivity().getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // The three sort tabs follow the same steps: set sortType, restyle the tabs, then post
            // a reload. pageIndex is not reset here, so the reload requests whatever page is
            // current.
            case R.id.item_0:
                sortType = 0;
                updateSortTabs();

                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        trackInteract("综合","综合","");
                        loadProducts();
                    }
                });
                ProductListTracker.trackClick("切换排序", "综合", 0, "", "", "");
                break;
            case R.id.item_1:
                sortType = 1;
                updateSortTabs();
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        trackInteract("销量","销量","");
                        loadProducts();
                    }
                });
                ProductListTracker.trackClick("切换排序", "销量", 0, "", "", "");
                break;
            case R.id.item_2:
                sortType = 2;
                updateSortTabs();
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        String price = "";
                        // sortOrder has already been flipped by updateSortTabs, so this reports
                        // the order being requested.
                        if (sortOrder.equals("Asc")) {
                            ProductListTracker.trackClick("价格高", "切换排序", 0, "", "", "");
                            price = "价格升序";
                        } else if (sortOrder.equals("Desc")) {
                            ProductListTracker.trackClick("价格低", "切换排序", 0, "", "", "");
                            price = "价格降序";
                        }
                        trackInteract(price,price,"");
                        loadProducts();
                    }
                });
                break;
            case R.id.item_3:
                // Swaps both the layout manager and the adapter and hands the new adapter the same
                // products list, so the current results carry over without a reload.
                if (isTransverse) {
                    isTransverse = false;
                    productRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    productRecycler.setAdapter(gridAdapter);
                    gridAdapter.setNewData(products);
                    listToggleIcon.setBackgroundResource(R.drawable.commodity_list_icon_block_exhibition);
                } else {
                    isTransverse = true;
                    productRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    productRecycler.setAdapter(transverseAdapter);
                    transverseAdapter.setKeyWord(keyword);
                    transverseAdapter.setNewData(products);
                    listToggleIcon.setBackgroundResource(R.drawable.commodity_list_icon_transverse_exhibition);
                }
                trackInteract("切换样式","切换样式","");
                ProductListTracker.trackClick("切换排序", "切换样式", 0, "", "", "");
                break;
            case R.id.item_4:
                // Asks the host to open the filter drawer; the selection comes back through
                // onFilterSelected.
                EventBus.getDefault().post(new DrawerOpenEvent("1"));
                ProductListTracker.trackClick("筛选", "", 0, "", "", "");
                break;
            case R.id.item_x:
                // Sort type 10 has its own styling method, since updateSortTabs has no case for
                // it.
                sortType = 10;
                highlightNewSortTab();
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        trackInteract("销量","销量","");
                        loadProducts();
                    }
                });
                ProductListTracker.trackClick("切换排序", "上新", 0, "", "", "");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Clears the other tabs' bold text and borders and shows the new-arrivals border. Resetting
     * sortOrder to descending means the next tap on the price tab starts ascending.
     */
    private void highlightNewSortTab() {
        TextView sortComprehensiveLabel = (TextView) findView(R.id.lab_0);
        TextView sortSalesLabel = (TextView) findView(R.id.lab_1);
        TextView sortPriceLabel = (TextView) findView(R.id.lab_2);
        TextView sortNewLabel = (TextView) findView(R.id.lab_x);
        View borderComprehensive = (View) findView(R.id.bottom_border_0);
        View borderSales = (View) findView(R.id.bottom_border_1);
        View borderPrice = (View) findView(R.id.bottom_border_2);
        View borderNew = (View) findView(R.id.bottom_border_x);
        sortComprehensiveLabel.getPaint().setFakeBoldText(false);
        sortSalesLabel.getPaint().setFakeBoldText(false);
        sortPriceLabel.getPaint().setFakeBoldText(false);
        priceIcon.setBackgroundResource(R.drawable.commodity_list_icon_price);

        borderComprehensive.setVisibility(View.GONE);
        borderSales.setVisibility(View.GONE);
        borderPrice.setVisibility(View.GONE);
        // Fetches the paint without changing it, so the new-arrivals label keeps whatever bold
        // state it had.
        sortNewLabel.getPaint();
        borderNew.setVisibility(View.VISIBLE);
        sortOrder = "Desc";


    }


    /**
     * 更新排序tab样式
     */
    private void updateSortTabs() {
        // Clears every tab, then highlights the one for sortType; the labels and borders are
        // looked up again on each call.
        TextView sortComprehensiveLabel = (TextView) findView(R.id.lab_0);
        TextView sortSalesLabel = (TextView) findView(R.id.lab_1);
        TextView sortPriceLabel = (TextView) findView(R.id.lab_2);
        TextView sortNewLabel = (TextView) findView(R.id.lab_x);
        View borderComprehensive = (View) findView(R.id.bottom_border_0);
        View borderSales = (View) findView(R.id.bottom_border_1);
        View borderPrice = (View) findView(R.id.bottom_border_2);
        View borderNew = (View) findView(R.id.bottom_border_x);
        sortComprehensiveLabel.getPaint().setFakeBoldText(false);
        sortSalesLabel.getPaint().setFakeBoldText(false);
        sortPriceLabel.getPaint().setFakeBoldText(false);
        sortNewLabel.getPaint().setFakeBoldText(false);
        borderComprehensive.setVisibility(View.GONE);
        borderSales.setVisibility(View.GONE);
        borderPrice.setVisibility(View.GONE);
        borderNew.setVisibility(View.GONE);
        priceIcon.setBackgroundResource(R.drawable.commodity_list_icon_price);

        switch (sortType) {
            case 0:
                sortComprehensiveLabel.getPaint().setFakeBoldText(true);

                borderComprehensive.setVisibility(View.VISIBLE);
                // Ranking and sales always request descending order.
                sortOrder = orderNames[2];

                break;
            case 1:
                sortSalesLabel.getPaint().setFakeBoldText(true);

                borderSales.setVisibility(View.VISIBLE);
                sortOrder = orderNames[2];

                break;
            case 2:
                sortPriceLabel.getPaint().setFakeBoldText(true);

                borderPrice.setVisibility(View.VISIBLE);

                // Toggles the price order on each tap: ascending becomes descending with the low
                // icon, and anything else becomes ascending with the high icon. Starting from the
                // default descending, the first tap gives ascending.
                if (sortOrder.equals(orderNames[1])) {
                    sortOrder = orderNames[2];
                    priceIcon.setBackgroundResource(R.drawable.commodity_list_icon_price_low);

                } else {
                    sortOrder = orderNames[1];
                    priceIcon.setBackgroundResource(R.drawable.commodity_list_icon_price_high);

                }

                break;
        }
    }


    /**
     * Filter state set by initData and the filter event and sent as is by buildQueryParams; an
     * empty priceRange is sent as an empty MinMaxPrice.
     */
    private String priceRange = "";
    private List<String> shopCategoryGids = new ArrayList<>();
    private List<String> brandGids = new ArrayList<>();

    /**
     * Stays null except for type 3 with no word.
     */
    private String isShowAllBrand = null;
    private String shopGid = "", marketGid = "";

    /*搜索商品列表。()*/
    private void loadProducts() {
        // Sends the current filter, sort and page state to the product search and applies the
        // reply to the list, tags, empty view and footer.
        Map<String, Object> queryParams = buildQueryParams(sortType);
        String params = ParamUtils.generateParams(queryParams, "FsoApp.SearchProdV2Domain", "GetSearchProdList", true);
        searchCall = loader.GetSearchProdList2(params, new ResultCallback() {

            @Override
            public void onSuccess(@NonNull Object t, Object resultExt) {
                handleSearchResult((BaseListBean<NewSearchProdListBean>) t, (List<SearchTagBean>)resultExt);
            }

            public void handleSearchResult(@NonNull BaseListBean<NewSearchProdListBean> result, List<SearchTagBean> searchTags) {
                // Drops replies that arrive after onDestroy, so no views are touched then.
                if (isDestroyed) return;
                List<NewSearchProdListBean> searchProdListBeans = result.getReturnObject();

                // Later pages append to products; page 1 replaces it.
                if (pageIndex != 1) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);

                } else {
                    products.clear();
                    refreshLayout.setRefreshing(false);
                }

                products.addAll(searchProdListBeans);
                // Only the active adapter gets the list; the other one picks it up when the style
                // toggles.
                if (isTransverse) {
                    transverseAdapter.setNewData(products);
                } else {
                    gridAdapter.setNewData(products);

                }

                if (needTagReload) {
                    needTagReload = false;
                    tags = searchTags;
                    tagAdapter.setNewData(searchTags);
                    if (searchTags.size() > 0) {
                        labelContainer.setVisibility(View.VISIBLE);
                    } else {
                        labelContainer.setVisibility(View.GONE);
                    }
                }
                // The empty view reflects the whole list, not just this page.
                if (products.size() == 0) {
                    emptyLogo.setVisibility(View.VISIBLE);
                } else {
                    emptyLogo.setVisibility(View.GONE);

                }
                if (pageIndex == 1) {
                    // Pages are requested with PageSize 20. A first page of fewer than 19 items
                    // hides the load-more footer: 18 results hide it, while 19 or 20 show it. A
                    // later page of fewer than 19 items hides it as well.
                    if (result.getReturnObject().size() < 19)
                        refreshLayout.setHideFooterView();
                    else refreshLayout.setShowFooterView();

                } else if (result.getReturnObject().size() < 19) {
                    refreshLayout.setHideFooterView();
                }
                // Reports the size of this page only, not the running total.
                trackSearchRequest(result.getReturnObject().size());

            }


            @Override
            public void onFail(String msg) {
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
                // Puts the page number back so the next load-more asks for the same page again; if
                // page 3 fails, pageIndex returns to 2 and the next onLoad requests 3.
                if (pageIndex > 1) pageIndex--;
                WinToast.toast(getActivity(), msg);
            }
        });


    }

    private void trackSearchRequest(int resultNumber) {
        // Tracks only lists opened with a wordFrom other than -1. Value 1 marks a history word and
        // 2 a recommended word; the entry is reported as the category page only for type 2.
        int wordFrom = getArguments().getInt("wordFrom", -1);
        if (wordFrom == -1) return;
        JSONObject object = new JSONObject();
        try {
            object.put("key_word", keyword)
                    .put("result_classify", "商品")
                    .put("search_entry", listType == 2 ? "分类" : "首页")
                    .put("is_history_word_used", (wordFrom == 1))
                    .put("is_recommend_word_used", (wordFrom == 2))
                    .put("shop_id", "")
                    .put("shop_name", "")
                    .put("result_number", resultNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackChannelEvent("searchRequest", object);
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 and shows the host's search area again.
        pageIndex = 1;
        loadProducts();

        if (getActivity() instanceof ActivitySearchProList){
            ((ActivitySearchProList)getActivity()).showSearchArea();

        }
    }

    private boolean isDestroyed;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by the search reply handler to skip updates after destruction.
        isDestroyed = true;
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request and stepped back by onFail if the request fails.
        pageIndex++;
        loadProducts();
    }


    /**
     * PageSize is fixed at 20. Collection filters are sent as the live lists, so empty lists go
     * out as empty arrays.
     */
    private Map<String, Object> buildQueryParams(int selectedSortIndex) {

        Map<String, Object> params = new HashMap<>();
        params.put("CurrentPage", pageIndex);
        params.put("PageSize", 20);
        params.put("Keyword", keyword);

        String shopGid;
        // With a usable mdcGid, that gid is sent as ShopGid and the field shopGid is added to
        // brandGids. The contains check adds it only once, but it stays in brandGids for every
        // later request.
        if (!TextUtils.isEmpty(mdcGid) && !TextUtils.equals(mdcGid, "00000000-0000-0000-0000-000000000000")) {
            shopGid = mdcGid;
            if (!brandGids.contains(this.shopGid)) brandGids.add(this.shopGid);
        } else {
            shopGid = this.shopGid;
        }
        params.put("BrandGids", brandGids);
        params.put("CategoryGids", categoryGids);
        params.put("ShopCategoryGids",shopCategoryGids);
        params.put("MinMaxPrice", priceRange);
        params.put("ShopGid", shopGid);
        params.put("MarketGid", marketGid);
        params.put("ShopCategoryFirstGids", firstShopCategoryGids);
        params.put("IsShowNavigationAllBrand", isShowAllBrand);

        // The parameter selects the OrderBy column and order; sortType values without a case send
        // no OrderBy.
        switch (selectedSortIndex) {
            case 0: //综合
                Map<String,String> subItem3 = new HashMap<>();
                subItem3.put("Column", sortColumns[0]);
                subItem3.put("Order", orderNames[2]);
                params.put("OrderBy", subItem3);
                break;

            case 1: //销量
                Map<String,String> subItem1 = new HashMap<>();
                subItem1.put("Column", sortColumns[1]);
                subItem1.put("Order", orderNames[2]);
                params.put("OrderBy", subItem1);
                break;

            case 10://上新
                Map<String,String> subItem5 = new HashMap<>();
                subItem5.put("Column", "SaleDate");
                subItem5.put("Order", orderNames[2]);

                params.put("OrderBy", subItem5);
                break;
            case 2:
                Map<String,String> subItem = new HashMap<>();
                subItem.put("Column", sortColumns[2]);
                // Price is the only sort whose direction follows sortOrder; any other sortOrder
                // value leaves Order unset.
                if (sortOrder.equals(orderNames[1])) {
                    subItem.put("Order", orderNames[1]);
                } else if (sortOrder.equals(orderNames[2])) {
                    subItem.put("Order", orderNames[2]);
                }

                params.put("OrderBy", subItem);
                break;
        }

        return params;
    }

    /**
     * 获取商品规格属性，弹出或刷新规格选择窗口
     *
     * @param isPopup true 时刷新已弹出的窗口，false 时弹出窗口
     */
    private void loadAttrPopup(final String gid, String attrGid, List<Map<String, String>> tagAttrs, final boolean isPopup) {
        // Fetches the product's attribute detail for the given selection, then either opens the
        // popup (isPopup false) or refreshes the one already shown (isPopup true).
        loader.changeAttrProduct(gid, attrGid, tagAttrs, new ResultCallback() {

            @Override
            public void onSuccess(@NonNull Object t, Object resultExt) {
                handleAttrChange((ProdDetailAttrBean) t, resultExt);
            }

            public void handleAttrChange(@NonNull ProdDetailAttrBean result, Object resultExt) {
                if (!isPopup) {
                    // Binds the result, records which product the popup serves and shows it at the
                    // bottom; on a 1920 px screen its height is 1920 * 2 / 3 = 1280 px.
                    skuPopup.bindData(getActivity(), 1, result);
                    skuPopup.setProdGid(gid);
                    skuPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight * 2 / 3);
                    skuPopup.showAtLocation(mainContainer, Gravity.BOTTOM, 0, 0);
                } else {
                    skuPopup.refreshData(getActivity(), result);
                }

            }

            // Failures show nothing, so the popup either stays closed or keeps its earlier data.
            @Override
            public void onFail(String msg) {
            }
        });

    }

    /**
     * Asks for a restock notice for the SKU and shows the server's reply message.
     */
    private void notifySupply(String skuGid) {
        loader.NoticeSupply(skuGid, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object t, Object resultExt) {
                handleNoticeResult((StatusBean<Object>) t, (Void)resultExt);
            }

            public void handleNoticeResult(@NonNull StatusBean<Object> result, Void voidExt) {
                WinToast.toast(getActivity(),result.getMessage());
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(getActivity(),msg);
            }
        });
    }

    private void addToFitCart(String prodGid, String attrColor, String skuGid) {
        // Sends the share gid stored from an earlier add, or "" if none was stored.
        String shareGid = PrefsHelper.getInstance().getString("ShareGid", "");
        loader.AddFitCart(prodGid, attrColor, skuGid, shareGid, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object t, Object resultExt) {
                handleFitCartResult((StatusBean<String>) t, resultExt);
            }

            public void handleFitCartResult(@NonNull StatusBean<String> result, Object resultExt) {
                WinToast.toast(UserApplication.getAppContext(), result.getMessage());
                // Asks the host to update its cart badge when the host is the search list
                // activity.
                if (getActivity() instanceof ActivitySearchProList){
                    ((ActivitySearchProList)getActivity()).refreshCartCount();
                }

                // Stores a returned id only when it is not null and differs from the compared
                // constant, and records the time it was saved.
                if (result.getData() != null && !result.getData().equals("00000000-0000-0000-0000-000000000000")) {
                    PrefsHelper.getInstance().put("ShareGid", result.getData());
                    PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                }
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(UserApplication.getAppContext(), msg);
            }
        });
    }

    /**
     * Set in initViews; the tab styling methods use their own local lookups of the same view.
     */
    private TextView sortComprehensiveLabel;

}
