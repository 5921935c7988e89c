/*
 * Shows a bottom dialog where the user picks, for one shop's order, at most one market activity,
 * any number of coupons and gift SKUs, and re-prices the order after each change. newInstance
 * packs the shop, the shared request parameters and the order amount into arguments as JSON, and
 * onViewCreated unpacks them and builds a two-page coupon pager plus a market rule list. Row
 * clicks and EventBus events change marketParams and selectedMarketGid, then call loadOrder, whose
 * success handler swaps in the server's shop data and refreshes both lists. Gift choices build up
 * in selectedGifts. The confirm button passes the shop gid, market gid, coupon gids and gifts to
 * the OnSureClickListener.
 */
package com.Jalrelin.fitting.user.trialPocket.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.ActiveBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActiveParamBean;
import com.Jalrelin.fitting.user.entities.trialPocket.CouponListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.MarketListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.MarketParamsBean;
import com.Jalrelin.fitting.user.entities.trialPocket.NewGiftListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.RuleListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.adapter.FragmentPageAdapter;
import com.Jalrelin.fitting.user.trialPocket.adapter.NewMarketRuleAdapter;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveDialogFragment extends DialogFragment {

    /**
     * Argument keys; shop and parameter objects travel as Gson JSON strings, so the dialog works
     * on its own deserialized copies rather than the caller's objects.
     */
    private static final String ARG_DATA = "data";
    private static final String ARG_PARAMS = "params";
    private static final String ARG_AMOUNT = "amount;";

    //ui
    private TextView marketNameText;
    private TextView couponNameText;
    private AppBarLayout appBar;
    private CollapsingToolbarLayout collapsingToolbar;
    private View dividerView;
    private ViewPager couponPager;
    private RecyclerView marketRuleList;
    private TabLayout couponTabs;
    private View emptyView;
    private View activeLayout;
    private View cancelView;
    private View closeView;
    private View confirmView;
    private NewMarketRuleAdapter marketRuleAdapter;

    private LoadingDialog loadingDialog;
    /**
     * The shop being edited; each successful order query may replace it with the server's copy for
     * the same shop gid.
     */
    private OrderShopBean shopBean;
    /**
     * Gid of the checked market: null if none was checked on open, empty string after the user
     * clears it.
     */
    private String selectedMarketGid;
    private OnSureClickListener sureClickListener;
    private View mainLayout;
    /**
     * Request parameters covering every shop in the order; entries belonging to this dialog are
     * found by comparing shop gids, and the whole object is sent on every loadOrder.
     */
    private MarketParamsBean marketParams;
    /**
     * The coupon parameter added by the latest check event, kept so it can be taken back out of
     * marketParams when the discount is already maxed or the server rejects it.
     */
    private ActiveParamBean pendingCoupon;
    /**
     * Order pay amount; zero is treated as "maximum discount reached" and blocks selecting a new
     * market or coupon. It starts from the arguments and is refreshed from every server result.
     */
    private double orderAmount;

    //记录赠品规则的gid 和 sku的gid
    private List<Map<String, String>> selectedGifts = new ArrayList<>();
    /**
     * Exactly two pages: index 0 holds coupons flagged available, index 1 the rest; both receive
     * the full coupon list after each reload.
     */
    private List<CouponFragment> couponFragments;

    /**
     * Serializes the inputs so they survive fragment re-creation through the arguments bundle; the
     * amount is stored as a plain double.
     */
    public static ActiveDialogFragment newInstance(OrderShopBean shopBean, MarketParamsBean marketParam, double orderAmount) {
        ActiveDialogFragment frag = new ActiveDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, new Gson().toJson(shopBean));
        args.putString(ARG_PARAMS, new Gson().toJson(marketParam));
        args.putDouble(ARG_AMOUNT, orderAmount);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the window attributes with fresh ones anchored to the bottom, then stretches
        // the window to full screen over a half-transparent background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        if (null != window) {
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_half_transparent));
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_new_active, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        couponPager = view.findViewById(R.id.vp_coupon);
        marketRuleList = view.findViewById(R.id.rv_market_rule);
        couponTabs = view.findViewById(R.id.tab_used);
        dividerView = view.findViewById(R.id.view_divider);
        couponNameText = view.findViewById(R.id.tv_coupon_name);
        marketNameText = view.findViewById(R.id.tv_market_name);
        closeView = view.findViewById(R.id.iv_close);
        collapsingToolbar = view.findViewById(R.id.collapsing);
        appBar = view.findViewById(R.id.appbar);
        emptyView = view.findViewById(R.id.empty);
        activeLayout = view.findViewById(R.id.cl_active);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_confirm);
        // Pushes the title down by a quarter of the screen height, so the content fills the lower
        // three quarters; with a 1920 px tall screen the top margin is 480 px. The cast requires
        // the title's parent to be a LinearLayout.
        View titleLayout = view.findViewById(R.id.rl_title);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.topMargin = metrics.heightPixels / 4;
        titleLayout.setLayoutParams(layoutParams);
        mainLayout = view.findViewById(R.id.ll_main);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        String originalJsonStr = getArguments().getString(ARG_DATA);
        String marketParamStr = getArguments().getString(ARG_PARAMS);
        // A missing amount reads as 0, which the zero checks treat as maximum discount already
        // reached.
        orderAmount = getArguments().getDouble(ARG_AMOUNT, 0);
        shopBean = new Gson().fromJson(originalJsonStr, OrderShopBean.class);
        marketParams = new Gson().fromJson(marketParamStr, MarketParamsBean.class);
        // With no shop, the lists are never built, though the buttons below still get listeners.
        if (null != shopBean) {
            //如果既无优惠券也无活动
            if (((shopBean.getCouponList() == null || shopBean.getCouponList().isEmpty())
                    && (shopBean.getMarketList() == null || shopBean.getMarketList().isEmpty()))) {
                // Returning here skips every listener setup further down, so cancel, close,
                // confirm and the background tap get no click handlers in this state.
                emptyView.setVisibility(View.VISIBLE);
                activeLayout.setVisibility(View.GONE);
                return;
            }

            // Must run before the list is built so selectedMarketGid reflects the server's checked
            // market.
            findCheckedMarket();

            // A shop named "平台" gets the plain activity suffix; any other name, for example "A",
            // becomes "A店铺活动".
            marketNameText.setText(!TextUtils.equals("平台", shopBean.getShopName()) ? String.format("%s店铺活动", shopBean.getShopName()) : String.format("%s活动", shopBean.getShopName()));
            couponNameText.setText("优惠券");
            //优惠券列表
            setupCoupons();

            // Without markets there is nothing below the coupon area to separate.
            if (null == shopBean.getMarketList() || shopBean.getMarketList().isEmpty()) {
                dividerView.setVisibility(View.GONE);
            }


            //活动列表
            marketRuleList.setLayoutManager(new LinearLayoutManager(getContext()));
            // The cast requires the default item animator; turning off change animations stops
            // rows from flashing on each notifyItemChanged after a toggle.
            DefaultItemAnimator animator = (DefaultItemAnimator) marketRuleList.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            // The adapter receives the shop's market list object itself, so edits made through the
            // adapter data also change shopBean's list until a reload replaces it.
            marketRuleAdapter = new NewMarketRuleAdapter(shopBean.getMarketList(), shopBean.getShopName(), getChildFragmentManager());
            marketRuleList.setAdapter(marketRuleAdapter);
            marketRuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the description child opens the HTML detail dialog; other child clicks
                    // are ignored.
                    if (view.getId() == R.id.tv_market_desc) {
                        showActivityDetail(marketRuleAdapter.getData().get(position).getDetailHtml());
                    }
                }
            });

            marketRuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Rows whose availability flag is not "是" ignore taps; the flag must be
                    // non-null for equals.
                    if (marketRuleAdapter.getData().get(i).getIsAvailable().equals("是")) {
                        toggleMarket(i);
                    }
                }
            });
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Collects only the coupon gids in marketParams whose shop gid matches this shop,
        // serialized as a JSON array string such as ["c1","c2"]. Confirming does not dismiss the
        // dialog; the listener decides that.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != sureClickListener) {
                    List<String> couponGids = new ArrayList<>();
                    for (ActiveParamBean activeParamBean : marketParams.getCouponList()) {
                        if (activeParamBean.getShopGid().equals(shopBean.getShopGid())) {
                            couponGids.add(activeParamBean.getCouponGid());
                        }
                    }
                    String couponGidList = new Gson().toJson(couponGids);
                    sureClickListener.onSubmit(shopBean == null ? "" : shopBean.getShopGid(), selectedMarketGid, couponGidList, selectedGifts);
                }
            }
        });

        // A tap on the main layout outside the inner content dismisses the dialog, like cancel and
        // close.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Toggles the coupon section's visibility. Without coupons, the collapsing toolbar gets a
     * minimum height of three quarters of the screen minus dim94, so the market list still fills
     * the sheet. With a height of 1920 px and dim94 at 282 px, that is 1440 - 282 = 1158 px.
     */
    private void setupCoupons() {
        if (shopBean.getCouponList() != null && !shopBean.getCouponList().isEmpty()) {
            if (!shopBean.getCouponList().isEmpty()) {
                couponNameText.setVisibility(View.VISIBLE);
                couponTabs.setVisibility(View.VISIBLE);
                couponPager.setVisibility(View.VISIBLE);
                // With coupons present, the minimum height drops back to zero so the header can
                // collapse fully.
                collapsingToolbar.setMinimumHeight(0);
            }
        } else {
            couponNameText.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            couponTabs.setVisibility(View.GONE);
            couponPager.setVisibility(View.GONE);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int minHeight = metrics.heightPixels * 3 / 4 - getResources().getDimensionPixelSize(R.dimen.dim94);
            collapsingToolbar.setMinimumHeight(minHeight);
        }

        ArrayList<CouponListBean> availableCoupons = new ArrayList<>();
        ArrayList<CouponListBean> unavailabelCoupons = new ArrayList<>();

        // Runs even when the list is empty, so both tab titles still show a count of 0.
        splitCoupons(availableCoupons, unavailabelCoupons);
        updateTabTitles(availableCoupons.size(), unavailabelCoupons.size());

        couponFragments = new ArrayList<>();
        // The second argument is the availability flag of the page's coupons, matching the split
        // made just above.
        couponFragments.add(CouponFragment.newInstance(availableCoupons, "是"));
        couponFragments.add(CouponFragment.newInstance(unavailabelCoupons, "否"));
        couponPager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), couponFragments));
        // Links both ways: swiping the pager selects the tab, and selecting a tab moves the pager.
        couponPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(couponTabs));
        couponTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(couponPager));
    }

    /**
     * Partitions by the availability flag: exactly "是" goes to the first list, any other value to
     * the second. Each flag must be non-null, and a null coupon list leaves both lists empty.
     */
    private void splitCoupons(ArrayList<CouponListBean> availableCoupons, ArrayList<CouponListBean> unavailabelCoupons) {
        if (null != shopBean.getCouponList()) {
            for (CouponListBean couponListBean : shopBean.getCouponList()) {
                if (couponListBean.getIsAvailable().equals("是")) {
                    availableCoupons.add(couponListBean);
                } else {
                    unavailabelCoupons.add(couponListBean);
                }
            }
        }
    }


    /**
     * @param availableSizeByShop   可用的优惠券数量
     * @param unAvailableSizeByShop 不可用优惠券数量
     */

    private void updateTabTitles(int availableSizeByShop, int unAvailableSizeByShop) {
        // Tabs are looked up by position, and a missing one is skipped; counts 3 and 2 give
        // "可用优惠券(3)" and "不可用优惠券(2)".
        TabLayout.Tab usableTab = couponTabs.getTabAt(0);
        if (null != usableTab) {
            usableTab.setText(String.format(Locale.getDefault(), "可用优惠券(%d)", availableSizeByShop));
        }
        TabLayout.Tab unusableTab = couponTabs.getTabAt(1);
        if (null != unusableTab) {
            unusableTab.setText(String.format(Locale.getDefault(), "不可用优惠券(%d)", unAvailableSizeByShop));
        }
    }

    /**
     * When several markets are flagged checked, the last one in list order wins; with none,
     * selectedMarketGid keeps its previous value.
     */
    private void findCheckedMarket() {
        if (null == shopBean.getMarketList() || shopBean.getMarketList().isEmpty()) {
            return;
        }
        for (MarketListBean marketListBean : shopBean.getMarketList()) {
            if (marketListBean.getIsChecked().equals("是")) {
                selectedMarketGid = marketListBean.getGid();
            }
        }
    }

    /**
     * 点击活动时切换活动的选中状态
     */
    private void toggleMarket(int i) {
        // Compares the adapter's selected position with the clicked row to decide between toggling
        // that row and switching to another.
        int index = marketRuleAdapter.getSelectedPosition();
        MarketListBean selectedMarket = marketRuleAdapter.getData().get(i);
        // Same row: a checked market is cleared together with its gift choices; an unchecked one
        // is selected unless the order amount is already zero.
        if (index == i) {
            if (selectedMarket.getIsChecked().equals("是")) {
                clearMarketGifts(selectedMarket);
                selectedMarketGid = "";
            } else {
                //判断最大优惠
                if (orderAmount == 0) {
                    WinToast.toast(getContext(), "当前您已享受到最大优惠，不允许再使用其他优惠！");
                    return;
                } else {
                    selectedMarketGid = selectedMarket.getGid();
                }
            }
            marketRuleAdapter.notifyItemChanged(i);
        } else {
            //判断最大优惠
            if (orderAmount == 0) {
                WinToast.toast(getContext(), "当前您已享受到最大优惠，不允许再使用其他优惠！");
                return;
            }
            //首先将已选中的活动的优惠清空
            MarketListBean preSelectedMarket = marketRuleAdapter.getData().get(index);
            clearMarketGifts(preSelectedMarket);
            marketRuleAdapter.notifyItemChanged(index);
            marketRuleAdapter.notifyItemChanged(i);
            selectedMarketGid = selectedMarket.getGid();
        }
        // Syncs the shared parameters for this shop. The walk runs backwards so removing by index
        // does not skip the next entry. When the selection was cleared, every entry for this shop
        // is dropped; otherwise each entry for this shop gets the new market gid.
        boolean isFound = false;
        for (int j = marketParams.getMarketList().size() - 1; j >= 0; j--) {
            ActiveParamBean activeParamBean = marketParams.getMarketList().get(j);
            if (TextUtils.isEmpty(selectedMarketGid)) {
                if (activeParamBean.getShopGid().equals(shopBean.getShopGid())) {
                    marketParams.getMarketList().remove(j);
                    isFound = true;
                }
            } else {
                if (activeParamBean.getShopGid().equals(shopBean.getShopGid())) {
                    activeParamBean.setMarketGid(selectedMarketGid);
                    isFound = true;
                }
            }
        }
        // With no entry for this shop yet, one is appended. For example, params [{S1, m1}] plus
        // this shop S2 choosing m2 become [{S1, m1}, {S2, m2}].
        if (!isFound && !TextUtils.isEmpty(selectedMarketGid)) {
            ActiveParamBean param = new ActiveParamBean();
            param.setMarketGid(selectedMarketGid);
            param.setShopGid(shopBean.getShopGid());
            marketParams.getMarketList().add(param);
        }
        // Reached only when no early return fired, so every real change is re-priced by the
        // server.
        loadOrder();
    }

    /**
     * Checking a coupon at zero amount reverts it locally without a server call. Otherwise the
     * reload runs with the coupon flag set, so a failure removes the coupon again. Unchecking
     * always reloads.
     */
    private void onCouponChecked(String checkedStatus) {
        if (TextUtils.equals(checkedStatus, "是")) {
            //判断最大优惠
            if (orderAmount == 0) {
                WinToast.toast(getContext(), "当前您已享受到最大优惠，不允许再使用其他优惠！");
                marketParams.getCouponList().remove(pendingCoupon);
            } else {
                loadOrder(true);
            }
        } else {
            loadOrder();
        }
    }

    /**
     * The optional first flag marks a call made right after checking a coupon. The request sends
     * the whole marketParams to the CreateFitOrder endpoint while a loading dialog is shown.
     */
    private void loadOrder(boolean... flags) {
        showLoading("获取中");
        //查询下单
        new BaseLoader().getMarket(ParamUtils.generateParams(marketParams, "FitApp.FitOrderDomain", "CreateFitOrder", false)).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object t, Object carrier) {
                // The result object must be an ActiveBean.
                handleOrder((ActiveBean) t, carrier);
            }

            public void handleOrder(@NonNull ActiveBean result, Object carrier) {
                hideLoading();
                // Updates the amount that the zero checks use for the next selection.
                orderAmount = result.getPayAmount();
                // If the platform gid equals this shop's gid, the platform lists are copied in. A
                // matching entry in the shop list then replaces shopBean entirely, and when both
                // match, the shop entry wins.
                if (result.getPlatform().getPlatformGid().equals(shopBean.getShopGid())) {
                    shopBean.setMarketList(result.getPlatform().getMarketList());
                    shopBean.setCouponList(result.getPlatform().getCouponList());
                }
                for (OrderShopBean orderShopBean : result.getShopList()) {
                    if (orderShopBean.getShopGid().equals(shopBean.getShopGid())) {
                        shopBean = orderShopBean;
                    }
                }

                // 刷新活动的规则
                marketRuleAdapter.setNewData(shopBean.getMarketList());

                // 刷新优惠券
                ArrayList<CouponListBean> availableCoupons = new ArrayList<>();
                ArrayList<CouponListBean> unavailabelCoupons = new ArrayList<>();
                splitCoupons(availableCoupons, unavailabelCoupons);

                updateTabTitles(availableCoupons.size(), unavailabelCoupons.size());

                // Each page gets the whole coupon list rather than the halves split just above.
                for (CouponFragment fragment : couponFragments) {
                    fragment.updateCoupons(shopBean.getCouponList());
                }
            }

            @Override
            public void onFail(String failMsg) {
                hideLoading();
                WinToast.toast(getContext(), failMsg);
                //是否是勾选优惠券的时候调用
                if (flags.length != 0 && flags[0]) {
                    marketParams.getCouponList().remove(pendingCoupon);
                    onCouponChecked("否");
                }
                //如果调用活动参数未清空，则清空参数并清空活动选择状态
                if (!TextUtils.isEmpty(selectedMarketGid)) {
                    for (ActiveParamBean activeParamBean : marketParams.getMarketList()) {
                        if (TextUtils.equals(activeParamBean.getMarketGid(), selectedMarketGid)) {
                            marketParams.getMarketList().remove(activeParamBean);
                            for (int j = 0; j < marketRuleAdapter.getData().size(); j++) {
                                MarketListBean market = marketRuleAdapter.getData().get(j);
                                if (TextUtils.equals(market.getGid(), selectedMarketGid)) {
                                    clearMarketGifts(market);
                                    marketRuleAdapter.notifyItemChanged(j);
                                }
                            }
                            selectedMarketGid = "";
                            break;
                        }
                    }
                }
            }
        }));
    }


    /**
     * 选择活动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.MarketClickEvent event) {
        // The event position indexes the adapter data. An unchecked market goes through the normal
        // toggle; an already checked one only triggers a re-price.
        if (!marketRuleAdapter.getData().get(event.position).getIsChecked().equals("是")) {
            toggleMarket(event.position);
        } else {
            loadOrder();
        }
    }


    /**
     * 赠品选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.GiftCheckEvent event) {
        // Position -1 is ignored. In the rule whose gid matches, a gift with the same product gid
        // is removed and every other gift is reset to unchecked with empty SKU fields. The event's
        // gift is then inserted at the front.
        if (event.position != -1) {
            //从列表中移除掉增加赠品
            boolean isStackOverflowed = false;
            NewGiftListBean giftListBean = event.gift;
            MarketListBean marketListBean = marketRuleAdapter.getData().get(event.position);
            for (RuleListBean ruleListBean : marketListBean.getRuleList()) {
                if (ruleListBean.getGid().equals(event.ruleGid)) {
                    List<NewGiftListBean> list = ruleListBean.getNewGiftList();
                    boolean isFound = false;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        NewGiftListBean item = list.get(i);
                        if (giftListBean != null && item.getProdGid().equals(giftListBean.getProdGid())) {
                            list.remove(i);
                            isFound = true;
                            // Set only when the product was already in the rule's list; this
                            // decides below whether the choice is recorded or removed.
                            isStackOverflowed = true;
                        } else {
                            item.setIsChecked("否");
                            item.setSkuName("");
                            item.setSkuGid("");
                        }
                    }
                    if (null != event.gift) {
                        list.add(0, event.gift);
                        // Caps a newly added product at seven entries. With seven gifts and a
                        // product not among them, adding makes eight and the last is dropped. A
                        // product already present was removed first, so it just moves to the
                        // front.
                        if (!isFound && list.size() > 7) {
                            list.remove(list.size() - 1);
                        }
                    }
                    break;
                }
            }
            Map<String, String> selectedGiftParams = new HashMap<>();
            // SkuGid is stored as null when the event carries no gift.
            selectedGiftParams.put("SkuGid", event.gift == null ? null : event.gift.getSkuGid());
            selectedGiftParams.put("RuleGid", event.ruleGid);

            // Records the choice by overwriting the SkuGid of every entry with the same rule gid,
            // or by appending a new entry. The row is redrawn if its market is checked; otherwise
            // the market is toggled on, which also re-prices.
            if (isStackOverflowed) {
                if (selectedGifts.isEmpty()) {
                    selectedGifts.add(selectedGiftParams);
                } else {
                    boolean isExisted = false;
                    for (int i = 0; i < selectedGifts.size(); i++) {
                        Map<String, String> item = selectedGifts.get(i);
                        if (item.get("RuleGid").equals(selectedGiftParams.get("RuleGid"))) {
                            isExisted = true;
                            item.put("SkuGid", selectedGiftParams.get("SkuGid"));
                            continue;
                        }
                    }
                    if (!isExisted) {
                        selectedGifts.add(selectedGiftParams);
                    }
                }
                if (marketListBean.getIsChecked().equals("是")) {
                    marketRuleAdapter.notifyItemChanged(event.position);
                } else {
                    toggleMarket(event.position);
                }
            } else {
                // Otherwise removes the first entry matching both SKU and rule gid; with either
                // gid null, nothing is removed.
                String skuGid = selectedGiftParams.get("SkuGid");
                String ruleGid = selectedGiftParams.get("RuleGid");
                Map<String, String> temp = null;
                for (Map<String, String> item : selectedGifts) {
                    String tempSkuGid = item.get("SkuGid");
                    String tempRuleGid = item.get("RuleGid");

                    if (skuGid == null || ruleGid == null) {
                        continue;
                    }
                    if (skuGid.equals(tempSkuGid) && ruleGid.equals(tempRuleGid)) {
                        temp = item;
                        break;
                    }
                }
                if (temp != null) {
                    selectedGifts.remove(temp);
                }
            }
        }
    }


    /**
     * 优惠券的选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.CouponCheckEvent event) {
        // A checked coupon becomes a new parameter for this shop, remembered as pendingCoupon.
        // Unchecking removes every entry of this shop with that coupon gid, walking backwards so
        // index removal skips nothing.
        if (event.checked) {
            ActiveParamBean param = new ActiveParamBean();
            param.setCouponGid(event.couponGid);
            param.setShopGid(shopBean.getShopGid());
            pendingCoupon = param;
            marketParams.getCouponList().add(param);
        } else {
            for (int i = marketParams.getCouponList().size() - 1; i >= 0; i--) {
                ActiveParamBean param = marketParams.getCouponList().get(i);
                if (TextUtils.equals(param.getShopGid(), shopBean.getShopGid()) && TextUtils.equals(param.getCouponGid(), event.couponGid)) {
                    marketParams.getCouponList().remove(i);
                }
            }
        }
        onCouponChecked(event.checked ? "是" : "否");
    }

    /**
     * sku选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.SkuSelectEvent event) {
        // Deselection removes the first entry matching both gids. Selection overwrites SkuGid on
        // every entry sharing the rule gid, or stores the event's map itself. Every stored entry
        // must hold a non-null RuleGid for the equals call.
        if (!event.selected) {
            String skuGid = event.skuInfo.get("SkuGid");
            String ruleGid = event.skuInfo.get("RuleGid");
            Map<String, String> temp = null;
            for (Map<String, String> item : selectedGifts) {
                String tempSkuGid = item.get("SkuGid");
                String tempRuleGid = item.get("RuleGid");

                if (skuGid == null || ruleGid == null) {
                    continue;
                }
                if (skuGid.equals(tempSkuGid) && ruleGid.equals(tempRuleGid)) {
                    temp = item;
                    break;
                }
            }
            if (temp != null) {
                selectedGifts.remove(temp);
            }
        } else {
            if (selectedGifts.isEmpty()) {
                selectedGifts.add(event.skuInfo);
            } else {
                boolean isFound = false;
                for (Map<String, String> item : selectedGifts) {
                    String ruleGid = item.get("RuleGid");
                    if (ruleGid.equals(event.skuInfo.get("RuleGid"))) {
                        isFound = true;
                        item.put("SkuGid", event.skuInfo.get("SkuGid"));
                        continue;
                    }
                }
                if (!isFound) {
                    selectedGifts.add(event.skuInfo);
                }
            }
        }
    }

    /**
     * 将活动的当前规则各个组的赠品选中状态数据进行清空
     */
    private void clearMarketGifts(MarketListBean marketListBean) {
        // Before each checked gift is unchecked, a deselect SkuSelectEvent is posted. Posted from
        // the main thread to a MAIN-mode subscriber, EventBus delivers it at once, so
        // selectedGifts loses that entry before the loop goes on. The market's rule list must be
        // non-null.
        marketListBean.setIsChecked("否");
        for (RuleListBean ruleListBean : marketListBean.getRuleList()) {
            if (ruleListBean.getNewGiftList() != null && !ruleListBean.getNewGiftList().isEmpty()) {
                for (NewGiftListBean giftListBean : ruleListBean.getNewGiftList()) {
                    if (giftListBean.getIsChecked().equals("是")) {
                        EventBus.getDefault().post(new EventMessages.SkuSelectEvent(giftListBean.getSkuGid(), ruleListBean.getGid(), false));
                    }
                    giftListBean.setIsChecked("否");
                }
            }
        }
    }

    /**
     * The dialog is shown before its window is sized to half the screen height and given the
     * custom content view. The HTML is rendered with Html.fromHtml, and LinkMovementMethod makes
     * its links clickable.
     */
    private void showActivityDetail(String html) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.getScreenHeight(getContext()) / 2);
        View view = View.inflate(getContext(), R.layout.ad_nowbuy_item_s, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        TextView tv3 = (TextView) view.findViewById(R.id.tv3);

        tv1.setText("活动说明");
        tv2.setText(Html.fromHtml(html));
        tv2.setMovementMethod(LinkMovementMethod.getInstance());

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * couponGids is the JSON array string built by the confirm button; gifts is the live
     * selectedGifts list, holding SkuGid and RuleGid keys.
     */
    public interface OnSureClickListener {
        void onSubmit(String shopGid, String marketGid, String couponGids, List<Map<String, String>> gifts);
    }

    public void setOnSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    /**
     * The loading dialog is created once and reused, with only its message updated.
     */
    protected void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so calling it twice is harmless.
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

}
