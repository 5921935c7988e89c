/*
 * Shows the detail screen for one try-on order. It fetches the order by the gid from the launching
 * intent, then fills a header, an optional assistant map, the purchase and try-on item lists, the
 * timeline rows and a bar of status-dependent buttons. Each successful fetch in loadOrder replaces
 * preOrderInfo and re-runs the update methods in a fixed order, and click handlers later read that
 * same field. Pull-to-refresh, an OrderRefreshEvent with code 100, and results from the invoice
 * and map screens all reload after a 500 ms delayed post. Button labels double as commands:
 * updateActionButtons writes the texts and handleStatusAction dispatches on them, so both must use
 * identical strings.
 */
package com.Jalrelin.fitting.user.orderitem;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.assess.OrderAssessActivity;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.orderitem.AsstLocationBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetAXBAsstPhoneBean;
import com.Jalrelin.fitting.user.entities.orderitem.SearchInviceByOrderNOBean;
import com.Jalrelin.fitting.user.entities.orderitem.SinglePrePreOrderInfoBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.home.activity.InvoiceUI;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.newInvoice.activity.InvoiceActivity;
import com.Jalrelin.fitting.user.orderitem.orderdetail.Fit_BuyAdapter;
import com.Jalrelin.fitting.user.orderitem.orderdetail.Fit_fitAdapter;
import com.Jalrelin.fitting.user.orderitem.untils.MapRouteDrawer;
import com.Jalrelin.fitting.user.orderitem.untils.OrderActionHelper;
import com.Jalrelin.fitting.user.orderitem.untils.OrderActionHelper2;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.trialPocket.activity.CreateOrderActivity;
import com.Jalrelin.fitting.user.utils.AXBPhoneDialogUtil;
import com.Jalrelin.fitting.user.utils.CustomerServiceHelper;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so the RefreshLayout's pull gesture calls onRefresh. The layout,
 * views, listeners and data come from the getLayoutId, initViews, initListener and initData
 * overrides.
 */
