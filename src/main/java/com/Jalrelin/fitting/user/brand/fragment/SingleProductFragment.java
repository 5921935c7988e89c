/*
 * Shows a brand's products in a two-column, paged grid that a category bar loaded from the server
 * can filter. initData requests the categories and the first product page side by side. Picking a
 * category, then one of its child classes, sets categoryGid and reloads page 1; the close button
 * and the title text clear the filter again. Each reload goes through initRefresh, which rebuilds
 * refreshManager, and loadProducts, which builds the filter request from brandId, mdcGid,
 * categoryGid and currentPage and fills the shared products list. animHandler plays the category
 * bar's slide-in animation at most once.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.adapter.SgproAdapter2;
import com.Jalrelin.fitting.user.brand.adapter.SgproAdapter3;
import com.Jalrelin.fitting.user.brand.adapter.SingleProductTwoAdapter;
import com.Jalrelin.fitting.user.entities.brand.BrandProductListBean;
import com.Jalrelin.fitting.user.entities.brand.CategoryBean;
import com.Jalrelin.fitting.user.entities.brand.CategoryChildBean;
import com.Jalrelin.fitting.user.entities.brand.GetCategorysTagBean;
import com.Jalrelin.fitting.user.entities.brand.ShopProdListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: SingleProductFragment
 */

public class SingleProductFragment extends BaseFragment {

    /**
     * Brand id from the arguments. It is the parameter of the category request and the BrandGid
     * filter, or the ShopGid filter when mdcGid is absent.
     */
    private String brandId;
    private String brandUrl;
    /**
     * Gid sent as the CategoryGid filter. Null or empty means no category filter. It is set from a
     * category or a child class, and cleared to an empty string.
     */
    private String categoryGid;
    /**
     * Names of the loaded categories in response order, shown by the category bar adapter and used
     * as the title text.
     */
    private List<String> categoryNames = new ArrayList<>();
    private List<String> categoryLabels = new ArrayList<>();
    private RecyclerView classRecycler;
    private ImageView closeButton;
    private List<GetCategorysTagBean.ResultBean> categoryTags = new ArrayList<>();
    private RelativeLayout categoryContainer;
    private TextView titleText;
    /**
     * Cleared after the first animation run and never set back in this class, so the category bar
     * animation plays at most once per fragment instance.
     */
    private boolean animationPending = true;
    /**
     * Latched to true the first time the fragment becomes visible; nothing in this class sets it
     * back to false.
     */
    private boolean visibleToUser = false;
    private RecyclerView categoryRecycler;
    private LinearLayoutManager layoutManager;
    private RecyclerView productRecycler;
    private RefreshLayout refreshLayout;
    private View netErrorView;
    private View refreshView;
    private LinearLayout contentLayout;
    /**
     * Replaced on every initRefresh call; the load callbacks use whichever manager is current when
     * they complete.
     */
    private RecyclerViewRefreshManager refreshManager;
    private BaseLoader loader = new BaseLoader();
    /**
     * 1-based page index for the next request, reset to 1 for refreshes and incremented for
     * load-more.
     */
    private int currentPage = 1;
    /**
     * Products accumulated across pages; the product click handler reads the clicked position from
     * this list.
     */
    private List<ShopProdListBean> products = new ArrayList<>();
    private SingleProductTwoAdapter productAdapter;
    /**
     * Position of the checked child class in the current category's class list, or -1 when none is
     * checked.
     */
    private int checkedClassIndex = -1;
    private SgproAdapter2 categoryAdapter;
    /**
     * Shop gid from the arguments; when present, it switches the product filter to shop plus
     * brand.
     */
    private String mdcGid;

    /**
     * Puts the three ids into the arguments bundle under the keys that onCreate reads back; note
     * the parameter order brandId, mdcGid, brandUrl.
     */
    public static SingleProductFragment newInstance(String brandId, String mdcGid, String brandUrl) {
        Bundle args = new Bundle();
        args.putString("brandId", brandId);
        args.putString("mdcGid", mdcGid);
        args.putString("brandUrl", brandUrl);
        SingleProductFragment fragment = new SingleProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment变为可见且动画尚未播放时，触发分类栏动画
        if (isVisibleToUser && animationPending) {
            // Stored before sending the message because the handler checks this field, not the
            // hint argument.
            visibleToUser = true;
            animHandler.sendEmptyMessage(17);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_single_product;
    }

    @Override
    protected void initViews() {
        contentLayout = (LinearLayout) findView(R.id.linearLayout);
        categoryRecycler = (RecyclerView) findView(R.id.rcy);
        classRecycler = (RecyclerView) findView(R.id.rcy2);
        closeButton = (ImageView) findView(R.id.iv_x);
        categoryContainer = (RelativeLayout) findView(R.id.rl_one);
        titleText = (TextView) findView(R.id.tv1);
        refreshLayout = (RefreshLayout) findView(R.id.swipeRefreshLayout);
        netErrorView = (View) findView(R.id.net_error);
        refreshView = (View) findView(R.id.tv_refresh);
        // The error image is a GIF loaded through Glide's asGif, with its source data cached on
        // disk.
        ImageView imageView= (ImageView) findView(R.id.iv_error);
        Glide.with(this)
                .load(R.drawable.net_error)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        productRecycler = (RecyclerView) findView(R.id.list);
        productRecycler.setHasFixedSize(true);
        // Products are laid out in a two-column grid.
        productRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Load-more on the refresh layout itself is turned off; page advances come from the
        // load-more listener that initRefresh registers on the RecyclerViewRefreshManager built
        // with setLoadMore(true).
        refreshLayout.disableLoadMore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three ids stay null, so loadProducts treats mdcGid as empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandId = bundle.getString("brandId");
            brandUrl = bundle.getString("brandUrl");
            mdcGid = bundle.getString("mdcGid");
        }
    }

