/*
 * Drives an order confirmation screen through an MVP presenter. initData reads the intent extras
 * to choose confirm mode or appointment mode, then starts the order, fit-config and (in
 * appointment mode) service-type loads. Presenter callbacks fill a RecyclerView whose detachable
 * header holds address, service-time and box controls and whose footer holds coin and promotion
 * controls. Address, time, gift, coin and promotion choices are stored in the presenter and then
 * usually followed by presenter.loadActive, whose result comes back through showActive. Submission
 * ends in the pay screen, a free-order payment or a success screen. orderType, preOrderNo and
 * preOrderGid are the shared state that every mode check reads.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.mvp.BaseMVPActivity;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetAsstServiceTypeBean;
import com.Jalrelin.fitting.user.entities.share.ShareReordBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActiveBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AllSelectGift;
import com.Jalrelin.fitting.user.entities.trialPocket.FPointBean;
import com.Jalrelin.fitting.user.entities.trialPocket.GiftListBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.entities.trialPocket.RvGroupBean;
import com.Jalrelin.fitting.user.entities.trialPocket.SubmitOrderBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.UserManualActivity;
import com.Jalrelin.fitting.user.trialPocket.CartItem;
import com.Jalrelin.fitting.user.trialPocket.adapter.CreateOrderAdapter;
import com.Jalrelin.fitting.user.trialPocket.adapter.MarketAdapter;
import com.Jalrelin.fitting.user.trialPocket.presenter.OrderCreatePresenter;
import com.Jalrelin.fitting.user.trialPocket.view.OrderCreateView;
import com.Jalrelin.fitting.user.trialPocket.fragment.ActiveDialogFragment;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.utils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.CustomDialog;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.quarero.baselibrary.widget.pickerview.adapter.ArrayWheelAdapter;
import com.quarero.baselibrary.widget.pickerview.lib.WheelView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm mode is tested by the same expression in many places: orderType is TYPE_DIRECT_BUY,
 * TYPE_DIRECT_BUY_ALT or the literal 6, or both preOrderNo and preOrderGid are non-empty.
 * Everything else is appointment mode. Changing what counts as confirm mode means editing every
 * copy of that expression.
 */
public class CreateOrderActivity extends BaseMVPActivity<OrderCreatePresenter> implements OrderCreateView {
    /**
     * Intent extra keys that callers use to launch this screen. IS_RETURN_ORDER_LIST_KEY is only
     * read here so it can be forwarded to the pay screen.
     */
    public static final String ORDER_TYPE_KEY = "order_type";
    public static final String IS_REPUSH_KEY = "is_repush";
    public static final String IS_RETURN_ORDER_LIST_KEY = "is_return_order_list";
    public static final String IMMEDIATE_FITTING_KEY = "immediate_fitting";

    /**
     * Values 1 and 3 are two of the order types that select confirm mode. The literal 6 is the
     * third. Type 2 turns on the fitting notice and the service-time row.
     */
    private static final int TYPE_DIRECT_BUY = 0x01;
    private final static int TYPE_DIRECT_BUY_ALT = 0x03;


    /**
     * initData reads these from the "orderNO" and "orderGid" extras and turns null into "". When
     * both are non-empty, the screen is in transfer mode, which is part of confirm mode.
     */
    private String preOrderNo;
    private String preOrderGid;
    private int orderType = TYPE_DIRECT_BUY;

    private TextView tvCoinInfo;
    private TextView tvProductCount;
    private TextView tvCutPrice;

    private View ivClothedCoinInfo;
    private CheckBox cbSelected;
    private View rlInvoice;
    private View clClothedCoin;
    private View rlPlatformActive;
    private TextView tvSelectClothedCoin;

    /**
     * Created on the first coin-picker request and reused after that. Its content view and
     * listeners are replaced on every call to showFPointPopup.
     */
    private PopupWindow popupWindow;
    private View mainView;
    private CreateOrderAdapter createOrderAdapter;
    private View hasAddressView;
    private View emptyAddressView;
    private View fittingView;

    private View rlAsst;
    private View ivDelete;

    //选择试衣时间组件
    private TextView tvTime ;

    private View tvFittingNotice;

    /**
     * Set by isTouchOutsideEditText to the EditText that last had focus, so dispatchTouchEvent can
     * clear that focus after hiding the keyboard.
     */
    private EditText focusedEditText;

    private View ivBack;
    private RefreshLayout refreshLayout;
    private RecyclerView rvData;
    private TextView tvPrice;
    private TextView tvCreateOrder;

    /**
     * Inflated once in initViews without a parent. The adapter attaches them later, and every
     * re-add is preceded by a remove so each appears at most once.
     */
    private View headerView;
    private View footerView;

    private TextView tvReceiver;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvAddressArea;
    private View personalAddressView;
    private TextView tvInvoice;
    private RecyclerView rvMarket;
    private MarketAdapter marketAdapter;
    private TextView tvAsstName;
    private View viewDivider;

    //试衣箱套餐
    private LinearLayout layoutFitBox;
    private TextView tvTitle;
    /**
     * Used only for the service-type request in loadAsstServiceType, outside the presenter.
     */
    private BaseLoader baseLoader = new BaseLoader();

    private RadioGroup asstRadioGroup;
    /**
     * Passed to submitOrder. It stays null when no service types load or none is marked selected,
     * and it changes each time the radio selection changes.
     */
    private String selectedAsstValue;

    /**
     * Written by initData and by the two pickup options, false for the home option and true for
     * the box option, in step with their icons and text styles.
     */
    private boolean isGetBox;
    private TextView tvGetHome;
    private TextView tvGetBox;
    private ImageView ivGetHome;
    private ImageView ivGetBox;
    private TextView tvServiceInfo;
    private LinearLayout llGetHome;
    private LinearLayout llGetBox;
    private LinearLayout llRadioGroup;

