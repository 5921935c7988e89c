/*
 * Shows one product in a fragment: a vertically snapping image list with a page indicator, the
 * price and name, and buttons for like, collection and the trial pocket. Each button sends an
 * ApiService call and, only when the server reports success, changes the shared product bean and
 * the views. showProduct or refreshProduct fills the views after initViews has bound them, and
 * works out the in-pocket flag from the static trialPocketList. Pocket changes fetch the whole
 * pocket again, save it to preferences and post EventBus events, while subscribed add/remove
 * events keep the status label in step. An upward swipe forwarded by the hosting
 * TaskSelectProductUI opens SpecUI once the last image is reached.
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
import com.Jalrelin.fitting.user.brand.activity.SpecUI;
import com.Jalrelin.fitting.user.brand.activity.TaskSelectProductUI;
import com.Jalrelin.fitting.user.brand.adapter.ProductDetailsAdapter;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.utils.ActivityAnimator;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PocketAddEvent;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskProductDetailsFragment extends BaseFragment {

    private TextView styleText;
    private RelativeLayout addButton;
    private ProductDetailsAdapter adapter;
    /**
     * The bean on screen. Callbacks change it in place (buy, like, like count, collection,
     * indicator), so later clicks act on the last confirmed state. It stays null until showProduct
     * or refreshProduct runs, yet every click handler and event handler dereferences it.
     */
    private ProductInfoBean.ResultBean product;
    private RecyclerView recyclerView;
    private TextView priceText;
    private RelativeLayout likeLayout;
    private LinearLayout indicatorLayout;
    private IndicatorView pageIndicator;
    private ImageView collectionIcon;
    private LinearLayoutManager layoutManager;
    /**
     * The main image at index 0, then the gallery images. Its size sets the number of indicator
     * dots and feeds the atEnd and canSwipe logic.
     */
    private List<String> imageUrls;

    private GradientDrawable outlineDrawable;
    private GradientDrawable roundDrawable;
    /**
     * Static, so every instance of this fragment shares it. setTrialPocketList replaces the
     * reference, and refreshTrialPocket clears and refills it. When it is empty, showProduct and
     * refreshProduct mark the product as not in the pocket.
     */
    private static List<MyTrialPocketBean.ResultBean> trialPocketList = new ArrayList<>();
    private String logoUrl;
    private Context context;

    private ImageView specIcon;

    private ApiService api = new ApiService();

    private TextView statusText;
    private TextView likeCountText;

    /**
     * Allows only one SpecUI launch per swipe sequence. openSpec via swipe sets it to false, and
     * onResume sets it back to true.
     */
    private boolean canOpenSpec = true;

    /**
     * True when the last image is in view, or when the product has only one image. The swipe
     * handler only acts on upward swipes while this is set.
     */
    private boolean atEnd;
    private float touchDownY = 0.0f;
    private float touchUpY = 0.0f;
    /**
     * Arms the two-step gesture at the end of the list. The first qualifying swipe only clears it,
     * and the next swipe opens SpecUI. onScrolled sets it back to true whenever there is more than
     * one image, so any scroll in between restarts the count.
     */
    private boolean canSwipe = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.product_details_fragment;
    }

    /**
     * Registers with EventBus here. The matching unregister is in onDestroy, so the subscribed
     * events arrive for the whole lifetime of the fragment. context is set only here, which is how
     * showProduct can tell whether the views are bound yet.
     */
    @Override
    protected void initViews() {
        context = getContext();
        EventBus.getDefault().register(this);
        indicatorLayout = findView(R.id.indicator_ll);
        likeLayout = findView(R.id.like_click_ll);
        priceText = findView(R.id.price_tv);
        styleText = findView(R.id.style_tv);
        recyclerView = findView(R.id.pd_dt_rv);
        addButton = findView(R.id.add_button);
        likeCountText = findView(R.id.like_size_tv);
        collectionIcon = findView(R.id.collection_iv);
        statusText = findView(R.id.status_tv);
        specIcon = findView(R.id.spec_iv);
        setupClickListeners();
    }

    /**
     * Passes the logo URL from setLogoUrl and the product id to SpecUI. It needs product to be set
     * and the fragment to be attached to an activity.
     */
    private void openSpec() {
        Intent specIntent = new Intent(getActivity(), SpecUI.class);
        specIntent.putExtra("logo_url", logoUrl);
        specIntent.putExtra("id",product.getId());
        getActivity().startActivity(specIntent);
        ActivityAnimator.playEnterTransition(getActivity());
    }

    /**
     * Re-enables spec navigation, so that after returning from SpecUI another swipe can open it
     * again. The page-start analytics call pairs with the page-end call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("单品详情界面");
        canOpenSpec = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单品详情界面");
    }

    /**
     * Used only by openSpec. Set it before the user can reach the spec page, or the intent carries
     * null.
     */
    public void setLogoUrl(String logoUrl){
        this.logoUrl = logoUrl;
    }

    /**
     * Each handler reads the "ISLOGIN" preference as a string. A stored "false" or a missing value
     * both send the user to SignActivity instead of calling the server.
     */
    private void setupClickListeners() {
        specIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpec();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pocket button checks the network first. The like and collection buttons
                // leave offline failures to the call's onFailure toast.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    WinToast.toast(getContext(), R.string.network_error_info);
                    return;
                }

                SharedPreferences sp = PrefsManager.getInstance().getPreferences();
                String isLogin = sp.getString("ISLOGIN", "false");

                if (isLogin.equals("false")) {
                    getActivity().startActivity(new Intent(getActivity(), SignActivity.class));
                } else {
                    // Only products with isShelves() equal to 1 can be added or removed. For any
                    // other value the tap does nothing beyond the checks above.
                    if (product.isShelves() == 1) {
                        if (product.isBuy()) {
                            // The stored "userId" is parsed as the int type argument, with a
                            // default of "0". A value that is not numeric makes parseInt throw
                            // NumberFormatException inside the click.
                            removeFromTrialPocket("" + product.getId(),Integer.parseInt(PrefsManager.getInstance().getPreferences().getString("userId", "0")), true, 0, null, null);
                        } else {
                            addToTrialPocket(product.getId(), 0, null, null, 1, null, "");
                        }
                    }
                }
            }
        });

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = PrefsManager.getInstance().getPreferences();
                String isLogin = sp.getString("ISLOGIN", "false");

                if (isLogin.equals("false")) {
                    getActivity().startActivity(new Intent(getActivity(), SignActivity.class));
                } else {
                    // The like flag flips only in the success callback, so repeated taps before
                    // the reply arrives send the same request again.
                    if (product.isIsLike()) {
                        unlikeProduct(product.getId());
                    } else {
                        likeProduct(product.getId());
                    }
                }
            }
        });

        collectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = PrefsManager.getInstance().getPreferences();
                String isLogin = sp.getString("ISLOGIN", "false");

                if (isLogin.equals("false")) {
                    getActivity().startActivity(new Intent(getActivity(), SignActivity.class));
                } else {
                    if (product.isIsCollection()) {
                        removeFromCollection(product.getId());
                    } else {
                        addToCollection(product.getId());
                    }
                }
            }
        });
    }

    /**
     * On success it swaps the icon, plays the open animation and sets the collection flag. A
     * server refusal shows its message, and a null body is ignored without any feedback.
     */
    private void addToCollection(int id) {
        api.addCollection(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        collectionIcon.setBackgroundResource(R.drawable.in_collection);

                        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.img_open);
                        collectionIcon.startAnimation(anim);
                        product.setIsCollection(true);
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
     * Mirror of addToCollection. It restores the plain icon and clears the flag only after the
     * server confirms.
     */
    private void removeFromCollection(int id) {
        api.cancelCollection(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        collectionIcon.setBackgroundResource(R.drawable.collection);

                        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.img_open);
                        collectionIcon.startAnimation(anim);
                        product.setIsCollection(false);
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
     * Reacts to any posted ProductAddedEvent but changes the state only when the id matches the
     * product shown.
     */
    @Subscribe
    public void ProductDetailsEvent(ProductAddedEvent event){
        if (event.getProductId() == product.getId()){
            product.setBuy(true);
            statusText.setText("已加入试衣袋");
        }
    }

    @Subscribe
    public void DeleteProductEvent(ProductRemovedEvent event){
        if(event.getProductId() == product.getId()){
            product.setBuy(false);
            statusText.setText("加入试衣袋");
        }
    }


    /**
     * Clears the in-pocket state if the shown product is anywhere in the removed suit. It stops at
     * the first match.
     */
    @Subscribe
    public void deleteAllProductEvent(SuitRemovedEvent event) {
        for (int i = 0; i < event.getProducts().size(); i++) {
            if (product.getId() == event.getProducts().get(i).getId()) {
                product.setBuy(false);
                statusText.setText("加入试衣袋");
                break;
            }
        }
    }

    /**
     * Mirror of deleteAllProductEvent for a whole suit being added.
     */
    @Subscribe
    public void addAllProductDetails(SuitAddedEvent event) {
        for (int i = 0; i < event.getProducts().size(); i++) {
            if (product.getId() == event.getProducts().get(i).getId()) {
                product.setBuy(true);
                statusText.setText("已加入试衣袋");
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * id may hold several ids separated by commas, which only changes the toast text. removeAll
     * decides whether the product's own buy flag is cleared. After success the whole pocket is
     * fetched again, so other screens get fresh events.
     */
    private void removeFromTrialPocket(String id, int type, final boolean removeAll, final int isHiddenLoading, Context context, final ImageView imageView) {
        api.removeFromTrialPocket(id, type).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        if (removeAll) {
                            product.setBuy(false);
                        }

                        // Also clears the buy flag on copies of this product inside its suit
                        // lists, so suit entries agree with the product itself.
                        for (int i = 0; i < product.getProductSuitList().size(); i++) {
                            for (int j = 0; j < product.getProductSuitList().get(i).getSuitProductList().size(); j++) {
                                if (product.getId() == product.getProductSuitList().get(i).getSuitProductList().get(j).getId()) {
                                    product.getProductSuitList().get(i).getSuitProductList().get(j).setBuy(false);
                                }
                            }
                        }

                        if (id.contains(",")){
                            WinToast.toast(getContext(),"已全部移除试衣袋");
                        }else{
                            WinToast.toast(getContext(),"已移除试衣袋");
                        }

                        statusText.setText("加入试衣袋");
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
     * Sends type 0 for a single product. Only a successful reply sets buy, changes the label and
     * triggers refreshTrialPocket.
     */
    private void addToTrialPocket(int productId, int type, final Context context, final ImageView imageView, final int isHiddenLoading, final Bitmap productParticularsBitmap, String int1) {
        api.addToTrialPocket(productId, type).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        WinToast.toast(getContext(),"已加入试衣袋");
                        product.setBuy(true);
                        statusText.setText("已加入试衣袋");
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
     * When offline it only shows a toast and nothing is refreshed. Otherwise it fetches the
     * pocket, saves the whole reply as JSON under "MYTRIALPOCKET", replaces the static list,
     * counts the products and posts two events.
     */
    private void refreshTrialPocket() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            WinToast.toast(getContext(), R.string.network_error_info);
        }else{
            api.getTrialPocket().enqueue(new Callback<MyTrialPocketBean>() {
                @Override
                public void onResponse(Call<MyTrialPocketBean> call, Response<MyTrialPocketBean> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            //保存SharedPreferences
                            SharedPreferences sp = PrefsManager.getInstance().getPreferences();
                            SharedPreferences.Editor editor = sp.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            editor.putString("MYTRIALPOCKET", json);
                            editor.apply();

                            trialPocketList.clear();
                            trialPocketList.addAll(response.body().getResult());

                            // Counts every product entry across all pocket groups. For example,
                            // groups holding 3 and 2 products give a totalCount of 5.
                            int totalCount = 0;

                            for (int i = 0; i < trialPocketList.size(); i++) {
                                for (int j = 0; j < trialPocketList.get(i).getProductlist().size(); j++) {
                                    totalCount++;
                                }
                            }

                            EventBus.getDefault().post(new PocketAddEvent(totalCount));
                            // Sends the fresh pocket together with this product's suit list, so
                            // subscribers can mark which suit items are in the pocket.
                            EventBus.getDefault().post(new PocketUpdateEvent(response.body().getResult(), product.getProductSuitList()));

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
    }

    /**
     * Stores the given list itself as the shared static list. The next showProduct or
     * refreshProduct on any instance reads it.
     */
    public void setTrialPocketList(List<MyTrialPocketBean.ResultBean> list) {
        trialPocketList = list;
    }

    /**
     * The product is stored before the context guard, so clicks still have a bean even when the
     * views are not bound yet. In that case nothing is drawn until a later call.
     */
    public void showProduct(ProductInfoBean.ResultBean product, Activity activity) {

        this.product = product;

        if (context == null) {
            return;
        }

        // Empties indicatorLayout when an earlier indicator exists, so the new IndicatorView below
        // starts from an empty container.
        if (pageIndicator != null) {
            if (indicatorLayout != null) {
                indicatorLayout.removeAllViews();
            }
        }

        if (this.product.isIsLike()) {
            likeLayout.setBackgroundResource(R.drawable.like);
        } else {
            likeLayout.setBackgroundResource(R.drawable.fabulous);
        }

        // Only ever shows the count here. Hiding it for a zero count is done in refreshProduct and
        // unlikeProduct.
        if (this.product.getLikeNumber() > 0) {
            likeCountText.setVisibility(View.VISIBLE);
        }

        if (this.product.isIsCollection()) {
            collectionIcon.setBackgroundResource(R.drawable.in_collection);
        } else {
            collectionIcon.setBackgroundResource(R.drawable.collection);
        }

        likeCountText.setText("" + this.product.getLikeNumber());

        // Registers a new swipe listener with the host activity on each call.
        registerTouchListener(activity);

        priceText.setText("¥" + String.valueOf(this.product.getShowPrice()));
        styleText.setText(this.product.getName() + "\n" + "款号:" + this.product.getIdCode());

        adapter = new ProductDetailsAdapter(getContext());

        imageUrls = new ArrayList<>();

        if (this.product.getProductImgList() != null) {
            imageUrls.addAll(this.product.getProductImgList());
        }

        // The main image is always inserted first, even when the gallery is null. For example, a
        // gallery [a, b] gives [main, a, b] and three indicator dots.
        imageUrls.add(0, this.product.getProductImg());

        // With a single image there is nothing to scroll to, so the gesture logic treats the
        // product as already at the end.
        if (imageUrls.size() == 1) {
            atEnd = true;
        }

        pageIndicator = new IndicatorView(getContext(), indicatorLayout, imageUrls.size(), 0);

        adapter.setImageUrls(imageUrls);
        recyclerView.setAdapter(adapter);


        // The flag becomes true if any pocket group lists this id. If the list is not empty and
        // nothing matches, the bean keeps whatever buy value it already had. Only an empty list
        // forces it to false.
        if (trialPocketList.size() > 0) {
            for (MyTrialPocketBean.ResultBean resultBean : trialPocketList) {
                for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : resultBean.getProductlist()) {
                    if (productlistBean.getProductId() == this.product.getId()) {
                        this.product.setBuy(true);
                    }
                }
            }
        }else{
            this.product.setBuy(false);
        }


        // A product that is not on shelf gets the shelves button look and a fixed label in place
        // of the add and remove text.
        if (this.product.isShelves() == 1) {
            if (this.product.isBuy()) {
                statusText.setText("已加入试衣袋");
            } else {
                statusText.setText("加入试衣袋");
            }
        } else {
            addButton.setBackgroundResource(R.drawable.shelves_button);
            statusText.setText("即将上架");
            statusText.setTextColor(getResources().getColor(R.color.shelves_color));
        }

    }

    /**
     * The activity parameter is not read. The host is taken from getActivity and cast to
     * TaskSelectProductUI, so any other host activity throws ClassCastException. An upward swipe
     * means the touch-down Y minus the touch-up Y is above 100 pixels; for example, down at 800
     * and up at 650 gives 150, which counts.
     */
    private void registerTouchListener(Activity activity) {
        TaskSelectProductUI.TouchDispatchListener listener = new TaskSelectProductUI.TouchDispatchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpY = event.getY();

                        // at the last image the first upward swipe is swallowed, the next one opens the spec page
                        if (touchDownY - touchUpY > 100) {
                            if (atEnd) {
                                if (!canSwipe) {
                                    if (canOpenSpec) {
                                        canOpenSpec = false;
                                        //导航到规格详情界面
                                        openSpec();
                                    }
                                } else {
                                    canSwipe = false;
                                }
                            }
                        }
                        break;
                }
            }
        };

        if (((TaskSelectProductUI) getActivity()) != null) {
            ((TaskSelectProductUI) getActivity()).addTouchListener(listener);
        }

    }


    // keeps a fling to at most one item away from the current snap position
    private class OffsetSnapHelper extends LinearSnapHelper {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
            // LinearSnapHelper first picks a target from the fling velocity. This override only
            // limits how far that target may be.
            final int itemPos = super.findTargetSnapPosition(lm, velocityX, velocityY);
            final View currentSnapView = findSnapView(lm);
            if (itemPos == RecyclerView.NO_POSITION || currentSnapView == null) {
                return itemPos;
            }
            int currentPos = lm.getPosition(currentSnapView);
            int firstItemPos = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            int lastItemPos = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            // When flinging back, the step is counted from the last visible item, and when
            // flinging forward, from the first. For example, with a current snap at 2, items 2 to
            // 3 visible and a target of 6, the result is 3. With items 1 to 2 visible and a target
            // of 0, the result is 1.
            if (itemPos < currentPos) {
                currentPos = lastItemPos;
            } else if (itemPos > currentPos) {
                currentPos = firstItemPos;
            }
            if (itemPos < currentPos) {
                currentPos--;
            } else if (itemPos > currentPos) {
                currentPos++;
            }
            return currentPos;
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

                // Any scroll re-arms the two-step gesture when there is more than one image. With
                // one image, canSwipe stays false after the first swipe, so each later swipe opens
                // SpecUI directly.
                if (imageUrls.size() > 1) {
                    canSwipe = true;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // The indicator follows the last fully visible item. The method returns -1 when no
                // item is fully visible, and then both the indicator and the saved position stay
                // as they were.
                int curItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (curItemPosition >= 0) {
                    pageIndicator.setCurrentPosition(curItemPosition);
                    // Saves the page on the bean, so refreshProduct can carry it over to a new
                    // bean and scroll back to it.
                    product.setIndicator(curItemPosition);
                }

                // atEnd is worked out again only while scrolling toward later images, and it keeps
                // its value while scrolling back. For example, with 3 items, one child and a first
                // visible position of 2, the sum is 3, which is at least 3, so atEnd becomes true.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                        atEnd = true;
                    } else {
                        atEnd = false;
                    }
                }
            }
        });
    }

    /**
     * LinearLayoutManager built from a context is vertical. Together with OffsetSnapHelper, each
     * fling settles on an image no more than one item away.
     */
    @Override
    protected void initData() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        OffsetSnapHelper snapHelper = new OffsetSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }


    /**
     * Unlike showProduct, it carries over the previous bean's page, has no guard for unbound
     * views, hides a zero like count, restores the add button for shelved products and does not
     * register another swipe listener. product must not be null, because it is dereferenced right
     * after being stored.
     */
    public void refreshProduct(ProductInfoBean.ResultBean product, Activity activity) {
        if (this.product != null) {
            if (product != null) {
                // For example, if the user was on image 2, the new bean gets indicator 2, and the
                // list and the dots below are moved back to it.
                product.setIndicator(this.product.getIndicator());
            }
        }

        this.product = product;

        if (pageIndicator != null) {
            if (indicatorLayout != null) {
                indicatorLayout.removeAllViews();
            }
        }

        if (this.product.isIsLike()) {
            likeLayout.setBackgroundResource(R.drawable.like);
        } else {
            likeLayout.setBackgroundResource(R.drawable.fabulous);
        }

        if (this.product.getLikeNumber() > 0) {
            likeCountText.setVisibility(View.VISIBLE);
        } else {
            likeCountText.setVisibility(View.GONE);
        }

        if (this.product.isIsCollection()){
            collectionIcon.setBackgroundResource(R.drawable.in_collection);
        }else{
            collectionIcon.setBackgroundResource(R.drawable.collection);
        }

        likeCountText.setText("" + this.product.getLikeNumber());

        priceText.setText("¥" + String.valueOf(this.product.getShowPrice()));
        styleText.setText(this.product.getName() + "\n" + "款号:" + this.product.getIdCode());

        adapter = new ProductDetailsAdapter(getContext());

        imageUrls = new ArrayList<>();

        if (this.product.getProductImgList() != null) {
            imageUrls.addAll(this.product.getProductImgList());
        }

        imageUrls.add(0, this.product.getProductImg());

        if (imageUrls.size() == 1) {
            atEnd = true;
        }

        pageIndicator = new IndicatorView(getContext(), indicatorLayout, imageUrls.size(), 0);

        adapter.setImageUrls(imageUrls);
        recyclerView.setAdapter(adapter);

        // Jumps to the saved page without animation. The indicator is set by hand because
        // onScrolled may not report that position.
        recyclerView.scrollToPosition(this.product.getIndicator());

        pageIndicator.setCurrentPosition(product.getIndicator());

        if (trialPocketList.size() > 0) {
            for (MyTrialPocketBean.ResultBean resultBean : trialPocketList) {
                for (MyTrialPocketBean.ResultBean.ProductlistBean productlistBean : resultBean.getProductlist()) {
                    if (productlistBean.getProductId() == this.product.getId()) {
                        this.product.setBuy(true);
                    }
                }
            }
        }else{
            this.product.setBuy(false);
        }

        if (this.product.isShelves() == 1) {
            if (this.product.isBuy()) {
                statusText.setText("已加入试衣袋");
            } else {
                statusText.setText("加入试衣袋");
            }
            // back to the layout's look, which an earlier product not yet shelved may have changed
            addButton.setBackgroundColor(0xFFD8B470);
            statusText.setTextColor(getResources().getColor(R.color.white));
        } else {
            addButton.setBackgroundResource(R.drawable.shelves_button);
            statusText.setText("即将上架");
            statusText.setTextColor(getResources().getColor(R.color.shelves_color));
        }
    }

    /**
     * The count is raised locally, not fetched again. From 999 upward the text is capped at "999"
     * with the large background; for example, 998 becomes 999 and shows "999" on big_size_like.
     */
    private void likeProduct(int id) {
        api.addLike(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {

                        product.setIsLike(true);
                        product.setLikeNumber(product.getLikeNumber() + 1);
                        likeCountText.setVisibility(View.VISIBLE);
                        likeCountText.setTextColor(likeCountText.getResources().getColor(R.color.white));
                        Animation anim = AnimationUtils.loadAnimation(likeLayout.getContext(), R.anim.img_open);
                        likeLayout.startAnimation(anim);

                        if (product.getLikeNumber() >= 999) {
                            likeCountText.setText("999");
                            likeLayout.setBackgroundResource(R.drawable.big_size_like);
                        } else {
                            likeCountText.setText("" + product.getLikeNumber());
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
     * Lowers the local count and hides it once it reaches zero or below. The text color is set
     * only while the fragment still has an activity, because this reply can arrive after it has
     * been detached.
     */
    private void unlikeProduct(int id) {
        api.cancelLike(id).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {

                        product.setIsLike(false);
                        product.setLikeNumber(product.getLikeNumber() - 1);
                        likeLayout.setBackgroundResource(R.drawable.fabulous);
                        if (getActivity() != null)
                            likeCountText.setTextColor(getActivity().getResources().getColor(R.color.black));
                        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.img_open);
                        likeLayout.startAnimation(anim);
                        likeCountText.setText("" + product.getLikeNumber());
                        if (product.getLikeNumber() <= 0) {
                            likeCountText.setVisibility(View.GONE);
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