    @Override
    protected void initData() {
        // The adapter must exist before initRefresh, because the refresh manager is built around
        // it.
        productAdapter = new SingleProductTwoAdapter(getActivity(), true);
        productRecycler.setAdapter(productAdapter);

        initRefresh();
        // Runs the first page-1 load from the view's message queue rather than inline; this
        // product request runs alongside the category request below.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshManager.setRefresh(true);
                currentPage = 1;
                loadProducts(true);
            }
        });
        /**
         * 单品列表标签
         */
        String param = ParamUtils.generateParams(brandId,
                "FitApp.FitCategoryDomain", "GetFitCategory", false);

        // The category response builds the horizontal category bar and wires the category,
        // child-class, close and title click handlers, all of which capture the response list
        // data.
        loader.getSingleProductCategory(param)
                .enqueue(new ResponseCallback<>(new ResultCallback<List<CategoryBean>, Object>() {
                    @Override
                    public void onSuccess(@NonNull final List<CategoryBean> data, Object otherData) {
                        // A new category list invalidates any checked class position.
                        checkedClassIndex = -1;
                        categoryNames.clear();
                        for (CategoryBean categoryBean : data){
                            categoryNames.add(categoryBean.getCategroy().getCategoryName());
                        }
                        // If the fragment is not visible yet, the bar is left untouched here;
                        // animHandler shows it once visibility arrives.
                        if (visibleToUser) {
                            categoryRecycler.setVisibility(View.VISIBLE);
                        }
                        categoryContainer.setVisibility(View.GONE);
                        layoutManager = new LinearLayoutManager(getActivity());
                        categoryRecycler.setLayoutManager(layoutManager);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        categoryRecycler.setHasFixedSize(true);
                        // Lets the animation run now that categories exist; the handler does
                        // nothing unless the fragment is visible and the animation has not played
                        // yet.
                        animHandler.sendEmptyMessage(17);
                        categoryAdapter = new SgproAdapter2(getActivity(), categoryNames);
                        categoryRecycler.setAdapter(categoryAdapter);
                        categoryAdapter.setOnItemClickListener(new SgproAdapter2.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int pos) {
                                // Picking the category at pos filters products by that category's
                                // gid and reloads page 1. It then swaps the category bar for the
                                // container that holds the title and the child-class row.
                                categoryGid = data.get(pos).getCategroy().getCategoryGid();

                                initRefresh();
                                refreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshManager.setRefresh(true);
                                        currentPage = 1;
                                        loadProducts(true);
                                    }
                                });
                                categoryRecycler.setVisibility(View.GONE);
                                categoryContainer.setVisibility(View.VISIBLE);
                                // Undoes the category choice: unchecks the checked class in this
                                // category, restores the title style, shows the category bar
                                // again, empties products and reloads with no category filter.
                                closeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View view) {
                                        titleText.setBackgroundResource(R.drawable.blowpic);
                                        titleText.setTextColor(getResources().getColor(R.color.gold4));
                                        if (checkedClassIndex != -1) {
                                            data.get(pos).getClassList().get(checkedClassIndex).setIschecked(false);
                                        }
                                        categoryRecycler.setVisibility(View.VISIBLE);
                                        categoryContainer.setVisibility(View.GONE);
                                        if (products != null) {
                                            products.clear();
                                        }
                                        checkedClassIndex = -1;
                                        categoryGid = "";

                                        initRefresh();
                                        refreshLayout.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshManager.setRefresh(true);
                                                currentPage = 1;
                                                loadProducts(true);
                                            }
                                        });
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                // The layoutManager field is reused for the child-class row, so
                                // afterwards it no longer refers to the category bar's manager.
                                layoutManager = new LinearLayoutManager(getActivity());
                                classRecycler.setLayoutManager(layoutManager);
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                classRecycler.setHasFixedSize(true);
                                final List<CategoryChildBean> classList = data.get(pos).getClassList();
                                final SgproAdapter3 adapter = new SgproAdapter3(getActivity(), classList);
                                classRecycler.setAdapter(adapter);
                                // On the first pick, pos2 is checked. A different pick moves the
                                // check and redraws the whole row. Clicking the already checked
                                // class changes no filter and does not reload. In every case the
                                // title is restyled and the title click handler is attached.
                                adapter.setOnItemClickListener(new SgproAdapter3.ItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, final int pos2) {
                                        titleText.setBackgroundResource(R.drawable.new_tab_2);
                                        titleText.setTextColor(getResources().getColor(R.color.gold3));
                                        if (checkedClassIndex == -1) {
                                            classList.get(pos2).setIschecked(true);
                                            adapter.notifyItemChanged(pos2);
                                            checkedClassIndex = pos2;
                                            // Example: a category is chosen and class 0 is clicked
                                            // with nothing checked. Class 0 becomes checked,
                                            // checkedClassIndex becomes 0, and categoryGid becomes
                                            // that class's gid, replacing the category gid set on
                                            // the category click.
                                            categoryGid = data.get(pos).getClassList().get(pos2).getClassGid();

                                            initRefresh();
                                            refreshLayout.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    refreshManager.setRefresh(true);
                                                    currentPage = 1;
                                                    loadProducts(true);
                                                }
                                            });
                                        } else if (checkedClassIndex != pos2) {
                                            classList.get(checkedClassIndex).setIschecked(false);
                                            classList.get(pos2).setIschecked(true);
                                            // Two items change state here, so the whole row is
                                            // redrawn rather than a single item.
                                            adapter.notifyDataSetChanged();
                                            checkedClassIndex = pos2;
                                            categoryGid = data.get(pos).getClassList().get(pos2).getClassGid();

                                            initRefresh();
                                            refreshLayout.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    refreshManager.setRefresh(true);
                                                    currentPage = 1;
                                                    loadProducts(true);
                                                }
                                            });
                                        }
                                        // Clicking the title clears every class check in this
                                        // category and sets categoryGid to an empty string. The
                                        // next load therefore has no CategoryGid filter at all,
                                        // not the parent category's gid.
                                        titleText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View view) {
                                                titleText.setBackgroundResource(R.drawable.blowpic);
                                                titleText.setTextColor(getResources().getColor(R.color.gold4));
                                                for (int i = 0; i < data.get(pos).getClassList().size(); i++) {
                                                    data.get(pos).getClassList().get(i).setIschecked(false);
                                                }
                                                adapter.notifyDataSetChanged();
                                                checkedClassIndex = -1;
                                                categoryGid = "";

                                                initRefresh();
                                                refreshLayout.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        refreshManager.setRefresh(true);
                                                        currentPage = 1;
                                                        loadProducts(true);
                                                    }
                                                });
                                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                            }
                                        });
                                    }
                                });
                                // Drops a title listener left from an earlier category; the title
                                // stays unclickable until a child class is picked.
                                titleText.setOnClickListener(null);
                                titleText.setText(categoryNames.get(pos));
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed category request only shows a toast; the bar and its handlers
                        // are not built.
                        WinToast.toast(getContext(), msg);
                    }
                }));
        // Opens the product detail screen with the gid of the clicked product from products; the
        // ref extra is a single space.
        productAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object data) {
                Intent intent = new Intent(getActivity(), SelectProductUI.class);
                intent.putExtra("Gid", products.get(pos).getGid());
                intent.putExtra("ref", " ");
                startActivity(intent);

            }
        });

    }
    /**
     * Builds a new refresh manager over contentLayout and productAdapter. Its refresh listener
     * restarts at page 1, and its load-more listener advances currentPage before loading. It must
     * run before loadProducts, because both load callbacks call refreshManager.
     */
    private void initRefresh() {
        refreshManager = new RecyclerViewRefreshManager(contentLayout, productAdapter, new RecyclerViewRefreshManager.RefreshOption().setLoadMore(true));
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
                currentPage++;
                loadProducts(false);
            }
        });
    }

    /**
     * Requests one page of 20 products for currentPage, newest CreateDate first, and either
     * replaces or extends products depending on isFirstPage.
     */
    private void loadProducts(final boolean isFirstPage) {
         /*
        * 获取单品列表
        * */
        Map<String, Object> bodyMap = new HashMap<>();
        // The page this request asked for, captured so that a failure can tell whether currentPage
        // has moved since.
        final int requestedPage = currentPage;
        bodyMap.put("CurrentPage", currentPage);
        bodyMap.put("PageSize", 20);
        List<Map<String, String>> listFilterItems = new ArrayList<>();
        // With a usable shop gid the filters are ShopGid = mdcGid and BrandGid = brandId;
        // otherwise ShopGid alone is matched against brandId. Example: mdcGid S, brandId B and
        // categoryGid C give ShopGid = S, BrandGid = B and CategoryGid in C.
        if (!TextUtils.isEmpty(mdcGid) && !mdcGid.equals("00000000-0000-0000-0000-000000000000")) {
            Map<String, String> filterItem = new HashMap<>();
            Map<String, String> filterItem2 = new HashMap<>();
            filterItem.put("Column", "ShopGid");
            filterItem.put("Operator", "=");
            filterItem.put("Value", mdcGid);
            listFilterItems.add(filterItem);
            filterItem2.put("Column", "BrandGid");
            filterItem2.put("Operator", "=");
            filterItem2.put("Value", brandId);
            listFilterItems.add(filterItem2);
        } else {
            Map<String, String> filterItem = new HashMap<>();
            filterItem.put("Column", "ShopGid");
            filterItem.put("Operator", "=");
            filterItem.put("Value", brandId);
            listFilterItems.add(filterItem);
        }
        // The category filter uses the in operator with a single gid and is left out when
        // categoryGid is null or empty.
        if (!TextUtils.isEmpty(categoryGid)) {
            Map<String, String> filterItem = new HashMap<>();
            filterItem.put("Column", "CategoryGid");
            filterItem.put("Operator", "in");
            filterItem.put("Value", categoryGid);
            listFilterItems.add(filterItem);
        }
        bodyMap.put("FilterItems", listFilterItems);
        List<Map<String, String>> listOrderBys = new ArrayList<>();
        Map<String, String> orderBy = new HashMap<>();
        orderBy.put("Column", "CreateDate");
        orderBy.put("Order", "Desc");
        listOrderBys.add(orderBy);
        bodyMap.put("OrderBys", listOrderBys);
        String param = ParamUtils.generateParams(bodyMap, "FitApp.FitProdDomain",
                "GetFitProdSingleList", false);

        loader.getBrandProductList(param)
                .enqueue(new ResponseCallback<>(new ResultCallback<BrandProductListBean, Object>() {
                    @Override
                    public void onSuccess(@NonNull BrandProductListBean result, Object extra) {
                        // Stops both spinners and hides the error view, since a successful
                        // response means content can be shown again.
                        refreshManager.setRefresh(false);
                        refreshManager.setLoading(false);
                        contentLayout.setVisibility(View.VISIBLE);
                        netErrorView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventMessages.LoadingStateEvent(false));
                        // Page 1 replaces the list and a later page appends to it. Example: with
                        // 40 items loaded, a page-3 response of 5 items leaves 45.
                        if (isFirstPage) {
                            products.clear();
                        }
                        products.addAll(result.getReturnObject());

                        if (isFirstPage) {
                            productAdapter.setDatas(products);
                        } else {
                            // For a later page the load-more footer is hidden, and the adapter's
                            // data is reset only when the page brought at least one item;
                            // notifyDataSetChanged runs in every case.
                            productAdapter.hideLoadMore();
                            if (result.getReturnObject().size() > 0) {
                                productAdapter.setDatas(products);
                            }
                        }
                        productAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        // Any of these three fixed texts swaps the content for the error view with
                        // its retry button; any other failure only shows a toast.
                        if (msg.equals("网络断开，请打开网络") || msg.equals("网络连接超时") || msg.equals("网络连接异常，请检查网络")) {
                            contentLayout.setVisibility(View.GONE);
                            netErrorView.setVisibility(View.VISIBLE);
                        } else {
                            WinToast.toast(getContext(), msg);
                        }
                        // Undoes the increment from a failed load-more so the next load-more asks
                        // for the same page again. Example: page 3 fails and currentPage goes back
                        // to 2. If a refresh has since reset currentPage, it is left alone.
                        if (!isFirstPage && currentPage == requestedPage) {
                            currentPage--;
                        }
                        refreshManager.setRefresh(false);
                        refreshManager.setLoading(false);
                    }
                }));
    }

    @Override
    protected void initListeners() {
        // The retry button reloads page 1 with the current filter through the existing refresh
        // manager, without calling initRefresh.
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshManager.setRefresh(true);
                        currentPage = 1;
                        loadProducts(true);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that builds the fragment.
     */
    Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 17:
                    // Only message 17 is handled. The first such message that arrives while the
                    // fragment is visible plays the animation and shows the bar; after that
                    // animationPending is false, so later messages do nothing.
                    if (visibleToUser && animationPending) {
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.linrear_down);
                        categoryRecycler.startAnimation(animation);
                        categoryRecycler.setVisibility(View.VISIBLE);
                        animationPending = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    List<Map<String, String>> mapList2 = new ArrayList<Map<String, String>>();
}