public class OrderMapActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "OrderMapActivity";
    /**
     * Request code for InvoiceActivity; onActivityResult reloads only when this request comes back
     * with result code 3.
     */
    private static final int REQUEST_INVOICE = 2;
    /**
     * Request code for MapActivity; onActivityResult reloads only when this request comes back
     * with result code 1.
     */
    private static final int REQUEST_MAP = 3;
    /**
     * Read from the launching intent's "gid" extra in initData. Reused for every reload, customer
     * service, the assessment screen, and the try-on cancel and delete actions.
     */
    private String orderGid;
    /**
     * Set once in initData and true only when the "SystemNotice" extra equals "是". When true, the
     * assistant row, address block and bottom bar stay hidden, and buyAdapter is built with this
     * flag.
     */
    private boolean isSystemNotice; // 是否从系统通知进入
    private RefreshLayout refreshLayout;
    private ScrollView scrollView;
    /**
     * One loader shared by every network request made from this screen.
     */
    private BaseLoader loader = new BaseLoader();

    // 地图相关
    private MapView mapView;
    /**
     * Opens MapActivity. In every branch of updateMap it gets the same visibility as mapView.
     */
    private Button mapButton;
    private AMap aMap;
    /**
     * Only updateMap writes it, and only for "备货中" or "服务中". Any other open status reuses the
     * value from the previous load, which starts at 0.
     */
    private int mapState = 0; //定位0，路径行驶1
    /**
     * Paths of the two custom map style files, index 0 for style.data and index 1 for
     * style_extra.data, or an empty list if copying failed. Replaced in initData before the first
     * load and handed to every MapRouteDrawer.
     */
    private List<String> stylePaths;

    // 订单状态 Header部分
    private ImageView backImage, messageImage, tellImage;
    private TextView statusText, doingText, nameText;
    private CircleImageView headImage;
    /**
     * replayLayout is shown or hidden by updateReplayButton; a click opens order creation in mode
     * 2.
     */
    private LinearLayout assistantLayout, replayLayout;

    // 从系统通知进入时，隐藏部分内容
    private LinearLayout adrAndTimeLayout;// 须隐藏
    private TextView cityAdrText, detailAdrText, appointTimeText;

    // 订单列表
    private RecyclerView buyRecyclerView, fitRecyclerView;
    private Fit_BuyAdapter buyAdapter;
    private Fit_fitAdapter fitAdapter;
    /**
     * Wraps the purchase list and is hidden when the order has no purchase orders.
     */
    private LinearLayout orderInfoLayout;

    // 时间、服务信息部分
    private LinearLayout startFittingTimeLayout, startServerTimeLayout, finishServerTimeLayout; // 开始试衣、预计上门布局
    private TextView copyButton, orderNumText, createTimeText, startFittingTimeText, startServerTimeText, finishServerTimeText, startServerTimeHint;
    private LinearLayout helpLayout, telephoneLayout;


    // 底部按钮
    private LinearLayout bottomLayout;
    /**
     * Three bottom buttons whose visibility and label are rewritten on every load. Their label
     * text, not their id, decides what a click does.
     */
    private TextView statusActionA, statusActionB, statusActionC;

    // 订单详情数据
    private SinglePrePreOrderInfoBean preOrderInfo = new SinglePrePreOrderInfoBean();

    // 拨打电话权限请求码
    private final int CALL_REQUEST_CODE = 1;


    /**
     * Permission set passed to requestPermissions by callPhone; the answer arrives in
     * onRequestPermissionsResult under CALL_REQUEST_CODE.
     */
    private static String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
    /**
     * Number to dial. callAssistant and showCallDialog write it just before calling callPhone, and
     * onRequestPermissionsResult reads it again once the user answers the permission prompt.
     */
    private String phoneNumber;

    /**
     * Starts stylePaths as an empty list so the field is not null before initData replaces it.
     */
    public OrderMapActivity() {
        stylePaths = new ArrayList<String>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ordermapactivity;
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh triggers onRefresh; load-more is switched off.
        refreshLayout = (RefreshLayout) findView(R.id.refreshView);
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.disableLoadMore();
        scrollView = (ScrollView) findView(R.id.mScrollView);
        mapView = (MapView) findView(R.id.mMapView);
        mapButton = (Button) findView(R.id.llmap);
        backImage = (ImageView) findView(R.id.back_iv);
        statusText = (TextView) findView(R.id.navTv);
        assistantLayout = (LinearLayout) findView(R.id.ll_assistant);
        headImage = (CircleImageView) findView(R.id.mHead);
        nameText = (TextView) findView(R.id.mName);
        messageImage = (ImageView) findView(R.id.mMessage);
        tellImage = (ImageView) findView(R.id.mTell);
        doingText = (TextView) findView(R.id.tv_doing);
        replayLayout = (LinearLayout) findView(R.id.replayView);
        adrAndTimeLayout = (LinearLayout) findView(R.id.ll_adrAndTime);
        cityAdrText = (TextView) findView(R.id.tv_cityAdr);
        detailAdrText = (TextView) findView(R.id.tv_detailAdr);
        appointTimeText = (TextView) findView(R.id.tv_appointTime);
        orderInfoLayout = (LinearLayout) findView(R.id.mIsShow);
        buyRecyclerView = (RecyclerView) findView(R.id.mBuyRecyclerView);

        //商品列表
        buyRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //试穿商品列表
        fitRecyclerView = (RecyclerView) findView(R.id.mfitRecyclerView);
        fitRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        startFittingTimeLayout = (LinearLayout) findView(R.id.ll_startFittingTime);
        startServerTimeLayout = (LinearLayout) findView(R.id.ll_startServerTime);
        finishServerTimeLayout = (LinearLayout) findView(R.id.ll_finishServerTime);
        copyButton = (TextView) findView(R.id.tvCopy);
        orderNumText = (TextView) findView(R.id.tv_orderNum);
        createTimeText = (TextView) findView(R.id.tv_orderCreateTime);
        startFittingTimeText = (TextView) findView(R.id.tv_startFittingTime);
        startServerTimeText = (TextView) findView(R.id.tv_startServerTime);
        finishServerTimeText = (TextView) findView(R.id.tv_finishServerTime);
        startServerTimeHint = (TextView) findView(R.id.tx_startServerTime);
        helpLayout = (LinearLayout) findView(R.id.ll_help);
        telephoneLayout = (LinearLayout) findView(R.id.ll_telpho);
        bottomLayout = (LinearLayout) findView(R.id.btmItem);
        statusActionA = (TextView) findView(R.id.tvStatA);
        statusActionB = (TextView) findView(R.id.tvStatB);
        statusActionC = (TextView) findView(R.id.tvStatC);

        // On API 23 and above, refresh is enabled only while the scroll view is at its top
        // (scrollY 0), so dragging down in scrolled content moves the content instead of starting
        // a reload. Below API 23 no listener is added and refresh stays enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

    }

    @Override
    protected void initListener() {
        // processClick has a case for each of these view ids.
        setOnClick(backImage);
        setOnClick(messageImage);
        setOnClick(tellImage);
        setOnClick(replayLayout);
        setOnClick(copyButton);
        setOnClick(helpLayout);
        setOnClick(telephoneLayout);
        setOnClick(statusActionA);
        setOnClick(statusActionB);
        setOnClick(statusActionC);
        setOnClick(mapButton);

        // buyAdapter is used here, so it must already be created when this method runs.
        buyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The action follows the clicked purchase order's own status, not the try-on
                // order's. Statuses other than the three below ignore the click; a null status
                // throws, as any switch on a String does.
                switch (preOrderInfo.getOrderInfo().get(position).getOrderStatus()) {
                    case "待付款":
                        if (view.getId() == R.id.btn_left) {
                            // The left button on an unpaid purchase order passes the group gid to
                            // OrderActionHelper2 with the purchase-order type.
                            new OrderActionHelper2(OrderMapActivity.this, preOrderInfo.getOrderInfo().get(position).getGroupGid(), "购买订单");
                        } else if (view.getId() == R.id.btn_Right) {
                            // The right button first checks the order through CheckKillOrder.
                            // Payment opens only when the response status is exactly "Success".
                            showLoading("验证中");
                            loader.CheckKillOrder(preOrderInfo.getOrderInfo().get(position).getGroupGid(), new ResultCallback<StringStatusBean, Object>() {
                                @Override
                                public void onSuccess(@NonNull StringStatusBean bean, Object extra) {
                                    OrderMapActivity.this.hideLoading();
                                    if ("Success".equals(bean.getStatus())) {
                                        Intent intent = new Intent(OrderMapActivity.this, WXPayEntryActivity.class);
                                        // Passes the group order's gid, number and amount together
                                        // with the parent try-on order's gid and number, and sets
                                        // "is_face_pay" to "是".
                                        intent.putExtra("order_gid", preOrderInfo.getOrderInfo().get(position).getGroupGid());
                                        intent.putExtra("order_num", preOrderInfo.getOrderInfo().get(position).getGroupNo());
                                        intent.putExtra("price", preOrderInfo.getOrderInfo().get(position).getPayAmount());
                                        intent.putExtra("pre_order_gid", preOrderInfo.getPreOrder().getGid());
                                        intent.putExtra("pre_order_no", preOrderInfo.getPreOrder().getOrderNo());
                                        intent.putExtra("is_face_pay", "是");
                                        startActivity(intent);
                                    } else {
                                        // Any other status shows the server's message and stays on
                                        // this screen.
                                        WinToast.toast(OrderMapActivity.this, bean.getMessage());
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    // A failed request hides the loading view and shows the
                                    // failure message.
                                    OrderMapActivity.this.hideLoading();
                                    WinToast.toast(OrderMapActivity.this, message);
                                }
                            });
                        }
                        break;
                    case "已完成":

                        // For a completed purchase order with isInvoice "是", the invoice is shown;
                        // when no URL is stored yet it is fetched by group number first. Otherwise
                        // the invoicing screen opens.
                        if (preOrderInfo.getOrderInfo().get(position).getIsInvoice().equals("是")) {
                            if (TextUtils.isEmpty(preOrderInfo.getOrderInfo().get(position).getInvoiceUrl())) {
                                downloadInvoice(preOrderInfo.getOrderInfo().get(position).getGroupNo());
                            } else {
                                Intent intent = new Intent(OrderMapActivity.this, InvoiceUI.class);
                                intent.putExtra("pdf", preOrderInfo.getOrderInfo().get(position).getInvoiceUrl());
                                startActivity(intent);
                            }
                        } else {
                            // 跳转到开票界面
                            Intent intent = new Intent(OrderMapActivity.this, InvoiceActivity.class);
                            intent.putExtra("orderGid", preOrderInfo.getOrderInfo().get(position).getGroupGid());
                            // Returns through onActivityResult, which reloads only for result code
                            // 3.
                            startActivityForResult(intent, REQUEST_INVOICE);
                        }

                        break;
                    // A closed purchase order can only be deleted, and only after confirmation.
                    case "已关闭":
                        // 删除订单
                        showDeleteConfirm(preOrderInfo.getOrderInfo().get(position).getGroupGid());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Style files are resolved first because the load started at the end of this method draws
        // the map with them.
        stylePaths = loadStyleFiles();
        Window window = getWindow();
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From API 21 on, the status bar gets a fixed dark colour and content is laid out behind
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            //设置状态栏颜色
            window.setStatusBarColor(Color.parseColor("#333333"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Only the exact extra "是" counts; a missing extra leaves isSystemNotice false.
        isSystemNotice = TextUtils.equals(getIntent().getStringExtra("SystemNotice"), "是");
        // updateActionButtons hides the bottom bar again after every load, because several status
        // branches there make it visible.
        if (isSystemNotice) {
            assistantLayout.setVisibility(View.GONE);
            adrAndTimeLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

        // Both adapters start without data and loadOrder fills them, so they must exist before the
        // load below.
        fitAdapter = new Fit_fitAdapter(null);
        fitRecyclerView.setAdapter(fitAdapter);

        // isSystemNotice must be known before this line because the purchase adapter takes it at
        // construction.
        buyAdapter = new Fit_BuyAdapter(null, isSystemNotice);
        buyRecyclerView.setAdapter(buyAdapter);

        // orderGid is read once here and reused by every later reload.
        orderGid = getIntent().getStringExtra("gid");

        loadOrder(orderGid);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void processClick(View v) {
        // Dispatches by view id; the status buttons are then dispatched again by their current
        // label.
        switch (v.getId()) {
            case R.id.back_iv:
                OrderMapActivity.this.finish();
                break;
            case R.id.tvCopy:
                // Copies whatever the order number view shows, which updateTimes sets to the order
                // number.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("复制", orderNumText.getText().toString()));
                WinToast.toast(OrderMapActivity.this, "复制成功");
                break;
            case R.id.ll_help:
                // Opens customer service with the order gid and the "fitorder" type.
                CustomerServiceHelper.openCustomerService(this, "试衣到家客服", orderGid, "fitorder");
                break;
            case R.id.ll_telpho:
                // Asks for confirmation before dialling the service line.
                showCallDialog();
                break;
            case R.id.tvStatA:
            case R.id.tvStatB:
            case R.id.tvStatC:
                // The label set by updateActionButtons selects the action, so A, B and C share one
                // handler.
                handleStatusAction(((TextView) v).getText().toString());
                break;
            case R.id.llmap:
                // Opened for a result; MapActivity returning result code 1 makes onActivityResult
                // reload.
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("gid", orderGid);
                startActivityForResult(intent, REQUEST_MAP);
                break;
            case R.id.mMessage:
                // Starts a RongIM private chat with the assistant gid as target and the
                // assistant's real name as title.
                RongIM.getInstance().startPrivateChat(OrderMapActivity.this, preOrderInfo.getPreOrder().getAsstGid(), preOrderInfo.getPreOrder().getRealName());
                break;
            case R.id.mTell:
                // Dials the assistant through the number that GetAXBAsstPhone returns.
                callAssistant(preOrderInfo.getPreOrder().getAsstGid());
                break;
            case R.id.replayView:
                // Opens order creation in mode 2 for this try-on order, with the same extras as
                // the "预购下单" action.
                Intent intent2 = new Intent(OrderMapActivity.this, CreateOrderActivity.class);
                intent2.putExtra("order_type", 2);
                intent2.putExtra("orderNO", preOrderInfo.getPreOrder().getOrderNo());
                intent2.putExtra("orderGid", preOrderInfo.getPreOrder().getGid());
                startActivity(intent2);
                break;
        }

    }

    @Override
    public void onRefresh() {
        // The reload runs 500 ms after the pull; the spinner stops in loadOrder's success or
        // failure callback.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderMapActivity.this.loadOrder(OrderMapActivity.this.orderGid);
            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so OrderRefreshEvent is received only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // The AMap MapView needs every lifecycle call forwarded, as the overrides below do.
        // mapView must already be bound by the time super.onCreate returns.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the map view's state so it can be restored through onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Delivered on the main thread because onRefresh posts to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) { // 刷新订单信息
        // Only code 100 reloads; the delete paths in this screen post that same code before
        // finishing.
        if (event.getCode() == 100) {
            onRefresh();
        }
    }

    /**
     * Works in two steps. A dialog asks for the customer's phone, then GetAXBAsstPhone pairs that
     * phone with the assistant gid, and the returned axbSecretNo is dialled.
     */
    private void callAssistant(String asstGid) {
        new AXBPhoneDialogUtil.Builder(this).show().setListener(new AXBPhoneDialogUtil.Builder.PhoneSubmitListener() {
            @Override
            public void onSubmit(String customerPhone) {
                Map<String, String> params = new HashMap<>();
                params.put("AsstGid", asstGid);
                params.put("CustomerPhone", customerPhone);
                // Builds the request for the GetAXBAsstPhone method of FitApp.AXBPhoneDomain from
                // the two parameters.
                String map = ParamUtils.generateParams(params, "FitApp.AXBPhoneDomain", "GetAXBAsstPhone", false);
                loader.GetAXBAsstPhone(map).enqueue(new ResponseCallback<>(new ResultCallback<GetAXBAsstPhoneBean, Object>() {
                    @Override
                    public void onSuccess(@NonNull GetAXBAsstPhoneBean bean, Object extra) {
                        // Stored in the shared field first, because callPhone and the later
                        // permission callback both read the number from there.
                        phoneNumber = bean.getAxbSecretNo();
                        callPhone(OrderMapActivity.this);
                    }

                    @Override
                    public void onFail(String message) {
                        WinToast.toast(OrderMapActivity.this, message);
                    }
                }));
            }
        });
    }

    /**
     * Without CALL_PHONE it only requests the permission and returns; the call, or the dialler
     * fallback, then happens in onRequestPermissionsResult. Any exception, for example when no app
     * handles ACTION_CALL, is printed and swallowed.
     */
    public void callPhone(Activity activity) {
        try {
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, CALL_REQUEST_CODE);
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only the call permission; every request code is still passed on to super.
        if (requestCode == CALL_REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Granted: places the call directly with the number saved before the prompt.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
            } else {
                // Denied or cancelled: opens the dialler with the number filled in, which needs no
                // permission.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phoneNumber)));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Fetches one try-on order by gid. On success it stores the order and refreshes every section.
     * On failure only the spinner stops and a toast shows, so the screen keeps the data from the
     * previous load.
     */
    public void loadOrder(String gid) {
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        // Only the order gid is sent, to GetSinglePreOrderInfo of FitApp.FitPreOrderDomain.
        String parameter = ParamUtils.generateParams(gid, "FitApp.FitPreOrderDomain", "GetSinglePreOrderInfo", false);

        loader.GetSinglePreOrderInfo(parameter).enqueue(new ResponseCallback<>(new ResultCallback<SinglePrePreOrderInfoBean, Object>() {
            @Override
            public void onSuccess(@NonNull SinglePrePreOrderInfoBean bean, Object extra) {
                // Both callbacks stop the spinner first, so a pull ends whatever the outcome.
                refreshLayout.setRefreshing(false);
                // Stored before the updates run, so click handlers and later actions see this
                // order.
                preOrderInfo = bean;
                // Sections are refreshed in this order on each success and each takes the new
                // bean. updateMap also uses the stylePaths and mapState fields, and
                // updateActionButtons uses isSystemNotice.
                updateMap(bean);
                updateStatusIcon(bean);
                updateHeader(bean);
                updateReplayButton(bean);
                updateAddressAndTime(bean);
                updateOrderList(bean);
                updateFitList(bean);
                updateTimes(bean);
                updateActionButtons(bean);
            }

            @Override
            public void onFail(String message) {
                refreshLayout.setRefreshing(false);
                WinToast.toast(OrderMapActivity.this, message);
            }
        }));
    }

    /**
     * 处理各种状态下地图的展示
     */
    private void updateMap(SinglePrePreOrderInfoBean bean) {
        // Every coordinate defaults to 0 and is overwritten only by a location entry of the
        // matching service type.
        double serverLat = 0, serverLng = 0; // 服务人员起始位置
        double katLat = 0, katLng = 0; // 用户下单位置
        double serverCenterLat = 0, serverCenterLng = 0; // 服务人员中途位置

        LatLonPoint startLatLng;
        LatLonPoint centerLatLng;
        LatLng latLng, latLng1, latLng2;
        // 1、查看地图展示状态
        int locationSize = bean.getAsstLocationDto().size();
        String orderState = bean.getPreOrder().getOrderStatus();
        // The number of assistant locations decides the case. A count of 0 or 1 hides the map;
        // exactly 3 means start, midpoint and customer points; any other count (2, or 4 and more)
        // decides visibility from the first two entries only.
        if (locationSize <= 1) {
            mapView.setVisibility(View.GONE);
            mapButton.setVisibility(View.GONE);
        } else if (locationSize == 3) {
            // Finished or closed orders never show the map, whatever locations exist.
            if (orderState.equals("已完成") || orderState.equals("已关闭")) {
                mapView.setVisibility(View.GONE);
                mapButton.setVisibility(View.GONE);
            } else {
                mapView.setVisibility(View.VISIBLE);
                mapButton.setVisibility(View.VISIBLE);
                // 还有中途位置点
                for (AsstLocationBean item : bean.getAsstLocationDto()) {
                    // Entries are matched by service type: an unknown type is skipped, and a
                    // repeated type overwrites the earlier one. Coordinates are parsed from
                    // strings, so a non-numeric value throws NumberFormatException.
                    switch (item.getServiceType()) {
                        case "用户下单":
                            katLat = Double.parseDouble(item.getLatitude());
                            katLng = Double.parseDouble(item.getLongitude());
                            break;
                        case "开始上门":
                            serverLat = Double.parseDouble(item.getLatitude());
                            serverLng = Double.parseDouble(item.getLongitude());
                            break;
                        case "上门途中":
                            serverCenterLat = Double.parseDouble(item.getLatitude());
                            serverCenterLng = Double.parseDouble(item.getLongitude());
                            break;
                    }
                }
                // 开始位置、中途位置、用户位置
                startLatLng = new LatLonPoint(serverLat, serverLng);
                // The start point and midpoint go in as LatLonPoint. The midpoint, customer point
                // and start point also go in as LatLng, in that order.
                centerLatLng = new LatLonPoint(serverCenterLat, serverCenterLng);
                latLng = new LatLng(serverCenterLat, serverCenterLng);
                latLng1 = new LatLng(katLat, katLng);
                latLng2 = new LatLng(serverLat, serverLng);

                // "备货中" selects mode 0 and "服务中" mode 1; any other open status keeps the previous
                // mapState.
                if (orderState.equals("备货中")) {
                    mapState = 0;
                } else if (orderState.equals("服务中")) {
                    mapState = 1;
                }
                // A new drawer is created on every load with the current style paths.
                MapRouteDrawer serverDrawer = new MapRouteDrawer(0, this, mapView, aMap, stylePaths);
                serverDrawer.drawServiceRoute(mapState, startLatLng, centerLatLng, latLng, latLng1, latLng2);

            }
        } else {
            if (orderState.equals("已完成") || orderState.equals("已关闭")) {
                mapView.setVisibility(View.GONE);
                mapButton.setVisibility(View.GONE);
            } else {
                // Only entries 0 and 1 are checked. For example, "开始上门" then "用户下单" shows the
                // route, while "上门途中" in either position hides the map. Two entries of the same
                // type also pass, leaving the other point at 0,0.
                String from = bean.getAsstLocationDto().get(0).getServiceType(); // 开始点类型
                String to = bean.getAsstLocationDto().get(1).getServiceType(); // 终点类型
                if (from.equals("用户下单") || from.equals("开始上门")) {
                    if (to.equals("用户下单") || to.equals("开始上门")) {
                        mapView.setVisibility(View.VISIBLE);
                        mapButton.setVisibility(View.VISIBLE);
                        // 开始位置、用户位置
                        for (AsstLocationBean item : bean.getAsstLocationDto()) {
                            switch (item.getServiceType()) {
                                case "用户下单":
                                    katLat = Double.parseDouble(item.getLatitude());
                                    katLng = Double.parseDouble(item.getLongitude());
                                    break;
                                case "开始上门":
                                    serverLat = Double.parseDouble(item.getLatitude());
                                    serverLng = Double.parseDouble(item.getLongitude());
                                    break;
                            }
                        }
                        for (AsstLocationBean item : bean.getAsstLocationDto()) {
                            switch (item.getServiceType()) {
                                case "用户下单":
                                    katLat = Double.parseDouble(item.getLatitude());
                                    katLng = Double.parseDouble(item.getLongitude());
                                    break;
                                case "开始上门":
                                    serverLat = Double.parseDouble(item.getLatitude());
                                    serverLng = Double.parseDouble(item.getLongitude());
                                    break;
                            }
                        }
                        // drawRoute gets the assistant start point first and the customer point
                        // second.
                        latLng = new LatLng(serverLat, serverLng);
                        latLng1 = new LatLng(katLat, katLng);
                        MapRouteDrawer serverDrawer = new MapRouteDrawer(0, this, mapView, aMap, stylePaths);
                        serverDrawer.drawRoute(latLng, latLng1);
                    } else {
                        mapView.setVisibility(View.GONE);
                        mapButton.setVisibility(View.GONE);
                    }
                } else {
                    mapView.setVisibility(View.GONE);
                    mapButton.setVisibility(View.GONE);
                }
            }
        }
    }

    // 设置订单状态 Header 展示样式
    private void updateStatusIcon(SinglePrePreOrderInfoBean bean) {
        // All five icons are loaded on each call, and one of them becomes the status text's left
        // drawable.
        Drawable drawableA = getResources().getDrawable(R.drawable.fitting_order_icon_appointment);
        Drawable drawableB = getResources().getDrawable(R.drawable.fitting_order_icon_complete);
        Drawable drawableC = getResources().getDrawable(R.drawable.fitting_order_icon_stock);
        Drawable drawableD = getResources().getDrawable(R.drawable.fitting_order_icon_service);
        Drawable drawableE = getResources().getDrawable(R.drawable.fitting_order_icon_visit);

        // The raw status is shown by default; only "备货中" with a start-visit time replaces the
        // text.
        statusText.setText(bean.getPreOrder().getOrderStatus());

        switch (bean.getPreOrder().getOrderStatus()) {
            case "已预约":
                statusText.setCompoundDrawablesWithIntrinsicBounds(drawableA, null, null, null);
                break;
            case "备货中":
                // A null or empty StartBesuchTime keeps the stock icon; any value switches to the
                // visit text and icon.
                if (TextUtils.isEmpty(bean.getPreOrder().getStartBesuchTime())) {// 有开始上门时间，表示助理已经开始上门
                    statusText.setCompoundDrawablesWithIntrinsicBounds(drawableC, null, null, null);
                } else {
                    statusText.setText("助理开始上门");
                    statusText.setCompoundDrawablesWithIntrinsicBounds(drawableE, null, null, null);
                }
                break;
            case "服务中":
                statusText.setCompoundDrawablesWithIntrinsicBounds(drawableD, null, null, null);
                break;
            case "已完成":
            case "已关闭":
                statusText.setCompoundDrawablesWithIntrinsicBounds(drawableB, null, null, null);
                break;
            // Unknown statuses keep the text and leave whatever icon an earlier load set.
            default:
                break;
        }
    }

    // 设置 Header
    private void updateHeader(SinglePrePreOrderInfoBean bean) {

        // Glide.with rejects a destroyed activity, and a response can arrive after destruction.
        if (!isDestroyed()) {
            Glide.with(this).load(bean.getPreOrder().getHeadUrl())
                    .placeholder(R.drawable.ic_defult)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(headImage);
        }

        nameText.setText(bean.getPreOrder().getRealName());

        // doingText is hidden here and nothing shows it again, so a reload cannot bring it back on
        // this screen.
        if (bean.getPreOrder().getOrderStatus().equals("已完成") || bean.getPreOrder().getOrderStatus().equals("已关闭")) {
            doingText.setVisibility(View.GONE);
        }
    }

    // 设置 Replay 按钮显示状态
    private void updateReplayButton(SinglePrePreOrderInfoBean bean) {

        // Only "服务中" and "已完成" can show the button, and their other case leaves the visibility as
        // the previous load set it. The checks differ: an isPay of "" shows the button while in
        // service but not once completed.
        switch (bean.getPreOrder().getOrderStatus()) {
            case "服务中":
                if (!bean.getPreOrder().getIsPay().equals("是")) {
                    replayLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "已完成":
                if (bean.getPreOrder().getIsPay().equals("否")) {
                    replayLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                replayLayout.setVisibility(View.GONE);
                break;
        }
    }

    // 设置收货地址和预约时间
    private void updateAddressAndTime(SinglePrePreOrderInfoBean bean) {

        cityAdrText.setText(bean.getPreOrder().getReceiveArea());
        detailAdrText.setText(bean.getPreOrder().getReceiveAddress());

        // ApptModifyTime wins when non-empty. It must be non-null here; an empty string falls back
        // to ApptTime.
        if (!bean.getPreOrder().getApptModifyTime().isEmpty()) {
            appointTimeText.setText("预约时间: " + bean.getPreOrder().getApptModifyTime());
        } else {
            appointTimeText.setText("预约时间: " + bean.getPreOrder().getApptTime());
        }
    }

    /**
     * 设置购买商品列表
     */
    private void updateOrderList(SinglePrePreOrderInfoBean bean) {
        // A null or empty list hides the whole purchase section, and the adapter keeps its old
        // rows in that case.
        if (bean.getOrderInfo() == null || bean.getOrderInfo().isEmpty()) {
            orderInfoLayout.setVisibility(View.GONE);
        } else {
            orderInfoLayout.setVisibility(View.VISIBLE);
            buyAdapter.setNewData(bean.getOrderInfo());
        }
    }

    // 设置试穿订单列表
    private void updateFitList(SinglePrePreOrderInfoBean bean) {
        // With no try-on items only the list view is hidden; fitAdapter keeps its previous rows.
        if (bean.getPreOrderDetail() == null || bean.getPreOrderDetail().isEmpty()) {
            fitRecyclerView.setVisibility(View.GONE);
        } else {
            fitRecyclerView.setVisibility(View.VISIBLE);
            // The status is set before the data, so it is already in place when setNewData
            // refreshes the rows.
            fitAdapter.setStatus(bean.getPreOrder().getOrderStatus());
            fitAdapter.setNewData(bean.getPreOrderDetail());
        }
    }

    // 设置时间
    private void updateTimes(SinglePrePreOrderInfoBean bean) {

        // This view's text is also what the copy button copies.
        orderNumText.setText(bean.getPreOrder().getOrderNo());

        createTimeText.setText(bean.getPreOrder().getCreateDate());

        String apptModifyTime = TextUtils.isEmpty(bean.getPreOrder().getApptModifyTime()) ? "" : bean.getPreOrder().getApptModifyTime();

        String modifyTime = TextUtils.isEmpty(bean.getPreOrder().getModifyDate()) ? "" : bean.getPreOrder().getModifyDate();

        String apptTime = TextUtils.isEmpty(bean.getPreOrder().getApptTime()) ? "" : bean.getPreOrder().getApptTime();

        String startFittingTime = TextUtils.isEmpty(bean.getPreOrder().getStartBesuchTime()) ? "" : bean.getPreOrder().getStartBesuchTime();

        String finishServiceTime = TextUtils.isEmpty(bean.getPreOrder().getFinishedTime()) ? "" : bean.getPreOrder().getFinishedTime();

        // StartBesuchTime is shown as the start-fitting time; null becomes empty text.
        startFittingTimeText.setText(startFittingTime);

        // The delivery time is written only when non-empty, so otherwise the earlier text stays.
        if (!TextUtils.isEmpty(bean.getPreOrder().getDeliverTime())) {
            startServerTimeText.setText(bean.getPreOrder().getDeliverTime());
        }
        finishServerTimeText.setText(finishServiceTime);

        // Each of these five statuses sets all three rows. "备货中" shows the start-fitting row only
        // once a visit time exists. Any other status keeps the rows as the previous load left
        // them.
        switch (bean.getPreOrder().getOrderStatus()) {
            case "已预约":
                startFittingTimeLayout.setVisibility(View.GONE);
                startServerTimeLayout.setVisibility(View.GONE);
                finishServerTimeLayout.setVisibility(View.GONE);
                break;
            case "备货中":
                startServerTimeLayout.setVisibility(View.GONE);
                finishServerTimeLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bean.getPreOrder().getStartBesuchTime())) {
                    startFittingTimeLayout.setVisibility(View.GONE);
                } else {
                    startFittingTimeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "服务中":
                startServerTimeLayout.setVisibility(View.VISIBLE);
                finishServerTimeLayout.setVisibility(View.GONE);
                startFittingTimeLayout.setVisibility(View.VISIBLE);
                break;
            case "已完成":
                startServerTimeLayout.setVisibility(View.VISIBLE);
                finishServerTimeLayout.setVisibility(View.VISIBLE);
                startFittingTimeLayout.setVisibility(View.VISIBLE);
                break;
            case "已关闭":
                startServerTimeLayout.setVisibility(View.GONE);
                finishServerTimeLayout.setVisibility(View.GONE);
                startFittingTimeLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void updateActionButtons(SinglePrePreOrderInfoBean bean) {
        // All three buttons start hidden, so each load shows only what its status turns on.
        statusActionA.setVisibility(View.GONE);
        statusActionB.setVisibility(View.GONE);
        statusActionC.setVisibility(View.GONE);
        switch (bean.getPreOrder().getOrderStatus()) {
            // Before service the choices are changing the address and cancelling. The whole bar
            // hides once StartBesuchTime is set.
            case "已预约":
            case "备货中":
                statusActionA.setVisibility(View.VISIBLE);
                statusActionA.setText("修改地址");
                statusActionB.setVisibility(View.VISIBLE);
                statusActionB.setText("取消订单");
                bottomLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getPreOrder().getStartBesuchTime())) { //已开始上门 底部按钮不显示
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    statusActionB.setVisibility(View.VISIBLE);
                }
                break;

            case "服务中":
                bottomLayout.setVisibility(View.GONE); // 订单服务中，无底部操作按钮
                break;
            // For a completed order the labels depend on payment and review; a paid order uses A
            // and B, and an unpaid one moves the same labels to B and C. For example, paid with
            // IsComment "是" and a PreCommendGid gives A "修改评价" and B "删除订单". Unpaid and not
            // reviewed gives B "评价" and C "删除订单".
            case "已完成":

                if (bean.getPreOrder().getIsPay().equals("是")) { // 已支付
                    if (bean.getPreOrder().getIsComment().equals("是")) { // 已评价
                        if (bean.getPreOrder().getPreCommendGid() != null) { // 有评价
                            statusActionA.setVisibility(View.VISIBLE);
                            statusActionA.setText("修改评价");
                            statusActionB.setVisibility(View.VISIBLE);
                            statusActionB.setText("删除订单");

                        } else { // 无评价
                            statusActionA.setVisibility(View.VISIBLE);
                            statusActionA.setText("删除订单");
                        }
                    } else {// 未评价
                        statusActionB.setVisibility(View.VISIBLE);
                        statusActionB.setText("删除订单");
                        statusActionA.setVisibility(View.VISIBLE);
                        statusActionA.setText("评价");
                    }
                } else {
                    if (bean.getPreOrder().getIsComment().equals("是")) { // 已评价
                        if (bean.getPreOrder().getPreCommendGid() != null) { // 有评价
                            statusActionB.setVisibility(View.VISIBLE);
                            statusActionB.setText("修改评价");
                            statusActionC.setVisibility(View.VISIBLE);
                            statusActionC.setText("删除订单");
                        } else { // 无评价
                            statusActionB.setVisibility(View.VISIBLE);
                            statusActionB.setText("删除订单");
                        }
                    } else {// 未评价
                        statusActionC.setVisibility(View.VISIBLE);
                        statusActionC.setText("删除订单");
                        statusActionB.setVisibility(View.VISIBLE);
                        statusActionB.setText("评价");
                    }
                }

                // The bar is shown for every completed order unless the system-notice check below
                // hides it.
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case "已关闭":
                statusActionA.setVisibility(View.VISIBLE);
                statusActionA.setText("删除订单");
                bottomLayout.setVisibility(View.VISIBLE);
                break;
        }
        // 从系统通知进入时，底部按钮保持隐藏
        if (isSystemNotice) {
            // Applied last, so it overrides every status branch above.
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Texts must match the labels written in updateActionButtons exactly; an unknown text does
     * nothing.
     */
    private void handleStatusAction(String actionText) {
        switch (actionText) {
            case "修改地址":
                Intent intent1 = new Intent(OrderMapActivity.this, ModifyAddressActivity.class);
                intent1.putExtra("order_gid", preOrderInfo.getPreOrder().getGid());
                intent1.putExtra("order_type", "试衣订单");
                startActivity(intent1);
                break;
            case "取消订单":
                // Cancelling goes straight to OrderActionHelper2; this screen shows no
                // confirmation dialog of its own.
                new OrderActionHelper2(OrderMapActivity.this, orderGid, "试衣订单");
                break;
            case "预购下单":
                Intent intent = new Intent(OrderMapActivity.this, CreateOrderActivity.class);
                intent.putExtra("order_type", 2);
                intent.putExtra("orderNO", preOrderInfo.getPreOrder().getOrderNo());
                intent.putExtra("orderGid", preOrderInfo.getPreOrder().getGid());
                startActivity(intent);
                break;
            case "修改评价":
            case "评价":
                // Both review labels open the same assessment screen for this order.
                Intent intent5 = new Intent(OrderMapActivity.this, OrderAssessActivity.class);
                intent5.putExtra("order_type", "试衣订单"); // 订单类型
                intent5.putExtra("order_gid", orderGid); // 订单 gid
                startActivity(intent5);
                // Schedules a reload 500 ms later while the assessment screen opens on top.
                onRefresh();
                break;
            // Type 4 is the try-on delete in showConfirmDialog, which closes this screen once
            // confirmed.
            case "删除订单":
                // The field orderGid is passed as the order gid parameter of showConfirmDialog.
                showConfirmDialog(4, orderGid);
                break;

        }
    }

    /**
     * type selects both the title and the action: 1 cancels a purchase, 2 deletes a purchase, 3
     * cancels a try-on, 4 deletes a try-on. Any other value keeps the layout's default title and
     * makes confirm only dismiss.
     */
    private void showConfirmDialog(final int type, final String orderGid) {
        final Dialog dialog = new AlertDialog.Builder(OrderMapActivity.this).create();
        // Shown first, then its window content is replaced with the custom layout and sized from
        // dimension resources.
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background, so only the inflated layout is visible.
        window.setBackgroundDrawableResource(R.color.transparent);
        View view_recharged = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) view_recharged.findViewById(R.id.tv_title);
        if (type == 1 || type == 3) {
            title.setText("确认取消订单？");
        }
        if (type == 2 || type == 4) {
            title.setText("确认删除订单？");
        }
        Button btn_cancel = (Button) view_recharged.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view_recharged.findViewById(R.id.btn_determine);
        window.setContentView(view_recharged);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // The cancel types reload this screen. The delete types post code 100 to every
                // subscriber, this activity included until onDestroy unregisters it, and then
                // close the screen.
                switch (type) {
                    case 1:
                        new OrderActionHelper2(OrderMapActivity.this, orderGid, "购买订单"); // 取消 购买
                        onRefresh();
                        break;
                    case 2:
                        new OrderActionHelper().deleteOrder(orderGid, "购买订单"); // 删除 购买
                        EventBus.getDefault().post(new OrderRefreshEvent(100));
                        OrderMapActivity.this.finish();
                        break;
                    case 3:
                        new OrderActionHelper2(OrderMapActivity.this, orderGid, "试衣订单"); // 取消 试穿
                        onRefresh();
                        break;
                    case 4:
                        new OrderActionHelper().deleteOrder(orderGid, "试衣订单"); // 删除 试穿
                        EventBus.getDefault().post(new OrderRefreshEvent(100));
                        OrderMapActivity.this.finish();
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Uses the same custom-dialog setup as showConfirmDialog with the call_a layout; confirming
     * dials the fixed number set below.
     */
    private void showCallDialog() {
        final Dialog dialog = new AlertDialog.Builder(OrderMapActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view_recharged = View.inflate(this, R.layout.call_a, null);
        TextView title = (TextView) view_recharged.findViewById(R.id.tv_title);
        Button btn_cancel = (Button) view_recharged.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view_recharged.findViewById(R.id.btn_determine);
        window.setContentView(view_recharged);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // Overwrites phoneNumber, replacing any assistant number stored earlier.
                phoneNumber = "400 0000 000";
                callPhone(OrderMapActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Delete confirmation for a closed purchase row. Unlike the try-on delete, it keeps this
     * screen open and reloads it.
     */
    private void showDeleteConfirm(final String orderGid) {
        final Dialog dialog = new AlertDialog.Builder(OrderMapActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view_recharged = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView title = (TextView) view_recharged.findViewById(R.id.tv_title);
        title.setText("确认删除订单？");
        Button btn_cancel = (Button) view_recharged.findViewById(R.id.btn_cancel);
        Button btn_determine = (Button) view_recharged.findViewById(R.id.btn_determine);
        window.setContentView(view_recharged);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                // Deletes with the purchase type, using the row's group gid captured at click
                // time.
                new OrderActionHelper().deleteOrder(orderGid, "购买订单");
                onRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Looks up the invoice for a group order number through QueryInvoiceDefault. A "Success"
     * status yields the address passed as the "pdf" extra; anything else shows the server's
     * message.
     */
    private void downloadInvoice(String orderNO) {
        String parameter = ParamUtils.generateParams(orderNO, "FitInvoice.InvoiceDomain", "QueryInvoiceDefault", false);
        loader.SearchInviceByOrderNO(parameter).enqueue(new ResponseCallback<>(new ResultCallback<SearchInviceByOrderNOBean, Object>() {
            @Override
            public void onSuccess(@NonNull SearchInviceByOrderNOBean bean, Object extra) {
                if (bean.getStatus().equals("Success")) {
                    String url = bean.getData();
                    Intent intent = new Intent(OrderMapActivity.this, InvoiceUI.class);
                    intent.putExtra("pdf", url);
                    startActivity(intent);
                } else {
                    WinToast.toast(OrderMapActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                WinToast.toast(OrderMapActivity.this, message);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code first and checks the request code inside, so each reload is
        // tied to one request and one result.
        switch (resultCode) {
            case 3:
                if (requestCode == REQUEST_INVOICE) {
                    // Posts code 100 for other subscribers, then reloads.
                    EventBus.getDefault().post(new OrderRefreshEvent(100));
                    // 刷新数据请求
                    onRefresh();
                }
                break;
            case 1:
                if (requestCode == REQUEST_MAP) {
                    // Shows the spinner at once, since this reload does not start from a pull,
                    // then reloads after 500 ms.
                    refreshLayout.setRefreshing(true);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OrderMapActivity.this.loadOrder(OrderMapActivity.this.orderGid);
                        }
                    }, 500);
                }
                break;
        }
    }

    /**
     * 此方法用于加载自定义地图样式文件
     * List<String>
     *          position  0 为 style.data 的路径
     *          position  1 为 style_extra.data 的路径
     */
    private List<String> loadStyleFiles() {
        // Each branch below returns the same two paths, style.data then style_extra.data, after
        // copying whichever file is missing from the assets. Only an IOException yields an empty
        // list instead.
        List<String> filePaths = new ArrayList<>();
        try {
            // The files sit in a gaoData folder at the root of external storage. The returned
            // paths are built with getExternalStoragePublicDirectory("gaoData"), which names that
            // same folder.
            File SDcardPath = Environment.getExternalStorageDirectory();
            File gaoDataFile = new File(SDcardPath.getAbsoluteFile(), "gaoData");
            // The folder is created if absent, before copyAsset creates files inside it.
            if (!gaoDataFile.exists()) {
                gaoDataFile.mkdir();
            }
            File styleData = new File(gaoDataFile.getAbsoluteFile(), "style.data");
            // style.data is copied only when missing, so an existing file is never replaced from
            // the assets here.
            if (!styleData.exists()) {
                copyAsset("styleMap/style.data", styleData);
                //样式文件存储路径
                String style2Mode = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style.data";
                //判断扩展样式文件是否存在

                File styleExtra = new File(gaoDataFile.getAbsoluteFile(), "style_extra.data");
                // Same check for the extra style file; this early return gives the same list as
                // the fall-through below.
                if (!styleExtra.exists()) {
                    copyAsset("styleMap/style_extra.data", styleExtra);
                    //扩展样式文件存储路径
                    String carMode = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";

                    filePaths.add(style2Mode);
                    filePaths.add(carMode);

                    return filePaths;
                }
                //扩展样式文件存储路径
                String carMode = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";
                filePaths.add(style2Mode);
                filePaths.add(carMode);
            } else {
                //样式文件存储路径
                String style1Mode = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style.data";

                //判断扩展样式文件是否存在
                File styleExtra = new File(gaoDataFile.getAbsoluteFile(), "style_extra.data");
                // style.data is already present here, so only style_extra.data may still need
                // copying.
                if (!styleExtra.exists()) {
                    copyAsset("styleMap/style_extra.data", styleExtra);
                    //扩展样式文件存储路径
                    String carMode = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";
                    filePaths.add(style1Mode);
                    filePaths.add(carMode);
                    return filePaths;
                }
                //扩展样式文件存储路径
                String carMode = Environment.getExternalStoragePublicDirectory("gaoData").getPath() + "/style_extra.data";
                filePaths.add(style1Mode);
                filePaths.add(carMode);

                return filePaths;
            }
        } catch (IOException e) {
            // A failure in either copy returns an empty list, even if one file was already
            // written.
            e.printStackTrace();
            return new ArrayList<>();
        }

        // Reached only when style.data was missing and style_extra.data already existed.
        return filePaths;
    }

    /** Copies an asset to a new file; both streams are closed, also when the copy fails. */
    private void copyAsset(String asset, File target) throws IOException {
        // The asset is opened before the target is created, so a missing asset throws before any
        // file appears.
        InputStream inputStream = getResources().getAssets().open(asset);
        try {
            // The result of createNewFile is ignored; FileOutputStream creates or truncates the
            // file either way.
            target.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[1024];
                int bytesToRead;
                // Copies in 1 KB chunks until read returns -1. Only bytesToRead bytes are written
                // each time, so a 2500-byte asset is written as 1024, 1024 and 452 bytes with no
                // padding.
                while ((bytesToRead = inputStream.read(buffer)) != -1)
                    outputStream.write(buffer, 0, bytesToRead);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }
}
