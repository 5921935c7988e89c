/*
 * Shows a product's recommended outfit suits as swipeable pages. Each page has the suit's products
 * in one horizontal row, a vertically snapping photo gallery, and buttons for like, collection,
 * and adding or removing the whole suit from the trial pocket. The host pushes suits through
 * showSuits or mergeIndicators and pocket contents through setPocketList or PocketDataEvent; the
 * inner adapter reads suitList and pocketList each time it builds a page. Every successful add or
 * remove updates per-product buy flags, posts an EventBus event and calls loadPocket, which
 * refetches the pocket and makes the adapter rebuild its pages.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.adapter.ProductDetailsAdapter;
import com.Jalrelin.fitting.user.brand.adapter.ProductMixRecyclerAdapter;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.utils.CollectionUtils;
import com.Jalrelin.fitting.user.utils.DeleteProductEvent;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PocketCountEvent;
import com.Jalrelin.fitting.user.utils.PocketDataEvent;
import com.Jalrelin.fitting.user.utils.PrefsManager;
import com.Jalrelin.fitting.user.utils.ProductAddedEvent;
import com.Jalrelin.fitting.user.utils.ProductRemovedEvent;
import com.Jalrelin.fitting.user.utils.SuitAddedEvent;
import com.Jalrelin.fitting.user.utils.SuitRemovedEvent;
import com.Jalrelin.fitting.user.widget.IndicatorView;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.dialog.WinToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RmCollocationFragment extends BaseFragment {
    private Context context;
    private ViewPager pager; //套装Pager
    /**
     * Products already in the trial pocket, grouped as the server returns them; instantiateItem
     * matches their product ids against each suit to set buy flags.
     */
    private List<MyTrialPocketBean.ResultBean> pocketList = new ArrayList<>();
    private MyTrialPocketBean pocketBean = new MyTrialPocketBean();
    private ImageView noDataImage;
    /**
     * The suits currently shown; after any setSuits call, the adapter holds this same list object,
     * so flags changed here appear on the next page rebuild.
     */
    private List<ProductInfoBean.ResultBean.ProductSuitListBean> suitList = new ArrayList<>();
    /**
     * Image of the product most recently sent to addProductToFitting; only written in the shown
     * code.
     */
    private String productImg;
    /**
     * Passed unchanged to every ProductMixRecyclerAdapter created for a page.
     */
    private String source;
    /**
     * Total number of products across all pocket groups, recomputed on each successful loadPocket
     * response.
     */
    private int pocketCount;
    private SuitPagerAdapter adapter;
    private ApiService api = new ApiService(); //访问接口

    public RmCollocationFragment() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.rm_collocation_fragment;
    }

    @Override
    protected void initViews() {
        // Registration here is paired with unregistration in onDestroy; subscribers below can fire
        // any time in between.
        EventBus.getDefault().register(this);
        pager = findView(R.id.pager);
        noDataImage = findView(R.id.no_data__c_iv);
        // showSuits treats a null context as "views not ready yet" and ignores the call.
        context = getContext();
    }

    @Override
    protected void initListeners() {
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void DeleteShopIdEvent(DeleteProductEvent event) {
        for (int i = 0; i < suitList.size(); i++) {
            if (suitList.get(i).getSuitProductList() == null) {
                continue;
            }
            for (int j = 0; j < suitList.get(i).getSuitProductList().size(); j++) {
                if (event.getProductId() == suitList.get(i).getSuitProductList().get(j).getId())
                    suitList.get(i).getSuitProductList().get(j).setBuy(false);
            }
        }
        loadPocket();
    }

    public void notifyAdapter() {
        // Null-guarded because this may be called before initData has created the adapter.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so the analytics tool can time
        // each visit.
        MobclickAgent.onPageStart("单品推荐搭配页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单品推荐搭配页面");
    }

    @Override
    protected void initData() {
        // Needs pager to have been found in initViews already; the adapter starts with an empty
        // list until showSuits supplies suits.
        adapter = new SuitPagerAdapter(getActivity());
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void UpdatePocketList(PocketDataEvent event) {
        pocketList.clear();
        pocketList.addAll(event.getPocketList());
        adapter.setSuits(suitList);
    }

    /**
     * 展示套装
     *
     * @param suits 套装list或单品
     */
    public void showSuits(List<ProductInfoBean.ResultBean.ProductSuitListBean> suits) {
        // A null or empty list leaves the current pages and visibility as they were; only a
        // non-empty list resets to the first page and hides the empty image.
        if (context == null) return;
        if (null != suits && suits.size() > 0) {
            pager.setCurrentItem(0);
            pager.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            suitList.clear();
            suitList.addAll(suits);
            adapter.setSuits(suitList);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 设置已有产品列表。
     *
     * @param pocketList 已有产品列表
     */
    public void setPocketList(List<MyTrialPocketBean.ResultBean> pocketList) {
        // Stores the caller's list object itself, so later clear and addAll calls in loadPocket
        // and UpdatePocketList change that list too.
        this.pocketList = pocketList;
    }

    /*============================================================数据请求============================================================*/

    public void loadPocket() {
        // Without a network connection, only a toast is shown and pocketList keeps its old
        // contents.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
            return;
        }
        Call<MyTrialPocketBean> call = api.getTrialPocket();
        call.enqueue(new Callback<MyTrialPocketBean>() {
            @Override
            public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                // A null body or a failed result leaves all state unchanged.
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                SharedPreferences.Editor editor = PrefsManager.getInstance().getPreferences().edit();
                Gson gson = new Gson();
                // Caches the whole response as JSON in shared preferences under this key for other
                // screens to read.
                editor.putString("MYTRIALPOCKET", NBSGsonInstrumentation.toJson(gson, response.body()));
                editor.apply();
                pocketList.clear();
                pocketList.addAll(response.body().getResult());
                pocketCount = 0;
                // For example, two pocket groups holding 3 and 2 products give pocketCount 5.
                for (int i = 0; i < pocketList.size(); i++) {
                    pocketCount += pocketList.get(i).getProductlist().size();
                }
                EventBus.getDefault().post(new PocketCountEvent(pocketCount));
                // Rebuilds every page so instantiateItem re-marks products against the new
                // pocketList.
                adapter.setSuits(suitList);
            }

            @Override
            public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {
            }
        });
    }

    /**
     * 点击Item的监听
     */
    public interface ItemClickListener {
        /**
         * Carries the clicked view, its on-screen start position, the page and picture indices,
         * whether the item is already in the pocket, and the item's bitmap and name.
         */
        void onItemClick(View view, int[] startLocation,
                         int position, int picturePosition,
                         boolean isPocket, Bitmap itemBitmap,
                         String itemName
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the EventBus would keep delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    public void mergeIndicators(List<ProductInfoBean.ResultBean.ProductSuitListBean> suits) {
        // Returns without change if either list is empty; otherwise indicators are copied only
        // for the positions both lists share.
        if (suits == null || suits.size() <= 0) {
            return;
        }
        if (suitList == null || suitList.size() <= 0) {
            return;
        }
        // Copies the saved gallery position of each current suit onto the incoming suit at the
        // same index, so a refreshed page reopens on the photo the user was viewing; with 3
        // current and 5 new suits, only indices 0 to 2 are copied.
        for (int i = 0; i < suits.size() && i < suitList.size(); i++) {
            suits.get(i).setIndicator(suitList.get(i).getIndicator());
        }
        suitList.clear();
        suitList.addAll(suits);
        adapter.setSuits(suitList);
    }

    /**
     * Builds one page per suit. Every page is rebuilt after each notifyDataSetChanged because
     * getItemPosition returns POSITION_NONE until each live page has been asked once.
     */
    private class SuitPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        /**
         * Number of getItemPosition calls that must still answer POSITION_NONE after the latest
         * notifyDataSetChanged.
         */
        private int refreshCount = 0;
        private ItemClickListener itemClickListener;
        private ApiService api = new ApiService();
        private List<ProductInfoBean.ResultBean.ProductSuitListBean> suits = new ArrayList<>();

        public SuitPagerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setSuits(List<ProductInfoBean.ResultBean.ProductSuitListBean> newSuits) {
            if (suits != null) {
                // Keeps the passed list object itself rather than a copy; every shown caller
                // passes suitList.
                suits = newSuits;
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == suits ? 0 : suits.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so the key and the view are
            // compared directly.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final View view = inflater.inflate(R.layout.product_mix_two_image, container, false);
            if (view == null) return view;
            // Tags the view with its page index.
            view.setTag(position);
            TextView singleTvNumber = (TextView) view.findViewById(R.id.single_tv_number);
            LinearLayout indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator_ll);
            final RecyclerView imageRecyclerView = (RecyclerView) view.findViewById(R.id.productmix_image_rv);
            TextView mixTwoMumber = (TextView) view.findViewById(R.id.mix_two_number);
            LinearLayout selectLL = (LinearLayout) view.findViewById(R.id.ll_select);
            final ImageView selectIv = (ImageView) view.findViewById(R.id.iv_select);
            final RelativeLayout likeLayout = (RelativeLayout) view.findViewById(R.id.like_ll); //点赞布局(点赞数和心形)
            final TextView likeSizeTV = (TextView) view.findViewById(R.id.like_size_tv); //点赞数量
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            final ImageView collectionImageView = (ImageView) view.findViewById(R.id.pmti_iv_collection);
            recyclerView.setVisibility(View.VISIBLE);
            // One number shows the total suit count and the other the 1-based page number: the
            // third page shows 3.
            mixTwoMumber.setText(suits.size() + "");
            singleTvNumber.setText((position + 1) + "");
            final ProductInfoBean.ResultBean.ProductSuitListBean suit = suits.get(position);
            suit.getSuitImg();
            // A new list, but holding the same product objects as the suit, so setting buy flags
            // through it changes the suit's own products.
            final List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> SubSuitList = new ArrayList<>(); //data
            if (suit.getSuitProductList() != null)
                SubSuitList.addAll(suit.getSuitProductList());
            // Only sets flags to true: a product that has left the pocket keeps its flag until a
            // remove handler or DeleteShopIdEvent clears it.
            for (MyTrialPocketBean.ResultBean bean : pocketList) {
                for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : bean.getProductlist()) {
                    for (ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean productInfoBean : SubSuitList) {
                        if (productlistBean.getProductId() == productInfoBean.getId()) //ProductId == Id
                            productInfoBean.setBuy(true);
                    }
                }
            }
            // Reset first, so a suit with no product whose isShelves() is 1 ends up not bought.
            suit.setBuy(false);
            // Only products with isShelves() equal to 1 count. The suit is bought only if every
            // such product is bought, and the loop stops at the first one that is not. Example:
            // A(1, bought), B(0, not bought), C(1, bought) gives true; if C is not bought, it
            // gives false.
            for (ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean productInfoBean : SubSuitList) { //判断是否下架
                if (productInfoBean.isShelves() == 1) {
                    if (productInfoBean.isBuy()) {
                        suit.setBuy(true);
                    } else {
                        suit.setBuy(false);
                        break;
                    }
                }
            }
            if (suit.isBuy()) //打开试衣兜未按钮
                selectIv.setBackgroundResource(R.drawable.single_choice);
            else
                selectIv.setBackgroundResource(R.drawable.single_details_choice_not_press);
            //点赞状态
            if (suit.isIsLike()) likeLayout.setBackgroundResource(R.drawable.like);
            else likeLayout.setBackgroundResource(R.drawable.fabulous);
            // A like count of zero or less leaves the text view as the layout inflated it.
            if (suit.getLikeNumber() > 0) likeSizeTV.setText(suit.getLikeNumber() + "");
            //收藏状态
            if (suit.isCollection()) collectionImageView.setBackgroundResource(R.drawable.in_collection);
            else collectionImageView.setBackgroundResource(R.drawable.collection);

            collectionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Chooses between cancel and add by the suit's current flag; CollectionUtils
                    // receives the image view and the suit.
                    if (suit.isCollection()) {
                        CollectionUtils.cancelCollection(api, context, collectionImageView, suit);
                    } else {
                        CollectionUtils.addCollection(api, context, collectionImageView, suit);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Toggles the like in the same way, passing the count view along with the
                    // layout.
                    if (suit.isIsLike()) {
                        CollectionUtils.cancelLike(api, context, likeLayout, likeSizeTV, suit);
                    } else {
                        CollectionUtils.addLike(api, context, likeLayout, likeSizeTV, suit);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            selectLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        WinToast.toast(context, R.string.network_error_info);
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // A missing "ISLOGIN" value reads as "false", so a user who never logged in is
                    // sent to the sign-in screen.
                    if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false").equals("false")) {
                        context.startActivity(new Intent(context, SignActivity.class));
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    if (suit.isBuy()) {
                        String id = null;
                        // Builds a comma-separated id list: ids 11, 12, 13 give "11," then
                        // "11,12," then "11,12,13".
                        for (int i = 0; i < SubSuitList.size(); i++) {
                            if (TextUtils.isEmpty(id))
                                id = SubSuitList.get(i).getId() + ",";
                            else if (i == SubSuitList.size() - 1)
                                id = id + SubSuitList.get(i).getId();
                            else
                                id = id + SubSuitList.get(i).getId() + ",";
                        }
                        // The user id is read from preferences as a string and parsed; a missing
                        // value becomes 0.
                        removeSuitFromFitting(id, Integer.parseInt(PrefsManager.getInstance().getPreferences().getString("userId", "0")), false, position, context, selectIv);
                    } else {
                        addAllSuitToFitting(suit.getId(), context, position, selectIv);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            //单品列表
            recyclerView.setHasFixedSize(true);
            // One span in a horizontal staggered grid lays the products out as a single scrolling
            // row.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // Given the suit's own product list, the same objects whose buy flags were just set
            // above.
            ProductMixRecyclerAdapter recyclerViewAdapter = new ProductMixRecyclerAdapter(context, suits.get(position).getSuitProductList(),
                    1, 0, source, api, suits.get(position).getId());
            recyclerView.setAdapter(recyclerViewAdapter);
            recyclerViewAdapter.setmItemOnClickListener(new ProductMixRecyclerAdapter.ItemSelectListener() {
                @Override
                public void onItemSelected(View view, int[] startLocation, int position1,
                                           boolean isPocket, Bitmap itemBitmap, String itemName, int resource) {
                    // isPocket picks the direction: an item already in the pocket is removed,
                    // otherwise it is added. position is the captured page index and position1 is
                    // the product's index within that suit.
                    if (isPocket) {
                        removeProductFromFitting(suitList.get(position).getSuitProductList().get(position1).getId() + "",
                                Integer.parseInt(PrefsManager.getInstance().getPreferences().getString("userId", "0")), false, 0, context,
                                (ImageView) view, position, position1);
                    } else {
                        productImg = suitList.get(position).getSuitProductList().get(position1).getProductImg();
                        // Passes 2 as resourceId.
                        addProductToFitting(suitList.get(position).getSuitProductList().get(position1).getId(),
                                suitList.get(position).getId(), context, (ImageView) view, 2, itemBitmap, itemName, position, position1);
                    }
                }
            });

            //外景照片列表
            imageRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            List<String> imgList = new ArrayList<>();
            if (suit.getSuitImgList() != null)
                imgList.addAll(suit.getSuitImgList());
            // The suit's main image is always first, followed by any gallery images, so the
            // indicator count is the gallery size plus one.
            imgList.add(0, suit.getSuitImg());
            final IndicatorView indicatorView = new IndicatorView(context, indicatorLayout, imgList.size(), suit.getIndicator());
            ProductDetailsAdapter productDetailsAdapterScenery = new ProductDetailsAdapter(context);
            productDetailsAdapterScenery.setImageUrls(imgList);
            imageRecyclerView.setAdapter(productDetailsAdapterScenery);
            // Restores the photo saved by the scroll listener or by mergeIndicators, because every
            // notifyDataSetChanged recreates this page from scratch.
            if (suit.getIndicator() > 0)
                imageRecyclerView.scrollToPosition(suit.getIndicator());
            PageSnapHelper pageSnapHelper = new PageSnapHelper();
            pageSnapHelper.attachToRecyclerView(imageRecyclerView);
            imageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Returns -1 while no item is fully visible during a scroll; those moments are
                    // skipped so the saved position is not lost.
                    int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (pos >= 0) {
                        indicatorView.selectIndicator(pos);
                        // Saving the position on the suit lets the rebuilt page and
                        // mergeIndicators restore it later.
                        suit.setIndicator(pos);
                    }
                }
            });
            // The same view is returned as the page key, matching isViewFromObject.
            container.addView(view, 0);
            return view;
        }

        private void addProductToFitting(final int productId, int suitId, final Context context,
                                         final ImageView image, final int resourceId,
                                         final Bitmap itemBitmap, final String itemName,
                                         final int suitPosition, final int productPosition) {
            api.addToPocket(productId, suitId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    // A null body is ignored without any feedback; an unsuccessful body shows the
                    // server's message.
                    if (response.body() == null) return;
                    if (response.body().isSuccess()) {
                        image.setBackgroundResource(R.drawable.dressing_processing);
                        Animation openAnim = AnimationUtils.loadAnimation(context, R.anim.img_open);
                        image.startAnimation(openAnim);
                        // Updates the flag in place so the next page rebuild shows the product as
                        // bought, even before the pocket reload returns.
                        suitList.get(suitPosition).getSuitProductList().get(productPosition).setBuy(true);
                        if (resourceId == 2) {
                        }
                        // Other subscribers learn of the added product id; loadPocket then
                        // refreshes pocketList, the count and the pages.
                        EventBus.getDefault().post(new ProductAddedEvent(productId));
                        loadPocket();
                    } else {
                        WinToast.toast(context, response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    WinToast.toast(context, R.string.neterror);
                }
            });
        }

        private void removeSuitFromFitting(final String productId, int userId, boolean shoppingBag,
                                           final int suitPosition, final Context context, final ImageView image) {
            api.removeFromPocket(productId, userId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    if (response.body() == null) return;
                    if (response.body().isSuccess()) {
                        image.setBackgroundResource(R.drawable.single_details_choice_not_press);
                        Animation openAnim = AnimationUtils.loadAnimation(context, R.anim.img_open);
                        image.startAnimation(openAnim);
                        // Clears the flag on every product, in any suit, whose id matches one of
                        // the removed suit's products, so a product shared by several suits shows
                        // as removed on all of their pages.
                        for (int i = 0; i < suitList.size(); i++) {
                            if (suitList.get(i).getSuitProductList() == null) {
                                continue;
                            }
                            for (int j = 0; j < suitList.get(i).getSuitProductList().size(); j++) {
                                for (int k = 0; k < suitList.get(suitPosition).getSuitProductList().size(); k++) {
                                    if (suitList.get(i).getSuitProductList().get(j).getId() == suitList.get(suitPosition).getSuitProductList().get(k).getId())
                                        suitList.get(i).getSuitProductList().get(j).setBuy(false);
                                }
                            }
                        }
                        EventBus.getDefault().post(new SuitRemovedEvent(suitList.get(suitPosition).getSuitProductList()));
                        // A comma in the id string means several products were sent in one
                        // request, which selects the "all removed" message.
                        if (productId.contains(",")) {
                            WinToast.toast(context, "已全部移除试衣袋");
                        } else {
                            WinToast.toast(context, "已移除试衣袋");
                        }
                        loadPocket();
                    } else {
                        WinToast.toast(context, response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    WinToast.toast(context, R.string.neterror);
                }
            });
        }

        private void removeProductFromFitting(final String productId, int userId, boolean shoppingBag,
                                              int shelves, final Context context, final ImageView image,
                                              final int suitPosition, final int productPosition) {
            api.removeFromPocket(productId, userId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    if (response.body() == null) return;
                    if (response.body().isSuccess()) {
                        image.setBackgroundResource(R.drawable.dressing_not_processing);
                        // Clears the removed product's flag wherever its id appears, across all
                        // suits.
                        for (int i = 0; i < suitList.size(); i++) {
                            if (suitList.get(i).getSuitProductList() == null) {
                                continue;
                            }
                            for (int j = 0; j < suitList.get(i).getSuitProductList().size(); j++) {
                                if (suitList.get(i).getSuitProductList().get(j).getId() == suitList.get(suitPosition).getSuitProductList().get(productPosition).getId()) {
                                    suitList.get(i).getSuitProductList().get(j).setBuy(false);
                                }
                            }
                        }
                        if (productId.contains(",")) {
                            WinToast.toast(context, "已全部移除试衣袋");
                        } else {
                            WinToast.toast(context, "已移除试衣袋");
                        }
                        // productId here holds a single id built from one product, so it parses
                        // back to that int.
                        EventBus.getDefault().post(new ProductRemovedEvent(Integer.parseInt(productId)));
                        loadPocket();
                    } else {
                        WinToast.toast(context, response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    WinToast.toast(context, R.string.neterror);
                }
            });
        }

        private void addAllSuitToFitting(int suitId, final Context context,
                                         final int suitPosition, final ImageView image) {
            api.addSuitToPocket(suitId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    if (response.body() == null) return;
                    if (response.body().isSuccess()) {
                        image.setBackgroundResource(R.drawable.single_choice);
                        Animation openAnim = AnimationUtils.loadAnimation(context, R.anim.img_open);
                        image.startAnimation(openAnim);
                        // suits and suitList are the same list object after setSuits(suitList), so
                        // both refer to the same suit at suitPosition.
                        for (int i = 0; i < suits.get(suitPosition).getSuitProductList().size(); i++) {
                            suitList.get(suitPosition).getSuitProductList().get(i).setBuy(true);
                        }
                        EventBus.getDefault().post(new SuitAddedEvent(suits.get(suitPosition).getSuitProductList()));
                        WinToast.toast(context, "已全部加入试衣袋");
                        loadPocket();
                    } else {
                        WinToast.toast(context, response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    WinToast.toast(context, R.string.neterror);
                }
            });
        }

        /**
         * notifyDataSetChanged 之后让每一页都重新创建。
         */
        @Override
        public int getItemPosition(Object object) {
            // The ViewPager asks this for each live page after a data change; answering
            // POSITION_NONE makes it destroy and re-instantiate the page. With 3 suits, the first
            // 3 calls answer POSITION_NONE and later calls fall back to the default.
            if (refreshCount > 0) {
                refreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Sets the countdown before the ViewPager starts asking about each page during the
            // data change.
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are never reused; each removed view is dropped and instantiateItem inflates a
            // fresh one.
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable p, ClassLoader c) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }


        /**
         * Limits a fling in the photo gallery to one item from the visible range.
         */
        private class PageSnapHelper extends LinearSnapHelper {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // Starts from the position LinearSnapHelper would choose, then moves one step from
                // an edge of the visible range toward it.
                int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                View mVerticalHelper = findSnapView(layoutManager);
                int snapPosition;
                if (targetPosition != -1 && mVerticalHelper != null) {
                    int currentPosition = layoutManager.getPosition(mVerticalHelper);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                    snapPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Forward fling example: with the snapped item 2, visible 2 to 3 and target 5,
                    // the start becomes the first visible item 2 and the step below gives 3.
                    // Backward example: with target 0, current 2 and visible 1 to 2, the start is
                    // the last visible item 2 and the result is 1.
                    if (targetPosition > currentPosition) {
                        snapPosition = firstItem;
                    } else if (targetPosition == currentPosition) {
                        // When the target equals the current item, the start equals the target, so
                        // neither step applies and the gallery stays put.
                        snapPosition = currentPosition;
                    }
                    if (targetPosition < snapPosition) {
                        snapPosition--;
                    } else if (targetPosition > snapPosition) {
                        snapPosition++;
                    }
                } else {
                    // Without a target or a snap view, the parent's result is returned as is.
                    snapPosition = targetPosition;
                }
                return snapPosition;
            }
        }
        public void setmItemOnClickListener(ItemClickListener itemOnClickListener) {
            // Stores the listener on the adapter.
            this.itemClickListener = itemOnClickListener;
        }
    }
}