    private View llNotice;
    private TextView tvNotice;
    /**
     * Kept so that a second tap while the dialog is attached does not open another copy.
     */
    private ActiveDialogFragment activeDialogFragment;

    /**
     * Computed once in initData from the confirm-mode expression. Here it chooses the title and
     * whether service types are loaded.
     */
    private boolean isConfirmOrder;



    /**
     * Request code for AllGiftActivity. onActivityResult also handles 0x01 for the address picker
     * and 0x03 for the time picker.
     */
    private static final int REQUEST_GIFT = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void initViews() {
        // Header and footer widgets are looked up in their own inflated views, because those views
        // are not in the activity layout until the adapter attaches them.
        ivBack = findView(R.id.iv_back);
        refreshLayout = findView(R.id.rl_refresh);
        rvData = findView(R.id.rv_data);
        tvPrice = findView(R.id.tv_price);
        tvCreateOrder = findView(R.id.tv_create_order);
        tvFittingNotice = findView(R.id.tv_fitting_notice);
        mainView = findView(R.id.main);
        tvTitle = findView(R.id.tv_title);
        llNotice = findView(R.id.ll_notice);
        tvNotice = findView(R.id.tv_notice);
        ivDelete = findView(R.id.iv_delete);
        headerView = View.inflate(this, R.layout.header_order_info, null);
        refreshLayout.disableLoadMore();
        tvReceiver = headerView.findViewById(R.id.tv_receiver);
        tvPhone = headerView.findViewById(R.id.tv_phone);
        tvAddress = headerView.findViewById(R.id.tv_address);
        hasAddressView = headerView.findViewById(R.id.has_address);
        fittingView = headerView.findViewById(R.id.fitting);
        emptyAddressView = headerView.findViewById(R.id.empty_address);
        tvAddressArea = headerView.findViewById(R.id.tv_address_area);
        personalAddressView = headerView.findViewById(R.id.personal_address);
        tvInvoice = headerView.findViewById(R.id.tv_invoice);
        rlInvoice = headerView.findViewById(R.id.rl_invoice);
        rlAsst = headerView.findViewById(R.id.rl_asst);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvAsstName = headerView.findViewById(R.id.tv_asst_name);
        viewDivider = headerView.findViewById(R.id.view);
        layoutFitBox = headerView.findViewById(R.id.layout_fitBox);
        llRadioGroup =  headerView.findViewById(R.id.ll_rdGroup);
        llGetHome =  headerView.findViewById(R.id.ll_getHome);
        ivGetHome =  headerView.findViewById(R.id.iv_getHome);
        llGetBox = headerView.findViewById(R.id.ll_getBox);
        ivGetBox =  headerView.findViewById(R.id.iv_getBox);
        tvServiceInfo =  headerView.findViewById(R.id.tv_serviceInf);
        // Underlines the service-info text with a paint flag instead of styled text.
        tvServiceInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGetHome =  headerView.findViewById(R.id.tv_getHome);
        tvGetBox =  headerView.findViewById(R.id.tv_getBox);
        // Starts with the home option marked, matching isGetBox being false.
        ivGetHome.setImageDrawable(getResources().getDrawable(R.drawable.icon_payment_successful));

        footerView = View.inflate(this, R.layout.footer_order_info, null);
        clClothedCoin = footerView.findViewById(R.id.cl_clothed_coin);
        cbSelected = footerView.findViewById(R.id.cb_selected);
        tvCoinInfo = footerView.findViewById(R.id.tv_coin_info);


        tvProductCount = footerView.findViewById(R.id.tv_product_count);
        rlPlatformActive = footerView.findViewById(R.id.rl_platform_active);
        tvSelectClothedCoin = footerView.findViewById(R.id.tv_select_clothed_coin);
        tvCutPrice = footerView.findViewById(R.id.tv_cut_price);
        ivClothedCoinInfo = footerView.findViewById(R.id.iv_clothed_coin_info);
        rvMarket = footerView.findViewById(R.id.rv_market);
        // Starts with no data. Market entries are loaded elsewhere.
        marketAdapter = new MarketAdapter(null);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.shape_divider_1));
        rvMarket.addItemDecoration(divider);
        rvMarket.setAdapter(marketAdapter);

    }

    @Override
    protected void initListener() {
        // Every click is routed through processClick, which switches on the view id.
        ivBack.setOnClickListener(this);
        tvCreateOrder.setOnClickListener(this);
        personalAddressView.setOnClickListener(this);
        rlAsst.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
        clClothedCoin.setOnClickListener(this);
        rlPlatformActive.setOnClickListener(this);
        ivClothedCoinInfo.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        tvSelectClothedCoin.setOnClickListener(this);
        llGetHome.setOnClickListener(this);
        llGetBox.setOnClickListener(this);
        tvServiceInfo.setOnClickListener(this);

        cbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a real touch. Programmatic changes, such as onRefresh
                // calling setChecked(false), therefore do not trigger another reload.
                if (buttonView.isPressed()) {
                    FPointBean fPointBean = presenter.getActiveBean().getFPoint();
                    // indexOf gives the position of the current count in the allowed list, or -1
                    // when it is absent. updateFPointState then sets the index again from the new
                    // checked state and reloads.
                    presenter.setFPointIndex(fPointBean.getFPointList().indexOf(fPointBean.getFPointCount()));
                    updateFPointState();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        createOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CartItem cartItem = createOrderAdapter.getData().get(position);

                if (view.getId() == R.id.cl_active) {

                    // A per-shop promotion dialog opens only in confirm mode, and only when that
                    // shop has at least one market or coupon entry. Otherwise the tap does
                    // nothing.
                    if (orderType == TYPE_DIRECT_BUY
                            || orderType == TYPE_DIRECT_BUY_ALT
                            || orderType == 6
                            || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid))
                            ) {
                        if ((cartItem.shopBean.getMarketList() != null && !cartItem.shopBean.getMarketList().isEmpty())
                                || (cartItem.shopBean.getCouponList() != null && !cartItem.shopBean.getCouponList().isEmpty())
                                ) {


                            showActiveDialog(presenter.getGroupList(cartItem.shopBean), cartItem.shopBean);
                        }

                    }


                }else if (view.getId() == R.id.cl_select_gift) {

                    // Turns the rule's current gifts into SkuGid/Number pairs and sends them as
                    // JSON so the picker can show the existing picks. The result comes back under
                    // REQUEST_GIFT.
                    List<AllSelectGift> giftList = new ArrayList<>();
                    for (GiftListBean bean :cartItem.giftRule.getGiftList()){
                        AllSelectGift allSelectGift = new AllSelectGift();
                        allSelectGift.SkuGid = bean.getSkuGid();
                        allSelectGift.Number = bean.getQty();
                        giftList.add(allSelectGift);
                    }

                    Intent intent = new Intent(CreateOrderActivity.this, AllGiftActivity.class);
                    intent.putExtra("rule_gid",cartItem.giftRule.getRuleGid());
                    intent.putExtra("sku_gid",new Gson().toJson(giftList));
                    intent.putExtra("shopGid",cartItem.shopGid);
                    intent.putExtra("ruleValue",cartItem.giftRule.getTitle());
                    intent.putExtra("availableNumber",cartItem.giftRule.getAvailableNumber());
                    startActivityForResult(intent,REQUEST_GIFT);

                }else if (view.getId() == R.id.cl_prod) {

                    // A tap on a product row only sends an analytics event. No navigation happens.
                    CustomEventTracker.EventBuilder builder = buildSubmitTrackEvent()
                            .elementName("商品")
                            .productName(cartItem.product.getProdName())
                            .shopId(cartItem.product.getShopGid())
                            .shopName(cartItem.product.getShopName());
                    CustomEventTracker.getInstance().track(builder);

                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the presenter's choices, unchecks the coin box and clears row remarks
                // before reloading, so the refreshed prices start from defaults.
                presenter.reset();

                cbSelected.setChecked(false);
                createOrderAdapter.clearRemarks();
                presenter.loadActive(orderType, preOrderNo, preOrderGid);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event always continues to super, so the tap still
        // reaches the view under it after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutsideEditText returns false for a null or non-EditText view, so the
            // keyboard is only hidden when v is an EditText.
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    assert v != null;
                    KeyboardUtil.hideKeyboard(v);
                    if (focusedEditText != null) {
                        focusedEditText.clearFocus();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True when the focused view is an EditText and the touch lies outside its bounds
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isMatch = false;
        if (v instanceof EditText) {
            focusedEditText = (EditText) v;
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Both coordinate sets are window-relative. Example: an EditText at (40, 200) that is
            // 300 wide and 100 high spans x 40 to 340 and y 200 to 300. A touch at (50, 350) is
            // outside. Because the comparisons are strict, a touch exactly on an edge, such as x =
            // 40, also counts as outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            isMatch = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return isMatch;
    }

    /**
     * Builds the same page labels as buildOrderTrackEvent(false). It is used for product-row taps,
     * which add their own element and product fields.
     */
    private CustomEventTracker.EventBuilder buildSubmitTrackEvent() {
        CustomEventTracker.EventBuilder builder = new CustomEventTracker.EventBuilder("clickelement_custom")
                .pageName("提交订单")
                .pageTitle("订单确认");

        // Transfer mode needs both number and gid, as in buildOrderTrackEvent.
        if (orderType == TYPE_DIRECT_BUY || orderType == TYPE_DIRECT_BUY_ALT || orderType == 6
                || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid))) {
            // Example: type 2 with no order number gives the appointment label. Type 1 with only
            // orderNO set gives the direct-buy label, because the pair is incomplete.
            if (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid)) {
                builder.pageType("转购提交订单");
            } else {
                builder.pageType("直购提交订单");
            }
        } else {
            builder.pageType("预约提交订单");

        }
        return builder;
    }

    private void showActiveDialog(List<RvGroupBean> groupBeans, OrderShopBean orderBean) {

        // Opens a new fragment only when none exists or the previous one is no longer attached. It
        // receives the shop, the current order parameters and the payable amount.
        if (activeDialogFragment == null || !activeDialogFragment.isAdded()) {
            activeDialogFragment = ActiveDialogFragment.newInstance(orderBean, presenter.getOrderParams(orderType, preOrderNo, preOrderGid), presenter.getActiveBean().getPayAmount());
            activeDialogFragment.show(getSupportFragmentManager(), "");
            activeDialogFragment.setOnSureClickListener(new ActiveDialogFragment.OnSureClickListener() {
                @Override
                public void onSubmit(String shopGid, String shopName, String gitfGid, List<Map<String, String>> maps) {
                    // Dismisses first, stores the chosen shop, gift and parameter maps in the
                    // presenter, then reloads. The loading indicator is closed by showActive or
                    // onFail.
                    activeDialogFragment.dismiss();
                    presenter.selectActive(shopGid, shopName, gitfGid, maps);
                    showLoading("加载中");
                    presenter.loadActive(orderType, preOrderNo, preOrderGid);
                }
            });
        }


    }

    /**
     * Dims the whole activity window while the coin popup is open. The popup's dismiss listener
     * restores it to 1.0.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initData() {
        // The mode fields are read before anything else, because the refresh flag, title, notice,
        // config key and loads below all depend on them.
        orderType = getIntent().getIntExtra(ORDER_TYPE_KEY, TYPE_DIRECT_BUY);
        preOrderNo = getIntent().getStringExtra("orderNO");
        preOrderGid = getIntent().getStringExtra("orderGid");
        String isShopList = getIntent().getStringExtra("isShopList");
        // The presenter gets "是" when the isShopList extra is non-empty and "否" otherwise. The
        // repush flag below follows the same rule.
        presenter.setIsShopList(TextUtils.isEmpty(isShopList) ? "否" : "是");
        String isRepush = getIntent().getStringExtra(IS_REPUSH_KEY);
        ArrayList fittingList = getIntent().getParcelableArrayListExtra(IMMEDIATE_FITTING_KEY);
        presenter.setIsRepush(TextUtils.isEmpty(isRepush) ? "否" : "是");
        // Turns missing extras into "", so later TextUtils checks and the values sent to the
        // presenter never see null.
        preOrderNo = TextUtils.isEmpty(preOrderNo) ? "" : preOrderNo;
        preOrderGid = TextUtils.isEmpty(preOrderGid) ? "" : preOrderGid;
        // Pull-to-refresh is enabled only in confirm mode.
        refreshLayout.setEnabled(orderType == TYPE_DIRECT_BUY || orderType == TYPE_DIRECT_BUY_ALT || orderType == 6 || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid)));
        rvData.setLayoutManager(new LinearLayoutManager(this));
        isConfirmOrder = orderType == TYPE_DIRECT_BUY || orderType == TYPE_DIRECT_BUY_ALT || orderType == 6 || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid));
        tvTitle.setText(isConfirmOrder ? "确认订单" : "预约试衣");


        isGetBox = false;

        if (!isConfirmOrder) {

            // Delivery service types are requested only in appointment mode. Their radio buttons
            // are built when the response arrives.
            loadAsstServiceType();
        }


        // The adapter is created here, with the item spacing, before the presenter loads start,
        // because the callbacks write straight into it.
        createOrderAdapter = new CreateOrderAdapter(null);

        rvData.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a dim20 top gap above each item of type 0. Only positions from
                // getHeaderLayoutCount() up to getHeaderLayoutCount() + getData().size() - 1 index
                // into getData(). For example, with one header and three items, positions 1 to 3
                // map to entries 0 to 2, and the other positions get no gap.
                super.getItemOffsets(outRect, view, parent, state);
                if (createOrderAdapter.getData().isEmpty()) {
                    return;
                }
                int itemPos = parent.getChildAdapterPosition(view);
                if (itemPos > createOrderAdapter.getHeaderLayoutCount() - 1 && itemPos < createOrderAdapter.getData().size() + createOrderAdapter.getHeaderLayoutCount()
                        && createOrderAdapter.getData().get(itemPos - createOrderAdapter.getHeaderLayoutCount()).getItemType() == 0) {
                    outRect.set(0, getResources().getDimensionPixelSize(R.dimen.dim20), 0, 0);
                }
            }
        });
        rvData.setAdapter(createOrderAdapter);
        // Closed by hideLoading in showCartItems, showActive or onFail, whichever callback
        // arrives.
        showLoading("加载中...");

        // The fitting notice shows only for type 2 with no order number and no gid. Example: type
        // 2 with only orderNO set keeps it hidden.
        tvFittingNotice.setVisibility(orderType == 2 && (TextUtils.isEmpty(preOrderNo) && TextUtils.isEmpty(preOrderGid)) ? View.VISIBLE : View.GONE);

        presenter.setImmediateFitting(fittingList);
        presenter.loadOrder(orderType, preOrderNo, preOrderGid);
        // This condition is the opposite of confirm mode. Example: type 2 with no order numbers
        // asks for "FittingBox", while type 1 asks for "WarningAntiepidemic".
        presenter.loadFitConfig(orderType != TYPE_DIRECT_BUY && orderType != TYPE_DIRECT_BUY_ALT && orderType != 6 && (TextUtils.isEmpty(preOrderNo) || TextUtils.isEmpty(preOrderGid)) ? "FittingBox" : "WarningAntiepidemic");

        // Sends the page-view event once, after the mode fields are known.
        CustomEventTracker.getInstance().track(buildOrderTrackEvent(true));
    }


    /**
     * isViewPage chooses between the page-view and element-click event names. The page-type label
     * uses the same three-way split as buildSubmitTrackEvent.
     */
    private CustomEventTracker.EventBuilder buildOrderTrackEvent(boolean isViewPage) {
        CustomEventTracker.EventBuilder builder;
        if (isViewPage) {
            builder = new CustomEventTracker.EventBuilder("viewpage_custom");
        } else {
            builder = new CustomEventTracker.EventBuilder("clickelement_custom");
        }
        builder.pageName("提交订单")
                .pageTitle("订单确认");
        if (orderType == TYPE_DIRECT_BUY || orderType == TYPE_DIRECT_BUY_ALT || orderType == 6 || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid))) {
            if (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid)) {
                builder.pageType("转购提交订单");
            } else {
                builder.pageType("直购提交订单");
            }
        } else {
            builder.pageType("预约提交订单");

        }
        return builder;
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                CustomEventTracker.getInstance().track(buildOrderTrackEvent(false).elementName("返回"));
                finish();
                break;
            case R.id.tv_price:
                // Reads the stored share gid. The request is skipped when the preference still
                // holds the same value passed as the lookup default. The result arrives in
                // showShareRecord.
                String shopGid = PrefsHelper.getInstance().getString("ShareGid", "00000000-0000-0000-0000-000000000000");
                if (!TextUtils.equals(shopGid, "00000000-0000-0000-0000-000000000000")) {
                    presenter.loadShareRecord(shopGid);

                }
                break;
            case R.id.iv_clothed_coin_info:
                showRemarkDialog();
                break;
            case R.id.tv_create_order:
                CustomEventTracker.getInstance().track(buildOrderTrackEvent(false).elementName("提交订单"));
                // Sends the typed service time, the per-row remarks and the selected service
                // value. The outcome arrives in onSubmitSuccess, onOrderCreated or onFail.
                showLoading("提交订单中");
                presenter.submitOrder(orderType, preOrderNo, preOrderGid, tvTime.getText().toString(),createOrderAdapter.getRemarkList(),selectedAsstValue);
                break;
            case R.id.iv_delete:
                llNotice.setVisibility(View.GONE);
                break;
            case R.id.personal_address:
                CustomEventTracker.getInstance().track(buildOrderTrackEvent(false).elementName("收货地址"));
                // Request code 0x01. The chosen AddressBean comes back in onActivityResult.
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 0x01);
                break;
            case R.id.rl_asst:
                CustomEventTracker.getInstance().track(buildOrderTrackEvent(false).elementName("服务时间"));
                // The time picker needs the address's area id, so it is blocked until an address
                // is set.
                if(presenter.getAddress() == null){
                    WinToast.toast(this, "请先选择收货地址!");
                    break;
                }
                Intent intent = new Intent(this,SelectTimeHousekeeperActivity.class);
                intent.putExtra("time",tvTime.getText().toString());
                intent.putExtra("fittingId",presenter.getFittingId());
                intent.putExtra("area",presenter.getAddress().getAreaId());
                // Request code 0x03. The picker gets the current time text and fitting id so it
                // can show the existing choice.
                startActivityForResult(intent,0x03);
                break;


            case R.id.tv_select_clothed_coin:
                showFPointPopup();
                break;
            case R.id.rl_platform_active:
                // Uses the same rule as the per-shop promotion row: the dialog opens only if the
                // platform entry has market or coupon items.
                OrderShopBean bean = presenter.getPlatformShop();

                if ((bean.getMarketList() != null && !bean.getMarketList().isEmpty())
                        || (bean.getCouponList() != null && !bean.getCouponList().isEmpty())
                        ) {


                    showActiveDialog(presenter.getGroupList(bean), bean);

                }
                break;
            // The two pickup options are exclusive. Each branch sets isGetBox and swaps the check
            // icon, bold style and text colour between the pair.
            case R.id.ll_getHome:
                isGetBox = false;
                ivGetHome.setImageDrawable(getResources().getDrawable(R.drawable.icon_payment_successful));
                ivGetBox.setImageDrawable(getResources().getDrawable(R.drawable.shopping_cart_iocn_choice_normal));

                tvGetHome.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvGetBox.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tvGetHome.setTextColor(Color.parseColor("#333333"));
                tvGetBox.setTextColor(Color.parseColor("#838383"));

                break;
            case R.id.ll_getBox:

                isGetBox = true;
                ivGetHome.setImageDrawable(getResources().getDrawable(R.drawable.shopping_cart_iocn_choice_normal));
                ivGetBox.setImageDrawable(getResources().getDrawable(R.drawable.icon_payment_successful));

                tvGetHome.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvGetBox.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvGetHome.setTextColor(Color.parseColor("#838383"));
                tvGetBox.setTextColor(Color.parseColor("#333333"));
                break;

            default:
                break;
        }
    }

    @Override
    public void showShareRecord(ShareReordBean bean){
        showReferrerDialog(bean);
    }

    /**
     * show() runs first so the dialog sets up its own layout. The later window.setContentView
     * replaces that layout with the referrer view. The transparent background lets the custom
     * layout's shape show through.
     */
    private void showReferrerDialog(ShareReordBean bean){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v1 = View.inflate(this, R.layout.dialog_referrer, null);
        TextView tv1 = v1.findViewById(R.id.tv1);
        TextView tvName = v1.findViewById(R.id.tv_name);
        TextView tvPhone = v1.findViewById(R.id.tv_phone);
        TextView tvType = v1.findViewById(R.id.tv_type);
        TextView tv3 = v1.findViewById(R.id.tv3);

        tv1.setText("推荐人");
        tvName.setText(bean.getShareNickName());
        tvPhone.setText(bean.getSharePhone());
        tvType.setText(bean.getShareType());

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        window.setContentView(v1);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Converts a fixed 300dp width to pixels, while the height stays wrap-content.
        params.width = DensityUtil.Dp2Px(this,300);
        window.setAttributes(params);
    }

    /**
     * Shows the coin remark as HTML. LinkMovementMethod makes any links in it tappable.
     */
    private void showRemarkDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v1 = View.inflate(this, R.layout.ad_nowbuy_item_s, null);
        TextView tv1 = v1.findViewById(R.id.tv1);
        TextView tv2 = v1.findViewById(R.id.tv2);
        TextView tv3 = v1.findViewById(R.id.tv3);
        tv2.setText(Html.fromHtml(presenter.getActiveBean().getFPoint().getRemark()));
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        window.setContentView(v1);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void showFPointPopup(){

        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
        }
        // Inflates new content on each call, so the wheel always reflects the allowed counts from
        // the latest active data.
        View view = View.inflate(this,R.layout.item_choose_yibi,null);

        final WheelView wv1 = view.findViewById(R.id.wheelview);
        TextView tv_close = view.findViewById(R.id.tv_close);
        TextView tv_sure = view.findViewById(R.id.tv_sure);

        final List<Integer>  listYiBis = presenter.getActiveBean().getFPoint().getFPointList();

        wv1.setAdapter(new ArrayWheelAdapter(listYiBis));
        final FPointBean fPointBean = presenter.getActiveBean().getFPoint();
        // Starts the wheel at the current count. Example: allowed counts [0, 10, 20] with current
        // count 10 gives index 1.
        wv1.setCurrentItem(fPointBean.getFPointList().indexOf(fPointBean.getFPointCount()));
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(DensityUtil.Dp2Px(this,300));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // Every dismissal reloads active data, whether it comes from close, confirm or the back
        // key (the popup is focusable). Closing without a choice still triggers a reload.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                showLoading("加载中...");
                presenter.loadActive(orderType, preOrderNo, preOrderGid);
            }
        });
        popupWindow.setOutsideTouchable(false);
        setWindowAlpha(0.5f);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the wheel index before posting. runOnUiThread runs at once when called on
                // the UI thread. Example: choosing 20 from [0, 10, 20] stores index 2 and shows
                // "20". The dismiss then triggers the reload.
                final int select = wv1.getCurrentItem();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        int trim = fPointBean.getFPointList().get(select);
                        tvSelectClothedCoin.setText(String.valueOf(trim));

                        presenter.setFPointIndex(select);
                        popupWindow.dismiss();

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);

    }

    private void updateFPointState() {

        // Checked shows the arrow background with no padding. Unchecked shows the plain background
        // padded by dim15 on both sides.
        if (cbSelected.isChecked()) {
            tvSelectClothedCoin.setPadding(0, 0, 0, 0);
            tvSelectClothedCoin.setBackgroundResource(R.drawable.shape_arrow);
        } else {

            tvSelectClothedCoin.setPadding(getResources().getDimensionPixelSize(R.dimen.dim15), 0, getResources().getDimensionPixelSize(R.dimen.dim15), 0);
            tvSelectClothedCoin.setBackgroundResource(R.color.colorBackground);
        }


        // Checked sets the index of the current count. Unchecked sets -1, the same value indexOf
        // returns for a missing count. The reload then recomputes prices.
        if (cbSelected.isChecked()) {
            FPointBean fPointBean = presenter.getActiveBean().getFPoint();
            presenter.setFPointIndex(fPointBean.getFPointList().indexOf(fPointBean.getFPointCount()));
        } else {
            presenter.setFPointIndex(-1);
        }
        showLoading("加载中");
        presenter.loadActive(orderType, preOrderNo, preOrderGid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x01) {
                AddressBean bean = (AddressBean) data.getSerializableExtra("bean");
                if(presenter.getAddress() !=null) {
                    // The service time and assistant depend on the area, so an area change clears
                    // the fitting id and both labels. Keeping the same area keeps them.
                    if (presenter.getAddress().getAreaId() != bean.getAreaId()) {
                        presenter.setFittingId("");
                        tvTime.setText("");
                        tvAsstName.setText("");
                    }
                }

                fillAddress(bean);
                // Only confirm mode reloads prices after an address change. Appointment mode just
                // shows the new address.
                if (orderType == TYPE_DIRECT_BUY || orderType == TYPE_DIRECT_BUY_ALT || orderType == 6 || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid))) {
                    showLoading("加载中");
                    presenter.loadActive(orderType, preOrderNo, preOrderGid);
                }
            } else if (requestCode == 0x03) {

                // Shows the chosen time and assistant name and stores the fitting id that
                // submission uses.
                tvTime.setText(data.getStringExtra("time"));
                tvTime.setVisibility(View.VISIBLE);
                tvAsstName.setVisibility(View.VISIBLE);
                tvAsstName.setText(data.getStringExtra("asstName"));
                presenter.setFittingId(data.getStringExtra("fittingId"));

            }else if (requestCode == REQUEST_GIFT){


                // Passes the picker's result string and shop gid to the presenter, then reloads so
                // the gift choice shows in the totals.
                String result = data.getStringExtra("selectResult");
                String shopGid = data.getStringExtra("shopGid");
                presenter.setSelectGift(result,shopGid);
                showLoading("加载中");
                presenter.loadActive(orderType, preOrderNo, preOrderGid);

            }


        }
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFail(String amount, String tips) {
        // Closes any loading indicator left by a load or submit and shows the server tip as a
        // toast.
        hideLoading();

        WinToast.toast(this, tips);
    }

    @Override
    public void showCartItems(List<CartItem> cartItemList) {

        // The footer is removed before showFooter adds it again, so it stays once at the end of
        // the list. In appointment mode it is simply dropped.
        createOrderAdapter.setNewData(cartItemList);
        createOrderAdapter.removeFooterView(footerView);

        rvData.scrollToPosition(0);
        showFooter();
        hideLoading();
    }

    @Override
    public void showActive(final ActiveBean activeBean, List<CartItem> cartItemList) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        tvCoinInfo.setText(String.format(Locale.getDefault(), "现有衣币 %d", activeBean.getFPoint().getFPointTotal()));
        tvProductCount.setText(String.format("共计%s件商品", activeBean.getOrderQty()));
        // Example: a pay amount of 128.5 shows as "合计: ¥128.50", with the decimal separator set by
        // the default locale.
        tvPrice.setText(String.format(Locale.getDefault(), "合计: ¥%.2f", activeBean.getPayAmount()));

        createOrderAdapter.removeFooterView(footerView);

        showFooter();


        createOrderAdapter.setNewData(cartItemList);


        tvSelectClothedCoin.setText(String.valueOf(activeBean.getFPoint().getFPointCount()));
        // The coin block is visible only when isShow equals "是". Its checkbox and row are disabled
        // when the usable count is 0.
        clClothedCoin.setVisibility(activeBean.getFPoint().getIsShow().equals("是") ? View.VISIBLE : View.GONE);
        cbSelected.setEnabled(activeBean.getFPoint().getFPointCount() != 0);
        clClothedCoin.setEnabled(activeBean.getFPoint().getFPointCount() != 0);
        // Only the background follows the checkbox here. Padding is changed only by
        // updateFPointState.
        if (cbSelected.isChecked()) {
            tvSelectClothedCoin.setBackgroundResource(R.drawable.shape_arrow);
        } else {
            tvSelectClothedCoin.setBackgroundResource(R.color.colorBackground);
        }
        tvCutPrice.setText(String.format(Locale.getDefault(), "%.2f元", activeBean.getFPoint().getFPointPrice()));
        // Called last, after the list and footer reflect the new data.
        presenter.onActiveLoaded();

    }

    /**
     * A positive value is shown in the bright colour with a leading minus. Example: 5.0 becomes
     * "-¥ 5.00". Zero or negative values use the main text colour and no sign.
     */
    private void setPriceText(TextView tvPrice, double clothedCoinPrice) {
        if (clothedCoinPrice > 0) {
            tvPrice.setTextColor(getResources().getColor(R.color.colorMainBright));
            tvPrice.setText(String.format("-%s", formatPrice(clothedCoinPrice)));
        } else {
            tvPrice.setTextColor(getResources().getColor(R.color.colorMainText));
            tvPrice.setText(formatPrice(clothedCoinPrice));
        }
    }

    @Override
    public void onSubmitSuccess(SubmitOrderBean.DataBean data) {
        // An amount of exactly 0 goes straight to payFreeOrder, whose result comes back in
        // onPaySuccess. Any other amount opens the pay screen.
        if (data.getPayAmount() == 0) {
            showLoading("支付中");
            presenter.payFreeOrder(data.getGroupGid(), data.getGroupNo());
        } else {
            // Closes the cart screen first, forwards the group ids, amount and original order
            // numbers to the pay screen, then posts refresh event 1 and closes this screen.
            AppUiManager.getInstance().finishActivity(TrialPacketActivity.class);
            Intent intent = new Intent(this, WXPayEntryActivity.class);
            intent.putExtra("order_gid", data.getGroupGid());
            intent.putExtra("order_num", data.getGroupNo());
            intent.putExtra("price", data.getPayAmount());
            intent.putExtra("pre_order_no", preOrderNo);
            intent.putExtra("pre_order_gid", preOrderGid);
            intent.putExtra("is_face_pay", data.getFacePay());
            intent.putExtra(IS_RETURN_ORDER_LIST_KEY, getIntent().getStringExtra(IS_RETURN_ORDER_LIST_KEY));
            startActivity(intent);
            EventBus.getDefault().post(new OrderRefreshEvent(1));
            finish();
        }
    }

    @Override
    public void onOrderCreated(String orderId) {
        // Opens the success screen with type 2 and posts refresh event 2.
        AppUiManager.getInstance().finishActivity(TrialPacketActivity.class);
        startActivity(new Intent(this, SubmitSuccessActivity.class).putExtra("type", 2).putExtra("orderId", orderId));
        EventBus.getDefault().post(new OrderRefreshEvent(2));
        finish();
    }

    @Override
    public void showAddressList(List<AddressBean> list) {
        // Uses the first address in the list. An empty list passes null, which shows the
        // empty-address view.
        AddressBean addressBean = list.isEmpty() ? null : list.get(0);
        // Removing the header first keeps it from appearing twice, since updateAddressView adds it
        // again.
        createOrderAdapter.removeHeaderView(headerView);
        updateAddressView(addressBean);
    }

    @Override
    public void onOrderUpdated() {
        hideLoading();
        // A single-button dialog. Only the right-hand button reloads, after marking the order as
        // repushed with "是".
        CustomDialog dialog = new CustomDialog(this, "您的订单信息已更新，\n请前往查看!");
        dialog.setShowCancel(false);
        dialog.setButtonText("立即查看");
        dialog.setListener(new CustomDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(Dialog dialog, boolean isLeft) {
                if (!isLeft) {
                    showLoading("加载中");
                    presenter.setIsRepush("是");
                    presenter.loadActive(orderType, preOrderNo, preOrderGid);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void showFixedAddress(AddressBean addressBean) {
        // The address cannot be changed here: the divider is hidden and the address row is
        // disabled, so its click listener no longer fires.
        createOrderAdapter.removeHeaderView(headerView);
        viewDivider.setVisibility(View.GONE);
        personalAddressView.setEnabled(false);
        updateAddressView(addressBean);
    }

    @Override
    public void showFitConfig(GetFitConfigBean bean){
        // The notice bar shows only when a non-null config has a non-empty remark. Otherwise it is
        // hidden.
        if(bean != null && !TextUtils.isEmpty(bean.getRemark())) {
            llNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(bean.getRemark());
        }else{
            llNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaySuccess(String orderID) {
        hideLoading();
        WinToast.toast(this, "支付成功");
        // The success screen gets type 0 when there are no original order numbers and 2 otherwise,
        // matching the type that onOrderCreated sends.
        startActivity(new Intent(this, SubmitSuccessActivity.class)
                .putExtra("type", TextUtils.isEmpty(preOrderGid) && TextUtils.isEmpty(preOrderNo) ? 0 : 2)
                .putExtra("orderId", orderID));
        finish();
    }

    private String formatPrice(double price) {
        // The format depends on the default locale. Example: 12.5 becomes "¥ 12.50".
        return String.format(Locale.getDefault(), "¥ %.2f", price);
    }




    private void updateAddressView(AddressBean addressBean) {
        // Adds the header back and sets which rows are shown. Confirm mode hides invoice, service
        // time and fitting. Type 2 shows service time and hides invoice. Other types leave the
        // rows as they were.
        createOrderAdapter.addHeaderView(headerView);
        if (orderType == TYPE_DIRECT_BUY || orderType == TYPE_DIRECT_BUY_ALT || orderType == 6 || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid))) {
            rlInvoice.setVisibility(View.GONE);
            rlAsst.setVisibility(View.GONE);
            fittingView.setVisibility(View.GONE);

        }else if (orderType == 2) {
                rlInvoice.setVisibility(View.GONE);
                rlAsst.setVisibility(View.VISIBLE);
            }
        fillAddress(addressBean);
    }

    //填充地址信息
    private void fillAddress(AddressBean addressBean) {
        // Only a non-null address is stored in the presenter. A null address switches to the empty
        // view and leaves any stored address unchanged.
        if (addressBean != null) {
            hasAddressView.setVisibility(View.VISIBLE);
            emptyAddressView.setVisibility(View.GONE);
            tvReceiver.setText(addressBean.getLinkman());
            tvAddress.setText(addressBean.getAddress());
            tvAddressArea.setText(addressBean.getAreaTitle());
            tvPhone.setText(addressBean.getPhone());
            presenter.setAddress(addressBean);
        } else {
            hasAddressView.setVisibility(View.GONE);
            emptyAddressView.setVisibility(View.VISIBLE);
        }
    }

    private void showFooter() {
        // The coin and promotion footer exists only in confirm mode.
        if (orderType == TYPE_DIRECT_BUY || orderType == TYPE_DIRECT_BUY_ALT || orderType == 6 || (!TextUtils.isEmpty(preOrderNo) && !TextUtils.isEmpty(preOrderGid))) {

            createOrderAdapter.addFooterView(footerView);

        }
    }

    private View createEmptyView() {
        // Passing mainView as parent with attachToRoot false gives the view correct layout params
        // without adding it.
        View v = LayoutInflater.from(this).inflate(R.layout.view_empty_image, (ViewGroup) mainView, false);
        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.drawable.my_circle_no);
        return v;
    }

    private void loadAsstServiceType(){

        baseLoader.GetAsstServiceType(new ResultCallback<GetAsstServiceTypeBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetAsstServiceTypeBean data, Object tag) {
                System.out.println("========="+data);

                // When the response has no service types, the box section is hidden and no radio
                // group is built.
                if(data.isHasServiceType()){
                    layoutFitBox.setVisibility(View.VISIBLE);
                }else{

                    layoutFitBox.setVisibility(View.GONE);
                    return;
                }



                // Builds one radio button per entry, in list order, inside a new horizontal group.
                asstRadioGroup = new RadioGroup(CreateOrderActivity.this);
                asstRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
                for(int i = 0;i<data.getAsstServiceTypeList().size();i++) {

                    RadioButton radioButton = new RadioButton(CreateOrderActivity.this);
                    // Ids equal list indices, so a checked id can index the list directly.
                    // Example: with three entries the ids are 0, 1 and 2, and checking id 2 stores
                    // entry 2's value.
                    radioButton.setId(i);
                    radioButton.setButtonDrawable(R.drawable.select_btn); //除掉radioButton的原始样式
                    radioButton.setPadding(20, 0, 20, 0); //设置文字距离按钮四周的距离
                    radioButton.setBackground(null);
                    radioButton.setText(data.getAsstServiceTypeList().get(i).getViewVal());
                    radioButton.setTextColor(getResources().getColorStateList(R.color.button_txt_color));
                    final RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 10, 0);
                    asstRadioGroup.addView(radioButton, params);


                }

                // Preselection runs before the change listener is attached, so checking here does
                // not open the image dialog. It still records the value and bolds the button.
                for(int i = 0;i<data.getAsstServiceTypeList().size();i++){

                    if(data.getAsstServiceTypeList().get(i).isSelected()){
                        asstRadioGroup.check(i);
                        selectedAsstValue = data.getAsstServiceTypeList().get(i).getViewVal();
                        RadioButton radioButton = (RadioButton) asstRadioGroup.getChildAt(i);
                        radioButton.getPaint().setFakeBoldText(true);
                    }

                }

                // Adds the group and then the agreement link to the row, in that order, so the
                // link sits after the buttons.
                llRadioGroup.addView(asstRadioGroup);

                TextView textView = new TextView(CreateOrderActivity.this);
                textView.setText("服务协议");
                textView.setTextColor(Color.parseColor("#838383"));
                textView.setTextSize(10);
                textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the manual screen with the "BOX_Agreement" config type.
                        Intent intent = new Intent(CreateOrderActivity.this,UserManualActivity.class);
                        intent.putExtra("config_type","BOX_Agreement");
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                llRadioGroup.addView(textView);
                llRadioGroup.setGravity(Gravity.CENTER_VERTICAL);

                asstRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        System.out.println("=======1111111111111==");
                        // Clears bold from every button, then bolds only the checked one, so
                        // exactly one label is bold.
                        int childCount = group.getChildCount();
                        System.out.println("==="+childCount);
                        for(int i=0;i<childCount;i++){
                            RadioButton radioButton = (RadioButton) group.getChildAt(i);
                            radioButton.getPaint().setFakeBoldText(false);
                        }
                        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                        radioButton.getPaint().setFakeBoldText(true);
                        // Picking the entry at index 1 shows its image. Every choice stores the
                        // value of its own entry.
                        if(checkedId == 1){
                            showBoxImageDialog(data.getAsstServiceTypeList().get(1).getContent());
                            selectedAsstValue = data.getAsstServiceTypeList().get(1).getViewVal();
                        }else{
                            selectedAsstValue = data.getAsstServiceTypeList().get(checkedId).getViewVal();
                        }

                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(CreateOrderActivity.this,msg);
            }


        });



    }


    private void showBoxImageDialog(String imageUrl){

        // Transparent background with MATCH_PARENT width and height, so the image fills the
        // screen. The placeholder also serves as the error image.
        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View v1 = View.inflate(this, R.layout.show_box_layout, null);
        ImageView imageView = v1.findViewById(R.id.img);
        ImageView img_Cancle = v1.findViewById(R.id.img_cancle);
        img_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // DiskCacheStrategy.ALL keeps both the original download and the resized result, so
        // reopening the dialog loads from disk.
        Glide.with(this).load(imageUrl).placeholder(R.drawable.ic_defult6).error(R.drawable.ic_defult6).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        window.setContentView(v1);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        window.setAttributes(params);

    }


}
