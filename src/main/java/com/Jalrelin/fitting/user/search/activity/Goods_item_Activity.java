/*
 * Shows a paged two-column grid of product search results for a keyword and lets the user re-sort
 * and filter it. initData reads the keyword and the shop and brand context from the Intent, builds
 * the grid, sends the first request and adds the filter drawer fragment. Sort buttons,
 * pull-to-refresh, load-more and the drawer callback each change shared fields (sort column and
 * order, page index, filter lists) and then call SortDataBySortType, which rebuilds the whole
 * request from those fields. The response callback replaces or extends ProductLists depending on
 * pageIndex, and rolls pageIndex back when a load-more fails.
 */
package com.Jalrelin.fitting.user.search.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.Jalrelin.fitting.user.search.fragment.DrawableFragment;
import com.Jalrelin.fitting.user.search.fragment.Sort_Item_Fragment;
import com.Jalrelin.fitting.user.utils.RecyclerItemDecoration;
import com.Jalrelin.fitting.user.utils.Analytics.SearchResultTracker;
import com.Jalrelin.fitting.user.utils.Analytics.SearchClickTracker;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Goods_item_Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshLayout.OnLoadListener {

    private TextView comprehensive,sales,times,price,choose;
    private DrawerLayout drawerLayout;
    /**
     * Price sort toggle: 0 means the next price tap sorts ascending, 1 means the next tap sorts
     * descending.
     */
    private int priceState=0;
    private ImageView iv_price;
    private Sort_Item_Fragment fragment;
    private View iv_back;
    private Dialog dialog;
    private FragmentManager fm;
    private LinearLayout drawercontent;
    private RelativeLayout sort_item;
    private String prodName = "";
    private RefreshLayout mSwiteLaySort;
    private RecyclerView recList;
    private SingleProductTwoAdapter adapter;
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based page to request. Any sort change, refresh or filter change resets it to 1. onLoad
     * raises it, and it is lowered again if that page fails.
     */
    private int pageIndex = 1;
    /**
     * Sent as OrderBy.Column, with sortBy as the matching Order. sortBy stays null until a sort
     * button sets it.
     */
    private String sortOrder="Rank";
    private String sortBy;
    private RelativeLayout tab;
    private String keyWord;
    /**
     * Last chosen sort tab, as set in onClick: 0 comprehensive, 1 sales, 2 times, 3 price.
     */
    private  int sortButtonIndex =0;

    /**
     * Results gathered across pages. It is cleared only when a page-1 response arrives, and the
     * whole list is handed to the adapter each time.
     */
    private List<ShopProdListBean> ProductLists=new ArrayList<>();
    private List<String> brandGids;
    private List<String> categoryGids;
    private List<String> shopCategoryGids = new ArrayList<>();
    private String priceRange;
    private ImageView noprduct;
    private String brand;
    private String mdcGid;
    /**
     * Itype 1 makes SortDataBySortType limit the search to a shop; the value is also passed to the
     * drawer fragment.
     */
    private int type;
    private int Itype;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_goods_item_;
    }

    @Override
    protected void initViews() {
        comprehensive= (TextView) findView(R.id.comprehensive);
        price= (TextView) findView(R.id.price);
        times= (TextView) findView(R.id.times);
        sales= (TextView) findView(R.id.sales);
        choose= (TextView) findView(R.id.choose);
        iv_price= (ImageView) findView(R.id.iv_price);
        iv_back=findView(R.id.iv_back);

        drawerLayout= (DrawerLayout) findView(R.id.drawer_layout);
        drawercontent= (LinearLayout) findView(R.id.drawer_content);
        tab= (RelativeLayout) findView(R.id.tab);
        mSwiteLaySort= (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recList= (RecyclerView) findView(R.id.list);
        noprduct = (ImageView) findView(R.id.noprduct);
    }

    @Override
    protected void initListener() {
        mSwiteLaySort.setOnLoadListener(this);
        mSwiteLaySort.setOnRefreshListener(this);
        mSwiteLaySort.showLoadView();
        setOnClick(iv_back);
        // A tapped product opens its detail screen by Gid and logs a search click with the current
        // keyword and the item position.
        adapter.setOnItemClickListener((pos, info) -> {
            ShopProdListBean shopProdListBean  = (ShopProdListBean) info;
            startActivity(new Intent(this, SelectProductUI.class)
                    .putExtra("Gid", shopProdListBean.getGid()).putExtra("ref","搜索"));

            SearchClickTracker.trackClick(keyWord,"商品",pos, shopProdListBean.getGid(), shopProdListBean.getProdName());
        });
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        keyWord = getIntent().getStringExtra("keyWord");
        brand = getIntent().getStringExtra("brandGid");
        mdcGid = getIntent().getStringExtra("mdcGid");
        Itype = getIntent().getIntExtra("Itype", 0);
        type = getIntent().getIntExtra("type", 0);

        comprehensive.setSelected(true);
        comprehensive.setTextColor(getResources().getColor(R.color.frame));
        comprehensive.setOnClickListener(this);
        sales.setOnClickListener(this);
        times.setOnClickListener(this);
        price.setOnClickListener(this);
        choose.setOnClickListener(this);

        recList.setLayoutManager(new GridLayoutManager(this, 2));
        recList.addItemDecoration(new RecyclerItemDecoration(10,2));
        bindAdapter();
        // The first load is page 1 with the default Rank column and no drawer filters yet.
        SortDataBySortType(sortOrder,sortBy);

        DrawableFragment drawableFragment = new DrawableFragment();
        Bundle args = new Bundle();
        args.putInt("Itype",Itype);
        args.putString("brandGid",brand);
        args.putString("mdcGid",mdcGid);
        drawableFragment.setArguments(args);
        // The drawer fragment gets the same Itype, brand and mdcGid, so its filter choices match
        // this screen's scope.
        fm.beginTransaction().add(R.id.drawer_content,drawableFragment).commit();
        // Applying filters replaces every filter field and also the keyword, then reloads from
        // page 1 with the current sort. The isFinishing check avoids closing the drawer or
        // reloading once the activity is finishing.
        drawableFragment.setListener((priceRange, keyword, brandGids, categoryGids, shopCategoryGids) -> {
            if (!isFinishing()) {
                drawerLayout.closeDrawers();
                pageIndex = 1;
                Goods_item_Activity.this.priceRange = priceRange;
                Goods_item_Activity.this.brandGids = brandGids;
                Goods_item_Activity.this.categoryGids = categoryGids;
                Goods_item_Activity.this.shopCategoryGids = shopCategoryGids;
                Goods_item_Activity.this.keyWord = keyword;
                serchPRoductByKwyword(keyWord);
            }
        });

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each sort tab resets to page 1, shows the refresh spinner and requests the new order. It
        // then marks only itself selected and highlighted, and the other tabs turn grey.
        switch (v.getId()) { 
            case R.id.choose:
                drawerLayout.openDrawer(drawercontent);
                break;
            case R.id.comprehensive:
                sortOrder="Rank";
                sortBy="Desc";
                pageIndex = 1;

                mSwiteLaySort.setRefreshing(true);
                SortDataBySortType(sortOrder,sortBy);
                comprehensive.setSelected(true);
                sales.setSelected(false);
                times.setSelected(false);
                price.setSelected(false);
                comprehensive.setTextColor(getResources().getColor(R.color.frame));
                sales.setTextColor(Color.parseColor("#9b9b9b"));
                times.setTextColor(Color.parseColor("#9b9b9b"));
                price.setTextColor(Color.parseColor("#9b9b9b"));
                sortButtonIndex = 0;
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.price:
                pageIndex = 1;
                mSwiteLaySort.setRefreshing(true);
                // Repeated taps alternate the direction. With state 0 the list sorts ascending and
                // the state becomes 1; the next tap sorts descending and sets the state back to 0.
                // The arrow icon follows the direction.
                if(priceState==0){
                   priceState=1;
                   iv_price.setBackgroundResource(R.drawable.single_list_upb);
                    sortOrder="SalePrice";
                    sortBy="Asc";
                    SortDataBySortType(sortOrder,sortBy);
               }
                else if (priceState==1){
                  priceState=0;
                  iv_price.setBackgroundResource(R.drawable.single_list_down);
                    sortOrder="SalePrice";
                    sortBy="Desc";
                    SortDataBySortType(sortOrder,sortBy);
                }
                comprehensive.setSelected(false);
                sales.setSelected(false);
                times.setSelected(false);
                price.setSelected(true);
                comprehensive.setTextColor(Color.parseColor("#9b9b9b"));
                sales.setTextColor(Color.parseColor("#9b9b9b"));
                times.setTextColor(Color.parseColor("#9b9b9b"));
                price.setTextColor(getResources().getColor(R.color.frame));

                sortButtonIndex = 3;
                break;
            case R.id.sales:
                // The sales tab sorts by ModifyDate descending, while the times tab below sorts by
                // SaleQty.
                sortOrder="ModifyDate";
                pageIndex = 1;
                sortBy="Desc";
                mSwiteLaySort.setRefreshing(true);
                SortDataBySortType(sortOrder,sortBy);
                comprehensive.setSelected(false);
                sales.setSelected(true);
                times.setSelected(false);
                price.setSelected(false);
                comprehensive.setTextColor(Color.parseColor("#9b9b9b"));
                sales.setTextColor(getResources().getColor(R.color.frame));
                times.setTextColor(Color.parseColor("#9b9b9b"));
                price.setTextColor(Color.parseColor("#9b9b9b"));
                sortButtonIndex = 1;
                break;
            case R.id.times:
                sortOrder="SaleQty";
                sortBy="Desc";
                pageIndex = 1;
                mSwiteLaySort.setRefreshing(true);
                SortDataBySortType(sortOrder,sortBy);
                comprehensive.setSelected(false);
                sales.setSelected(false);
                times.setSelected(true);
                price.setSelected(false);
                comprehensive.setTextColor(Color.parseColor("#9b9b9b"));
                sales.setTextColor(Color.parseColor("#9b9b9b"));
                times.setTextColor(getResources().getColor(R.color.frame));
                price.setTextColor(Color.parseColor("#9b9b9b"));
                sortButtonIndex = 2;
                break;
        }
        // Runs for every clicked view id, including ids with no case above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindAdapter() {
        adapter = new SingleProductTwoAdapter(this, true);
        recList.setAdapter(adapter);
    }

    private void SortDataBySortType(String sortOrder,String sortBy) {

        // The request body is rebuilt from fields on every call, so callers must set pageIndex,
        // sort and filters before calling.
        Map<String,Object> map = new HashMap<>();
        map.put("Keyword",keyWord);
        // With Itype 1 the search is limited to a shop. If mdcGid is empty or equals the fixed
        // GUID compared here, brand itself is the ShopGid. Otherwise mdcGid is the shop and brand
        // goes in as a one-element BrandGids.
        if(Itype == 1){
            if(TextUtils.isEmpty(mdcGid) || mdcGid.equals("00000000-0000-0000-0000-000000000000") ){
                map.put("ShopGid",brand);
            }else{
                map.put("ShopGid",mdcGid);
                map.put("BrandGids",new String[]{brand});
            }
        }
        // Brands chosen in the drawer overwrite the BrandGids key set just above, so the drawer
        // choice wins.
        if (brandGids != null && !brandGids.isEmpty()){
            map.put("BrandGids",brandGids);
        }
        if (categoryGids != null && !categoryGids.isEmpty()){
            map.put("CategoryGids",categoryGids);
        }
        if (shopCategoryGids != null && !shopCategoryGids.isEmpty()) {
            map.put("ShopCategoryGids", shopCategoryGids);
        }
        if (!TextUtils.isEmpty(priceRange)){
            map.put("MinMaxPrice",priceRange);
        }

        // Page size is fixed at 10, so CurrentPage 3 covers results 21 to 30.
        map.put("CurrentPage",pageIndex);
        map.put("PageSize",10);

        Map<String,Object> sortObj = new HashMap<>();
        sortObj.put("Column",sortOrder);
        sortObj.put("Order",sortBy);
        map.put("OrderBy",sortObj);

        String params = ParamUtils.generateParams(map,"FsoApp.SearchProdV2Domain","GetSearchProdList",false);

        loader.GetSearchProdList(params).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                handleResult((GetSearchProdListBean)data,extra);
            }

            public void handleResult(@NonNull GetSearchProdListBean info, Object extra) {

                // pageIndex is read when the response arrives. For page 1 the list is replaced and
                // the refresh spinner stops; later pages are appended and the load-more indicator
                // stops.
                if (pageIndex!=1){
                    mSwiteLaySort.setLoading(false);
                }else {
                    ProductLists.clear();
                    mSwiteLaySort.setRefreshing(false);
                }
                ProductLists.addAll(info.getReturnObject());
                // An empty combined list hides the refresh layout and shows the empty image. An
                // empty later page leaves the earlier items on screen.
                if (ProductLists.size() > 0) {
                    noprduct.setVisibility(View.GONE);
                    mSwiteLaySort.setVisibility(View.VISIBLE);
                    adapter.setDatas(ProductLists);
                } else {
                    noprduct.setVisibility(View.VISIBLE);
                    mSwiteLaySort.setVisibility(View.GONE);
                }
                // Logs the server's total row count, not the size of this page.
                SearchResultTracker.trackResult(keyWord,"商品",false,false,"","",info.getRowsCount());
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(Goods_item_Activity.this,msg);
                // A failed load-more rolls pageIndex back, so the next onLoad asks for the same
                // page again. For example, page 2 fails, pageIndex returns to 1, and the next load
                // asks for 2.
                if (pageIndex!=1){
                    mSwiteLaySort.setLoading(false);
                    pageIndex--;
                }else {
                   mSwiteLaySort.setRefreshing(false);
                }
            }
        }));
    }

    private void serchPRoductByKwyword(String keyWord) {
        // Reloads with the current sort. The keyword and filters come from the fields the drawer
        // callback has just set.
        SortDataBySortType(sortOrder,sortBy);
    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        SortDataBySortType(sortOrder,sortBy);
    }

    @Override
    public void onLoad() {
        // Asks for the next page. handleResult appends it, and onFail undoes this increment.
        pageIndex ++;
        SortDataBySortType(sortOrder,sortBy);
    }

}
