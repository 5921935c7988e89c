/*
 * Shows one product and the outfits (suits) that include it as swipeable pages, and lets the user
 * like a product or suit, collect the product, and add or remove items in the trial pocket through
 * ApiService. initData first loads the trial pocket, from cached JSON when logged out or from the
 * server otherwise, then sets up the pager and calls loadProductInfo, whose result fills the
 * shared product and suitList. Page 0 shows the product and page n shows suit n-1, with each
 * page's selection marks worked out from trialPocketItems. Every successful pocket change calls
 * loadTrialPocket, which re-caches the pocket, recounts it and rebuilds all pages.
 * refreshOnRestart decides whether coming back to the screen reloads the pocket and the product.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.animation.CartFlyAnimation;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.adapter.ProductMixRecyclerAdapter;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPocketActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsManager;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.kogitune.activity_transition.ExitActivityTransition;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product-and-suits pager screen; its fields are shared by the pager adapter's page views and by
 * the Retrofit callbacks, all of which read them at the moment they run rather than keeping their
 * own copies.
 */
@NBSInstrumented
public class ProductMixTwoActivity extends BaseAppActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;

    private LinearLayout backLayout;
    private TextView titleView;
    private ProductMixPagerAdapter adapter;
    private ViewPager pager;
    private RelativeLayout trialPocketLayout;
    private ImageView trialPocketIcon;

    /**
     * Both the launching intent and its extras are passed to the pager adapter, which only stores
     * them.
     */
    private Intent intent;
    private Bundle extraBundle;

    private ApiService apiService = new ApiService();
    private LoadingDialog loadingDialog;

    /**
     * Read from the "id" and "brandId" extras, both defaulting to 0; productId drives
     * getProductInfo and brandId is passed to each suit's product list adapter.
     */
    private int brandId, productId;

    /**
     * Starts as an empty bean so a logged-out user with no cached pocket still has an object; it
     * is replaced when the cached JSON is parsed.
     */
    private MyTrialPocketBean trialPocketBean = new MyTrialPocketBean();
    /**
     * Current trial pocket groups. Each group holds a product list, and every page's "in pocket"
     * marks are matched against the product ids found here.
     */
    private List<MyTrialPocketBean.ResultBean> trialPocketItems = new ArrayList<>();
    /**
     * Placeholder until loadProductInfo replaces it. Page 0 and the collect star on every page
     * read this field when they run, so they see the latest loaded product.
     */
    private ProductInfoBean.ResultBean product = new ProductInfoBean.ResultBean();
    /**
     * After the first successful product load, this is the same list object the pager adapter
     * holds as suits, so changes to its items show up when the pages are rebuilt.
     */
    private List<ProductInfoBean.ResultBean.ProductSuitListBean> suitList = new ArrayList<>();
    private TextView trialPocketCountView;

    /**
     * Cleared just before opening the trial pocket screen so that coming back skips one reload,
     * and set again in onRestart.
     */
    private boolean refreshOnRestart = true;

    /**
     * Total product count over all pocket groups; for example, groups with 2 and 3 products give
     * 5.
     */
    private int trialPocketCount = 0;
    /**
     * Screen location of the tapped suit item, stored by the item listener before addToTrialPocket
     * runs, so the fly animation started in its callback can use it.
     */
    private int[] imageLocation;
    /**
     * Image of the suit product last being added, read by the fly animation in addToTrialPocket's
     * callback.
     */
    private String productImage;



    /**
     * Cover image passed by the caller in the "imageUrl" extra; here it only decides whether
     * loadProductInfo shows the loading dialog.
     */
    private String coverUrl;

    private ExitActivityTransition activityTransition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_mix_two;
    }

    /**
     * initData reads and changes these views, so they must be bound before it runs.
     */
    @Override
    public void initViews() {
        backLayout = findView(R.id.ll_top_left);
        titleView = findView(R.id.tv_top_title);
        trialPocketLayout = findView(R.id.ll_trial_pocket);
        trialPocketIcon = findView(R.id.iv_trial_pocket);
        trialPocketCountView = findView(R.id.tv_trial_pocket_size);

        pager = findView(R.id.pager);
    }

    @Override
    public void initListener() {
        // Clicks on these two views are handled by id in processClick.
        setOnClick(backLayout);
        setOnClick(trialPocketLayout);

    }

    /**
     * Loads the pocket state and the intent values, builds the pager with one page (the product)
     * and then starts the product request, which adds the suit pages when it returns.
     */
    @Override
    public void initData() {
        extraBundle = getIntent().getExtras();
        intent = getIntent();
        // Created once here and reused by every loadProductInfo call, including the calls made
        // from onRestart.
        loadingDialog = new LoadingDialog(ProductMixTwoActivity.this);

        //加载用户的试衣袋
        if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false")
                .equals("false")) {

            //用户没有登录
            String trists = PrefsManager.getInstance().getPreferences().getString("MYTRIALPOCKET", "");
            // This JSON is the whole pocket response that loadTrialPocket stored on an earlier
            // successful load.
            if (!TextUtils.isEmpty(trists)) {
                Gson gson = new Gson();
                // gson is always a Gson here, so the instanceof test is always false and parsing
                // always goes through NBSGsonInstrumentation.fromJson.
                trialPocketBean = !(gson instanceof Gson) ? gson.fromJson(trists, MyTrialPocketBean.class)
                        : NBSGsonInstrumentation.fromJson(gson, trists, MyTrialPocketBean.class);
                trialPocketItems.clear();
                trialPocketItems.addAll(trialPocketBean.getResult());
            }
            // The badge is only filled and shown when the cached pocket has groups; otherwise it
            // keeps its layout state.
            if (trialPocketItems.size() > 0) {//试衣袋中的服装数量

                // Reset before summing so the badge shows this pocket's total only.
                trialPocketCount = 0;
                for (int i = 0; i < trialPocketItems.size(); i++) {
                    trialPocketCount += trialPocketItems.get(i).getProductlist().size();
                }
                trialPocketCountView.setText(trialPocketCount + "");
                trialPocketCountView.setVisibility(View.VISIBLE);
            }
        } else {
            // Asynchronous. The badge and the page marks are updated in its callback, which may
            // run after the product has loaded.
            loadTrialPocket();
        }

        backLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        productId = getIntent().getIntExtra("id", 0);
        brandId = getIntent().getIntExtra("brandId", 0);

        //服装第一张大图
        coverUrl = getIntent().getStringExtra("imageUrl");

        // The adapter starts with an empty suit list, so getCount is 1 and only the product page
        // exists until the product loads.
        adapter = new ProductMixPagerAdapter(this,extraBundle,intent);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Pages are 1-based in the title and the total counts the product page too; with 3
                // suits, selecting index 2 shows "3/4".
                titleView.setText(position + 1 + "/" + (product.getProductSuitList().size() + 1));
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager raises offscreen limits below 1 to 1, so the pages next to the current one are
        // still built ahead of time.
        pager.setOffscreenPageLimit(0);
        pager.setCurrentItem(0);

        // Called last because its callback calls adapter.updateSuits, so the adapter must already
        // exist.
        loadProductInfo();
    }

    /**
     * The back button closes the screen; the pocket button sends a logged-out user to sign in, and
     * a logged-in user to the trial pocket screen.
     */
    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left:
                finish();
                break;
            case R.id.ll_trial_pocket:

                if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false")
                        .equals("false")) {
                    Intent intent = new Intent(ProductMixTwoActivity.this, SignActivity.class);
                    startActivity(intent);
                } else {
                    // The pocket screen handles its own changes, so the next onRestart skips
                    // reloading once; returning from sign-in keeps the flag set and does reload.
                    refreshOnRestart = false;
                    Intent intent = new Intent(ProductMixTwoActivity.this, TrialPocketActivity.class);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Builds one page per position: position 0 is the product, and position n is suits.get(n - 1).
     * Pages are rebuilt from scratch on every notifyDataSetChanged.
     */
    private class ProductMixPagerAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Replaced by the list passed to updateSuits, after which it is the activity's suitList
         * object itself.
         */
        private List<ProductInfoBean.ResultBean.ProductSuitListBean> suits = new ArrayList<>();

        private Bundle bundle;
        private Intent intent;

        public ProductMixPagerAdapter(Context context,Bundle bundle,Intent intent) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);

            this.bundle = bundle;
            this.intent = intent;
        }

        /**
         * A null list keeps the current suits but still notifies, and that still rebuilds every
         * page because getItemPosition returns POSITION_NONE.
         */
        public void updateSuits(List<ProductInfoBean.ResultBean.ProductSuitListBean> suits) {
            if (suits != null) {
                this.suits = suits;
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One extra position for the product page; 3 suits give 4 pages, and an empty list
            // gives 1.
            return suits == null ? 0 : suits.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so key and view are
            // compared directly.
            return view.equals(o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells ViewPager that every existing page is out of date, so each
            // notifyDataSetChanged destroys and reinflates them and the new like, collect and
            // pocket states are drawn again.
            return POSITION_NONE;
        }

        /**
         * No pager state is saved, and restoreState ignores whatever it is given.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Inflates a page, fills it for either the product or one suit, attaches its click
         * handlers and adds it to the container; the handlers keep references to this page's views
         * so their callbacks can update them later.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Not attached on inflate; the view is added to the container explicitly near the end
            // of this method.
            View view = inflater.inflate(R.layout.product_mix_two_image, container, false);

            if (view != null) {

                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
                final ImageView photo = (ImageView) view.findViewById(R.id.iv_photo);
                final ImageView recentImage = (ImageView) view.findViewById(R.id.iv_recent_concern);
                final TextView recentText = (TextView) view.findViewById(R.id.tv_like_number);
                LinearLayout select = (LinearLayout) view.findViewById(R.id.ll_select);
                final ImageView selectImage = (ImageView) view.findViewById(R.id.iv_select);
                LinearLayout recent = (LinearLayout) view.findViewById(R.id.ll_recent_concern);
                LinearLayout singleStar = (LinearLayout) view.findViewById(R.id.ll_single_star);
                final ImageView singleStarImage = (ImageView) view.findViewById(R.id.iv_single_star);
                RecyclerView productRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                RelativeLayout fragmentTwo = (RelativeLayout) view.findViewById(R.id.rl_collection);
                final TextView productTitle = (TextView) view.findViewById(R.id.tv_title);
                final TextView productPrice = (TextView) view.findViewById(R.id.tv_price);
                final TextView singTStarText = (TextView) view.findViewById(R.id.tv_single_star);

                // Suit pages use a black background, hide the collection block and show a
                // horizontal list of the suit's products.
                if (position != 0) {
                    frameLayout.setBackgroundColor(Color.BLACK);
                    fragmentTwo.setVisibility(View.GONE);
                    productRecyclerView.setVisibility(View.VISIBLE);

                    // Shifted by one because position 0 is the product page.
                    final ProductInfoBean.ResultBean.ProductSuitListBean suit = suits.get(position - 1);
                    final String suitImageUrl = suit.getSuitImg();

                    // The heart icon reflects the suit's like state from the last product load or
                    // from a later like toggle.
                    if (suit.isIsLike()) {
                        recentImage.setBackgroundResource(R.drawable.recent_concern_select);
                    } else {
                        recentImage.setBackgroundResource(R.drawable.recent_concern);
                    }
                    recentText.setText("" + suit.getLikeNumber());

                    // A new list, but it holds the same item objects as the suit, so setting buy
                    // marks here also marks the suit's own items.
                    final List<ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean> suitProductList = new ArrayList<>();
                    suitProductList.addAll(suit.getSuitProductList());
                    // Marks each suit product whose id appears in any pocket group. Marks are only
                    // set to true here, never cleared.
                    if (trialPocketItems.size() > 0) {
                        for (MyTrialPocketBean.ResultBean resultBean : trialPocketItems) {
                            List<MyTrialPocketBean.ResultBean.ProductlistBean> item = resultBean.getProductlist();
                            for (MyTrialPocketBean.ResultBean.ProductlistBean upbRes : item) {
                                for (ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean aSuitProductList : suitProductList) {
                                    if (upbRes.getProductId() == aSuitProductList.getId()) {
                                        aSuitProductList.setBuy(true);
                                    }
                                }
                            }
                        }
                    }
                    // The suit counts as in the pocket only if every product in it is marked; for
                    // example, with marks true, false, true it becomes false. An empty product
                    // list leaves it true.
                    suit.setBuy(true);
                    for (ProductInfoBean.ResultBean.ProductSuitListBean.SuitProductListBean aSuitProductList : suitProductList) {
                        if (!aSuitProductList.isBuy()) {
                            suit.setBuy(false);
                            break;
                        }
                    }

                    if (suit.isBuy()) {//套装加入试衣袋了
                        selectImage.setBackgroundResource(R.drawable.single_choice);
                    } else {
                        selectImage.setBackgroundResource(R.drawable.single_details_choice_not_press);
                    }
                    // Toggles the like state of the suit shown on this page.
                    recent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            // Each early return calls onClickEventExit first so the trace enter
                            // and exit calls stay paired.
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                WinToast.toast(context, R.string.network_error_info);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false")
                                    .equals("false")) {
                                Intent intent = new Intent(context, SignActivity.class);
                                context.startActivity(intent);
                            } else {
                                // The request is chosen from the current local flag; the flag and
                                // the count change only after the server reports success.
                                if (suit.isIsLike()) {//取消点赞该套装
                                    apiService.unlikeSuit(suit.getId())
                                            .enqueue(new Callback<PublicBean>() {
                                                @Override
                                                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                                                    if (response.body() != null) {
                                                        if (response.body().isSuccess()) {
                                                            suit.setIsLike(false);
                                                            // The shown count is adjusted locally by one instead
                                                            // of being refetched.
                                                            suit.setLikeNumber(suit.getLikeNumber() - 1);
                                                            recentImage.setBackgroundResource(R.drawable.recent_concern);
                                                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                                            recentImage.startAnimation(animation);
                                                            recentText.setText("" + suit.getLikeNumber());
                                                        } else {
                                                            // An unsuccessful response shows the server's
                                                            // message, and a null body is ignored without any
                                                            // message.
                                                            WinToast.toast(context, response.body().getMsg());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<PublicBean> call, Throwable t) {
                                                    WinToast.toast(context, R.string.neterror);
                                                }
                                            });
                                } else {//喜欢该套装
                                    apiService.likeSuit(suit.getId())
                                            .enqueue(new Callback<PublicBean>() {
                                                @Override
                                                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                                                    if (response.body() != null) {
                                                        if (response.body().isSuccess()) {
                                                            suit.setIsLike(true);
                                                            suit.setLikeNumber(suit.getLikeNumber() + 1);
                                                            recentImage.setBackgroundResource(R.drawable.recent_concern_select);
                                                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                                            recentImage.startAnimation(animation);
                                                            recentText.setText("" + suit.getLikeNumber());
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
                                // Runs right after the request is queued, without waiting for the
                                // response, and reloads the suit image with the same URL suffix
                                // used when the page was built.
                                Glide.with(context)
                                        .load(suitImageUrl + "?imageView2/2")
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(photo);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }

                    });
                    // Adds the whole suit to the pocket, or, if every product in it is already
                    // marked, removes all of them.
                    select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                WinToast.toast(context, R.string.network_error_info);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false")
                                    .equals("false")) {
                                Intent intent = new Intent(context, SignActivity.class);
                                context.startActivity(intent);
                            } else {
                                //套装里面的服装有一件没在试衣袋里，加入套装到试衣袋
                                if (suit.isBuy()) {//全部移除
                                    // Builds a comma-joined id string. For ids 11, 12 and 13 the
                                    // steps give "11,", then "11,12,", then "11,12,13"; a single
                                    // id 11 gives "11,".
                                    String ids = null;
                                    for (int i = 0; i < suitProductList.size(); i++) {
                                        ids = TextUtils.isEmpty(ids) ? suitProductList.get(i).getId() + "," :
                                                (i == suitProductList.size() - 1 ? ids + suitProductList.get(i).getId() : ids + suitProductList.get(i).getId() + ",");
                                    }
                                    // The user id comes from preferences as a string and is parsed
                                    // to int; position - 1 tells the callback which suit's marks
                                    // to clear.
                                    removeFromTrialPocket(ids, Integer.parseInt(PrefsManager.getInstance().getPreferences().getString("userId", "0")), false, position - 1, context, selectImage);
                                } else {//全部加入
                                    // The server adds the whole suit by suit id, and the callback
                                    // marks all of that suit's products.
                                    addAllSuitsToTrialPocket(suit.getId(), context, position - 1, selectImage);
                                }
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }

                    });

                    productRecyclerView.setHasFixedSize(true);
                    // One horizontal row, so the suit's products scroll sideways.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                    productRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                    // The list adapter gets the suit's own product list, so it sees the buy marks
                    // set above on those same items.
                    ProductMixRecyclerAdapter adapter = new ProductMixRecyclerAdapter(this.context,
                            suit.getSuitProductList(), 1, brandId, null, null, 0);
                    productRecyclerView.setAdapter(adapter);
                    // A tap on a suit product toggles that one product in the pocket; the flag and
                    // indexes given by the list adapter select the product in suitList.
                    adapter.setmItemOnClickListener(new ProductMixRecyclerAdapter.ItemSelectListener() {
                        @Override
                        public void onItemSelected(View view, int[] location, int selectPosition,
                                                   boolean isBuy, Bitmap bitmap, String imageUrl, int type) {
                            // Must be stored before addToTrialPocket is called, because its
                            // callback reads this location for the fly animation.
                            ProductMixTwoActivity.this.imageLocation = location;
                            if (isBuy) {
                                removeFromTrialPocket("" + suitList.get(position - 1).getSuitProductList().get(selectPosition).getId(),
                                        Integer.parseInt(PrefsManager.getInstance().getPreferences().getString("userId", "0")), false,
                                        0, ProductMixTwoActivity.this, (ImageView) view);
                            } else {
                                // Stored for the fly animation before the add request is sent.
                                productImage = suitList.get(position - 1).getSuitProductList().get(selectPosition).getProductImg();
                                // Tag 2 makes the success callback start the fly animation from
                                // the tapped item to the pocket icon, using the bitmap and URL
                                // passed by the list adapter.
                                addToTrialPocket(suitList.get(position - 1).getSuitProductList().get(selectPosition).getId(),
                                        suitList.get(position - 1).getId(), ProductMixTwoActivity.this, (ImageView) view, 2, bitmap, imageUrl);
                            }
                        }
                    });

                    // Loaded at the suit page's main image with Glide's full disk caching.
                    Glide.with(this.context)
                            .load(suitImageUrl + "?imageView2/2")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(photo);
                }else {
                    // The product page uses a white background, the collection block and no
                    // product list.
                    frameLayout.setBackgroundColor(Color.WHITE);
                    final String image = product.getProductImg();
                    // Loaded as a bitmap into a SimpleTarget that sets the image by hand, with a
                    // placeholder shown while it loads.
                    Glide.with(context)
                            .load(image+ "?imageView2/2")
                            .asBitmap()
                            .placeholder(R.drawable.ic_defult5)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    photo.setImageBitmap(resource);
                                }
                            });
                    fragmentTwo.setVisibility(View.VISIBLE);
                    productRecyclerView.setVisibility(View.GONE);

                    if (product.isIsLike()) {
                        recentImage.setBackgroundResource(R.drawable.recent_concern_select);
                    } else {
                        recentImage.setBackgroundResource(R.drawable.recent_concern);
                    }
                    recentText.setText(product.getLikeNumber()+"");

                    productTitle.setText(product.getName());
                    // The price is shown after a yen sign and a space.
                    productPrice.setText("\u00a5 " + product.getPrice());
                    // The star label and icon follow the product's collection state from the last
                    // load or from the last collect toggle.
                    if (product.isIsCollection()) {
                        singTStarText.setText("已收藏");
                        singleStarImage.setBackgroundResource(R.drawable.single_collection_star_selected);
                    }
                    else {
                        singTStarText.setText("加入收藏");


                        singleStarImage.setBackgroundResource(R.drawable.single_star);
                    }

                    // Toggles the product like state; unlike the suit handler it shows a loading
                    // dialog, which is dismissed in both callbacks.
                    recent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                WinToast.toast(context, R.string.network_error_info);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false")
                                    .equals("false")) {
                                Intent intent = new Intent(context, SignActivity.class);
                                context.startActivity(intent);
                            } else {
                                final LoadingDialog dialog = new LoadingDialog(context);
                                dialog.setMessage(context.getString(R.string.loading));
                                dialog.show();
                                if (product.isIsLike()) {//取消点赞
                                    apiService.unlikeProduct(product.getId())
                                            .enqueue(new Callback<PublicBean>() {
                                                @Override
                                                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                                                    dialog.dismiss();
                                                    if (response.body() != null) {
                                                        if (response.body().isSuccess()) {
                                                            product.setIsLike(false);
                                                            product.setLikeNumber(product.getLikeNumber() - 1);
                                                            recentImage.setBackgroundResource(R.drawable.recent_concern);
                                                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                                            recentImage.startAnimation(animation);
                                                            recentText.setText("" + product.getLikeNumber());
                                                        } else {
                                                            WinToast.toast(context, response.body().getMsg());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<PublicBean> call, Throwable t) {
                                                    dialog.dismiss();
                                                    WinToast.toast(context, R.string.neterror);
                                                }
                                            });
                                } else {//点赞
                                    apiService.likeProduct(product.getId())
                                            .enqueue(new Callback<PublicBean>() {
                                                @Override
                                                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                                                    dialog.dismiss();
                                                    if (response.body() != null) {
                                                        if (response.body().isSuccess()) {
                                                            product.setIsLike(true);
                                                            product.setLikeNumber(product.getLikeNumber() + 1);
                                                            recentImage.setBackgroundResource(R.drawable.recent_concern_select);
                                                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                                            recentImage.startAnimation(animation);
                                                            recentText.setText("" + product.getLikeNumber());
                                                        } else {
                                                            WinToast.toast(context, response.body().getMsg());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<PublicBean> call, Throwable t) {
                                                    dialog.dismiss();
                                                    WinToast.toast(context, R.string.neterror);
                                                }
                                            });
                                }
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }

                    });

                    // Marks the product as in the pocket if any pocket group holds its id. A mark
                    // that is already true is only cleared when the pocket is empty.
                    if (trialPocketItems.size() > 0) {
                        for (MyTrialPocketBean.ResultBean resultBean : trialPocketItems) {
                            List<MyTrialPocketBean.ResultBean.ProductlistBean> item = resultBean.getProductlist();
                            for (MyTrialPocketBean.ResultBean.ProductlistBean upbRes : item) {
                                if (upbRes.getProductId() == product.getId()) {
                                    product.setBuy(true);
                                }
                            }
                        }
                    } else {
                        product.setBuy(false);
                    }

                    if (product.isBuy()) {//加入了试衣袋
                        selectImage.setBackgroundResource(R.drawable.single_choice);
                    } else {
                        selectImage.setBackgroundResource(R.drawable.single_details_choice_not_press);
                    }
                    // Adds the product alone to the pocket, or removes it if it is already marked.
                    select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                WinToast.toast(context, R.string.network_error_info);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false")
                                    .equals("false")) {
                                Intent intent = new Intent(context, SignActivity.class);
                                context.startActivity(intent);
                            } else {
                                if (product.isBuy()) {//从试衣袋移除该服装
                                    // isProductDetail is true, so on success the callback clears
                                    // only the product's own mark.
                                    removeFromTrialPocket(product.getId() + "", Integer.parseInt(PrefsManager.getInstance()
                                            .getPreferences().getString("userId", "0")), true, 0, context, selectImage);
                                } else {//加入到试衣袋
                                    // Suit id 0 and tag 1 add the product on its own, with no fly
                                    // animation, so no bitmap or URL is needed.
                                    addToTrialPocket(product.getId(), 0, context, selectImage, 1, null, "");
                                }
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }

                    });

                }

                // Set on every page, but it always collects or uncollects the page-0 product,
                // chosen by the current isIsCollection flag.
                singleStar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            WinToast.toast(context, R.string.network_error_info);
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        if (PrefsManager.getInstance().getPreferences().getString("ISLOGIN", "false")
                                .equals("false")) {
                            Intent intent = new Intent(context, SignActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (product.isIsCollection()) {
                                uncollectProduct(product.getId(), context,
                                        singTStarText, singleStarImage);
                            } else {
                                collectProduct(product.getId(), context,
                                        singTStarText, singleStarImage);
                            }

                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                });
                // The view is added by hand because it was inflated without attaching.
                container.addView(view, 0);
            }

            // The returned view is the key later checked by isViewFromObject and removed by
            // destroyItem.
            return view;
        }

    }


    /**
     * Fetches the product with its suit list, updates the title and feeds the suits to the pager.
     * Without a network it shows a toast and leaves the current data in place.
     */
    private void loadProductInfo() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        // The loading dialog is shown only when no cover image was passed in; both callbacks
        // dismiss it either way.
        if (TextUtils.isEmpty(coverUrl)) {
            loadingDialog.setMessage(getString(R.string.data_loading));
            loadingDialog.show();
        }
        apiService.getProductInfo(productId)
                .enqueue(new Callback<ProductInfoBean>() {
                    @Override
                    public void onResponse(Call<ProductInfoBean> call, Response<ProductInfoBean> response) {
                        loadingDialog.dismiss();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                // Replaces the product object. Handlers on existing pages read the
                                // field when they run, so they act on the new object.
                                product = response.body().getResult();
                                // The title resets to the first page, counting the suits plus the
                                // product page.
                                titleView.setText("1/" + (product.getProductSuitList().size() + 1));
                                // Cleared and refilled in place rather than replaced, so the
                                // adapter, which holds this same list, sees the new suits.
                                suitList.clear();
                                suitList.addAll(product.getProductSuitList());
                                adapter.updateSuits(suitList);
                            } else {
                                WinToast.toast(ProductMixTwoActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductInfoBean> call, Throwable t) {
                        loadingDialog.dismiss();
                        WinToast.toast(ProductMixTwoActivity.this, R.string.neterror);
                    }
                });
    }

    /**
     * Reloads the pocket and the product on return unless the pocket button cleared
     * refreshOnRestart, in which case only the flag is reset for next time.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (refreshOnRestart) {
            loadTrialPocket();
            loadProductInfo();
        } else {
            refreshOnRestart = true;
        }
    }

    /**
     * Adds the product to the user's collection. On success it switches the given star label and
     * icon to the collected state, animates the icon and sets the product's collection flag, so
     * the next tap on the star uncollects.
     */
    private void collectProduct(int pId, final Context context, final TextView collectText,
                                final ImageView collectImage) {
        apiService.addCollection(pId)
                .enqueue(new Callback<PublicBean>() {
                    @Override
                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {

                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                collectText.setText("已收藏");
                                collectImage.setBackgroundResource(R.drawable.single_collection_star_selected);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                collectImage.startAnimation(animation);
                                product.setIsCollection(true);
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
     * Reverses collectProduct. On success it restores the uncollected label and icon, animates the
     * icon and clears the product's collection flag.
     */
    private void uncollectProduct(int pId, final Context context, final TextView collectText,
                                  final ImageView collectImage) {
        apiService.cancelCollection(pId)
                .enqueue(new Callback<PublicBean>() {
                    @Override
                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                collectText.setText("加入收藏");
                                collectImage.setBackgroundResource(R.drawable.single_star);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                collectImage.startAnimation(animation);
                                product.setIsCollection(false);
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
     * Fetches the logged-in user's pocket, caches it, recounts the badge and rebuilds the pages so
     * their marks match. Without a network it only shows a toast.
     */
    private void loadTrialPocket() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        apiService.getTrialPocket()
                .enqueue(new Callback<MyTrialPocketBean>() {
                    @Override
                    public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {//试衣袋加载成功
                                // The whole response is stored as JSON under MYTRIALPOCKET, the
                                // key initData reads when the user is logged out.
                                SharedPreferences.Editor editor = PrefsManager.getInstance().getPreferences().edit();
                                Gson gson = new Gson();
                                Object body = response.body();
                                editor.putString("MYTRIALPOCKET", !(gson instanceof Gson) ? gson.toJson(body)
                                        : NBSGsonInstrumentation.toJson(gson, body));
                                editor.apply();
                                // The list is replaced in place, so page builds that run later
                                // match against the new pocket.
                                trialPocketItems.clear();
                                trialPocketItems.addAll(response.body().getResult());

                                // Reset before summing so repeated loads don't add to the old
                                // total.
                                trialPocketCount = 0;
                                for (int i = 0; i < trialPocketItems.size(); i++) {
                                    trialPocketCount += trialPocketItems.get(i).getProductlist().size();
                                }

                                // Unlike initData, an empty pocket hides the badge while keeping
                                // its space, and the text is still set to "0".
                                if (trialPocketCount > 0) {
                                    trialPocketCountView.setVisibility(View.VISIBLE);
                                } else {
                                    trialPocketCountView.setVisibility(View.INVISIBLE);
                                }
                                trialPocketCountView.setText(trialPocketCount + "");

                                // Rebuilds every page so the pocket marks are worked out again
                                // from the new trialPocketItems.
                                adapter.updateSuits(suitList);

                            } else {
                                WinToast.toast(ProductMixTwoActivity.this, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {
                        WinToast.toast(ProductMixTwoActivity.this, R.string.neterror);
                    }
                });
    }

    /**
     * Adds one product to the pocket, standalone when suitId is 0 or as part of the suit
     * otherwise. On success it selects the icon, marks the page-0 product, starts the fly
     * animation for tag 2 and reloads the pocket.
     */
    private void addToTrialPocket(int productId, int suitId, final Context context,
                                  final ImageView addImage, final int productTag, final Bitmap bitmap, final String imageUrl) {
        apiService.addTrialPocket(productId, suitId)
                .enqueue(new Callback<PublicBean>() {
                    @Override
                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                addImage.setBackgroundResource(R.drawable.single_choice);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                addImage.startAnimation(animation);
                                // Sets the page-0 product's mark on every successful add,
                                // including adds made from a suit page.
                                product.setBuy(true);
                                if (productTag == 2) {
                                    CartFlyAnimation.start(
                                            ProductMixTwoActivity.this, trialPocketIcon, imageLocation, productImage, bitmap, imageUrl);
                                }
                                // Reloading the pocket rebuilds the pages and updates the badge
                                // count.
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
     * Adds every product of a suit to the pocket by suit id; position is the suit's index in
     * suitList, already shifted by one from the page index.
     */
    private void addAllSuitsToTrialPocket(int suitId, final Context context, final int position, final ImageView addImage) {
        apiService.addSuitTrialPocket(suitId)
                .enqueue(new Callback<PublicBean>() {
                    @Override
                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                addImage.setBackgroundResource(R.drawable.single_choice);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                addImage.startAnimation(animation);
                                // Marks each product of that suit at once so the rebuilt pages
                                // show the suit as fully added before the pocket reload returns.
                                for (int i = 0; i < suitList.get(position).getSuitProductList().size(); i++) {
                                    suitList.get(position).getSuitProductList().get(i).setBuy(true);
                                }
                                adapter.updateSuits(suitList);
                                WinToast.toast(context, "已全部加入试衣袋");
                                loadTrialPocket();
                            } else {
                                WinToast.toast(context, response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PublicBean> call, Throwable t) {

                    }
                });

    }

    /**
     * Removes one id or a comma-joined list of ids for the given user. On success it clears the
     * product's mark when isProductDetail is set, or otherwise every product mark in suitList at
     * position, then reloads the pocket.
     */
    private void removeFromTrialPocket(String productId, int userId, final boolean isProductDetail, final int position,
                                       final Context context, final ImageView collectImage) {
        apiService.removeTrialPocket(productId, userId)
                .enqueue(new Callback<PublicBean>() {
                    @Override
                    public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                collectImage.setBackgroundResource(R.drawable.single_details_choice_not_press);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.img_open);
                                collectImage.startAnimation(animation);
                                if (isProductDetail) {
                                    product.setBuy(false);
                                } else {
                                    for (int i = 0; i < suitList.get(position)
                                            .getSuitProductList().size(); i++) {
                                        suitList.get(position).getSuitProductList().get(i).setBuy(false);
                                    }
                                }

                                // A comma in the id string means a suit-wide removal, so the "all
                                // removed" message is shown; a single id without a comma gets the
                                // single-item message.
                                if (productId.contains(",")) {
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
     * Each lifecycle override reports the event to the trace engine or the state monitor before
     * calling super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
