/*
 * Drives the confirm-order screen for two flows: a direct purchase when the intent's "type" is 0,
 * and a fitting appointment otherwise. initData reads the intent extras, prunes the item groups
 * and loads the delivery fee and default address. A successful address load calls loadAttributes,
 * and for a purchase with purchaseStatus 1 or 2 that calls loadMarketInfo, whose response fills
 * the price rows and the points adapter. Picker screens report back through onActivityResult by
 * request code, and most results trigger a new price request. Fields such as sizeId, attributes,
 * couponItems, nowUsingFPoint and fPointAmount carry the user's choices from these steps into
 * submitOrders or submitFittingOrders.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.brand.BaseIntBean;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.entities.home.NowBuyAttributesBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ActivityInfoBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AttributesBean;
import com.Jalrelin.fitting.user.entities.trialPocket.BrandCardsBean;
import com.Jalrelin.fitting.user.entities.trialPocket.CouponItemsBean;
import com.Jalrelin.fitting.user.entities.trialPocket.FittingOrdersBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrdersBean;
import com.Jalrelin.fitting.user.entities.trialPocket.ProductShareBean;
import com.Jalrelin.fitting.user.entities.trialPocket.UserAddressBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;
import com.Jalrelin.fitting.user.home.activity.MarketingActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.adapter.Adapter_NowBuy_yibi;
import com.Jalrelin.fitting.user.trialPocket.adapter.MarketingItemAdapter;
import com.Jalrelin.fitting.user.trialPocket.adapter.ProductListAdapter;
import com.Jalrelin.fitting.user.utils.CategoryJsonUtils;
import com.Jalrelin.fitting.user.utils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DensityUtil;
import com.quarero.baselibrary.utils.ShowView;
import com.quarero.baselibrary.widget.MyListView;
import com.quarero.baselibrary.widget.pickerview.adapter.ArrayWheelAdapter;
import com.quarero.baselibrary.widget.pickerview.lib.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 立即购买
 *
 */
public class NowBuyActivity extends BaseHeaderActivity {

    private RelativeLayout addressLayout;
    private TextView consigneeText, activityPriceText, activityYibiText;
    private TextView phoneText, addressText;
    private RelativeLayout timeLayout;
    private TextView timeText;
    private RelativeLayout sizeLayout;
    private TextView sizeText;
    private RelativeLayout activityPriceLayout;
    private RelativeLayout activityYibiLayout;
    private RelativeLayout expressFeeLayout;
    private TextView expressFeeText;
    private RelativeLayout totalLayout;
    private TextView totalText;
    private RelativeLayout membershipLayout;
    private TextView membershipText;
    private RelativeLayout invoiceLayout;
    private TextView invoiceText;
    private TextView expressFeeTotalText;
    private TextView promptText;
    private TextView placeOrderButton;
    private MyListView orderListView;
    private ImageView deleteImage;
    private LinearLayout topLayout;
    private ProductListAdapter productAdapter;

    /**
     * Page type for a fitting appointment; it selects value ids instead of SKU ids when sizeId is
     * built, and it is passed on to the success screen.
     */
    public static final int TYPE_FITTING = 2;

    private ArrayList<BrandCardsBean> brandCards = new ArrayList<>();
    private List<CouponItemsBean> couponItems = new ArrayList<>();
    // 运费
    private double expressFee = 0;

    /**
     * Size text passed in by the caller, with entries joined by "、". While it is non-empty and no
     * size has been picked here, the intent's purchase items are priced and submitted.
     */
    private String selectedSizeStr = "";
    private BaseLoader loader = new BaseLoader();
    private int pageType;
    /**
     * Starts as an empty bean, so getId() stays 0 until an address is loaded or picked; both
     * submit methods treat 0 as "no address".
     */
    private UserAddressBean.ResultBean userAddress = new UserAddressBean.ResultBean();
    /**
     * Housekeeper chosen on the time screen; 0 means none, and submitFittingOrders refuses to send
     * it.
     */
    private int fittingUserId;
    /**
     * Size attributes per product from the server. Pricing, purchase submission and the size
     * picker all read it, so replacing it changes what gets ordered.
     */
    private List<AttributesBean.ResultBean> attributes = new ArrayList<>();
    /**
     * Items given by the caller; they are priced and submitted instead of attributes only while
     * useOriginalItems holds and selectedSizeStr is non-empty.
     */
    private List<NowBuyAttributesBean> nowBuyAttributes = new ArrayList<>();
    private String shareGid;
    /**
     * Groups of products from the trial pocket; initData prunes it in place, and both
     * placing-order paths reload it from the intent.
     */
    private ArrayList<MyTrialPocketBean.ResultBean> trialPocketItems = new ArrayList<>();
    /**
     * Product id and share gid pairs built from the selected products; loadAttributes sends them
     * as JSON, and the size-string rebuild there indexes into them.
     */
    private List<ProductShareBean> productShares = new ArrayList<>();
    /**
     * Comma-separated SKU ids, or value ids on the fitting page, for the chosen sizes; an empty
     * value blocks both submit paths.
     */
    private String sizeId;
    /**
     * Price handed to MarketingActivity.
     */
    private double price;
    /**
     * Price shown in the total rows before the first pricing response replaces it.
     */
    private double showPrice;
    private String invoiceHeader = "";
    private String invoiceContent = "";
    private String invoiceDuty = "";
    private String phoneNumber = "";
    private String email = "";
    private int buyType;
    private int buyFlag;
    private String fittingOrderNo = "";
    /**
     * Area of the current address; 0 means no address yet, and the time picker will not open until
     * it is set.
     */
    private int areaId = 0;
    /**
     * Value 2 sets orderType to 0 and makes a purchase send isSend 0 together with fittingOrderNo;
     * any other value uses orderType 1 and isSend 1.
     */
    private int purchaseStatus;
    private String vipFlag;
    private DecimalFormat priceFormat;
    /**
     * JSON form of trialPocketItems, rebuilt after a size pick and before a fitting submit;
     * requestFittingTips sends it.
     */
    private JSONArray productModels;
    private double couponPrice;
    private double discountPrice;
    private String remarkText;
    /**
     * Points sent with a purchase. loadMarketInfo sets it to the points in use when the points row
     * is chosen, and to 0 otherwise.
     */
    private int fPointAmount;
    /**
     * Sent as fPoint when points are not applied; it is also the start value of nowUsingFPoint.
     */
    private static final int UNUSEPINT = -2;
    /**
     * Mode value that makes loadMarketInfo clear the isshow or ischoosed flag on the returned
     * points info.
     */
    private static final int HASPOINTNOTUSE = 0;
    /**
     * Mode value that makes loadMarketInfo set the isshow or ischoosed flag on the returned points
     * info.
     */
    private static final int HASPOINTUSE = 1;
    // 0 试装专用 1 全场通用
    private int orderType;
    /**
     * Brand card field; this class never assigns or reads it.
     */
    private BrandCardsBean brandCard;
    private int selectedIndex;

