/*
 * Shows a brand's suits (outfits) as pages in a ViewPager and lets the user add or remove a whole
 * suit, or single products, from the trial pocket. The fragment owns suitList and trialPocketList,
 * and the inner pager adapter reads both when it builds each page. Every successful add or remove,
 * and every DeleteProductEvent, ends in loadTrialPocket. That call fetches the pocket, caches it,
 * posts the item count and rebuilds all pages so the selected marks match the server. Calls must
 * come after initViews and initData, because setSuits, the event handlers and the network
 * callbacks use the views and the adapter created there.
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
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.utils.CollectionUtils;
import com.Jalrelin.fitting.user.utils.DeleteProductEvent;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PocketCountEvent;
import com.Jalrelin.fitting.user.utils.PocketUpdateEvent;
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

public class TaskRmCollocationFragment extends BaseFragment {

    private ViewPager viewPager;
    private CollocationPagerAdapter pagerAdapter;
    private ImageView noDataImage;

    /**
     * Pocket groups from the server, each with its own product list; instantiateItem matches their
     * product ids against suit products. setTrialPocketList swaps in the caller's list, while
     * loadTrialPocket and UpdatePocketList clear and refill whichever list is held.
     */
    private List<MyTrialPocketBean.ResultBean> trialPocketList = new ArrayList<>();
    private MyTrialPocketBean trialPocket = new MyTrialPocketBean();

    private String productImg;

    /**
     * The suits being shown, in page order, so index i here is page i. The adapter is always
     * handed this same list object, so mutating it (clear, addAll, setBuy) is seen by both the
     * fragment and the adapter.
     */
    private List<ProductInfoBean.ResultBean.ProductSuitListBean> suitList = new ArrayList<>();
    /**
     * Passed into each page's ProductMixRecyclerAdapter when the page is built, so it must be set
     * before pages are instantiated to reach them.
     */
    private String sourceTag;
    private ApiService api = new ApiService();
    private Context context;
    /**
     * Total number of products across all pocket groups, recomputed from zero on each successful
     * loadTrialPocket and posted as PocketCountEvent.
     */
    private int pocketItemCount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.rm_collocation_fragment;
    }

    @Override
    protected void initViews() {
        // Registration here must stay paired with the unregister in onDestroy; the @Subscribe
        // handlers below use the default thread mode, so they run on whatever thread posts the
        // event.
        EventBus.getDefault().register(this);
        viewPager = (ViewPager) findView(R.id.pager);
        noDataImage= (ImageView) findView(R.id.no_data__c_iv);
        // Stays null until initViews runs, and setSuits uses that null as its signal that the
        // views are not ready yet.
        context=getContext();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause are reported to Umeng analytics under the same
        // page name, so the two strings must match.
        MobclickAgent.onPageStart("单品推荐搭配页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单品推荐搭配页面");
    }

    /**
     * Clears the selected mark on every product, in every suit, whose id equals the deleted
     * product's id, because one product can appear in several suits. Suits with no product list
     * are skipped. The pocket is then reloaded, which rebuilds the pages.
     */
    @Subscribe
    public void DeleteShopIdEvent(DeleteProductEvent event) {
        for (int i = 0; i < suitList.size(); i++) {
            if (suitList.get(i).getSuitProductList() == null) {
                continue;
            }
            for (int j = 0; j < suitList.get(i).getSuitProductList().size(); j++) {
                if (event.getProductId() == suitList.get(i).getSuitProductList().get(j).getId()) {
                    suitList.get(i).getSuitProductList().get(j).setBuy(false);
                }
            }
        }
        loadTrialPocket();
    }

    /**
     * Forces every page to be recreated (see notifyDataSetChanged below) without changing the suit
     * data.
     */
    public void refreshPager() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // The adapter must exist before setSuits, updateSuits, UpdatePocketList or any
        // loadTrialPocket response, because all of them call pagerAdapter.setSuits without a null
        // check.
        pagerAdapter = new CollocationPagerAdapter(getActivity());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Subscribe
    public void UpdatePocketList(PocketUpdateEvent event) {
        // Replaces the contents of the pocket list in place, then rebuilds the pages with the
        // shown suits. pagerAdapter must already exist, which initData ensures.
        trialPocketList.clear();
        trialPocketList.addAll(event.getPocketList());
        pagerAdapter.setSuits(suitList);
    }

    /**
     * Ignored before initViews and on null or empty input, so the last non-empty list stays on
     * screen. Otherwise it jumps back to the first page, shows the pager instead of the no-data
     * image, and refills suitList.
     */
    public void setSuits(List<ProductInfoBean.ResultBean.ProductSuitListBean> suits) {
        if(context==null){
            return;
        }
        if(suits == null || suits.size()<=0){
            return;
        }
        viewPager.setCurrentItem(0);
        viewPager.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        // Clear and addAll, rather than reassignment, keep suitList the same object the adapter
        // already holds.
        suitList.clear();
        suitList.addAll(suits);
        pagerAdapter.setSuits(suitList);
    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    private String brandLogo;

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    /**
     * Keeps the caller's list itself. Later clear and addAll calls in loadTrialPocket or
     * UpdatePocketList therefore change the caller's list too.
     */
    public void setTrialPocketList(List<MyTrialPocketBean.ResultBean> trialPocketList) {
        this.trialPocketList=trialPocketList;
    }


    /**
     * Builds one page per suit. Each page has an image strip with indicator dots, a horizontal
     * product row, like and collection buttons, and a select button that adds or removes the whole
     * suit from the pocket.
     */
    private class CollocationPagerAdapter extends PagerAdapter {

        private List<ProductInfoBean.ResultBean.ProductSuitListBean> suits = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        private com.Jalrelin.fitting.user.brand.fragment.RmCollocationFragment.ItemClickListener itemClickListener;
        /**
         * A separate ApiService from the fragment's. It is used for the collection, like and
         * pocket calls made from inside pages.
         */
        private ApiService api = new ApiService();


        //大于0时,getItemPosition返回POSITION_NONE,让页面重新创建
        private int pendingRefresh = 0;


        public CollocationPagerAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * notifyDataSetChanged is overridden below so that every page is destroyed and rebuilt,
         * not only those whose position changed.
         */
        public void setSuits(List<ProductInfoBean.ResultBean.ProductSuitListBean> suits) {
            if (this.suits != null) {
                this.suits = suits;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return suits == null ? 0 : suits.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, final int position) {
            final View view = inflater.inflate(R.layout.product_mix_two_image, viewGroup, false);
            if (view != null) {
                // Page index is stored on the view as its tag.
                view.setTag(position);
                TextView pmti_numberTv = (TextView) view.findViewById(R.id.single_tv_number);
                LinearLayout indicatorLl = (LinearLayout) view.findViewById(R.id.indicator_ll);
                RecyclerView topRl = (RecyclerView) view.findViewById(R.id.productmix_image_rv);
                TextView pmti_size_tv = (TextView) view.findViewById(R.id.mix_two_number);
                final LinearLayout selectLl = (LinearLayout) view.findViewById(R.id.ll_select);
                final ImageView select = (ImageView) view.findViewById(R.id.iv_select);
                final RelativeLayout likell = (RelativeLayout) view.findViewById(R.id.like_ll);
                final TextView likeSizeTv = (TextView) view.findViewById(R.id.like_size_tv);
                final RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recycler_view);
                final ImageView collectionIv = (ImageView) view.findViewById(R.id.pmti_iv_collection);
                recyclerview.setVisibility(View.VISIBLE);
                ProductInfoBean.ResultBean.ProductSuitListBean suit = suits.get(position);
                final String suitImg = suit.getSuitImg();
                // Page counter: for the first of three suits this shows 1 and 3.
                pmti_size_tv.setText(suits.size() + "" );
                pmti_numberTv.setText(position + 1 + "");

                // addAll copies only references. setBuy below therefore marks the same product
                // objects held in suitList, and the marks persist after this page is destroyed.
                final List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> suitProductList = new ArrayList<>();
                if (suit.getSuitProductList() != null) {
                    suitProductList.addAll(suit.getSuitProductList());
                }
                //已在试衣袋中的商品标记为已加入
                if (trialPocketList.size() > 0) {
                    for (MyTrialPocketBean.ResultBean resultBean : trialPocketList) {
                        for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : resultBean.getProductlist()) {
                            for (ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean suitProduct : suitProductList) {
                                if (productlistBean.getProductId() == suitProduct.getId()) {
                                    suitProduct.setBuy(true);
                                }
                            }
                        }
                    }
                }
                //判断如果当前套装的商品都已经被加入试衣袋那么套装也被加入试衣袋
                suit.setBuy(false);
                // Example: products A (on shelf, in pocket), B (off shelf), C (on shelf, not in
                // pocket). A sets the flag true, B is skipped, C sets it false and stops. The suit
                // ends up selected only if every on-shelf product is in the pocket. A suit with no
                // on-shelf products stays false from the reset above.
                for (ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean suitProduct : suitProductList) {
                //跳过未上架的商品
                    if(suitProduct.isShelves() != 1){
                        continue;
                    }
                    if (!suitProduct.isBuy()) {
                        suit.setBuy(false);
                        break;
                    }else {
                        suit.setBuy(true);
                    }
                }

                if (suit.isBuy()) {
                    select.setBackgroundResource(R.drawable.single_choice);
                } else {
                    select.setBackgroundResource(R.drawable.single_details_choice_not_press);
                }
                //判断如果当前套装已被喜欢,则点亮喜欢标识
                if (suit.isIsLike()) {
                    likell.setBackgroundResource(R.drawable.like);
                } else {
                    likell.setBackgroundResource(R.drawable.fabulous);
                }
                // When the count is zero the text is left as the layout supplies it.
                if (suit.getLikeNumber() > 0) {
                    likeSizeTv.setText("" + suit.getLikeNumber());
                }
                if (suit.isCollection()) {
                    collectionIv.setBackgroundResource(R.drawable.in_collection);
                } else {
                    collectionIv.setBackgroundResource(R.drawable.collection);
                }

                collectionIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Add or remove is chosen from the suit's flag at click time, not at page
                        // build time.
                        if (suit.isCollection()) {
                            CollectionUtils.removeCollection(api, context, collectionIv, suit);
                        } else {
                            CollectionUtils.addCollection(api, context, collectionIv, suit);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                likell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (suit.isIsLike()) {
                            CollectionUtils.removeLike(api, context, likell, likeSizeTv, suit);
                        } else {
                            CollectionUtils.addLike(api, context, likell, likeSizeTv, suit);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                selectLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Checks run in order: network first, then the ISLOGIN preference (a
                        // missing value counts as "false" and opens sign-in), and only then the
                        // pocket toggle.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            WinToast.toast(context, R.string.network_error_info);
                        } else if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false").equals("false")) {
                            Intent intent = new Intent(context, SignActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (suit.isBuy()) {
                                // Builds a comma-separated id string. For ids 11, 12, 13: index 0
                                // gives "11,", index 1 gives "11,12,", index 2 gives "11,12,13".
                                // With a single product the first branch is the only one taken, so
                                // the result is "11," with a trailing comma.
                                String suitIdStr = null;
                                for (int index = 0; index < suitProductList.size(); index++) {
                                    suitIdStr = TextUtils.isEmpty(suitIdStr) ? suitProductList.get(index).getId() + "," :
                                            index == suitProductList.size() - 1 ? suitIdStr + suitProductList.get(index).getId() : suitIdStr + suitProductList.get(index).getId() + ",";
                                }
                                // userId falls back to "0" when the preference is absent.
                                removeSuits(suitIdStr, Integer.parseInt(PrefsManager.getInstance().getPreferences().getString("userId", "0")), false, position, context, select);
                            } else {
                                addSuitsToPocket(suit.getId(), context, position, select);
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                recyclerview.setHasFixedSize(true);
                // One span with orientation 0, which is StaggeredGridLayoutManager.HORIZONTAL,
                // lays the products out as a single horizontal row.
                final int column = 1;
                int orientation = 0;
                recyclerview.setLayoutManager(new StaggeredGridLayoutManager(column, orientation));
                // Given the suit's own product list rather than the copy above; both hold the same
                // product objects, so the marks set above show up here.
                ProductMixRecyclerAdapter adapter = new ProductMixRecyclerAdapter(context,
                        suits.get(position).getSuitProductList(), 1, 0, sourceTag,api,suits.get(position).getId());
                recyclerview.setAdapter(adapter);
                adapter.setmItemOnClickListener(new ProductMixRecyclerAdapter.ItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, int[] image, int imageHeight, boolean needRemove, Bitmap bitmap, String resultPath, int suitId) {
                        if (needRemove) {
                            removeSuit(suitList.get(position).getSuitProductList().get(imageHeight).getId() + "",
                                    Integer.parseInt(PrefsManager.getInstance().getPreferences().getString("userId", "0")), false, 0, context, (ImageView) view, position, imageHeight);
                        } else {
                            productImg = suitList.get(position).getSuitProductList().get(imageHeight).getProductImg();
                            addSuitItem(suitList.get(position).getSuitProductList().get(imageHeight).getId(), suitList.get(position).getId(), context, (ImageView) view, 2, bitmap, resultPath, position, imageHeight);
                        }
                    }
                });
                topRl.setLayoutManager(new LinearLayoutManager(context));
                List<String> imgs = new ArrayList<>();
                if (suit.getSuitImgList() != null) {
                    imgs.addAll(suit.getSuitImgList());
                }
                // The suit cover is put first, so two extra images give three items and three
                // indicator dots, with the cover at index 0.
                imgs.add(0, suitImg);
                final IndicatorView indicatorView = new IndicatorView(context, indicatorLl, imgs.size(), suit.getIndicator());
                ProductDetailsAdapter topAdapter = new ProductDetailsAdapter(context);
                topAdapter.setImageUrls(imgs);
                topRl.setAdapter(topAdapter);
                // The suit keeps the last image index it showed, so a rebuilt page scrolls back to
                // the same image. updateSuits carries this index over to new suit objects.
                if (suit.getIndicator() > 0) {
                    topRl.scrollToPosition(suit.getIndicator());
                }
                new SingleSnapHelper().attachToRecyclerView(topRl);
                topRl.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The result is -1 when no item is fully visible, as happens mid-swipe, so
                        // the indicator only updates once an image settles fully in view.
                        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        if (lastPosition >= 0) {
                            indicatorView.setCurrentIndex(lastPosition);
                            suit.setIndicator(lastPosition);
                        }
                    }
                });


                // Added at index 0 and returned as the page key, which is why isViewFromObject
                // compares the view with the object directly.
                viewGroup.addView(view, 0);
                return view;
            }
            return view;
        }


        //滑动时只移动到相邻的一张图片
        private class SingleSnapHelper extends LinearSnapHelper {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // Returns -1 unchanged when the base class finds no target or there is no snap
                // view. Otherwise it works out a reference position and moves at most one item
                // from it.
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                View mSnapView = findSnapView(layoutManager);
                int current;
                if (position != -1 && mSnapView != null) {
                    current = layoutManager.getPosition(mSnapView);
                    int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The reference is the first visible item when moving forward, the snap view's
                    // position when staying, and the last visible item when moving backward.
                    // Forward example: snap view at 2, fling target 5, first visible 2, so the
                    // result is 3. Backward example: snap view at 2, fling target 0, last visible
                    // 2, so the result is 1.
                    current = position >= current ? position > current ? firstItem : current : lastItem;
                    position = position < current ? current - 1 : (position > current ?
                            current + 1 : position);
                }
                return position;
            }
        }


        /**
         * Removes one product from the pocket. positon is the product index within the suit at
         * suitIndex. On success it clears the selected mark for that product id in every suit,
         * posts ProductRemovedEvent with the id parsed from the string, and reloads the pocket.
         */
        private void removeSuit(String suits, int userId, boolean hideProgress, final int suitPosition, final Context context, final ImageView iv, final int suitIndex, final int positon) {
            api.removeFromPocket(suits, userId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            iv.setBackgroundResource(R.drawable.dressing_not_processing);
                            for (int i = 0; i < suitList.size(); i++) {
                                if (suitList.get(i).getSuitProductList() != null) {
                                    for (int j = 0; j < suitList.get(i).getSuitProductList().size(); j++) {
                                        if (suitList.get(i).getSuitProductList().get(j).getId() == suitList.get(suitIndex).getSuitProductList().get(positon).getId()) {
                                            suitList.get(i).getSuitProductList().get(j).setBuy(false);
                                        }
                                    }
                                }
                            }
                            // The toast text is chosen by whether the id string holds a comma.
                            if (suits.contains(",")) {
                                WinToast.toast(context, "已全部移除试衣袋");
                            } else {
                                WinToast.toast(context, "已移除试衣袋");
                            }
                            EventBus.getDefault().post(new ProductRemovedEvent(Integer.parseInt(suits)));
                            loadTrialPocket();
                        } else {
                            WinToast.toast(context, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    WinToast.toast(context, R.string.neterror);
                }
            });
        }

        /**
         * Removes every product of the suit at suitPosition. On success it resets the suit icon
         * and clears the mark on every matching product id across all suits. It then posts
         * SuitRemovedEvent with that suit's product list and reloads the pocket.
         */
        private void removeSuits(String suits, int userId, boolean hideProgress, final int suitPosition, final Context context, final ImageView iv) {
            api.removeFromPocket(suits, userId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            iv.setBackgroundResource(R.drawable.single_details_choice_not_press);
                            for (int i = 0; i < suitList.size(); i++) {
                                if (suitList.get(i).getSuitProductList() != null) {
                                    for (int j = 0; j < suitList.get(i).getSuitProductList().size(); j++) {
                                        // Every product of every suit is compared with every
                                        // product of the removed suit, so the cost grows with
                                        // total products times suit size.
                                        for (int k = 0; k < suitList.get(suitPosition).getSuitProductList().size(); k++) {
                                            if (suitList.get(i).getSuitProductList().get(j).getId() == suitList.get(suitPosition).getSuitProductList().get(k).getId()) {
                                                suitList.get(i).getSuitProductList().get(j).setBuy(false);
                                            }
                                        }

                                    }
                                }
                            }
                            EventBus.getDefault().post(new SuitRemovedEvent(suitList.get(suitPosition).getSuitProductList()));

                            if (suits.contains(",")) {
                                WinToast.toast(context, "已全部移除试衣袋");
                            } else {
                                WinToast.toast(context, "已移除试衣袋");
                            }
                            loadTrialPocket();
                        } else {
                            WinToast.toast(context, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    WinToast.toast(context, R.string.neterror);
                }
            });
        }

        /**
         * The server adds the whole suit by suit id. On success every product in that suit is
         * marked selected, off-shelf ones included, and SuitAddedEvent is posted before the
         * reload. suits and suitList are the same object here once setSuits has passed in
         * suitList.
         */
        private void addSuitsToPocket(int suitId, final Context context, final int suitPosition, final ImageView iv) {
            api.addSuitToPocket(suitId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            iv.setBackgroundResource(R.drawable.single_choice);
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                            iv.startAnimation(animation);
                            for (int i = 0; i < suits.get(suitPosition).getSuitProductList().size(); i++) {
                                suitList.get(suitPosition).getSuitProductList().get(i).setBuy(true);
                            }
                            EventBus.getDefault().post(new SuitAddedEvent(suits.get(suitPosition).getSuitProductList()));
                            WinToast.toast(context, "已全部加入试衣袋");
                            loadTrialPocket();
                        } else {
                            WinToast.toast(context, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    WinToast.toast(context, R.string.neterror);
                }
            });
        }


        /**
         * Adds one product to the pocket together with its suit id. On success it marks only that
         * product in suitList at suitPosition and position, posts ProductAddedEvent with the
         * product id, and reloads the pocket.
         */
        private void addSuitItem(int productId, final int suitId, final Context context, final ImageView iv, int from, Bitmap bitmap, String imgId, int suitPosition, int position) {
            this.api.addToPocket(productId, suitId).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            iv.setBackgroundResource(R.drawable.dressing_processing);
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                            iv.startAnimation(animation);
                            suitList.get(suitPosition).getSuitProductList().get(position).setBuy(true);
                            if (from == 2) {
                            }
                            EventBus.getDefault().post(new ProductAddedEvent(productId));
                            loadTrialPocket();
                        } else {
                            WinToast.toast(context, response.body().getMsg());

                        }
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    WinToast.toast(context, R.string.neterror);
                }
            });
        }

        @Override
        public int getItemPosition(Object object) {
            int position = super.getItemPosition(object);
            if (pendingRefresh > 0) {
                pendingRefresh--;
                return POSITION_NONE;
            }
            return position;
        }

        @Override
        public void notifyDataSetChanged() {
            // The counter is set before the base call because the ViewPager asks getItemPosition
            // for each page while handling the change.
            pendingRefresh = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        public void setmItemOnClickListener(com.Jalrelin.fitting.user.brand.fragment.RmCollocationFragment.ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews, so no events reach this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no network it only shows a toast. Otherwise, on a successful response, it caches the
     * whole response as JSON under MYTRIALPOCKET, replaces trialPocketList, and sums the product
     * counts (groups of 2 and 3 give 5). It then posts PocketCountEvent and rebuilds every page.
     * Failures and unsuccessful responses change nothing.
     */
    public void loadTrialPocket() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            api.getTrialPocket().enqueue(new Callback<MyTrialPocketBean>() {
                @Override
                public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            SharedPreferences.Editor pocketEditor = PrefsManager.getInstance().getPreferences().edit();
                            Gson gson = new Gson();
                            pocketEditor.putString("MYTRIALPOCKET", NBSGsonInstrumentation.toJson(gson, response.body()));
                            // apply writes the cached JSON in the background, so a read right
                            // after may still see the previous value until the write finishes.
                            pocketEditor.apply();
                            trialPocketList.clear();
                            trialPocketList.addAll(response.body().getResult());
                            pocketItemCount = 0;
                            for (int i = 0; i < trialPocketList.size(); i++) {
                                pocketItemCount += trialPocketList.get(i).getProductlist().size();
                            }
                            EventBus.getDefault().post(new PocketCountEvent(pocketItemCount));
                            pagerAdapter.setSuits(suitList);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Copies each old suit's image index onto the new suit at the same index, then replaces the
     * list and rebuilds the pages. With 3 old and 5 new suits, only the first 3 receive an index.
     * It does nothing if either list is empty, and unlike setSuits it neither resets the current
     * page nor changes visibility.
     */
    public void updateSuits(List<ProductInfoBean.ResultBean.ProductSuitListBean> suits) {
        if (suits != null && suits.size() > 0 && suitList != null && suitList.size() > 0) {
            for (int i = 0; i < suits.size() && i < suitList.size(); i++) {
                suits.get(i).setIndicator(suitList.get(i).getIndicator());
            }
            suitList.clear();
            suitList.addAll(suits);
            pagerAdapter.setSuits(suitList);
        }

    }

    public interface SuitItemClickListener {
        void onItemClick(View view, int[] image, int imageHeight, int suitNum, boolean needRemove, Bitmap bitmap, String resultPath);
    }

}
