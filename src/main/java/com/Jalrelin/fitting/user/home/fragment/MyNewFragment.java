/*
 * Builds the signed-in user's profile screen: a two-column product grid whose adapter header holds
 * the user card, counters, order shortcuts and a nested grid of modules. lazyLoad and
 * pull-to-refresh reset currentPage to 1 and start two requests at once. loadUserInfo fills the
 * header and then chains into loadModules, which ends the loading state. loadGuessLikeProducts
 * replaces or appends product pages depending on currentPage. A product's child click runs
 * loadProductAttrs, then showAttrPopup, then the SkuPopupWindow, whose callbacks lead to addToCart
 * or noticeSupplier. A RongIM unread observer drives updateMessageBadge, and a "Phone" module goes
 * through a call dialog and a CALL_PHONE permission check.
 */
package com.Jalrelin.fitting.user.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.mvp.BaseLazyFragment;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.chart.activity.ChartListActivity;
import com.Jalrelin.fitting.user.decoration.CommonGridItemDecoration;
import com.Jalrelin.fitting.user.entities.base.BaseListBean;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.home.ModuleBean;
import com.Jalrelin.fitting.user.entities.home.MyModuleSection;
import com.Jalrelin.fitting.user.entities.home.PushBean;
import com.Jalrelin.fitting.user.entities.login.MyCustomerInfoBean;
import com.Jalrelin.fitting.user.entities.search.NewSearchProdListBean;
import com.Jalrelin.fitting.user.entities.search.SearchTagBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AttrValue;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdDetailAttrBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProdSkuAttr;
import com.Jalrelin.fitting.user.entities.trialPocket.SkuAttrs;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.home.activity.MarketingActivity;
import com.Jalrelin.fitting.user.home.adapter.ModuleAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.myfouce.activity.MyFouce;
import com.Jalrelin.fitting.user.mycritle.adapter.CritiqueLoadMoreView;
import com.Jalrelin.fitting.user.orderitem.myOrderPage.MyOrderPageActivity;
import com.Jalrelin.fitting.user.orderitem.refund.show.ShowActivity;
import com.Jalrelin.fitting.user.search.adapter.GridProductAdapter;
import com.Jalrelin.fitting.user.set.activity.SettingActivity;
import com.Jalrelin.fitting.user.shopH5.ShopH5Activity;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity;
import com.Jalrelin.fitting.user.trialPocket.SkuPopupWindow;
import com.Jalrelin.fitting.user.userinfo.activity.FootprintUI;
import com.Jalrelin.fitting.user.userinfo.activity.MyCollectionActivity;
import com.Jalrelin.fitting.user.userinfo.activity.UserInfoActivity;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.MiniProgramLauncher;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.Jalrelin.fitting.user.utils.track.EventTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.utils.DesUntil;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sobot.chat.SobotApi;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick handles every header view, telling them apart by view id.
 */