    private Object pendingData;
    private String pendingText;
    private boolean pendingFlag;
    private int pendingCount;

    private int currentIndex = 0;
    private int pendingPoints = -1;

    /**
     * Adapter for the points list, with the popup and wheel it opens when a points amount is
     * chosen.
     */
    private Adapter_NowBuy_yibi yibiAdapter;
    private PopupWindow popupWindow;
    private LinearLayout popupView;
    private MyListView fPointListView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_now_buy;
    }

    @Override
    protected void initContent() {
        // Giving the address row focus, together with making the order list unfocusable below,
        // keeps the initial focus on the top row instead of the list.
        addressLayout = (RelativeLayout) findView(R.id.rl_address);
        addressLayout.setFocusable(true);
        addressLayout.setFocusableInTouchMode(true);
        addressLayout.requestFocus();
        consigneeText = (TextView) findView(R.id.tv_consignee);
        activityPriceText = (TextView) findView(R.id.tv_activity_price);
        activityYibiText = (TextView) findView(R.id.tv_activity_yibi);
        phoneText = (TextView) findView(R.id.tv_phone);
        addressText = (TextView) findView(R.id.tv_consignee_address);
        timeLayout = (RelativeLayout) findView(R.id.rl_select_time);
        timeText = (TextView) findView(R.id.tv_time);
        sizeLayout = (RelativeLayout) findView(R.id.rl_select_size);
        sizeText = (TextView) findView(R.id.tv_size);
        expressFeeLayout = (RelativeLayout) findView(R.id.rl_express_fee);
        actualPriceLayout = (RelativeLayout) findView(R.id.actual_price_rl);
        actualPriceText = (TextView) findView(
                R.id.actual_price);
        expressFeeText = (TextView) findView(R.id.tv_express_fee);
        totalLayout = (RelativeLayout) findView(R.id.rl_total);
        totalText = (TextView) findView(R.id.tv_total);
        membershipLayout = (RelativeLayout) findView(R.id.rl_membership_price);
        membershipText = (TextView) findView(R.id.tv_membership_price);
        expressFeeTotalText = (TextView) findView(R.id.tv_express_fee_total);
        invoiceLayout = (RelativeLayout) findView(R.id.rl_invoice_information);
        invoiceText = (TextView) findView(R.id.tv_invoice_information);
        activityPriceLayout = (RelativeLayout) findView(R.id.rl_activity_price);
        activityYibiLayout = (RelativeLayout) findView(R.id.rl_activity_yibi);
        promptText = (TextView) findView(R.id.tv_prompt);
        placeOrderButton = (TextView) findView(R.id.btn_place_order);
        orderListView = (MyListView) findView(R.id.lv_order);
        orderListView.setFocusable(false);
        deleteImage = (ImageView) findView(R.id.iv_delete);
        topLayout = (LinearLayout) findView(R.id.ll_top);
        // List that shows the points row once a pricing response arrives.
        fPointListView = (MyListView) findView(R.id.ry_JIfen);
    }

    @Override
    public void initListener() {
        // Routes these views to processClick.
        setOnClick(addressLayout);
        setOnClick(sizeLayout);
        setOnClick(placeOrderButton);
        setOnClick(timeLayout);
        setOnClick(invoiceLayout);
        setOnClick(expressFeeLayout);
        setOnClick(deleteImage);
    }

    @Override
    public void initData() {
        // The points adapter is attached before any data arrives; loadMarketInfo feeds it later
        // through setInfo.
        yibiAdapter = new Adapter_NowBuy_yibi(this);
        fPointListView.setAdapter(yibiAdapter);

        shareGid = getIntent().getStringExtra("ShareGid");
        buyFlag = getIntent().getIntExtra("al", 0);
        selectedSizeStr = getIntent().getStringExtra("sizeStr");
        fittingUserId = getIntent().getIntExtra("fittingUserId", 0);
        fittingOrderNo = getIntent().getStringExtra("fittingOrderNo");
        sizeId = getIntent().getStringExtra("sizeId");
        buyType = getIntent().getIntExtra("buy_type", 0);
        pageType = getIntent().getIntExtra("type", 0);
        // The "list" extra is cast without a null check, so the caller must always supply it; the
        // loop below calls size() on it.
        trialPocketItems = (ArrayList<MyTrialPocketBean.ResultBean>) getIntent().getSerializableExtra("list");
        nowBuyAttributes = (ArrayList<NowBuyAttributesBean>) getIntent().getSerializableExtra("now_buy_beans");
        price = getIntent().getDoubleExtra("price", 0);
        showPrice = getIntent().getDoubleExtra("showPrice",0);
        purchaseStatus = getIntent().getIntExtra("purchase_statue", 0);
        vipFlag = PrefsHelper.getInstance().getString("isVip", "");
        // Pattern that keeps at most two decimals.
        priceFormat = new DecimalFormat("#.##");
        // Drops each product that is neither selected nor on shelf (isShelves() == 1). The j--
        // steps back because remove shifts the next product into slot j.
        for (int i = 0; i < trialPocketItems.size(); i++) {
            for (int j = 0; j < trialPocketItems.get(i).getProductlist().size(); j++) {
                if (!trialPocketItems.get(i).getProductlist().get(j).isSelect() && trialPocketItems.get(i).getProductlist().get(j).isShelves() != 1) {
                    trialPocketItems.get(i).getProductlist().remove(j);
                    j--;
                }
            }
        }

        // Drops groups whose product lists are now empty, again stepping i back after each
        // removal.
        for (int i = 0; i < trialPocketItems.size(); i++) {
            if (trialPocketItems.get(i).getProductlist().size() <= 0) {
                trialPocketItems.remove(i);
                i--;
            }
        }

        // Runs alongside the address chain; whichever callback finishes later decides what the
        // total rows show.
        loadDeliveryFee();

        // A purchase shows the fee, total, membership, invoice, actual price, activity and points
        // rows. The fitting page shows the time row and prompt instead.
        if (pageType == 0) {
            expressFeeLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.VISIBLE);
            membershipLayout.setVisibility(View.VISIBLE);
            invoiceLayout.setVisibility(View.VISIBLE);
            actualPriceLayout.setVisibility(View.VISIBLE);
            activityPriceLayout.setVisibility(View.VISIBLE);
            activityYibiLayout.setVisibility(View.VISIBLE);
            if (purchaseStatus == 2) {
                orderType = 0;
            } else {
                orderType = 1;
            }
        } else {
            sizeText.setText("");
            timeLayout.setVisibility(View.VISIBLE);
            promptText.setVisibility(View.VISIBLE);
        }

        // This adapter gets the sizeChosen value at construction time (false, since booleans are
        // passed by value). The first pricing response replaces it with a MarketingItemAdapter.
        productAdapter = new ProductListAdapter(this, trialPocketItems, pageType, sizeChosen, purchaseStatus, 2);
        orderListView.setAdapter(productAdapter);
        // Collects the selected products of every group except the one whose brand name equals the
        // fixed string here, for the attribute request.
        for (int i = 0; i < trialPocketItems.size(); i++) {
            if (!trialPocketItems.get(i).getBrandName().equals("试衣到家")) {
                for (int j = 0; j < trialPocketItems.get(i).getProductlist().size(); j++) {
                    if (trialPocketItems.get(i).getProductlist().get(j).isSelect()) {
                        ProductShareBean bean = new ProductShareBean();
                        bean.setProductId(String.valueOf(trialPocketItems.get(i).getProductlist().get(j).getProductId()));
                        bean.setShareGid(trialPocketItems.get(i).getProductlist().get(j).getShareGid());
                        productShares.add(bean);
                    }
                }
            }
        }

        // Starts the chain: default address, then attributes, then pricing.
        loadDefaultAddress();

        // Choosing a points amount opens a bottom popup with a wheel listing the allowed amounts
        // and dims the screen behind it.
        yibiAdapter.setChooseListener(new Adapter_NowBuy_yibi.OnChooseListener() {
            @Override
            public void onChoose(final ActivityInfoBean.ResultBean.UserFPointCashDetail info) {
                final List<Integer> fPointList = info.getSelectFPointList();

                popupView = (LinearLayout) View.inflate(NowBuyActivity.this, R.layout.item_choose_yibi, null);
                final WheelView wheelView = popupView.findViewById(R.id.wheelview);
                TextView clo = popupView.findViewById(R.id.tv_close);
                TextView sure = popupView.findViewById(R.id.tv_sure);

                wheelView.setAdapter(new ArrayWheelAdapter<>(fPointList));
                // The wheel starts on the last entry of the list.
                wheelView.setCurrentItem(info.getSelectFPointList().size() - 1);

                // The popup height is the screen height minus 170 dp, anchored to the order list.
                popupWindow = ShowView.showPopAsDropDowp(popupView, -1, DensityUtil.screenHeight - DensityUtil.Dp2Px(NowBuyActivity.this, 170), true, orderListView, NowBuyActivity.this);
                popupWindow.setOutsideTouchable(false);
                setWindowAlpha(0.5f);
                clo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        setWindowAlpha(1.0f);
                    }
                });

                // Confirming closes the popup, restores the window alpha and reprices with the
                // picked amount. It then sets both modes to "use", so the next response marks the
                // points row as shown and chosen.
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int currentItem = wheelView.getCurrentItem();
                        NowBuyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.dismiss();
                                setWindowAlpha(1.0f);
                                //意币按照选择的意币请求
                                nowUsingFPoint = fPointList.get(currentItem);
                                loadMarketInfo(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(), orderType, nowUsingFPoint);
                                fPointMode = HASPOINTUSE;
                                couponMode = HASPOINTUSE;
                            }
                        });

                    }
                });
            }
        });
        // Tapping the points checkbox toggles use of points. When the row is chosen, both modes go
        // to "not use" and the price is requested with UNUSEPINT; when it is not chosen, both go
        // to "use" and -1 is sent as fPoint.
        yibiAdapter.setSelectListener(new Adapter_NowBuy_yibi.OnSelectListener() {
            @Override
            public void onSelect(ImageView imageView, ActivityInfoBean.ResultBean.UserFPointCashDetail info) {
                if (info.isIschoosed()) {
                    fPointMode = HASPOINTNOTUSE;
                    couponMode = HASPOINTNOTUSE;
                    loadMarketInfo(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(), orderType, UNUSEPINT);
                    // This line runs right after the request is queued, before its response; the
                    // response then overwrites nowUsingFPoint.
                    nowUsingFPoint = info.getNowUsingFPoint();
                    yibiAdapter.notifyDataSetChanged();
                } else {
                    fPointMode = HASPOINTUSE;
                    couponMode = HASPOINTUSE;
                    loadMarketInfo(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(), orderType, -1);
                    yibiAdapter.notifyDataSetChanged();

                }
            }
        });

    }


    @Override
    public void processClick(View v) {
        // Request codes: 1 size, 2 time and housekeeper, 3 address, 4 invoice, 5 marketing; code 6
        // comes from the item click set up in loadMarketInfo.
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_address:
                openActivityForResult(SelectAddressActivity.class, 3);
                break;
            case R.id.rl_select_size:
                // Resetting both modes means the repricing after the size result arrives shows
                // points as unselected.
                fPointMode = HASPOINTNOTUSE;
                couponMode = HASPOINTNOTUSE;
                startActivityForResult(
                        new Intent(this, SelectSizeActivity.class)
                                .putExtra("type", pageType)
                                .putExtra("checksizefrist", 2)
                                .putExtra("list", (Serializable) attributes),
                        1);
                break;
            case R.id.rl_marketing:
                // Needs a size first, then passes the price and, from purchaseStatus, the coupon
                // scope name.
                if (TextUtils.isEmpty(sizeId)) {
                    WinToast.toast(this, R.string.please_select_size);
                } else {
                    intent = new Intent(this, MarketingActivity.class);
                    intent.putExtra("price", price);
                    if (purchaseStatus == 2) {
                        intent.putExtra("type", "试衣专用");
                    } else {
                        intent.putExtra("type", "全场通用");
                    }


                    intent.putExtra("brandId", 0);
                    intent.putExtra("flag1", 1);
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.rl_select_time:
                // Time slots depend on the area, so an address must be set first.
                if (areaId == 0) {
                    WinToast.toast(this, "请先选择收货地址!");
                } else {
                    intent = new Intent(this, SelectTimeHousekeeperActivity.class);
                    intent.putExtra("time", timeText.getText().toString());
                    intent.putExtra("fittingId", fittingUserId);
                    intent.putExtra("area", areaId);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.rl_invoice_information:
                intent = new Intent(this, InvoiceInformationActivity.class);
                intent.putExtra("invoiceHeader", invoiceHeader);
                intent.putExtra("invoiceContent", invoiceContent);
                intent.putExtra("invoiceDuty", invoiceDuty);
                startActivityForResult(intent, 4);
                break;
            case R.id.iv_delete:
                topLayout.setVisibility(View.GONE);
                break;
            // A purchase goes straight to submitOrders. A fitting first re-reads the intent's list
            // and counts every product in every group; more than 30 blocks the submit, so 3 groups
            // of 11 give 33 and show the toast.
            case R.id.btn_place_order:
                if (pageType == 0) {
                    submitOrders();
                } else {
                    trialPocketItems = (ArrayList<MyTrialPocketBean.ResultBean>) getIntent().getSerializableExtra("list");
                    int c = 0;
                    for (int i = 0; i < trialPocketItems.size(); i++) {
                        for (int j = 0; j < trialPocketItems.get(i).getProductlist().size(); j++) {
                            c++;
                        }
                    }
                    if (c > 30) {
                        WinToast.toast(this, "试衣不能超过30件！");
                    } else {
                        submitFittingOrders();
                    }
                }
                break;
        }
    }

    /**
     * Sends the fitting parameters to the tips endpoint. Only a successful result of 1 slides down
     * the top banner, and a failed call leaves the banner as it was.
     */
    private void requestFittingTips() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productmodel", productModels);
        map.put("productlist", "");
        map.put("sizeIds", sizeId);
        map.put("fittingId", fittingUserId);
        map.put("areaId", areaId);
        map.put("remark", "");
        map.put("appointmentTime", timeText.getText().toString());
        loader.tipsForFittingOrders(map).enqueue(new Callback<BaseIntBean>() {
            @Override
            public void onResponse(Call<BaseIntBean> call, Response<BaseIntBean> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getResult() == 1) {
                    topLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(
                            NowBuyActivity.this, R.anim.linrear_down);
                    topLayout.startAnimation(animation);
                }
            }

            @Override
            public void onFailure(Call<BaseIntBean> call, Throwable t) {

            }
        });
    }

    /**
     * Marks whether sizes are chosen. Each MarketingItemAdapter gets the value current when the
     * pricing response arrives.
     */
    private boolean sizeChosen = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Size result: from now on the attributes list is priced and submitted instead of the
        // intent's items, and sizeId is rebuilt from scratch.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                useOriginalItems = false;
                sizeId = "";
                attributes = (List<AttributesBean.ResultBean>) data.getSerializableExtra("list");

                // Marks each product outside the fixed-name group as selected exactly when its
                // matching attribute (same productId) has sizeSelected set.
                for (int i = 0; i < trialPocketItems.size(); i++) {
                    if (!trialPocketItems.get(i).getBrandName().equals("试衣到家")) {
                        for (int j = 0; j < trialPocketItems.get(i).getProductlist().size(); j++) {
                            for (int k = 0; k < attributes.size(); k++) {
                                if (trialPocketItems.get(i).getProductlist().get(j).getProductId() == attributes.get(k).getProductId()) {
                                    if (!attributes.get(k).isSizeSelected()) {
                                        trialPocketItems.get(i).getProductlist().get(j).setSelect(false);
                                    } else {
                                        trialPocketItems.get(i).getProductlist().get(j).setSelect(true);
                                    }

                                }
                            }
                        }
                    }
                }
                // Clears the value selections of attributes that were not size-selected, so they
                // add nothing to the size text or sizeId below.
                for (int i = 0; i < attributes.size(); i++) {
                    for (int j = 0; j < attributes.get(i).getAttributeValue().size(); j++) {
                        if(!attributes.get(i).isSizeSelected()){
                            attributes.get(i).getAttributeValue().get(j).setSelect(false);
                        }
                    }
                }

                // Joins every selected value: the text with "、" and the ids with commas. For
                // example, values M and L with SKU ids 11 and 12 give "M、L" and "11,12"; the
                // fitting page uses value ids instead.
                String size = null;
                for (int i = 0; i < attributes.size(); i++) {

                    for (int j = 0; j < attributes.get(i).getAttributeValue().size(); j++) {

                        if (attributes.get(i).getAttributeValue().get(j).isSelect()) {
                            if (TextUtils.isEmpty(size)) {
                                if (pageType == TYPE_FITTING) {
                                    sizeId = "" + attributes.get(i).getAttributeValue().get(j).getId();
                                } else {
                                    sizeId = "" + attributes.get(i).getAttributeValue().get(j).getProductskuId();
                                }
                                size = attributes.get(i).getAttributeValue().get(j).getValue();
                            } else {
                                size = size + "、" + attributes.get(i).getAttributeValue().get(j).getValue();
                                if (pageType == TYPE_FITTING) {
                                    sizeId += "," + attributes.get(i).getAttributeValue().get(j).getId();
                                } else {
                                    sizeId += "," + attributes.get(i).getAttributeValue().get(j).getProductskuId();
                                }
                            }
                        }
                    }
                }

                productAdapter.notifyDataSetChanged();

                // Shows null as the size text when nothing is selected.
                sizeText.setText(size);


                if (TextUtils.isEmpty(sizeId)) {
                    sizeChosen = false;
                } else {
                    sizeChosen = true;
                }

                // The product JSON is rebuilt from the just-updated selection, and then a purchase
                // reprices without points while a fitting asks for tips.
                productModels = CategoryJsonUtils.toProductModels(trialPocketItems);
                if (pageType == 0) {
                    loadMarketInfo(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(), orderType, UNUSEPINT);
                }
                if (pageType == TYPE_FITTING) {
                    productAdapter.notifyDataSetChanged();
                    requestFittingTips();
                }
            }
        } else if (requestCode == 2) {
            // Time result also carries the housekeeper chosen with it.
            if (resultCode == RESULT_OK) {
                timeText.setText(data.getStringExtra("time"));
                fittingUserId = data.getIntExtra("fittingId", 0);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // Copies the fields one by one into the existing userAddress; region and addressId
                // are what the next pricing request sends.
                com.Jalrelin.fitting.user.entities.trialPocket.UserAddressBean.ResultBean bean = (com.Jalrelin.fitting.user.entities.trialPocket.UserAddressBean.ResultBean) data.getSerializableExtra("bean");
                userAddress.setId(bean.getId());
                userAddress.setRegion(bean.getRegion());
                userAddress.setStreet(bean.getStreet());
                userAddress.setAddress(bean.getAddress());
                userAddress.setUserName(bean.getUserName());
                userAddress.setPhone(bean.getPhone());
                userAddress.setArea(bean.getArea());
                areaId = userAddress.getArea();
                consigneeText.setText(userAddress.getUserName());
                phoneText.setText(userAddress.getPhone());
                addressText.setText(userAddress.getRegion() + userAddress.getStreet() + userAddress.getAddress());
                region = userAddress.getRegion();
                addressId = userAddress.getId();
                // The time and housekeeper were chosen for the old area (the picker receives
                // areaId), so both are cleared and must be chosen again.
                timeText.setText("");
                fittingUserId = 0;
                requestFittingTips();
            }
        } else if (requestCode == 4) {
            // Invoice result; the phone and email are only sent with the purchase.
            if (resultCode == RESULT_OK) {
                invoiceHeader = data.getStringExtra("invoiceHeader");
                invoiceContent = data.getStringExtra("invoiceContent");
                invoiceDuty = data.getStringExtra("invoiceDuty");
                phoneNumber = data.getStringExtra("phoneNumber");
                email = data.getStringExtra("email");
                invoiceText.setText(invoiceHeader + "," + invoiceContent);
            }
        } else if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                // Merges the new coupon into the list and stops at the first match. An existing
                // ALL or FIT coupon, or a new one with those codes, clears the list; a coupon of
                // the same brand is replaced. For example, [A, B] plus a new B becomes [A,
                // B(new)], and a new ALL gives [ALL]. An empty list just gets the new coupon.
                for (int i = 0; i < couponItems.size(); i++) {
                    if (couponItems.get(i).getBrandCode().equals("ALL") || couponItems.get(i).getBrandCode().equals("FIT")) {
                        couponItems.clear();
                        break;
                    } else if (data.getStringExtra("brandCode").equals("ALL") || data.getStringExtra("brandCode").equals("FIT")) {
                        couponItems.clear();
                        break;
                    } else if (couponItems.get(i).getBrandCode().equals(data.getStringExtra("brandCode"))) {
                        couponItems.remove(i);
                        break;
                    }
                }
                CouponItemsBean bean = new CouponItemsBean();
                bean.setBrandCode(data.getStringExtra("brandCode"));
                bean.setCouponId(data.getIntExtra("couponId", 0));
                couponItems.add(bean);
                // Reprices with the new coupons, keeping the current points amount only while
                // points are in use.
                if (fPointMode == HASPOINTNOTUSE){
                    loadMarketInfo(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(), orderType, UNUSEPINT);
                }else {
                    loadMarketInfo(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(), orderType, nowUsingFPoint);
                }
            }
        }
    }

    /**
     * On the first attribute load a passed size string is only displayed, and the intent's sizeId
     * is kept.
     */
    private boolean firstLoad = true;
    /**
     * Cleared by the first size pick; from then on pricing and submission use attributes instead
     * of the intent's items.
     */
    private boolean useOriginalItems = true;
    private int couponMode = HASPOINTNOTUSE;
    private int fPointMode = HASPOINTNOTUSE;
    /**
     * Points amount from the last pricing response, or UNUSEPINT before one arrives; it is reused
     * when coupons change.
     */
    private int nowUsingFPoint = UNUSEPINT;

    /**
     * Each page start here pairs with the page end in onPause for analytics.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 友盟
        MobclickAgent.onPageStart("立即购买和预约试衣页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPageEnd("立即购买和预约试衣页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Nothing is requested without a network. On success the address, if the server has one, fills
     * the fields, and attributes load either way. A failed call or a null body ends the chain
     * here, so no price is ever requested.
     */
    private void loadDefaultAddress() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        loader.getUserDefaultAddress().enqueue(new Callback<UserAddressBean>() {
            @Override
            public void onResponse(Call<UserAddressBean> call, Response<UserAddressBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        if (response.body().getResult() != null) {
                            userAddress = response.body().getResult();
                            areaId = userAddress.getArea();
                            consigneeText.setText(userAddress.getUserName());
                            phoneText.setText(userAddress.getPhone());
                            addressText.setText(userAddress.getRegion() + userAddress.getStreet() + userAddress.getAddress());
                            region = userAddress.getRegion();
                            addressId = userAddress.getId();
                        }

                        loadAttributes();
                    } else {
                        hideLoading();
                        WinToast.toast(NowBuyActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAddressBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(NowBuyActivity.this, R.string.neterror);
            }
        });
    }

    /**
     * Loads the size attributes for productShares and, when the response succeeds, picks the
     * default sizes, copies quantities and may start pricing.
     */
    private void loadAttributes() {
        String json = new Gson().toJson(productShares);
        loader.getAttributes(json).enqueue(new Callback<AttributesBean>() {
            @Override
            public void onResponse(Call<AttributesBean> call, Response<AttributesBean> response) {
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // The list object is kept and only its contents are replaced, so views
                        // built on it see the new data.
                        attributes.clear();
                        attributes.addAll(response.body().getResult());

                        // Default pick per product: on a purchase, the first in-stock value; on
                        // other pages, the first value outright. An empty value list selects
                        // nothing.
                        for (int i = 0; i < attributes.size(); i++) {
                            for (int j = 0; j < attributes.get(i).getAttributeValue().size(); j++) {
                                if (pageType == 0) {
                                    if (attributes.get(i).getAttributeValue().get(j).isIsHaveStore()) {
                                        attributes.get(i).getAttributeValue().get(j).setSelect(true);
                                        break;
                                    }
                                } else {
                                    attributes.get(i).getAttributeValue().get(0).setSelect(true);
                                    break;
                                }
                            }
                        }

                        // Any product with at least one in-stock value is marked as having stock
                        // and as size-selected.
                        for (int i = 0; i < attributes.size(); i++) {
                            for (int j = 0; j < attributes.get(i).getAttributeValue().size(); j++) {
                                if (attributes.get(i).getAttributeValue().get(j).isIsHaveStore()) {
                                    attributes.get(i).setHaveStores(true);
                                    attributes.get(i).setSizeSelected(true);
                                    if(attributes.get(i).isSelect()){
                                        attributes.get(i).setSizeSelected(true);
                                    }
                                }
                            }
                        }
                        // Copies each trial pocket product's quantity onto its matching attribute,
                        // skipping the fixed-name group, so the order JSON carries quantities.
                        for (int i = 0; i < trialPocketItems.size(); i++) {
                            if (!trialPocketItems.get(i).getBrandName().equals("试衣到家")) {
                                for (int j = 0; j < trialPocketItems.get(i).getProductlist().size(); j++) {
                                    for (int k = 0; k < attributes.size(); k++) {
                                        if (attributes.get(k).getProductId() == trialPocketItems.get(i).getProductlist().get(j).getProductId()) {
                                            attributes.get(k).setNumber((trialPocketItems.get(i).getProductlist().get(j).getNumber()));
                                        }
                                    }
                                }

                            }
                        }


                        // The first load keeps the sizeId given by the intent. Later loads, such
                        // as the reload after a rejected submit, rebuild sizeId as SKU ids by
                        // matching each passed size name against the values of the products in
                        // productShares.
                        if (firstLoad && !TextUtils.isEmpty(selectedSizeStr)) {
                            sizeText.setText(selectedSizeStr);
                            firstLoad = false;
                        } else if (!TextUtils.isEmpty(selectedSizeStr)) {
                            sizeText.setText(selectedSizeStr);

                            sizeId = "";
                            String[] sizeStr = selectedSizeStr.split("、");

                            for (int i = 0; i < sizeStr.length; i++) {
                                for (int j = 0; j < attributes.size(); j++) {
                                    if (productShares.get(i).getProductId().equals("" + (attributes.get(j).getProductId()))) {
                                        for (int k = 0; k < attributes.get(j).getAttributeValue().size(); k++) {
                                            if (sizeStr[i].equals(attributes.get(j).getAttributeValue().get(k).getValue())) {
                                                if (TextUtils.isEmpty(sizeId)) {
                                                    sizeId = "" + attributes.get(j).getAttributeValue().get(k).getProductskuId();
                                                } else {
                                                    sizeId += "," + attributes.get(j).getAttributeValue().get(k).getProductskuId();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Only a purchase with purchaseStatus 1 or 2 is priced here, and sizes
                        // then count as chosen. It uses the same item source that submitOrders
                        // will use.
                        if (pageType == 0 && (purchaseStatus == 2 || purchaseStatus == 1)) {
                            sizeChosen = true;
                            if (useOriginalItems && !TextUtils.isEmpty(selectedSizeStr)) {
                                loadMarketInfo(CategoryJsonUtils.toNowBuyJson(nowBuyAttributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(), orderType, UNUSEPINT);
                            } else {
                                loadMarketInfo(CategoryJsonUtils.toAttributeJson(attributes).toString(), CategoryJsonUtils.toCouponItemsJson(couponItems).toString(), orderType, UNUSEPINT);
                            }
                        }

                    } else {
                        WinToast.toast(NowBuyActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AttributesBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(NowBuyActivity.this, R.string.neterror);
            }
        });
    }

    private RelativeLayout actualPriceLayout;
    private TextView actualPriceText;

    /**
     * Asks the server for the order's prices with the given items, coupons, order type and points
     * (UNUSEPINT means none). The response drives the points row, the price texts and the item
     * list.
     */
    private void loadMarketInfo(String orderItems1, String couponItems1, int orderType, int fPoint) {
        showLoading(getString(R.string.data_loading));
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderItems", orderItems1);
        map.put("couponItems", couponItems1);
        map.put("orderType", orderType);
        map.put("fPoint", fPoint);
        map.put("orderNo", fittingOrderNo);
        map.put("shippingAddress", region);
        map.put("shippingAddressId", addressId);
        loader.getMarketNew(map).enqueue(new Callback<ActivityInfoBean>() {
            @Override
            public void onResponse(Call<ActivityInfoBean> call, final Response<ActivityInfoBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        try {
                            fPointListView.setVisibility(View.VISIBLE);
                            ActivityInfoBean.ResultBean.UserFPointCashDetail info = response.body().getResult().getUserFPointCashModel();

                            // The modes decide the isshow and ischoosed flags on the returned
                            // points info, whatever the server sent.
                            if (fPointMode == HASPOINTNOTUSE){
                                info.setIsshow(false);
                            }
                            if (couponMode == HASPOINTNOTUSE){
                                info.setIschoosed(false);
                            }
                            if (fPointMode == HASPOINTUSE){
                                info.setIsshow(true);
                            }
                            if (couponMode == HASPOINTUSE){
                                info.setIschoosed(true);
                            }
                            // The amount in use is kept for the next coupon repricing.
                            // fPointAmount, the amount sent with the order, is nonzero only when
                            // the row is chosen.
                            nowUsingFPoint = info.getNowUsingFPoint();
                            if(info.isIschoosed()){
                                fPointAmount = info.getNowUsingFPoint();
                            }else {
                                fPointAmount = 0;
                            }

                            yibiAdapter.setInfo(info);

                            // All amounts shown come straight from the server values, each with a
                            // ¥ prefix.
                            expressFeeText.setText("¥" + response.body().getResult().getFreightMoney());
                            totalText.setText("¥" + response.body().getResult().getProductMoney());
                            membershipText.setText("¥" + response.body().getResult().getVipDisMoney());
                            activityYibiText.setText("¥" + response.body().getResult().getfPointCashMoney());
                            activityPriceText.setText("¥" + response.body().getResult().getTotalDisMoney());
                            actualPriceText.setText("¥" + response.body().getResult().getPayMoney());
                            expressFeeTotalText.setText("合计：¥" + response.body().getResult().getPayMoney());
                            // Replaces whatever adapter the order list had, including the initial
                            // ProductListAdapter.
                            MarketingItemAdapter adapter = new MarketingItemAdapter(NowBuyActivity.this, response.body().getResult().getOrderItems(), pageType, sizeChosen, purchaseStatus, 1);
                            adapter.setMarketItems(response.body().getResult().getMarketImtes());
                            // Tapping an item opens the coupon screen with this response. The
                            // fixed-name group asks for "ALL" brand coupons and other groups ask
                            // for their own brand, with the result handled under code 6.
                            adapter.setmItemOnClickListener(new MarketingItemAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(NowBuyActivity.this, MarketingActivity.class);
                                    intent.putExtra("userEffectiveCouponItems", response.body().getResult());
                                    if (response.body().getResult().getOrderItems().get(position).getBrandName().trim().equals("试衣到家")) {
                                        if (NowBuyActivity.this.orderType == 0) {
                                            intent.putExtra("brandname", "ALL");
                                        } else {
                                            intent.putExtra("brandname", "ALL");
                                        }
                                    } else {
                                        intent.putExtra("brandname", response.body().getResult().getOrderItems().get(position).getBrandName());
                                    }
                                    startActivityForResult(intent, 6);
                                }
                            });
                            orderListView.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            WinToast.toast(NowBuyActivity.this, "价格计算失败，请重试！");
                        }
                    } else {
                        WinToast.toast(NowBuyActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityInfoBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(NowBuyActivity.this, R.string.neterror);
            }

        });


    }

    /**
     * Checks the network, then the address, then the size, and stops at the first one missing.
     */
    private void submitOrders() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else if (userAddress.getId() == 0) {
            WinToast.toast(this, R.string.select_address2);
        } else if (TextUtils.isEmpty(sizeId)) {
            WinToast.toast(this, R.string.please_select_size);
        } else {
            showLoading(getString(R.string.submit));
            HashMap<String, Object> map = new HashMap<>();
            map.put("fittingUserId", fittingUserId);
            map.put("addressId", userAddress.getId());
            map.put("remark", "");
            map.put("invoice", invoiceHeader);
            map.put("content", invoiceContent);
            map.put("taxPayerCode", invoiceDuty);
            map.put("phoneNumber", phoneNumber);
            map.put("email", email);
            map.put("employeeNo", "");
            map.put("fPointAmount", fPointAmount);


            // A purchase tied to a fitting order (purchaseStatus 2) sends isSend 0 and that order
            // number; other purchases send isSend 1 and an empty number.
            if (purchaseStatus == 2) {
                map.put("isSend", 0);
                map.put("fittingOrderNo", fittingOrderNo);
            } else {
                map.put("isSend", 1);
                map.put("fittingOrderNo", "");
            }
            map.put("isForCustomer", 0);

            // Must use the same item source the displayed price was computed from: the intent's
            // items while a passed size string stands and no size was picked, attributes otherwise.
            if (useOriginalItems && !TextUtils.isEmpty(selectedSizeStr)) {
                map.put("orderItems", CategoryJsonUtils.toNowBuyJson(nowBuyAttributes).toString());
            } else {
                map.put("orderItems", CategoryJsonUtils.toAttributeJson(attributes).toString());
            }

            map.put("couponItems", CategoryJsonUtils.toCouponItemsJson(couponItems).toString());
            map.put("orderType", orderType);
            long shareTime = PrefsHelper.getInstance().getLong("ShareTime", 0);
            String share = PrefsHelper.getInstance().getString("ShareGid", "");
            // Days the share gid stays valid, read as text with a default of "5"; if it is not a
            // number, 3 is used.
            String oneTwoThreeDay = PrefsHelper.getInstance().getString("GDKTimeOfClear", "5");

            int daytime = 3;
            try {
                daytime = Integer.valueOf(oneTwoThreeDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 分享标识过期后清除
            if (System.currentTimeMillis() - shareTime >= daytime * 24 * 60 * 60 * 1000) {
                PrefsHelper.getInstance().putValue("ShareGid", "");
                share = "";
            }
            map.put("shareGidToOrders", share);


            loader.addOrders(map).enqueue(new Callback<OrdersBean>() {
                @Override
                public void onResponse(Call<OrdersBean> call, Response<OrdersBean> response) {
                    hideLoading();
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // Closes the trial pocket screen as soon as the server accepts the
                            // order, before the pay amount is checked.
                            AppUiManager.getInstance().finishActivity(TrialPocketActivity.class);
                            BigDecimal b1 = new BigDecimal(response.body().getResult().getPayPrice());
                            BigDecimal b2 = new BigDecimal("0");
                            // A pay amount of 0 or less only shows a toast and stays on this
                            // screen. A positive amount opens the payment screen with the order
                            // ids and amounts, posts a refresh event of 1 and closes this screen.
                            if (b1.compareTo(b2) <= 0) {
                                WinToast.toast(NowBuyActivity.this, "支付金额必须大于0元！");
                            } else {
                                startActivity(new Intent(NowBuyActivity.this, WXPayEntryActivity.class)
                                        .putExtra("orderListsId", response.body().getResult().getOrderListsId())
                                        .putExtra("oids", response.body().getResult().getOids())
                                        .putExtra("orderListsNo", response.body().getResult().getOrderListsNo())
                                        .putExtra("sumPrice", response.body().getResult().getSumPrice())
                                        .putExtra("payPrice",response.body().getResult().getPayPrice())
                                        .putExtra("discountAmount", response.body().getResult().getDiscountAmount()) //总的优惠
                                        .putExtra("freight", response.body().getResult().getFreight())
                                        .putExtra("sf", 1)
                                        .putExtra("price", response.body().getResult().getPayPrice()));

                                WinToast.toast(NowBuyActivity.this, R.string.order_submit_success);
                                EventBus.getDefault().post(new OrderRefreshEvent(1));
                                NowBuyActivity.this.finish();
                            }
                        } else {
                            WinToast.toast(NowBuyActivity.this, response.body().getMsg());
                            // A rejection reloads the attributes, which also reprices for
                            // purchaseStatus 1 or 2.
                            loadAttributes();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrdersBean> call, Throwable t) {
                    hideLoading();
                    WinToast.toast(NowBuyActivity.this, R.string.neterror);
                }
            });
        }
    }

    /**
     * Checks the network, address, size, time and housekeeper in that order. It then sends the
     * JSON from the intent's item list as both productmodel and productlist, with the same share
     * gid expiry rule as a purchase.
     */
    private void submitFittingOrders() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else if (userAddress.getId() == 0) {
            WinToast.toast(this, R.string.select_address2);
        } else if (TextUtils.isEmpty(sizeId)) {
            WinToast.toast(this, R.string.please_select_size);
        } else if (TextUtils.isEmpty(timeText.getText().toString())) {
            WinToast.toast(this, R.string.please_select_time);
        } else if (fittingUserId == 0) {
            WinToast.toast(this, R.string.please_select_housekeeper);
        } else {
            trialPocketItems = (ArrayList<MyTrialPocketBean.ResultBean>) getIntent().getSerializableExtra("list");
            productModels = CategoryJsonUtils.toProductModels(trialPocketItems);
            showLoading(getString(R.string.submit));
            HashMap<String, Object> map = new HashMap<>();
            map.put("productmodel", productModels);
            map.put("productlist", productModels);
            map.put("sizeIds", sizeId);
            map.put("fittingId", fittingUserId);
            map.put("addressId", userAddress.getId());
            map.put("remark", "");
            map.put("appointmentTime", timeText.getText().toString());

            long shareTime = PrefsHelper.getInstance().getLong("ShareTime", 0);
            String share = PrefsHelper.getInstance().getString("ShareGid", "");
            String oneTwoThreeDay = PrefsHelper.getInstance().getString("GDKTimeOfClear", "5");

            int daytime = 3;
            try {
                daytime = Integer.valueOf(oneTwoThreeDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 分享标识过期后清除
            if (System.currentTimeMillis() - shareTime >= daytime * 24 * 60 * 60 * 1000) {
                PrefsHelper.getInstance().putValue("ShareGid", "");
                share = "";
            }
            map.put("shareGidToOrders", share);


            loader.addFittingOrders(map).enqueue(new Callback<FittingOrdersBean>() {
                @Override
                public void onResponse(Call<FittingOrdersBean> call, Response<FittingOrdersBean> response) {
                    hideLoading();
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // On success it opens the success screen with the fitting order id,
                            // posts a refresh event of 2 and closes this screen.
                            AppUiManager.getInstance().finishActivity(TrialPocketActivity.class);
                            startActivity(new Intent(NowBuyActivity.this, SubmitSuccessActivity.class)
                                    .putExtra("type", TYPE_FITTING)
                                    .putExtra("orderId", response.body().getResult().getFittingOrderId()));
                            WinToast.toast(NowBuyActivity.this, R.string.order_submit_success);
                            EventBus.getDefault().post(new OrderRefreshEvent(2));
                            NowBuyActivity.this.finish();
                        } else {
                            WinToast.toast(NowBuyActivity.this, response.body().getMsg());
                            loadAttributes();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FittingOrdersBean> call, Throwable t) {
                    hideLoading();
                    WinToast.toast(NowBuyActivity.this, R.string.neterror);
                }
            });
        }
    }

    /**
     * The "delivery" config value comes Base64-encoded. Its decoded text is parsed as a double, so
     * it must be numeric text.
     */
    private void loadDeliveryFee() {
        loader.GetFitConfig("delivery", new ResultCallback<GetFitConfigBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetFitConfigBean getFitConfigBean, Object tag) {
                String s = new String(Base64.decode(getFitConfigBean.getConfigValue(), Base64.DEFAULT));
                expressFee = Double.valueOf(s);
                // Provisional totals: showPrice plus the fee, joined as double text, so 199.0 plus
                // 10.0 shows "¥209.0". The first pricing response overwrites these rows.
                if (pageType == 0) {
                    totalText.setText("¥" + showPrice);
                    membershipText.setText("¥0.00");
                    expressFeeTotalText.setText("合计：¥" + (showPrice + expressFee));
                    actualPriceText.setText("¥"+(showPrice + expressFee));
                } else {
                    // The fitting page has no delivery fee; its total shows 0.00.
                    expressFee = 0;
                    timeLayout.setVisibility(View.VISIBLE);
                    promptText.setVisibility(View.VISIBLE);
                    expressFeeTotalText.setText("合计：¥0.00");
                }
            }

            @Override
            public void onFail(String error) {
                WinToast.toast(UserApplication.getAppContext(), error);
            }
        });
    }

    /**
     * Address region and id sent with each pricing request; both are set by the default address
     * load or an address pick.
     */
    private String region = "";
    private long addressId = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores true under "checksizefrist" when the screen is destroyed.
        PrefsHelper.getInstance().putValue("checksizefrist", true);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setWindowAlpha(float bgAlpha) {
        // Sets the alpha of this activity's window. It is 0.5 while the points popup is open and
        // goes back to 1.0 when the popup is closed or confirmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


}
