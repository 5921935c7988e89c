/*
 * Runs the search landing screen: a header holding recent search history and discovery tags sits
 * above a paged two-column product grid that supports pull-to-refresh and load-more. initData
 * builds the header, the adapters and the SKU popup, which initListeners then wires up; it also
 * starts the discovery request and the first product page in parallel, and a shared counter ends
 * the loading state once both have answered. Tapping a product's child view fetches its SKU
 * attributes, preselects defaults and opens the popup, whose callbacks add to the fitting cart,
 * request a restock notice or refresh the popup. History is re-read whenever a RefreshEvent
 * arrives over EventBus.
 */
package com.Jalrelin.fitting.user.search.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.database.business.SearchHistoryService;
import com.Jalrelin.fitting.user.decoration.CommonGridItemDecoration;
import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.Jalrelin.fitting.user.entities.search.SearchDiscoveryBean;
import com.Jalrelin.fitting.user.entities.search.SearchTagBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdSkuAttr;
import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.mycritle.adapter.CritiqueLoadMoreView;
import com.Jalrelin.fitting.user.search.adapter.GridProductAdapter;
import com.Jalrelin.fitting.user.search.adapter.DiscoveryAdapter;
import com.Jalrelin.fitting.user.search.adapter.SearchHistoryAdapter;
import com.Jalrelin.fitting.user.trialPocket.SkuPopupWindow;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.widget.flow.FlowView;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyGridView;
import com.quarero.baselibrary.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecommendFragment extends BaseFragment {
    private FlowView historyFlowView;
    private View historyContainer;
    private ImageView expandHistoryButton;
    private View clearHistoryButton;
    private View discoveryContainer;
    private MyGridView recommendGridView;
    private RecyclerView guessLikeRecyclerView;
    private RefreshLayout refreshLayout;
    private GridProductAdapter productAdapter;
    private BaseLoader dataLoader;
    private SearchHistoryAdapter historyAdapter;
    private DiscoveryAdapter discoveryAdapter;
    private View guessLikeHeader;
    private View mainView;
    /**
     * Page of the product grid that was last requested; load-more raises it before the request and
     * a failed later page lowers it again, so it always names the page the adapter expects next.
     */
    private int currentPage=1;
    private static final int COLLAPSED_HISTORY_LINES=3;
    /**
     * Starts true while initData limits the flow to three lines, so true means the history is
     * currently collapsed and the next toggle expands it.
     */
    private boolean historyExpanded=true;
    private SearchHistoryService searchHistoryService;
    /**
     * Single popup reused for every product: the child-click path fills and shows it, and its own
     * callbacks later refresh it in place.
     */
    private SkuPopupWindow skuAttrPopup;
    @Override
    protected int getContentLayoutId() {
        // Subscribing here rather than in onCreate means onEvent can only fire after the layout id
        // has been requested; onDestroy removes the subscription so the bus stops holding this
        // fragment.
        EventBus.getDefault().register(this);
        return R.layout.fragment_search_recommend;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        guessLikeRecyclerView=(RecyclerView) findView(R.id.rv_guess_like);
        refreshLayout=(RefreshLayout) findView(R.id.rl_refresh);

        mainView=(View) findView(R.id.main);
        // Paging is handled by the product adapter's own load-more view, so the refresh layout
        // only handles pull-to-refresh.
        refreshLayout.disableLoadMore();

    }

    @Override
    protected void initListeners() {
        // Every view, adapter and popup used here is created in initData, so that method must have
        // run first or these calls dereference null fields.
        expandHistoryButton.setOnClickListener(this::toggleHistoryExpand);
        clearHistoryButton.setOnClickListener(this::clearSearchHistory);
        refreshLayout.setOnRefreshListener(() -> {
            // A refresh restarts at page 1, so the product callback replaces the grid rather than
            // appending to it.
            currentPage=1;
            loadSearchDiscovery();
            loadGuessLikeProducts();
        });
        productAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; if the request fails, the failure callback
            // lowers it again so the next attempt asks for the same page.
            currentPage+=1;
            loadGuessLikeProducts();
        },guessLikeRecyclerView);
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showProductSkuPopup(productAdapter.getData().get(position));
        });
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), SelectProductUI.class);
            intent.putExtra("Gid",productAdapter.getData().get(position).getGid());
            // The ref extra carries a fixed source label for the product screen alongside the
            // product Gid.
            intent.putExtra("ref", "商品列表");
            startActivity(intent);
        });
        historyAdapter.setOnItemClickListener(position->{
            SearchHistoryBean bean = historyAdapter.getData().get(position);
            // Tapping a history entry does not search here; it posts the keyword with the value 1
            // for whichever subscriber runs the search.
            EventBus.getDefault().post(new EventMessages.KeywordSearchEvent(bean.getContent(), 1));
        });
        skuAttrPopup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
            @Override
            public void onSkuSelected(List<String> attrKey, int attrCount, boolean isFromItem) {
                // isFromItem chooses between the two popup actions: false adds the chosen
                // attribute keys, joined into one string, and the count to the fitting cart, while
                // true asks for a restock notice on the selected SKU.
                if (!isFromItem) {
                    addToFitCart(skuAttrPopup.getProdGid(), ImageUrlUtils.listToString(attrKey), String.valueOf(attrCount));
                } else {
                    requestSupplyNotice(skuAttrPopup.getSelectedSku().getSkuGid());
                }
            }

            @Override
            public void onAttrChanged(String prodGid, List<Map<String, String>> attrList) {
                // An empty color SKU and fromPopup true make changeProductAttr refresh the open
                // popup instead of opening it again.
                changeProductAttr(prodGid, attrList, "", true);
            }
        });
    }
    final void toggleHistoryExpand(View v){
        // Expanding lifts the line limit; collapsing restores the three-line limit, and the arrow
        // icon flips to match.
        if (historyExpanded){
            historyFlowView.showAllLines();
            expandHistoryButton.setImageResource(R.drawable.icon_arr_upper_black);
            historyExpanded=false;
        }else {
            historyFlowView.setMaxLines(COLLAPSED_HISTORY_LINES);
            expandHistoryButton.setImageResource(R.drawable.icon_arr_lower_black);
            historyExpanded=true;
        }
    }
    final void clearSearchHistory(View v){
        // Only the stored rows are deleted and the section hidden; the adapter keeps its old
        // entries until the next RefreshEvent reloads them.
        searchHistoryService.deleteAll();
        historyContainer.setVisibility(View.GONE);
    }
    private void showProductSkuPopup(NewSearchProdListBean product) {
        dataLoader.GetProdSkuAttrs(product.getGid(), new ResultCallback<ProdSkuAttr, Object>() {
            @Override
            public void onSuccess(@NonNull ProdSkuAttr result, Object extra) {
                // preselect the first value of every attribute
                List<Map<String, String>> attrList = new ArrayList<>();
                // Only attributes that have at least one value get an entry, each shaped as
                // {"Key": attribute key, "Value": first value}; for example, attributes Color
                // [Red, Blue] and Size [] produce a single map, Color to Red.
                if (!result.getProdSkuAttrs().isEmpty()) {
                    for (SkuAttrs sku : result.getProdSkuAttrs()) {
                        if (!sku.getAttrValues().isEmpty()) {
                            Map<String, String> map = new HashMap<>();
                            map.put("Key", sku.getAttrKey());
                            map.put("Value", sku.getAttrValues().get(0).getAttr());
                            attrList.add(map);
                        }
                    }
                }
                // A null color SKU and fromPopup false make changeProductAttr bind and show the
                // popup for the first time.
                changeProductAttr(product.getGid(), attrList, null, false);
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(getContext(), error);
            }
        });
    }

    private void requestSupplyNotice(String skuGid) {
        dataLoader.NoticeSupply(skuGid, new ResultCallback<StatusBean<Object>, Void>() {
            @Override
            public void onSuccess(@NonNull StatusBean<Object> result, Void extra) {
                WinToast.toast(getContext(), result.getMessage());
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(getContext(), error);
            }
        });
    }

    private void addToFitCart(String productGid, String skuGid, String count) {
        // The loading state is raised here and ended in both callbacks, so a failed request does
        // not leave the indicator showing.
        EventBus.getDefault().post(new EventMessages.LoadingEvent(true));
        // The stored share Gid is sent with the cart request; an empty string is sent when none
        // has been saved.
        String shareGid=PrefsHelper.getInstance().getString("ShareGid","");
        dataLoader.AddFitCart(productGid, skuGid, count,shareGid, new ResultCallback<StatusBean<String>, Object>() {
            @Override
            public void onSuccess(@NonNull StatusBean<String> result, Object extra) {
                EventBus.getDefault().post(new EventMessages.LoadingEvent(false));
                WinToast.toast(getContext(), result.getMessage());
            }

            @Override
            public void onFail(String error) {
                EventBus.getDefault().post(new EventMessages.LoadingEvent(false));
                WinToast.toast(getContext(), error);
            }
        });
    }

    private void changeProductAttr(String productGid, List<Map<String, String>> attrList, String skuGidColor, boolean fromPopup) {
        dataLoader.changeAttrProduct(productGid, skuGidColor, attrList, new ResultCallback<ProdDetailAttrBean, Object>() {
            @Override
            public void onSuccess(@NonNull ProdDetailAttrBean result, Object extra) {
                // Responses can arrive after the fragment has left its activity; returning early
                // avoids using getResources and the anchor view while detached.
                if (getActivity() == null) {
                    return;
                }
                if (!fromPopup) {
                    skuAttrPopup.setProdGid(productGid);
                    skuAttrPopup.bindData(getContext(), 1, result);
                    // The popup spans the full width and two thirds of the screen height; on a
                    // 1920-pixel-high screen that is 1920 * 2 / 3 = 1280 pixels.
                    skuAttrPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3);
                    skuAttrPopup.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
                    // The color SKU is applied only after bindData and showing, so the freshly
                    // bound data does not overwrite it.
                    skuAttrPopup.setSkuGid(skuGidColor);
                } else {
                    skuAttrPopup.refreshData(getContext(), result);
                }
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(getContext(), error);
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.RefreshEvent event) {
        // Unlike initData, this handler keeps the current expand or collapse state and only
        // re-decides whether the toggle arrow is needed.
        List<SearchHistoryBean> historyData = getRecentHistory();
        if (!historyData.isEmpty()) {
            historyContainer.setVisibility(View.VISIBLE);
            historyAdapter.setData(historyData);
            // wait for layout before checking whether the history overflows
            historyContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (!historyFlowView.hasMoreLines()) {
                        expandHistoryButton.setVisibility(View.GONE);
                    } else {
                        expandHistoryButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            historyContainer.setVisibility(View.GONE);
        }
    }
    @Override
    protected void initData() {
        dataLoader = new BaseLoader();
        skuAttrPopup =new SkuPopupWindow();
        searchHistoryService = new SearchHistoryService(getContext());
        View recommendView = View.inflate(getContext(), R.layout.header_search_recommend, null);
        historyFlowView = recommendView.findViewById(R.id.fv_history);
        historyContainer = recommendView.findViewById(R.id.ll_search_history);
        discoveryContainer = recommendView.findViewById(R.id.ll_find);
        expandHistoryButton = recommendView.findViewById(R.id.iv_expend_history);
        recommendGridView = recommendView.findViewById(R.id.gv_recommend);

        // Both adapters start empty; loadSearchDiscovery fills the discovery grid later, and the
        // first successful product page fills the product list.
        discoveryAdapter = new DiscoveryAdapter(null);
        recommendGridView.setAdapter(discoveryAdapter);

        clearHistoryButton = recommendView.findViewById(R.id.iv_delete_history);
        historyAdapter = new SearchHistoryAdapter(getRecentHistory());
        historyFlowView.setAdapter(historyAdapter);

        // History starts limited to three lines, matching the initial true value of
        // historyExpanded.
        historyFlowView.setMaxLines(COLLAPSED_HISTORY_LINES);
        if (historyAdapter.getData() == null || historyAdapter.getData().isEmpty()) {
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            // wait for layout before checking whether the history overflows
            historyContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (!historyFlowView.hasMoreLines()) {
                        expandHistoryButton.setVisibility(View.GONE);
                    } else {
                        expandHistoryButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        guessLikeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        int dimen = getResources().getDimensionPixelSize(R.dimen.dim20);
        guessLikeRecyclerView.addItemDecoration(new CommonGridItemDecoration(dimen, false, true));
        productAdapter = new GridProductAdapter(null);
        productAdapter.setEnableLoadMore(true);
        productAdapter.setLoadMoreView(new CritiqueLoadMoreView());
        // The history and discovery header is attached once here and stays first; the product-list
        // header is added later, only when page 1 has products.
        productAdapter.addHeaderView(recommendView);

        guessLikeHeader = View.inflate(getContext(), R.layout.header_guess_like, null);
        int toDim = getResources().getDimensionPixelSize(R.dimen.dim20);
        // The product-list header is inflated now but stays detached until loadGuessLikeProducts
        // receives a non-empty first page.
        guessLikeHeader.findViewById(R.id.view).setPadding(toDim, 0, toDim, 0);

        productAdapter.bindToRecyclerView(guessLikeRecyclerView);
        guessLikeRecyclerView.setAdapter(productAdapter);
        // Raises the loading state for the two requests below; the shared completion counter
        // lowers it.
        EventBus.getDefault().post(new EventMessages.LoadingEvent(true));
        loadSearchDiscovery();
        loadGuessLikeProducts();
    }

    private List<SearchHistoryBean> getRecentHistory() {
        List<SearchHistoryBean> data = searchHistoryService.getAll();
        // Keeps the first 20 stored entries and then reverses them, so with 25 stored rows entries
        // 1 to 20 are kept and shown from entry 20 down to entry 1; an empty result stays empty
        // and hides the section.
        if (data.size() > 20) {
            data = data.subList(0, 20);
        }
        Collections.reverse(data);
        return data;
    }
    // the loading indicator is hidden once both initial requests have finished
    private int finishedLoadCount=0;
    /**
     * Every discovery completion counts, and so does every first-page product result and every
     * failed product request. The lowering event is posted only when the count equals 2 exactly,
     * so after the first two completions later refreshes never post it again.
     */
    private static final int REQUIRED_LOAD_COUNT=2;
    private void loadSearchDiscovery() {
        dataLoader.SearchDiscovery(new ResultCallback<SearchDiscoveryBean, Object>() {
            @Override
            public void onSuccess(@NonNull SearchDiscoveryBean result, Object extra) {
                // An empty title list hides the whole discovery section; otherwise the first
                // title's name is broadcast, for example to label the search box, before the grid
                // is filled.
                if (result.getTitleList().isEmpty()){
                    discoveryContainer.setVisibility(View.GONE);
                }else {
                    discoveryContainer.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventMessages.DiscoveryNameEvent(result.getTitleList().get(0).getName()));
                    discoveryAdapter.setData(result.getTitleList());
                }
                finishedLoadCount++;
                if (finishedLoadCount==REQUIRED_LOAD_COUNT){
                    EventBus.getDefault().post(new EventMessages.LoadingEvent(false));
                }
            }

            @Override
            public void onFail(String error) {
                finishedLoadCount++;
                if (finishedLoadCount==REQUIRED_LOAD_COUNT){
                    EventBus.getDefault().post(new EventMessages.LoadingEvent(false));
                }
            }
        });
    }
    private void loadGuessLikeProducts() {
        Map<String, Object> map = new HashMap<>();
        // Each request asks for 20 products of the current page; the map is turned into the
        // request string for the product-recommendation call.
        map.put("CurrentPage", currentPage);
        map.put("PageSize", 20);
        map.put("ShopGid","00000000-0000-0000-0000-000000000000");
        String params = ParamUtils.generateParams(map, "FitApp.FitProdDomain", "GetFitProdLove", false);
        dataLoader.GetSearchProdList2(params, new ResultCallback<BaseListBean<NewSearchProdListBean>, List<SearchTagBean>>() {
            @Override
            public void onSuccess(@NonNull BaseListBean<NewSearchProdListBean> result, List<SearchTagBean> extra) {
                if (getActivity() == null) {
                    return;
                }
                List<NewSearchProdListBean> prodListBeen = result.getReturnObject();
                // Page 1, whether from the initial load or a refresh, replaces the list and stops
                // the refresh spinner; later pages append.
                if (currentPage == 1) {
                    refreshLayout.setRefreshing(false);
                    if (prodListBeen.isEmpty()) {
                        // With no products the grid switches to the secondary background, and the
                        // product-list header is not added.
                        guessLikeRecyclerView.setBackgroundColor(getResources().getColor(R.color.colorSecondBackground));
                        finishedLoadCount++;
                        if (finishedLoadCount==REQUIRED_LOAD_COUNT){
                            EventBus.getDefault().post(new EventMessages.LoadingEvent(false));
                        }
                    } else {
                        guessLikeRecyclerView.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                        // Removing the header before adding it keeps exactly one copy when a
                        // refresh returns products again.
                        productAdapter.removeHeaderView(guessLikeHeader);
                        productAdapter.addHeaderView(guessLikeHeader);
                        productAdapter.setNewData(prodListBeen);
                        finishedLoadCount++;
                        if (finishedLoadCount==REQUIRED_LOAD_COUNT){
                            EventBus.getDefault().post(new EventMessages.LoadingEvent(false));
                        }
                    }
                } else {
                    productAdapter.addData(result.getReturnObject());
                    // Paging ends when the page number equals getRowsCount or the page comes back
                    // empty; for example, with getRowsCount 3, loading page 3 calls
                    // loadMoreEnd(true).
                    if (currentPage == result.getRowsCount() || result.getReturnObject().isEmpty()) {
                        productAdapter.loadMoreEnd(true);
                    } else {
                        productAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                guessLikeRecyclerView.setBackgroundColor(getResources().getColor(R.color.colorSecondBackground));
                // Only a failed later page is rolled back and marked as a load-more failure; a
                // failed page 1 just stops the spinner and switches to the secondary background.
                if (currentPage != 1) {
                    currentPage--;
                    productAdapter.loadMoreFail();
                }
                finishedLoadCount++;
                if (finishedLoadCount==REQUIRED_LOAD_COUNT){
                    EventBus.getDefault().post(new EventMessages.LoadingEvent(false));
                }
            }
        });
    }
}