public class MyNewFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * A single popup is reused for every product. showAttrPopup stores the product gid on it, and
     * onSkuSelected reads that gid back when adding to the cart.
     */
    private SkuPopupWindow skuPopup;
    private GridProductAdapter productAdapter;
    private ModuleAdapter moduleAdapter;

    private RefreshLayout refreshLayout;
    private RecyclerView guessLikeList;
    private ImageView userHeadImage;
    private TextView userNameText;
    private TextView memberTypeText;
    private View settingButton;
    private View messageButton;
    private TextView messageCountText;
    private View goTopButton;
    private View guessLikeHeader;

    /**
     * Assigned in getLayoutId rather than at construction, so requests can only be made once the
     * base class has asked for the layout.
     */
    private BaseLoader loader;
    private TextView collectCountText;
    private View collectEntry;
    private TextView focusCountText;
    private View focusEntry;
    private View footprintEntry;
    private View couponEntry;
    private View cartEntry;
    private TextView cartCountText;
    private TextView footprintCountText;
    private TextView couponCountText;
    private TextView fpointCountText;
    private TextView balanceCountText;
    private View ongoingOrderView;
    private View finishOrderView;
    private TextView ongoingCountText;
    private View commentOrderView;
    private View afterSalesView;
    private View goBalanceView;
    private View goAllView;
    private View goCartView;
    /**
     * 1-based page number shared by refresh, load-more and the product callbacks. The callback
     * reads it when the response arrives to decide whether to replace the list or append to it.
     */
    private int currentPage = 1;
    private TextView afterSalesCountText;
    private TextView commentCountText;
    /**
     * Sum of the Fans, Reply and NoticeUsers counts. The observer sets it from preferences, and
     * updateMessageBadge then overwrites it from the server reply.
     */
    private int unreadTotal;

    @Override
    protected int getLayoutId() {
        loader = new BaseLoader();
        return R.layout.fragment_new_my;
    }


    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        refreshLayout = rootView.findViewById(R.id.rl_refresh);
        guessLikeList = rootView.findViewById(R.id.rv_guess_like);
        goTopButton = rootView.findViewById(R.id.iv_go_top);
        // The product grid uses two columns. Header views are added through the adapter, not
        // through the layout manager.
        guessLikeList.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The adapter starts with no data. The header must be added before bindToRecyclerView so
        // that it is part of the first layout.
        productAdapter = new GridProductAdapter(null);
        View topHeader = View.inflate(getContext(), R.layout.header_my_info, null);
        userHeadImage = topHeader.findViewById(R.id.iv_user_head);
        userNameText = topHeader.findViewById(R.id.tv_user_name);
        memberTypeText = topHeader.findViewById(R.id.tv_member_type);
        settingButton = topHeader.findViewById(R.id.iv_setting);
        messageButton = topHeader.findViewById(R.id.iv_message);
        messageCountText = topHeader.findViewById(R.id.tv_message_count);
        collectEntry = topHeader.findViewById(R.id.my_collect);
        collectCountText = topHeader.findViewById(R.id.tv_collect_count);
        focusEntry = topHeader.findViewById(R.id.my_focus);
        focusCountText = topHeader.findViewById(R.id.tv_focus_count);
        footprintEntry = topHeader.findViewById(R.id.my_footprint);
        footprintCountText = topHeader.findViewById(R.id.tv_footprint_count);
        couponEntry = topHeader.findViewById(R.id.my_coupon);
        couponCountText = topHeader.findViewById(R.id.tv_coupon_count);
        cartEntry = topHeader.findViewById(R.id.my_cart);
        cartCountText = topHeader.findViewById(R.id.tv_cart_count);
        fpointCountText = topHeader.findViewById(R.id.tv_fpoint_count);
        goCartView = topHeader.findViewById(R.id.tv_go_cart);
        balanceCountText = topHeader.findViewById(R.id.tv_balance_count);
        goBalanceView = topHeader.findViewById(R.id.tv_go_balance);
        goAllView = topHeader.findViewById(R.id.tv_go_all);
        ongoingOrderView = topHeader.findViewById(R.id.order_ongoing);
        ongoingCountText = topHeader.findViewById(R.id.tv_ongoing_count);
        finishOrderView = topHeader.findViewById(R.id.order_finish);
        commentOrderView = topHeader.findViewById(R.id.order_comment);
        commentCountText = topHeader.findViewById(R.id.tv_comment_count);
        afterSalesView = topHeader.findViewById(R.id.order_after);
        afterSalesCountText = topHeader.findViewById(R.id.tv_after_count);

        RecyclerView moduleList = topHeader.findViewById(R.id.rv_module);
        // Auto-measure lets the nested four-column module grid size itself to all of its rows
        // inside the header, since the header has no fixed height.
        moduleList.setLayoutManager(new GridLayoutManager(getContext(), 4){
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        });
        moduleAdapter = new ModuleAdapter(null);
        moduleList.setAdapter(moduleAdapter);

        // Order matters here: header first, then binding, then the custom load-more footer.
        productAdapter.addHeaderView(topHeader);
        productAdapter.bindToRecyclerView(guessLikeList);
        productAdapter.setLoadMoreView(new CritiqueLoadMoreView());


        guessLikeList.addItemDecoration(new CommonGridItemDecoration(getResources().getDimensionPixelSize(R.dimen.dim40),
                getResources().getDimensionPixelSize(R.dimen.dim30),
                getResources().getDimensionPixelSize(R.dimen.dim30)));
        guessLikeList.setAdapter(productAdapter);
        // The refresh layout's own load-more is turned off. Paging is driven only by the adapter's
        // load-more listener set in setListeners.
        refreshLayout.disableLoadMore();

        // Inflated once here but only attached when a non-empty first page arrives. The
        // remove-then-add there keeps it attached exactly once across refreshes.
        guessLikeHeader = View.inflate(getContext(), R.layout.header_my_guess_like, null);


        skuPopup = new SkuPopupWindow();

        setListeners();
    }

    private void setListeners() {
        userHeadImage.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        collectEntry.setOnClickListener(this);
        focusEntry.setOnClickListener(this);
        footprintEntry.setOnClickListener(this);
        couponEntry.setOnClickListener(this);
        cartEntry.setOnClickListener(this);
        goCartView.setOnClickListener(this);
        goBalanceView.setOnClickListener(this);
        goAllView.setOnClickListener(this);
        ongoingOrderView.setOnClickListener(this);
        finishOrderView.setOnClickListener(this);
        commentOrderView.setOnClickListener(this);
        afterSalesView.setOnClickListener(this);
        goTopButton.setOnClickListener(this);

        // Opens the product screen with the tapped item's Gid and a fixed "ref" label naming the
        // source list.
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), SelectProductUI.class);
            intent.putExtra("Gid", productAdapter.getData().get(position).getGid());
            intent.putExtra("ref", "商品列表");
            startActivity(intent);
        });

        // A child view tap on a product card starts the attribute fetch that leads to the SKU
        // popup, rather than opening the product page.
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            NewSearchProdListBean item = productAdapter.getData().get(position);
            loadProductAttrs(item.getGid());
        });

        moduleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Section rows flagged isHeader are ignored. Only real module entries carry a command.
            MyModuleSection item = ((MyModuleSection) moduleAdapter.getData().get(position));
            if (!item.isHeader) {
                // The module's command is stored as a string and decoded with
                // DesUntil.deciphering. The result is JSON that is parsed next in one of two
                // formats.
                String appCommandJson = DesUntil.deciphering(item.t.getAppCommandJson());
                String androidKey = null;
                Map androidStr = null;
                String isUserLogin = null;
                // The first attempt parses AndroidStr as a map. A Gson type mismatch, or a null
                // key reaching equals, drops into the catch block, which re-parses with AndroidStr
                // as a nested JSON string.
                try {
                    UniversalBean bean = new Gson().fromJson(appCommandJson, UniversalBean.class);
                    androidKey = bean.getAndroidKey();
                    androidStr = bean.getAndroidStr();
                    isUserLogin = bean.getIsUserLogin();

                    // A "Phone" command takes the number from the map into servicePhone and opens
                    // the call dialog. It returns before tracking and routing, so ActionRouter
                    // never sees phone commands.
                    if (androidKey.equals("Phone")){
                        servicePhone = (String) androidStr.get("Phone");
                        showCallDialog();
                        return;
                    }
                } catch (Exception e) {
                    // Fall back to the format whose AndroidStr is a JSON string
                    UniversalNewBean exception = new Gson().fromJson(appCommandJson, UniversalNewBean.class);
                    androidKey = exception.getAndroidKey();
                    String androidStr1 = exception.getAndroidStr();
                    // The TypeToken keeps the generic Map<String, String> type at runtime, so Gson
                    // can turn the nested JSON string into the same map shape as the first format.
                    Type type1 = new TypeToken<Map<String, String>>() {
                    }.getType();
                    androidStr = new Gson().fromJson(androidStr1, type1);
                    isUserLogin = exception.getIsUserLogin();
                }
                EventTracker.trackModuleClick("更多功能", item.t.getTitle());
                // Login is required only when isUserLogin is exactly "是". TextUtils.equals returns
                // false for null, so a missing flag routes without requiring login.
                ActionRouter.getInstance().route(getContext(), androidKey, androidStr, TextUtils.equals(isUserLogin, "是"));
            }
        });

        // Refresh resets the page counter and reloads user info and the first product page. The
        // user-info request chains into loadModules, which also clears the spinner.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(true);
            currentPage = 1;
            loadUserInfo();
            loadGuessLikeProducts();
        });

        // The page is advanced before the request. onFail in loadGuessLikeProducts steps it back,
        // so a failed page is asked for again on the next load-more.
        productAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            loadGuessLikeProducts();
        }, guessLikeList);

        skuPopup.setOnPopupClickListener(new SkuPopupWindow.OnPopupClickListener() {
            @Override
            public void onAttrChanged(String defaultSpec, List<Map<String, String>> params) {
                // Changing an attribute re-queries with the new selections and refreshes the
                // already open popup in place (isRefresh true) instead of showing it again.
                showAttrPopup(defaultSpec, params, "", true);
            }

            @Override
            public void onSkuSelected(List<String> skuAttrs, int countStatus, boolean isNotify) {
                // countStatus is sent as the quantity string, and the joined attribute list is
                // sent as the SKU argument of addToCart. When isNotify is set, the popup instead
                // asks for a restock notice on the selected SKU.
                if (!isNotify) {
                    addToCart(skuPopup.getProdGid(), ImageUrlUtils.join(skuAttrs), String.valueOf(countStatus));
                } else {
                    noticeSupplier(skuPopup.getSelectedSku().getSkuGid());
                }
            }
        });

        guessLikeList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than SCROLL_STATE_IDLE counts as scrolling. The go-top button ignores
                // taps until scrolling settles.
                isScrolling = true;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isScrolling = true;
                // scrollOffset adds up signed dy, so it tracks the distance from the top. With a
                // 1920 px screen, scrolling down 2000 px shows the button, and scrolling back up
                // to 1800 px hides it. The visibility checks avoid redundant setVisibility calls.
                scrollOffset += dy;
                if (scrollOffset > DensityUtil.getScreenHeight(getContext())) {
                    if (goTopButton.getVisibility() == View.GONE) {
                        goTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (goTopButton.getVisibility() == View.VISIBLE) {
                        goTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * RongIM passes its own unread count as i. When ISLOGIN is not "true", the badge is hidden and
     * no server request is made. Otherwise the combined badge is rebuilt from several sources.
     */
    private IUnReadMessageObserver unreadObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int i) {
            if (!PrefsHelper.getInstance().getString("ISLOGIN").equals("true")) {
                messageCountText.setVisibility(View.GONE);
            } else {
                unreadTotal = PrefsHelper.getInstance().getInt("Fans") + PrefsHelper.getInstance().getInt("Reply") + PrefsHelper.getInstance().getInt("NoticeUsers");
                updateMessageBadge(i);
            }
        }
    };

    /**
     * Running vertical scroll position in pixels, built up in onScrolled. It is compared against
     * the screen height to toggle the go-top button.
     */
    private int scrollOffset = 0;
    private boolean isScrolling;
    /**
     * Passed to SkuPopupWindow.bindData whenever the popup is freshly shown.
     */
    private final int defaultType = 1;
    /**
     * Default number for the call dialog. It is replaced whenever a "Phone" module is tapped.
     */
    private String servicePhone = "400-0000-000";

    /**
     * Fetches a product's SKU attributes, picks the first value of each attribute as the starting
     * selection, and opens the popup with it. For example, Color [Red, Blue] and Size [] produce
     * [{Key: Color, Value: Red}], and Size is skipped because it has no values.
     */
    private void loadProductAttrs(String prodGid) {
        loader.GetProdSkuAttrs(prodGid, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object result, Object extra) {
                // The untyped callback is cast to the expected result type and passed to a typed
                // helper. The same pattern is used by every request in this class.
                handleSuccess((ProdSkuAttr) result, extra);
            }

            public void handleSuccess(@NonNull ProdSkuAttr result, Object extra) {
                // Preselect the first value of every attribute
                List<Map<String, String>> params = new ArrayList<>();
                if (!result.getProdSkuAttrs().isEmpty()) {
                    for (SkuAttrs skuAttrs : result.getProdSkuAttrs()) {
                        if (!skuAttrs.getAttrValues().isEmpty()) {
                            Map<String, String> param = new HashMap<>();
                            param.put("Key", skuAttrs.getAttrKey());
                            param.put("Value", skuAttrs.getAttrValues().get(0).getAttr());
                            params.add(param);
                        }
                    }
                }
                // First display: an empty SKU gid and isRefresh false make showAttrPopup bind the
                // popup and show it at the bottom.
                showAttrPopup(prodGid, params, "", false);
            }

            @Override
            public void onFail(String errorMessage) {
                WinToast.toast(getContext(), errorMessage);
            }
        });
    }

    @Override
    protected void lazyLoad(View root) {
        // Listens for unread changes in chatroom, private and group conversations. The observer is
        // removed again in onDestroy.
        if (RongIM.getInstance() != null) {
            Conversation.ConversationType[] types = {Conversation.ConversationType.CHATROOM, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
            RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, types);
        }

        // This loading indicator is hidden only by loadModules or by a failure of the user-info or
        // module request. The product request never hides it.
        showLoading("加载中");
        currentPage = 1;
        loadUserInfo();
        loadGuessLikeProducts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header counters are fetched again each time the fragment resumes while visible, for
        // example after returning from the cart or the order list.
        if (getUserVisibleHint()) {
            loadUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        // The observer is unregistered before the fragment is torn down, so RongIM no longer calls
        // into its views.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        }
        super.onDestroy();
    }

    /**
     * Adds the chosen SKU to the cart. The stored ShareGid is sent, or an empty string if there is
     * none. The loading indicator is hidden on both success and failure, and the server message is
     * shown as a toast.
     */
    private void addToCart(String prodGid, String skuGid, String count) {
        showLoading("添加中");
        String shareGid = PrefsHelper.getInstance().getStringOrDefault("ShareGid", "");
        loader.AddFitCart(prodGid, skuGid, count, shareGid, new ResultCallback(){
                    @Override
                    public void onSuccess(@NonNull Object result, Object extra) {
                        handleSuccess((StatusBean) result, extra);
                    }

                    public void handleSuccess(@NonNull StatusBean<String> result, Object extra) {
                        hideLoading();
                        WinToast.toast(getContext(), result.getMessage());
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        hideLoading();
                        WinToast.toast(getContext(), errorMessage);
                    }
                }
        );
    }

    /**
     * Requests a restock notice for one SKU. No loading indicator is shown, and only the server's
     * message is toasted.
     */
    private void noticeSupplier(String skuGid) {
        loader.NoticeSupply(skuGid, new ResultCallback(){

                    @Override
                    public void onSuccess(@NonNull Object result, Object extra) {
                        handleSuccess((StatusBean) result, (Void) extra);
                    }

                    public void handleSuccess(@NonNull StatusBean<Object> result, Void extra) {
                        WinToast.toast(getContext(), result.getMessage());
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        WinToast.toast(getContext(), errorMessage);
                    }
                });
    }

    /**
     * Queries the product detail for the given attribute selections. When isRefresh is false, it
     * sets the gid, binds the data, sizes the popup, shows it at the bottom over refreshLayout and
     * sets the SKU gid. When isRefresh is true, it only refreshes the popup's data.
     */
    private void showAttrPopup(String prodGid, List<Map<String, String>> params, String fitProdSkuGid, boolean isRefresh) {
        loader.changeAttrProduct(prodGid, fitProdSkuGid, params, new ResultCallback(){

                    @Override
                    public void onSuccess(@NonNull Object result, Object extra) {
                        handleSuccess((ProdDetailAttrBean) result, extra);
                    }

                    public void handleSuccess(@NonNull ProdDetailAttrBean result, Object extra) {
                        if (!isRefresh) {
                            skuPopup.setProdGid(prodGid);
                            skuPopup.bindData(getContext(), defaultType, result);
                            // The popup is full width and two-thirds of the display height, using
                            // integer arithmetic. For example, 2340 px gives 2340 * 2 / 3 = 1560
                            // px.
                            skuPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3);
                            skuPopup.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
                            skuPopup.setSkuGid(fitProdSkuGid);
                        } else {
                            skuPopup.refreshData(getContext(), result);
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        WinToast.toast(getContext(), errorMessage);
                    }
                });
    }

    /**
     * 加载商品列表
     */
    private void loadGuessLikeProducts() {
        // Each page holds 20 items. The page number comes from currentPage at the time of the
        // call.
        Map<String, Object> params = new HashMap<>();
        params.put("CurrentPage", currentPage);
        params.put("PageSize", 20);
        params.put("ShopGid", "00000000-0000-0000-0000-000000000000");
        String url = ParamUtils.generateParams(params, "FitApp.FitProdDomain", "GetFitProdLove", false);
        loader.GetSearchProdList2(url, new ResultCallback(){

            @Override
            public void onSuccess(@NonNull Object result, Object extra) {
                handleSuccess((BaseListBean) result, (List) extra);
            }

            public void handleSuccess(@NonNull BaseListBean<NewSearchProdListBean> result, List<SearchTagBean> tagList) {
                List<NewSearchProdListBean> productList = result.getReturnObject();
                // First page: the spinner stops. An empty result only switches the background and
                // leaves the adapter's old data as it is. A non-empty result re-attaches the
                // section header and replaces all items.
                if (currentPage == 1) {
                    refreshLayout.setRefreshing(false);
                    if (productList.isEmpty()) {
                        guessLikeList.setBackgroundColor(getResources().getColor(R.color.colorSecondBackground));
                    } else {
                        guessLikeList.setBackgroundColor(getResources().getColor(R.color.colorBackground));
                        productAdapter.removeHeaderView(guessLikeHeader);
                        productAdapter.addHeaderView(guessLikeHeader);
                        productAdapter.setNewData(productList);
                    }
                } else {
                    productAdapter.addData(result.getReturnObject());
                    // Later pages are appended first, then the end is checked. With getRowsCount()
                    // at 3, receiving page 3, or any empty page, calls loadMoreEnd(true) and stops
                    // further requests. Otherwise loadMoreComplete re-arms the footer.
                    if (currentPage == result.getRowsCount() || result.getReturnObject().isEmpty()) {
                        productAdapter.loadMoreEnd(true);
                    } else {
                        productAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                refreshLayout.setRefreshing(false);
                guessLikeList.setBackgroundColor(getResources().getColor(R.color.colorSecondBackground));
                // A failed first page only resets the spinner and background. Later pages also
                // notify the adapter and step the page counter back so a retry asks again.
                if (currentPage != 1) {
                    currentPage--;
                    productAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Loads the profile, fills the header and caches the head URL and nickname in preferences.
        // On success it starts loadModules, so modules are requested only after user info
        // succeeds.
        loader.GetMyCustomerInfo(new ResultCallback() {

            @Override
            public void onSuccess(@NonNull Object result, Object extra) {
                handleSuccess((MyCustomerInfoBean) result, extra);
            }

            public void handleSuccess(@NonNull MyCustomerInfoBean result, Object extra) {
                // The same default head drawable is used as the placeholder and as the error
                // image, so a missing or failed URL still shows a portrait.
                Glide.with(getActivity()).load(result.getHeadUrl() + "?imageView8/8").centerCrop().error(R.drawable.icon_default_head_portrait)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .placeholder(R.drawable.icon_default_head_portrait)
                        .dontAnimate()
                        .into(userHeadImage);
                userNameText.setText(result.getNickName());
                // The member level comes from preferences, not from this response.
                memberTypeText.setText(PrefsHelper.getInstance().getString("user_level"));

                PrefsHelper.getInstance().put("app_user_face", result.getHeadUrl());
                PrefsHelper.getInstance().put("USER_NICKNAME", result.getNickName());

                // Counters are capped at 999 with small text. For example, 1200 shows as "1200+"
                // with a 10 dip superscript plus, and 999 shows as "999".
                setCountText(collectCountText, result.getFavNumber(), 999, false);
                setCountText(focusCountText, result.getFocusNumber(), 999, false);
                setCountText(footprintCountText, result.getFootNumber(), 999, false);
                setCountText(couponCountText, result.getCouponNumber(), 999, false);
                setCountText(cartCountText, result.getCartNumber(), 999, false);
                fpointCountText.setText(String.valueOf(result.getTankNumber()));
                // The balance always shows two decimals after ¥, so 12.5 becomes "¥12.50". The
                // digits follow the device locale.
                balanceCountText.setText(String.format(Locale.getDefault(), "¥%.2f", result.getAllBalance()));

                // Order badges use the smaller 99 cap and are hidden when the count is zero.
                setBadgeCount(ongoingCountText, result.getGoingOrderNumber());
                setBadgeCount(commentCountText, result.getOrderNumber());
                setBadgeCount(afterSalesCountText, result.getReturnNumber());
                loadModules();
            }

            @Override
            public void onFail(String errorMessage) {
                hideLoading();
                refreshLayout.setRefreshing(false);
                WinToast.toast(UserApplication.getAppContext(), errorMessage);
            }
        });
    }

    /**
     * Shows the count as a badge only when it is above zero. Zero or negative hides it. For
     * example, 150 shows as "150+" with a 6 dip plus.
     */
    private void setBadgeCount(TextView tv, int count) {
        tv.setVisibility(View.GONE);
        if (count > 0) {
            tv.setVisibility(View.VISIBLE);
            setCountText(tv, count, 99, true);
        }
    }


    /**
     * Flattens the two-level module tree into one list, with each parent followed by its children.
     * For example, A(a1, a2) and B() become [A, a1, a2, B]. Deeper levels are not visited.
     */
    private void loadModules() {
        loader.GetFitAppModuleDESEncryptList(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object result, Object extra) {
                handleSuccess((ModuleBean) result, (Void) extra);
            }

            public void handleSuccess(@NonNull ModuleBean result, Void extra) {
                // This is the end of the refresh chain: it stops the spinner and, after the list
                // is set, hides the loading indicator started in lazyLoad.
                refreshLayout.setRefreshing(false);
                List<MyModuleSection> moduleList = new ArrayList<>();
                for (ModuleBean module : result.getFitAppModuleList()) {
                    moduleList.add(new MyModuleSection(module));
                    for (ModuleBean children : module.getFitAppModuleList()) {
                        moduleList.add(new MyModuleSection(children));
                    }
                }
                moduleAdapter.setNewData(moduleList);
                hideLoading();
            }

            @Override
            public void onFail(String errorMessage) {
                hideLoading();
                refreshLayout.setRefreshing(false);
                WinToast.toast(getContext(), errorMessage);
            }
        });
    }


    /**
     * Combines three sources into one message badge: the Fans, Reply and NoticeUsers counts from
     * the server, the Sobot unread count for the stored user gid, and RongIM's count from the
     * observer. For example, 3+1+2 + 4 + 5 = 15 shows "15", and 120 shows "120+".
     */
    private void updateMessageBadge(int notReadCount) {
        BaseLoader baseLoader = new BaseLoader();
        baseLoader.GetMessageCountDetail(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object result, Object extra) {
                handleSuccess((List) result, extra);
            }

            public void handleSuccess(@NonNull List<PushBean> result, Object extra) {
                int fansCount = 0;
                int commentCount = 0;
                int noticeCount = 0;

                // Only these three keys are counted and others are ignored. If a key appears
                // twice, its last count wins.
                for (PushBean bean : result) {
                    if (bean.getKey().equals("Fans")) {
                        fansCount = bean.getCount();
                    } else if (bean.getKey().equals("Reply")) {
                        commentCount = bean.getCount();
                    } else if (bean.getKey().equals("NoticeUsers")) {
                        noticeCount = bean.getCount();
                    }
                }
                unreadTotal = fansCount + commentCount + noticeCount;
                int unreadMsg = SobotApi.getUnreadMsg(getActivity(), PrefsHelper.getInstance().getStringOrDefault("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                int totalCount = notReadCount + unreadMsg + unreadTotal;
                if (totalCount == 0) {
                    messageCountText.setVisibility(View.GONE);
                } else {
                    messageCountText.setVisibility(View.VISIBLE);
                    setCountText(messageCountText, totalCount, 99, true);
                }
            }

            // A failure leaves the badge showing whatever it displayed before.
            @Override
            public void onFail(String errorMessage) {

            }
        });
    }



    /**
     * Most cases set a target class and fall through to the shared startActivity at the end. The
     * balance and go-top cases return early because they open no activity from this intent.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_user_head:
                EventTracker.trackClick("头像");
                intent.setClass(getContext(), UserInfoActivity.class);
                break;

            case R.id.iv_setting:
                EventTracker.trackClick("设置");
                intent.setClass(getContext(), SettingActivity.class);
                break;

            case R.id.iv_message:
                EventTracker.trackClick("消息");
                intent.setClass(getContext(), ChartListActivity.class);
                break;

            case R.id.my_collect:
                EventTracker.trackClick("收藏");
                intent.setClass(getContext(), MyCollectionActivity.class);
                break;

            case R.id.my_focus:
                EventTracker.trackClick("关注");
                intent.setClass(getContext(), MyFouce.class);
                break;

            case R.id.my_footprint:
                EventTracker.trackClick("足迹");
                intent.setClass(getContext(), FootprintUI.class);
                break;

            case R.id.my_coupon:
                EventTracker.trackClick("优惠券");
                intent.setClass(getContext(), MarketingActivity.class);
                break;

            case R.id.my_cart:
                EventTracker.trackClick("购物车");
                intent.setClass(getContext(), TrialPacketActivity.class);
                break;

            case R.id.tv_go_cart:
                EventTracker.trackClick("衣币商城");
                intent.setClass(getContext(), ShopH5Activity.class);
                // The shop page URL is built from the H5 base address plus a fixed path that names
                // the Android client.
                intent.putExtra("linkUrl", FittingUserHttpUtil.H5URL + "/AppShop/#/pages/mall/list?ClientType=android");
                break;

            case R.id.tv_go_balance:
                EventTracker.trackClick("我的账户");
                // Opens a mini program page whose path carries the stored user gid and phone.
                // Nothing is started from the shared intent.
                MiniProgramLauncher.launch(getContext(), String.format("pages/user/my?path=APP&userGid=%s&userPhone=%s", PrefsHelper.getInstance().getString("app_user_gid"), PrefsHelper.getInstance().getString("APP_USER_PHONE")));
                return;

            case R.id.tv_go_all:
                EventTracker.trackModuleClick("我的订单", "全部");
                intent.setClass(getContext(), MyOrderPageActivity.class);
                // The four order shortcuts pass index 0 to 3 (all, ongoing, finished, to comment)
                // to the same order screen. After-sales goes to a separate screen.
                intent.putExtra("index", 0);
                break;

            case R.id.order_ongoing:
                EventTracker.trackModuleClick("我的订单", "进行中");
                intent.setClass(getContext(), MyOrderPageActivity.class);
                intent.putExtra("index", 1);
                break;

            case R.id.order_finish:
                EventTracker.trackModuleClick("我的订单", "已完成");
                intent.setClass(getContext(), MyOrderPageActivity.class);
                intent.putExtra("index", 2);
                break;

            case R.id.order_comment:
                EventTracker.trackModuleClick("我的订单", "待评价");
                intent.setClass(getContext(), MyOrderPageActivity.class);
                intent.putExtra("index", 3);
                break;

            case R.id.order_after:
                EventTracker.trackModuleClick("我的订单", "售后");
                intent.setClass(getContext(), ShowActivity.class);
                break;

            case R.id.iv_go_top:
                // Taps are ignored while the list is moving. The button works only once the scroll
                // state has returned to idle.
                if (!isScrolling) {
                    guessLikeList.scrollToPosition(0);
                }
                return;

            default:
                break;
        }
        startActivity(intent);
    }

    /**
     * Above maxCount, it shows the real count followed by "+", and only the "+" is shrunk and
     * raised. The size is given in dip: 6 for badges and 10 for counters. At or below maxCount it
     * shows plain digits. For example, 100 with a cap of 99 gives "100+", with the span on the
     * last character.
     */
    private void setCountText(TextView tv, int count, int maxCount, boolean isBadge) {
        if (count > maxCount) {
            StringBuilder builder = new StringBuilder();
            builder.append(count).append("+");
            SpannableString string = new SpannableString(builder.toString());
            string.setSpan(new AbsoluteSizeSpan(isBadge ? 6 : 10, true),
                    builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new SuperscriptSpan(),
                    builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(string);
        } else {
            tv.setText(String.valueOf(count));
        }
    }

    @Subscribe
    public void setStartIntent() {
        if (getActivity() != null) {
            // The Handler runs on the posting thread's looper. After a 20 ms delay it opens the
            // order list with no index extra and calls the activity helper. The activity is
            // checked for null only when posting.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MyOrderPageActivity.class);
                    startActivity(intent);
                    ActivityUtils.afterStartActivity(getActivity());
                }
            }, 20);
        }
    }

    private void showCallDialog() {
        Dialog dialog1 = new AlertDialog.Builder(getActivity()).create();
        // show() runs before the window is changed, so the custom layout set afterwards replaces
        // AlertDialog's built-in content and is not overwritten when the dialog is created.
        dialog1.show();
        Window window1 = dialog1.getWindow();
        window1.setBackgroundDrawableResource(R.color.transparent);
        View v = View.inflate(getActivity(), R.layout.call_a, null);
        TextView mTvContent = v.findViewById(R.id.tv_title);
        Button mBtn_cancle = v.findViewById(R.id.btn_cancel);
        Button mBtn_OK = v.findViewById(R.id.btn_determine);
        window1.setContentView(v);
        WindowManager.LayoutParams params = window1.getAttributes();
        // The dialog is a fixed size taken from dimension resources and centered on the screen.
        // Its background is transparent so the layout's own shape shows.
        params.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getActivity().getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window1.setAttributes(params);
        mBtn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        mBtn_OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the call is attempted. A call or a permission
                // request then follows, depending on the current grant.
                dialog1.dismiss();
                callServicePhone(getActivity());
            }
        });
    }

    /**
     * Starts a direct call to the given number through a tel: URI.
     */
    public void callPhone(String tel) {//激活动作
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tel);//电话协议 +数据（电话号码）
        intent.setData(data);
        startActivity(intent);
    }

    private static String[] callPermissions = {Manifest.permission.CALL_PHONE,};

    /**
     * Calls servicePhone directly when CALL_PHONE is granted. Otherwise it asks the fragment for
     * the permission with request code 1, and the call continues in onRequestPermissionsResult.
     * The Activity argument is used only for the permission check, and any exception is only
     * printed.
     */
    public void callServicePhone(Activity context) {
        try {
            int callPhoneOperation = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
            if (callPhoneOperation != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(callPermissions, 1);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A grant places the call directly. A denial, or an empty result from a cancelled
                // request, falls back to ACTION_DIAL, which opens the dialer with the number
                // filled in and needs no permission. Other request codes are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                    startActivity(intent);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
