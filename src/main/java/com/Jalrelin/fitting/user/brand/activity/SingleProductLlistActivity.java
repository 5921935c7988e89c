/*
 * Shows one brand's products in a two-column grid or a single-column list, loaded page by page
 * from the server and re-sorted by tabs for overall order, sales, release time and price. Each
 * refresh or sort change resets pageIndex to 1 and reloads through loadProducts, and the load-more
 * path advances it. All of these paths share the products list, the adapter and the refresh
 * manager. The grid/list toggle swaps the layout manager and adapter, reattaches the refresh
 * manager and click listener, then restores the saved scroll position. A badge shows the total
 * number of products in the trial pocket, and the favorite popup depends on state delivered
 * through messageHandler.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.adapter.SingleProductListAdapter;
import com.Jalrelin.fitting.user.entities.brand.ProductByBrandIdBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPocketActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.utils.FavoriteHelper;
import com.Jalrelin.fitting.user.utils.ImageUtils;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseRecyclerAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RecyclerViewRefreshManager;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//单品列表
@NBSInstrumented
public class SingleProductLlistActivity extends BaseAppActivity implements TraceFieldInterface {
    private LinearLayout linearLayout;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private LinearLayout topLeftLayout;
    private RelativeLayout trialPocketLayout;
    private LinearLayout systemLayout;
    private TextView comprehensiveSortingView;
    private TextView salesPriorityView;
    private TextView releaseTimeView;
    private RelativeLayout priceLayout;
    private RelativeLayout listLayout;
    private SingleProductListAdapter productAdapter;
    /**
     * Backing list given to the adapter through setDatas; a refresh response empties it before
     * refilling and a load-more response appends to it, and item clicks read ids from it by
     * adapter position.
     */
    private List<ProductByBrandIdBean.ResultBean> products = new ArrayList<>();
    private RecyclerViewRefreshManager refreshManager;
    /**
     * One client for both the product query and the trial pocket query.
     */
    private ApiService productApi = new ApiService();
    private TextView trialPocketSizeView;
    private LinearLayout titlePopView;
    /**
     * Page number starting at 1: reset to 1 on every refresh or sort change, raised before a
     * load-more request and lowered again if that request fails.
     */
    private int pageIndex = 1;
    private int brandId;
    private int categorysId;
    /**
     * Sort code sent as "sort": 0 overall, 1 sales, 2 release time, and 4 or 3 from the price tab
     * depending on priceDirection.
     */
    private int sortType = 0;
    /**
     * Static, so it is shared with any other instance; initViews sets it to true to match the grid
     * layout each instance starts with. The toggle reads it to choose the next layout.
     */
    public static Boolean isGridMode = true;
    /**
     * Updated by the scroll listener whenever the scroll state changes, and used by the layout
     * toggle to return to the same item and pixel offset.
     */
    private int firstVisiblePosition = 0, firstVisibleOffset = 0;
    private MyTrialPocketBean trialPocketBean = new MyTrialPocketBean();
    /**
     * Static, so its contents outlive this screen; loadTrialPocket replaces them with each
     * successful response.
     */
    private static List<MyTrialPocketBean.ResultBean> trialPocketResults = new ArrayList<>();
    private static int spareCount = 0;
    private FavoriteHelper favoriteHelper;
    private String brandUrl;
    private ImageView priceImage, listImage;
    /**
     * Either 0 or 1; each price tap flips it and picks the next price sort code and arrow image.
     */
    private int priceDirection = 0;
    //标签
    private ImageView titleImage;
    /**
     * Starts as an empty bean, then handler messages replace or adjust it; only its isSuccess flag
     * is read, when the favorite popup opens.
     */
    private PublicBean publicResult = new PublicBean();

    public NBSTraceUnit _nbs_trace;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_product_llist;
    }

    @Override
    public void initViews() {
        topLeftLayout = (LinearLayout) findView(R.id.ll_top_left);
        titleImage = (ImageView) findView(R.id.iv_top_title);
        linearLayout = (LinearLayout) findView(R.id.linearLayout);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setHasFixedSize(true);
        // Two columns per row for grid mode; the list mode set by the toggle uses a plain
        // LinearLayoutManager.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        isGridMode = true;
        // Cached because the scroll listener and the scroll restore both read it, so it has to be
        // reassigned every time the layout manager is replaced.
        layoutManager = recyclerView.getLayoutManager();

        trialPocketLayout = (RelativeLayout) findView(R.id.ll_trial_pocket);
        systemLayout = (LinearLayout) findView(R.id.iv_system);
        comprehensiveSortingView = (TextView) findView(R.id.tv_comprehensive_sorting);
        salesPriorityView = (TextView) findView(R.id.tv_sales_priority);
        releaseTimeView = (TextView) findView(R.id.tv_release_time);

        priceLayout = (RelativeLayout) findView(R.id.rl_price);
        priceImage = (ImageView) findView(R.id.iv_price);
        listLayout = (RelativeLayout) findView(R.id.rl_list);
        listImage = (ImageView) findView(R.id.iv_list);

        trialPocketSizeView = (TextView) findView(R.id.tv_trial_pocket_size);
        // Inflated with a null parent, so layout params on the XML root are not applied until the
        // view is added somewhere.
        titlePopView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.title_pop, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking; the onPageEnd call in onPause closes the same named page.
        MobclickAgent.onPageStart("单品展示页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单品展示页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initListener() {
        setOnClick(topLeftLayout);
        setOnClick(trialPocketLayout);
        setOnClick(systemLayout);
        setOnClick(comprehensiveSortingView);
        setOnClick(salesPriorityView);
        setOnClick(releaseTimeView);
        setOnClick(priceLayout);
        setOnClick(listLayout);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Child 0 of the layout manager is the topmost attached row, so its top edge and
                // adapter position describe where the list is scrolled.
                View scrollChild = layoutManager.getChildAt(0);

                //实时记录滑动的位置点
                firstVisibleOffset = scrollChild.getTop();
                //实时记录显示的第一个条目在当前屏幕上的索引
                firstVisiblePosition = layoutManager.getPosition(scrollChild);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        /**
         * 为RecyclerView各条目设置事件监听
         */
        productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemBean) {
                Intent intent = new Intent(SingleProductLlistActivity.this, SelectProductUI.class);
                intent.putExtra("id", products.get(position).getId());
                intent.putExtra("brandId", brandId);
                intent.putExtra("brandUrl", brandUrl);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {
        // Missing extras fall back to 0 for both ids and null for the URL, and those values are
        // sent as they are in every product query.
        brandId = getIntent().getIntExtra("brandId", 0);
        brandUrl = getIntent().getStringExtra("brandUrl");
        categorysId = getIntent().getIntExtra("categorysId", 0);

        comprehensiveSortingView.getPaint().setFakeBoldText(true);
        topLeftLayout.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.VISIBLE);
        // Shows the brand image from brandUrl in the title bar, caching it on disk with
        // DiskCacheStrategy.ALL.
        Glide.with(SingleProductLlistActivity.this).load(brandUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(titleImage);

        trialPocketLayout.setVisibility(View.VISIBLE);
        systemLayout.setVisibility(View.VISIBLE);

        // true selects the grid item style, matching the GridLayoutManager and the isGridMode
        // value set in initViews.
        productAdapter = new SingleProductListAdapter(this, true);
        recyclerView.setAdapter(productAdapter);
        refreshLayout.disableLoadMore();
        setupRefresh();
        //主动显示下拉加载
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshManager.setRefresh(true);
                pageIndex = 1;
                loadProducts(true);

            }
        });
        // The helper is handed messageHandler, which receives the messages that update
        // publicResult.
        favoriteHelper = new FavoriteHelper(messageHandler, this);
        // Logged in means the stored "ISLOGIN" value is exactly the string "true"; when it is
        // missing, the default "false" applies.
        if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false").equals("true")) {
            favoriteHelper.queryFavorite(brandId, 0);
        }
    }

    private void setupRefresh() {

        // Bound to the adapter current at call time, so it must be rebuilt whenever the adapter is
        // replaced, as the layout toggle does.
        refreshManager = new RecyclerViewRefreshManager(linearLayout, productAdapter,
                new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
        refreshManager.initRefreshView();

        refreshManager.setRefreshListener(new RecyclerViewRefreshManager.OnRefreshListener() {
            @Override
            public void onRefresh() {

                pageIndex = 1;
                loadProducts(true);
            }
        });

        refreshManager.setLoadMoreListener(new RecyclerViewRefreshManager.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; onFailure lowers it again so a later load-more asks
                // for the same page.
                pageIndex++;
                loadProducts(false);
            }
        });


        // Each setup also refetches the trial pocket, so every grid/list switch updates the badge
        // again.
        loadTrialPocket();
    }

    /**
     * 处理点击
     */
    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_system:
                //展示
                if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false").equals("true")) {
                    favoriteHelper.showPopup(SingleProductLlistActivity.this, systemLayout, brandId, publicResult.isSuccess());
                } else {
                    startActivity(new Intent(SingleProductLlistActivity.this, SignActivity.class));
                }
                break;

            case R.id.ll_top_left:
                finish();
                break;

            case R.id.ll_trial_pocket:
                //判断是否登录
                if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false").equals("false")) {
                    Intent intent = new Intent(SingleProductLlistActivity.this, SignActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SingleProductLlistActivity.this, TrialPocketActivity.class);
                    startActivity(intent);
                }


                break;

            case R.id.rl_list:
                // isGridMode describes the current layout, so true here switches to the list and
                // false switches back to the grid.
                if (isGridMode) {
                    ImageUtils.loadImage(this, listImage, R.drawable.switch_two);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    layoutManager = recyclerView.getLayoutManager();

                    // A new adapter with false draws list rows; the old one is dropped along with
                    // its click listener and refresh binding.
                    productAdapter = new SingleProductListAdapter(this, false);
                    recyclerView.setAdapter(productAdapter);
                    setupRefresh();
                    // Hands the already loaded products to the new adapter so no request is
                    // needed, and pageIndex is kept, so load-more continues from the same page.
                    productAdapter.setDatas(products);
                    productAdapter.notifyDataSetChanged();
                    isGridMode = false;
                } else {
                    ImageUtils.loadImage(this, listImage, R.drawable.switch_one);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    layoutManager = recyclerView.getLayoutManager();

                    productAdapter = new SingleProductListAdapter(this, true);
                    recyclerView.setAdapter(productAdapter);
                    setupRefresh();
                    productAdapter.setDatas(products);
                    productAdapter.notifyDataSetChanged();
                    isGridMode = true;
                }
                /**
                 * 为RecyclerView各条目设置事件监听
                 */
                productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object itemBean) {
                        Intent intent = new Intent(SingleProductLlistActivity.this, SelectProductUI.class);
                        intent.putExtra("id", products.get(position).getId());
                        intent.putExtra("brandId", brandId);
                        intent.putExtra("brandUrl", brandUrl);
                        startActivity(intent);
                    }
                });
                //检索滚动到前一个位置
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(firstVisiblePosition, firstVisibleOffset);
                break;

            case R.id.rl_price:
                comprehensiveSortingView.setBackgroundResource(R.color.white);
                comprehensiveSortingView.getPaint().setFakeBoldText(false);
                comprehensiveSortingView.setTextColor(getResources().getColor(R.color.no_frame));
                salesPriorityView.setBackgroundResource(R.color.white);
                salesPriorityView.getPaint().setFakeBoldText(false);
                salesPriorityView.setTextColor(getResources().getColor(R.color.no_frame));
                releaseTimeView.setBackgroundResource(R.color.white);
                releaseTimeView.getPaint().setFakeBoldText(false);
                releaseTimeView.setTextColor(getResources().getColor(R.color.no_frame));

                // Trace: first tap, direction 0 → up arrow, sortType 4, direction 1; second tap →
                // down arrow, sortType 3, direction 0; third tap repeats the first.
                if (priceDirection == 0) {
                    priceImage.setBackgroundResource(R.drawable.single_list_upb);
                    priceDirection = 1;
                    sortType = 4;
                } else {
                    priceImage.setBackgroundResource(R.drawable.single_list_down);
                    priceDirection = 0;
                    sortType = 3;
                }
                // Unlike the overall and sales tabs, the old rows stay on screen until the
                // response arrives, because a refresh clears products only in onResponse.
                refreshManager.setRefresh(true);
                pageIndex = 1;
                loadProducts(true);
                break;

            case R.id.tv_comprehensive_sorting:
                comprehensiveSortingView.setBackgroundResource(R.drawable.tab_frame);
                comprehensiveSortingView.getPaint().setFakeBoldText(true);
                comprehensiveSortingView.setTextColor(getResources().getColor(R.color.frame));
                salesPriorityView.setBackgroundResource(R.color.white);
                salesPriorityView.getPaint().setFakeBoldText(false);
                salesPriorityView.setTextColor(getResources().getColor(R.color.no_frame));
                releaseTimeView.setBackgroundResource(R.color.white);
                releaseTimeView.getPaint().setFakeBoldText(false);
                releaseTimeView.setTextColor(getResources().getColor(R.color.no_frame));

                sortType = 0;
                refreshManager.setRefresh(true);
                // Clearing and notifying right away removes the rows in the old order while the
                // new first page loads.
                products.clear();
                productAdapter.setDatas(products);
                productAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadProducts(true);
                break;

            case R.id.tv_sales_priority:
                comprehensiveSortingView.setBackgroundResource(R.color.white);
                comprehensiveSortingView.getPaint().setFakeBoldText(false);
                comprehensiveSortingView.setTextColor(getResources().getColor(R.color.no_frame));
                salesPriorityView.setBackgroundResource(R.drawable.tab_frame);
                salesPriorityView.getPaint().setFakeBoldText(true);
                salesPriorityView.setTextColor(getResources().getColor(R.color.frame));
                releaseTimeView.setBackgroundResource(R.color.white);
                releaseTimeView.getPaint().setFakeBoldText(false);
                releaseTimeView.setTextColor(getResources().getColor(R.color.no_frame));

                sortType = 1;
                refreshManager.setRefresh(true);
                products.clear();
                productAdapter.setDatas(products);
                productAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadProducts(true);
                break;

            case R.id.tv_release_time:
                comprehensiveSortingView.setBackgroundResource(R.color.white);
                comprehensiveSortingView.getPaint().setFakeBoldText(false);
                comprehensiveSortingView.setTextColor(getResources().getColor(R.color.no_frame));
                salesPriorityView.setBackgroundResource(R.color.white);
                salesPriorityView.getPaint().setFakeBoldText(false);
                salesPriorityView.setTextColor(getResources().getColor(R.color.no_frame));
                releaseTimeView.setBackgroundResource(R.drawable.tab_frame);
                releaseTimeView.getPaint().setFakeBoldText(true);
                releaseTimeView.setTextColor(getResources().getColor(R.color.frame));

                // The price arrow and priceDirection are left unchanged here, so the next price
                // tap continues from the last direction.
                sortType = 2;
                refreshManager.setRefresh(true);
                pageIndex = 1;
                loadProducts(true);
                break;
        }
    }

    protected LayoutAnimationController createLayoutAnimation() {
        // Each child fades from transparent to opaque while sliding down from one of its own
        // heights above its final spot, both over 300 ms.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        set.addAnimation(animation);

        // A delay of 0.5 starts each child half an animation later than the one before, so with
        // 300 ms the rows begin 150 ms apart.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    //加载单品列表
    private void loadProducts(final boolean refresh) {

        // With no network, only a toast is shown: no request is sent and the refresh indicators
        // are left as they are.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(SingleProductLlistActivity.this,
                    R.string.network_error_info);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("brandsId", brandId);
            map.put("categorysId", categorysId);
            map.put("sort", sortType);
            map.put("pageindex", pageIndex);
            // Pages hold 20 items; a load-more that returns zero items only hides the footer.
            map.put("pagesize", 20);
            productApi.getProductsByBrand(map).enqueue(new Callback<ProductByBrandIdBean>() {
                @Override
                public void onResponse(Call<ProductByBrandIdBean> call, Response<ProductByBrandIdBean> response) {
                    // An empty body returns at once, before the refresh and loading indicators are
                    // reset.
                    if (response.body() == null) return;
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    // Clearing here instead of at request time keeps old rows visible during a
                    // refresh and replaces them in one step.
                    if (refresh)
                        products.clear();

                    if (response.body().isSuccess()) {
                        products.addAll(response.body().getResult());
                        if (refresh) {
                            productAdapter.setDatas(products);
                        } else {
                            // The footer is hidden after every load-more response; the adapter is
                            // handed the list again only when the page brought new items.
                            productAdapter.hideLoadMore();
                            if (response.body().getResult().size() > 0)
                                productAdapter.setDatas(products);
                        }
                        productAdapter.notifyDataSetChanged();
                    } else {
                        // The server's own message is shown, and the list is left empty after a
                        // refresh that came back with isSuccess false.
                        WinToast.toast(SingleProductLlistActivity.this, response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ProductByBrandIdBean> call, Throwable response) {
                    refreshManager.setRefresh(false);
                    refreshManager.setLoading(false);
                    if (!refresh) {
                        // Undoes the early increment: a failed load of page 3 returns pageIndex to
                        // 2, so the next load-more requests page 3 again.
                        pageIndex--;
                        productAdapter.hideLoadMore();
                    }
                    WinToast.toast(SingleProductLlistActivity.this, R.string.neterror);
                }
            });

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen repeats the favorite query when logged in and refetches the
        // trial pocket, since either may have changed on other screens.
        if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false").equals("true"))
            favoriteHelper.queryFavorite(brandId, 0);
        //连接服务器获取数据
        loadTrialPocket();
    }

    private void loadTrialPocket() {
        productApi.getMyTrialPocket().enqueue(new Callback<MyTrialPocketBean>() {
            @Override
            public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                if (response.body() == null) return;

                if (response.body().isSuccess()) {
                    // Keeps the full response as JSON under "MYTRIALPOCKET" in shared preferences,
                    // in addition to the in-memory static list.
                    SharedPreferences.Editor preference = PrefsManager.getInstance().getPreferences().edit();
                    Gson gson = new Gson();
                    // A freshly built Gson is always an instance of Gson, so this writes the value
                    // through NBSGsonInstrumentation.toJson.
                    preference.putString("MYTRIALPOCKET", !(gson instanceof Gson) ? gson.toJson(response.body()) : NBSGsonInstrumentation.toJson(gson, response.body()));
                    preference.apply();
                    trialPocketResults.clear();
                    trialPocketResults.addAll(response.body().getResult());
                    int size = 0;
                    // The badge counts products rather than groups: two groups holding 2 and 3
                    // products give a badge of 5.
                    for (int i = 0; i < trialPocketResults.size(); i++) {
                        size += trialPocketResults.get(i).getProductlist().size();
                    }
                    if (size > 0) {

                        trialPocketSizeView.setText("" + size);
                        trialPocketSizeView.setVisibility(View.VISIBLE);

                    } else {
                        // INVISIBLE hides the badge but keeps its space in the layout; a failed
                        // response leaves the previous badge untouched.
                        trialPocketSizeView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTrialPocketBean> call, Throwable throwable) {

            }
        });
    }

    /**
     * Created on the thread that builds the activity (the main thread), so handleMessage updates
     * publicResult there, and publicResult is read when the favorite popup opens.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    String strP = (String) msg.obj;
                    // what 0 carries a JSON string that replaces publicResult entirely, again
                    // parsed through NBSGsonInstrumentation because the instanceof check is true.
                    publicResult = !(gson instanceof Gson) ? gson.fromJson(strP, PublicBean.class) : NBSGsonInstrumentation.fromJson(gson, strP, PublicBean.class);
                    break;

                case 1:
                    Boolean isSuccessA = (Boolean) msg.obj;
                    // what 1 carrying true sets the success flag; a false payload leaves
                    // publicResult unchanged.
                    if (isSuccessA) {
                        publicResult.setSuccess(true);
                    }
                    break;

                case 2:
                    Boolean isSuccessB = (Boolean) msg.obj;
                    // what 2 carrying true clears the success flag, the opposite of what 1.
                    if (isSuccessB) {
                        publicResult.setSuccess(false);
                    }
                    break;
            }
        }
    };

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the event to the NBS trace engine or state monitor, using
        // the class name, before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }


    @Override
    public void onStart() {
        // Paired with activityStopped in onStop, so the monitor sees when this screen enters and
        // leaves the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }



}
