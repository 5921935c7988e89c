/*
 * Shows one product's detail page: a vertical image carousel with page dots, price and name text,
 * and like, collect and add-to-pocket controls, all driven by the productInfo bean. The host calls
 * showProduct or refreshProduct after the views are bound, and each rebuilds the adapter and dots
 * and derives the in-pocket flag from the static trialPocketList. Click handlers check the ISLOGIN
 * preference, and the add button also checks the network; they then enqueue ApiService calls whose
 * callbacks update productInfo and the views on success, or toast the server message or a network
 * error. Add and remove end in refreshTrialPocket, which caches the pocket, refills the shared
 * list and posts count and data events, while EventBus subscribers keep the status label in step
 * with changes made elsewhere. An upward swipe reported by the SelectProductUI host while the last
 * image is showing opens the spec page.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.activity.SpecUI;
import com.Jalrelin.fitting.user.brand.adapter.ProductDetailsAdapter;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.utils.ActivityAnimator;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsFragment extends BaseFragment {

    private ApiService apiService = new ApiService();
    /**
     * Set only by showProduct or refreshProduct; click handlers, network callbacks and event
     * subscribers all read it, so one of those methods must run before the user can tap or events
     * arrive.
     */
    private ProductInfoBean.ResultBean productInfo;
    private TextView priceView, styleView, likeCountView, statusView;
    private RecyclerView recyclerView;
    private LinearLayout indicatorContainer;
    private LinearLayoutManager layoutManager;
    private RelativeLayout addButton, likeLayout;
    private ImageView collectionView, specView;
    private ProductDetailsAdapter adapter;
    private GradientDrawable shapeDrawable;
    private GradientDrawable borderDrawable;
    /**
     * The main image followed by the gallery images; its size sets the number of indicator dots
     * and decides whether atListEnd starts true.
     */
    private List<String> imageUrls;
    private IndicatorView indicatorView;
    /**
     * Captured in initViews; showProduct treats null as "views not bound yet".
     */
    private Context context;
    /**
     * Stops a run of swipes from starting several spec pages; cleared when the page is opened and
     * set again in onResume.
     */
    private boolean canOpenSpec = true;
    /**
     * True when the carousel shows its last image, which is a precondition for the swipe that
     * opens the spec page.
     */
    private boolean atListEnd = false;
    private float touchDownY = 0;
    private float touchUpY = 0;
    /**
     * Makes the swipe gesture need one extra qualifying swipe after the end is reached; onScrolled
     * sets it back to true.
     */
    private boolean firstSwipe = true;
    private String logoUrl;
    /**
     * Static, so every instance of this fragment reads and refills the same pocket list.
     */
    private static List<MyTrialPocketBean.ResultBean> trialPocketList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.product_details_fragment;
    }

    @Override
    protected void initViews() {
        context = this.getContext();
        // Registered here and unregistered in onDestroy, so the subscriber methods below can fire
        // at any time between those two calls, including before a product is shown.
        EventBus.getDefault().register(this);
        indicatorContainer = (LinearLayout) findView(R.id.indicator_ll);
        likeLayout = (RelativeLayout) findView(R.id.like_click_ll);
        priceView = (TextView) findView(R.id.price_tv);
        styleView = (TextView) findView(R.id.style_tv);
        recyclerView = (RecyclerView) findView(R.id.pd_dt_rv);
        addButton = (RelativeLayout) findView(R.id.add_button);
        likeCountView = (TextView) findView(R.id.like_size_tv);
        collectionView = (ImageView) findView(R.id.collection_iv);
        statusView = (TextView) findView(R.id.status_tv);
        specView = (ImageView) findView(R.id.spec_iv);

        // Runs after every findView above, because the listeners capture the bound views.
        bindClickListeners();
    }

    /**
     * Sends the product id and whatever logoUrl was set through setLogoUrl (null if it never was);
     * needs productInfo to be set and the fragment to be attached to an activity.
     */
    private void openSpecPage() {
        Intent intent = new Intent(getActivity(), SpecUI.class);
        intent.putExtra("logo_url", logoUrl);
        intent.putExtra("id", productInfo.getId());
        getActivity().startActivity(intent);
        ActivityAnimator.playOpenTransition(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPageEnd in onPause, so the analytics start and end events
        // pair up.
        MobclickAgent.onPageStart("单品详情界面");
        // Returning from the spec page re-arms the swipe gesture that opened it.
        canOpenSpec = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单品详情界面");
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    //处理所有的点击事件
    private void bindClickListeners() {
        specView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSpecPage();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this handler checks connectivity first; the like and collect handlers go
                // straight to the request.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    WinToast.toast(getContext(), R.string.network_error_info);
                    return;
                }
                SharedPreferences sharedPreferences = PrefsManager.getInstance().getPreferences();
                // The flag is stored as a string, and a missing key reads as "false", so the user
                // counts as logged out; any other stored value counts as logged in.
                String isLogin = sharedPreferences.getString("ISLOGIN", "false");
                if (isLogin.equals("false")) {
                    getActivity().startActivity(new Intent(getActivity(), SignActivity.class));
                    return;
                } else {
                    // Only a value of 1 lets the button act; for any other value the tap does
                    // nothing, matching the "coming soon" state set in showProduct.
                    if (productInfo.isShelves() == 1) {
                        if (productInfo.isBuy()) {
                            // The suit id comes from the userId preference, parsed as an int (0
                            // when absent), and removeAll=true makes the callback clear the bean's
                            // buy flag; the remaining arguments are 0 and null.
                            removeFromTrialPocket(productInfo.getId()+"", Integer.parseInt(PrefsManager.getInstance().getPreferences().getString("userId", "0")), true, 0, null, null);
                        } else {
                            // Adds the single product with suit id 0; the callback marks it bought
                            // and refreshes the pocket.
                            addToTrialPocket(productInfo.getId(), 0, null, null, 1, null, "");
                        }
                    }
                }
            }
        });

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = PrefsManager.getInstance().getPreferences();
                String isLogin = sharedPreferences.getString("ISLOGIN", "false");
                if (isLogin.equals("false")) {
                    getActivity().startActivity(new Intent(getActivity(), SignActivity.class));
                    return;
                }

                // Chooses the request from the bean's current flag; the flag only flips after the
                // server reports success.
                if (productInfo.isIsLike()) {
                    unlikeProduct(productInfo.getId());
                } else {
                    likeProduct(productInfo.getId());
                }
            }
        });

        collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = PrefsManager.getInstance().getPreferences();
                String isLogin = sharedPreferences.getString("ISLOGIN", "false");
                if (isLogin.equals("false")) {
                    getActivity().startActivity(new Intent(getActivity(), SignActivity.class));
                    return;
                }

                if (productInfo.isIsCollection()) {
                    removeCollection(productInfo.getId());
                } else {
                    addCollection(productInfo.getId());
                }
            }
        });
    }

    /**
     * On success swaps the icon to the collected drawable, plays the open animation and sets the
     * bean flag; a success=false body shows the server message, and a null body changes nothing.
     */
    private void addCollection(int id) {
        apiService.addCollection(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        collectionView.setBackgroundResource(R.drawable.in_collection);
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_open);
                        collectionView.startAnimation(animation);
                        productInfo.setIsCollection(true);
                    } else {
                        WinToast.toast(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    /**
     * Mirrors addCollection: same animation, back to the plain drawable, and the bean flag cleared
     * on success.
     */
    private void removeCollection(int id) {
        apiService.removeCollection(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        collectionView.setBackgroundResource(R.drawable.collection);
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_open);
                        collectionView.startAnimation(animation);
                        productInfo.setIsCollection(false);
                    } else {
                        WinToast.toast(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    @Subscribe
    public void ProductDetailsEvent(ProductAddedEvent productAddedEvent) {
        if (productAddedEvent.getProductId() == productInfo.getId()) {
            productInfo.setBuy(true);
            statusView.setText("已加入试衣袋");
        }
    }

    @Subscribe
    public void DeleteProductEvent(ProductRemovedEvent productRemovedEvent) {
        if (productRemovedEvent.getProductId() == productInfo.getId()) {
            productInfo.setBuy(false);
            statusView.setText("加入试衣袋");
        }
    }

    @Subscribe
    public void deleteAllProductEvent(SuitRemovedEvent suitRemovedEvent) {
        for (int i = 0; i < suitRemovedEvent.getProducts().size(); i++) {
            if (productInfo.getId() == suitRemovedEvent.getProducts().get(i).getId()) {
                productInfo.setBuy(false);
                statusView.setText("加入试衣袋");
                break;
            }
        }
    }

    @Subscribe
    public void addAllProductDetails(SuitAddedEvent suitAddedEvent) {
        for (int i = 0; i < suitAddedEvent.getProducts().size(); i++) {
            if (productInfo.getId() == suitAddedEvent.getProducts().get(i).getId()) {
                productInfo.setBuy(true);
                statusView.setText("已加入试衣袋");
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the dead fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * On success clears the bean's buy flag when removeAll is set, clears the flag on this
     * product's copies inside the suit lists, toasts, resets the label and reloads the pocket.
     */
    private void removeFromTrialPocket(String productId, int mSuitId, final boolean removeAll,
                                       final int buyPosition, final Context context, final ImageView mAnimImg) {
        apiService.removeFromTrialPocket(productId, mSuitId).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        if (removeAll) {
                            productInfo.setBuy(false);
                        }
                        // Scans every suit's products for this product's id; for suits A with ids
                        // 5 and 7 and B with id 5, viewing product 5 clears the flag on both
                        // entries for 5 and leaves 7 alone.
                        for (int i = 0; i < productInfo.getProductSuitList().size(); i++) {
                            for (int j = 0; j < productInfo.getProductSuitList().get(i).getSuitProductList().size(); j++) {
                                if (productInfo.getId() == productInfo.getProductSuitList().get(i).getSuitProductList().get(j).getId()) {
                                    productInfo.getProductSuitList().get(i).getSuitProductList().get(j).setBuy(false);
                                }
                            }
                        }
                        // A comma in productId means several ids were sent at once, which picks
                        // the "all removed" toast over the single-item one.
                        if (productId.contains(",")) {
                            WinToast.toast(getContext(), "已全部移除试衣袋");
                        } else {
                            WinToast.toast(getContext(), "已移除试衣袋");
                        }
                        statusView.setText("加入试衣袋");
                        refreshTrialPocket();
                    } else {
                        WinToast.toast(getContext(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(getContext(), R.string.neterror);
            }
        });
    }

    /**
     * Only productId and mSuitId reach the request; on success the bean is marked bought, the
     * label changes and the shared pocket is reloaded.
     */
    private void addToTrialPocket(final int productId, int mSuitId, final Context context, final ImageView mAnimImg,
                                  final int what, final Bitmap bit, final String itemName) {
        apiService.addToTrialPocket(productId, mSuitId).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        WinToast.toast(getContext(), "已加入试衣袋");
                        productInfo.setBuy(true);
                        statusView.setText("已加入试衣袋");
                        refreshTrialPocket();
                    } else {
                        WinToast.toast(getContext(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(getContext(), R.string.neterror);
            }
        });
    }

    /**
     * Reloads the whole pocket after any add or remove; without a connection it toasts and skips
     * the request.
     */
    private void refreshTrialPocket() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            WinToast.toast(getContext(), R.string.network_error_info);
            return;
        }
        apiService.getTrialPocket().enqueue(new Callback<MyTrialPocketBean>() {
            @Override
            public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        SharedPreferences.Editor editor = PrefsManager.getInstance().getPreferences().edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        // The full response is kept as JSON under MYTRIALPOCKET; apply writes it
                        // in the background.
                        editor.putString("MYTRIALPOCKET", json.toString());
                        editor.apply();

                        // Clears and refills the existing list object rather than replacing it, so
                        // any holder of that same list object, including one passed to
                        // setTrialPocketList, sees the new contents.
                        trialPocketList.clear();
                        trialPocketList.addAll(response.body().getResult());
                        // The badge count is the total number of products over all suits; two
                        // entries with 2 and 3 products give 5.
                        int count = 0;
                        for (int i = 0; i < trialPocketList.size(); i++) {
                            count += trialPocketList.get(i).getProductlist().size();
                        }
                        EventBus.getDefault().post(new PocketCountEvent(count));
                        // Listeners get the raw pocket result together with this product's suit
                        // list, so they can match pocket contents against the suits.
                        EventBus.getDefault().post(new PocketDataEvent(response.body().getResult(), productInfo.getProductSuitList()));
                    } else {
                        WinToast.toast(getContext(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyTrialPocketBean> call, Throwable t) {
                WinToast.toast(getContext(), R.string.neterror);
            }
        });

    }

    /**
     * Replaces the static list for every instance, even though it is written through this; the
     * list is stored as given, so a later refreshTrialPocket clears and refills the caller's list.
     */
    public void setTrialPocketList(List<MyTrialPocketBean.ResultBean> trialPocketList) {
        this.trialPocketList = trialPocketList;
    }

    public void showProduct(ProductInfoBean.ResultBean productInfo, Activity mActivity) {
        // The bean is stored before the view check, so a call made before initViews keeps the
        // product but changes no view.
        this.productInfo = productInfo;
        if (context == null) {
            return;
        }
        // Removes the previous product's dots before a new IndicatorView adds its own; on the
        // first call indicatorView is still null and nothing is removed.
        if (indicatorView != null && indicatorContainer != null) {
            indicatorContainer.removeAllViews();
        }
        if (this.productInfo.isIsLike()) {
            likeLayout.setBackgroundResource(R.drawable.like);
        } else {
            likeLayout.setBackgroundResource(R.drawable.fabulous);
        }

        // The count is only made visible here; this branch never hides it.
        if (this.productInfo.getLikeNumber() > 0) {
            likeCountView.setVisibility(View.VISIBLE);
        }

        if (this.productInfo.isIsCollection()) {
            collectionView.setBackgroundResource(R.drawable.in_collection);
        } else {
            collectionView.setBackgroundResource(R.drawable.collection);
        }

        likeCountView.setText(this.productInfo.getLikeNumber() + "");
        // Installs a new touch listener on the host each time, replacing the one set for the
        // previous product.
        registerSwipeListener(mActivity);
        priceView.setText("¥" + this.productInfo.getShowPrice());
        // The second line prefixes the style code with a Chinese label meaning "style no.".
        styleView.setText(this.productInfo.getName() + "\n款号:" + this.productInfo.getIdCode());

        adapter = new ProductDetailsAdapter(getContext());
        imageUrls = new ArrayList<>();
        if (this.productInfo.getProductImgList() != null) {
            imageUrls.addAll(this.productInfo.getProductImgList());
        }
        // The main image always goes to index 0: gallery images g1 and g2 give main, g1, g2 and
        // three dots, while a null gallery leaves one image, and atListEnd is true at once.
        imageUrls.add(0, this.productInfo.getProductImg());
        if (imageUrls.size() == 1) {
            atListEnd = true;
        }
        // Builds the dots inside indicatorContainer, one per image, with the first one selected.
        indicatorView = new IndicatorView(getContext(), indicatorContainer, imageUrls.size(), 0);
        adapter.setImageUrls(imageUrls);
        recyclerView.setAdapter(adapter);

        // A non-empty pocket list can only turn the flag on when some pocket product has this id,
        // and a false match leaves the current value; an empty list forces it off.
        if (trialPocketList.size() > 0) {
            for (MyTrialPocketBean.ResultBean resultBean : trialPocketList) {
                for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : resultBean.getProductlist()) {
                    if (productlistBean.getProductId() == this.productInfo.getId()) {
                        this.productInfo.setBuy(true);
                    }
                }
            }
        } else {
            this.productInfo.setBuy(false);
        }

        // Only products with shelves value 1 show the add or added label; any other value gets the
        // disabled button background, a "coming soon" label and the shelves text color.
        if (this.productInfo.isShelves() == 1) {
            if (this.productInfo.isBuy()) {
                statusView.setText("已加入试衣袋");
            } else {
                statusView.setText("加入试衣袋");
            }
        } else {
            addButton.setBackgroundResource(R.drawable.shelves_button);
            statusView.setText("即将上架");
            statusView.setTextColor(getResources().getColor(R.color.shelves_color));
        }
    }


    /**
     * The host activity forwards raw touch events here; the fragment only compares the y positions
     * of the down and up events.
     */
    private void registerSwipeListener(Activity activity) {
        SelectProductUI.TouchListener touchListener = new SelectProductUI.TouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpY = event.getY();
                        // Upward drag only: down at y=800 and up at y=650 gives 150, which is over
                        // 100, so the swipe qualifies if the last image is showing; a downward
                        // drag gives a negative value.
                        if ((touchDownY - touchUpY) > 100 && atListEnd) {
                            // The first qualifying swipe only clears firstSwipe and a later one
                            // opens the page; with a single image firstSwipe is never re-armed, so
                            // only the first swipe is swallowed.
                            if (!firstSwipe) {
                                if (canOpenSpec) {
                                    // Cleared before opening, so further swipes do nothing until
                                    // onResume runs again.
                                    canOpenSpec = false;
                                    openSpecPage();
                                }

                            } else {
                                firstSwipe = false;
                            }
                        }

                    // ACTION_UP falls through to here, and this case only breaks.
                    default:
                        break;
                }
            }
        };
        // Installs the listener only while attached, and the cast requires the host activity to be
        // a SelectProductUI.
        if ((SelectProductUI) getActivity() != null) {
            ((SelectProductUI) getActivity()).setTouchListener(touchListener);
        }
    }

    @Override
    protected void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With more than one image, any scroll re-arms firstSwipe, so after moving through
                // the carousel the extra swipe is needed again.
                if (imageUrls.size() > 1) {
                    firstSwipe = true;
                }

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Returns -1 while no item fits fully on screen, such as mid-scroll, and the check
                // skips that case; otherwise the dot and the bean's saved index follow the fully
                // visible image.
                int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                if (lastCompletelyVisibleItemPosition >= 0) {
                    indicatorView.select(lastCompletelyVisibleItemPosition);
                    // Saving the index in the bean lets refreshProduct bring the carousel back to
                    // this image.
                    productInfo.setIndicator(lastCompletelyVisibleItemPosition);
                }
                // Only downward scrolls recompute the end flag, so scrolling back up leaves it as
                // it was; with 4 items, first visible index 3 and 1 child, 1+3 >= 4 sets it true.
                if (dy > 0) {
                    // Uses the field set in initData, the same manager the RecyclerView scrolls
                    // with, so initData must run before any scroll.
                    int childCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (childCount + firstVisibleItemPosition >= itemCount) {
                        atListEnd = true;
                    } else {
                        atListEnd = false;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Default vertical orientation, which matches the dy-based checks in onScrolled and the
        // vertical swipe to the spec page.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Snapping keeps one image aligned, which lets the last-completely-visible position stand
        // for the current page.
        PositionSnapHelper snapHelper = new PositionSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    //每次滑动最多只吸附到相邻的一项
    private class PositionSnapHelper extends LinearSnapHelper {
        /**
         * Takes the target LinearSnapHelper computes for the fling and narrows it to at most one
         * step from where the snapped view is now.
         */
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            final View currentView = findSnapView(layoutManager);
            int result = targetSnapPosition;
            if (targetSnapPosition != RecyclerView.NO_POSITION && currentView != null) {
                int currentPosition = layoutManager.getPosition(currentView);
                int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // The base is the snapped view's position when the target equals it, the first
                // visible item when the target is further down, and the last visible item when it
                // is further up; e.g. current 2, first 2, last 3, fling target 5 gives base 2,
                // which the step below turns into 3.
                currentPosition = targetSnapPosition >= currentPosition ? (targetSnapPosition > currentPosition ? first : currentPosition) : last;
                // Steps one item toward the target only when the base differs from it; a target
                // equal to the base is returned as is, and NO_POSITION or no snapped view keeps
                // the parent's result.
                if (targetSnapPosition < currentPosition) {
                    --currentPosition;
                } else if (targetSnapPosition > currentPosition) {
                    ++currentPosition;
                }
                result = currentPosition;
            }
            return result;
        }
    }

    /**
     * Replaces the shown product and rebuilds the same views as showProduct, but keeps the image
     * index and hides the count at zero; it has no check that the views are bound and does not
     * re-register the swipe listener.
     */
    public void refreshProduct(ProductInfoBean.ResultBean resultBean, Activity activity) {
        if (productInfo != null && resultBean != null) {
            // Copies the saved image index from the old bean to the new one, so the carousel and
            // dots stay on the same image after the refresh.
            resultBean.setIndicator(productInfo.getIndicator());
        }

        productInfo = resultBean;

        if (indicatorView != null && indicatorContainer != null) {
            indicatorContainer.removeAllViews();
        }
        if (this.productInfo.isIsLike()) {
            likeLayout.setBackgroundResource(R.drawable.like);
        } else {
            likeLayout.setBackgroundResource(R.drawable.fabulous);
        }

        if (this.productInfo.getLikeNumber() > 0) {
            likeCountView.setVisibility(View.VISIBLE);
        } else {
            likeCountView.setVisibility(View.GONE);
        }

        if (this.productInfo.isIsCollection()) {
            collectionView.setBackgroundResource(R.drawable.in_collection);
        } else {
            collectionView.setBackgroundResource(R.drawable.collection);
        }

        likeCountView.setText(this.productInfo.getLikeNumber() + "");
        priceView.setText("¥" + this.productInfo.getShowPrice());
        styleView.setText(this.productInfo.getName() + "\n款号:" + this.productInfo.getIdCode());

        adapter = new ProductDetailsAdapter(getContext());
        imageUrls = new ArrayList<>();
        if (this.productInfo.getProductImgList() != null) {
            imageUrls.addAll(this.productInfo.getProductImgList());
        }
        imageUrls.add(0, this.productInfo.getProductImg());
        if (imageUrls.size() == 1) {
            atListEnd = true;
        }
        indicatorView = new IndicatorView(getContext(), indicatorContainer, imageUrls.size(), 0);
        adapter.setImageUrls(imageUrls);
        recyclerView.setAdapter(adapter);
        //滚动到指定位置
        recyclerView.scrollToPosition(this.productInfo.getIndicator());
        // Selects the dot for the restored index, since the new IndicatorView starts at 0.
        indicatorView.select(resultBean.getIndicator());

        // Same derivation as in showProduct: an empty pocket forces the flag off, and a matching
        // id turns it on.
        if (trialPocketList.size() > 0) {
            for (MyTrialPocketBean.ResultBean resultBean1 : trialPocketList) {
                for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : resultBean1.getProductlist()) {
                    if (productlistBean.getProductId() == this.productInfo.getId()) {
                        this.productInfo.setBuy(true);
                    }
                }
            }
        } else {
            this.productInfo.setBuy(false);
        }

        if (this.productInfo.isShelves() == 1) {
            if (this.productInfo.isBuy()) {
                statusView.setText("已加入试衣袋");
            } else {
                statusView.setText("加入试衣袋");
            }
        } else {
            addButton.setBackgroundResource(R.drawable.shelves_button);
            statusView.setText("即将上架");
            statusView.setTextColor(getResources().getColor(R.color.shelves_color));
        }
    }

    /**
     * On success increments the local count instead of reloading it, and shows the count in white
     * with the animation.
     */
    private void likeProduct(int id) {
        apiService.likeProduct(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        productInfo.setIsLike(true);
                        productInfo.setLikeNumber(productInfo.getLikeNumber() + 1);
                        likeCountView.setVisibility(View.VISIBLE);
                        likeCountView.setTextColor(likeCountView.getResources().getColor(R.color.white));
                        Animation animation = AnimationUtils.loadAnimation(likeLayout.getContext(), R.anim.img_open);
                        likeLayout.startAnimation(animation);
                        // Counts from 999 up show the text 999 on the larger background; e.g. 998
                        // becomes 999 and shows 999 with the big drawable, while 500 becomes 501
                        // on the normal one.
                        if (productInfo.getLikeNumber() >= 999) {
                            likeCountView.setText("999");
                            likeLayout.setBackgroundResource(R.drawable.big_size_like);
                        } else {
                            likeCountView.setText(productInfo.getLikeNumber() + "");
                            likeLayout.setBackgroundResource(R.drawable.like);
                        }
                    } else {
                        WinToast.toast(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }

    /**
     * On success decrements the local count, restores the unliked background and hides the count
     * once it reaches 0 or below.
     */
    private void unlikeProduct(int id) {
        apiService.unlikeProduct(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        productInfo.setIsLike(false);
                        productInfo.setLikeNumber(productInfo.getLikeNumber() - 1);
                        likeLayout.setBackgroundResource(R.drawable.fabulous);
                        // The text color needs the activity's resources, so it is only changed
                        // while the fragment is attached.
                        if (getActivity() != null) {
                            likeCountView.setTextColor(getActivity().getResources().getColor(R.color.black));
                        }
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_open);
                        likeLayout.startAnimation(animation);
                        likeCountView.setText(productInfo.getLikeNumber() + "");
                        if (productInfo.getLikeNumber() <= 0) {
                            likeCountView.setVisibility(View.GONE);
                        }
                    } else {
                        WinToast.toast(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }
}
