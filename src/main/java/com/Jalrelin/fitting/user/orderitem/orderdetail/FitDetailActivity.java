/*
 * Shows the details of one try-on pre-order and the purchase orders attached to it, and lets the
 * user act on both. loadOrderDetail fetches the order through BaseLoader and stores the result in
 * mPreOrderInfo and mOrderInfoList. It fills the header, the two recycler adapters and up to three
 * action buttons, whose text depends on the order status. Click handlers later read those fields
 * and route button presses by their text. A reload is triggered by pull-to-refresh, onRestart, an
 * invoice result or an OrderRefreshEvent with code 100. Phone calls share phoneNumber between the
 * code that picks a number and the permission callback that dials it.
 */
package com.Jalrelin.fitting.user.orderitem.orderdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.assess.OrderAssessActivity;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.orderitem.GetAXBAsstPhoneBean;
import com.Jalrelin.fitting.user.entities.orderitem.SearchInviceByOrderNOBean;
import com.Jalrelin.fitting.user.entities.orderitem.SinglePrePreOrderInfoBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.home.activity.InvoiceUI;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.ModifyAddressActivity;
import com.Jalrelin.fitting.user.orderitem.newInvoice.activity.InvoiceActivity;
import com.Jalrelin.fitting.user.orderitem.untils.CancelOrderHelper;
import com.Jalrelin.fitting.user.orderitem.untils.OrderActionHelper;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.trialPocket.activity.CreateOrderActivity;
import com.Jalrelin.fitting.user.utils.AXBPhoneDialogUtil;
import com.Jalrelin.fitting.user.utils.CustomerServiceHelper;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.RefreshLayout;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing OnRefreshListener lets refreshLayout call onRefresh when the user pulls down; the
 * same method is reused for every programmatic reload.
 */
public class FitDetailActivity extends BaseHeaderActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to requestPermissions with request code 1, which is the code
     * onRequestPermissionsResult checks before dialing.
     */
    private static String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    private final int mInitialMode = 1;

    private TextView mTvStatA;
    private TextView mTvStatB;
    private TextView mTvStatC;
    private TextView mTvCopy;
    private ImageView mIvEpHeaderBack;
    private TextView mTvStatus;
    private TextView mTvCreTime;
    private TextView mTvSerTime;
    private TextView mTvFinTime;
    private LinearLayout llTelpho;
    private RelativeLayout mArea;
    private LinearLayout mBtmLl;

    private CircleImageView mHead;
    private TextView mTvStats;
    private TextView mFitTime;
    private TextView mName;
    private TextView mAdr;
    private ImageView mTell;
    private ImageView mMessage;
    private ScrollView mScrollView;
    private LinearLayout mIsShow;
    private RecyclerView mBuyRecycler;
    /**
     * Set on mFitRecycler in initData and filled with getPreOrderDetail() on each successful load.
     */
    private Fit_fitAdapter mFitFitAdapter;
    private RecyclerView mFitRecycler;
    /**
     * Set on mBuyRecycler. Its rows come from the order-info list, and the child-click handler in
     * initListener looks rows up by position in mPreOrderInfo.getOrderInfo().
     */
    private Fit_BuyAdapter mFit_buyAdapter;
    private LinearLayout replayView;
    /**
     * Number to call. It is written by fetchAxbPhone or showCallDialog before callPhone runs, and
     * read again in onRequestPermissionsResult once the permission dialog returns.
     */
    private String phoneNumber;
    /**
     * Order id from the "gid" extra; used for loading, cancelling, deleting, evaluating and the
     * customer-service session.
     */
    private String mGidOrder;
    private RefreshLayout refreshLayout;
    private BaseLoader loader = new BaseLoader();
    /**
     * Starts as an empty bean and is replaced by each successful load, so click handlers always
     * read the most recently loaded order.
     */
    private SinglePrePreOrderInfoBean mPreOrderInfo = new SinglePrePreOrderInfoBean();
    /**
     * Points at the order-info list of the last loaded result; onRestart clears it before
     * reloading.
     */
    private List<SinglePrePreOrderInfoBean.OrderInfoBean> mOrderInfoList=new ArrayList<>();
    private static final String TAG = "FitDetailActivity";
    /**
     * Matched in onActivityResult together with result code 3 to refresh after an invoice is
     * requested.
     */
    private static final int REQUEST_INVOICE = 2;//开发票请求码
    /**
     * True only when the "SystemNotice" extra equals "是"; it hides the assistant block and bottom
     * bar and is handed to the purchase adapter.
     */
    private boolean isSystemNotice;
    private String receiveAddress;
    private LinearLayout llHelp;
    private View ll_assistant;
    private View buy_text;
    private View fit_text;
    private View tvDoing;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fit_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can fire at any time while the
        // activity exists, including while another screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        // Only code 100 reloads. This activity posts code 100 itself after deletes and invoices,
        // and while registered it receives those posts too.
        if (event.getCode() == 100) {
            onRefresh();
        }
    }

    @Override
    protected void initContent() {
        mTvStatA = (TextView) findView(R.id.tvStatA);
        mTvStatB = (TextView) findView(R.id.tvStatB);
        mTvStatC = (TextView) findView(R.id.tvStatC);
        llHelp = (LinearLayout) findView(R.id.ll_help);
        buy_text = findView(R.id.buy_text);
        fit_text = findView(R.id.fit_text);
        tvDoing = findView(R.id.tv_doing);
        llTelpho = (LinearLayout) findView(R.id.ll_telpho);
        replayView = (LinearLayout) findView(R.id.replayView);
        mIvEpHeaderBack = (ImageView) findView(R.id.page_header_back_iv);
        mTvCopy = (TextView) findView(R.id.tvCopy);
        mTvStatus = (TextView) findView(R.id.tv_1);
        mTvCreTime = (TextView) findView(R.id.tv_2);
        mTvSerTime = (TextView) findView(R.id.tv_3);
        mTvFinTime = (TextView) findView(R.id.tv_4);
        mBtmLl = (LinearLayout) findView(R.id.btmItem);
        mArea = (RelativeLayout) findView(R.id.AllmianView);
        refreshLayout = (RefreshLayout) findView(R.id.refreshView);
        // Only pull-to-refresh is used; load-more is switched off because the page shows a single
        // order.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.disableLoadMore();
        mScrollView = (ScrollView) findView(R.id.mScrollView);
        mHead = (CircleImageView) findView(R.id.mHead);
        mTvStats = (TextView) findView(R.id.mTvStats);
        mName = (TextView) findView(R.id.mName);
        mTell = (ImageView) findView(R.id.mTell);
        mMessage = (ImageView) findView(R.id.mMessage);
        mFitTime = (TextView) findView(R.id.fitTime);
        mAdr = (TextView) findView(R.id.fitAdr);
        mIsShow = (LinearLayout) findView(R.id.mIsShow);
        ll_assistant = findView(R.id.ll_assistant);
        mBuyRecycler = (RecyclerView) findView(R.id.mBuyRecyclerView);
        mFitRecycler = (RecyclerView) findView(R.id.mfitRecyclerView);
        mBuyRecycler.setLayoutManager(new LinearLayoutManager(this));
        mFitRecycler.setLayoutManager(new LinearLayoutManager(this));
        // TextUtils.equals is null-safe, so a missing extra simply gives false.
        isSystemNotice = TextUtils.equals(getIntent().getStringExtra("SystemNotice"), "是");
        // System-notice mode drops the assistant contact area and the bottom action bar.
        if (isSystemNotice) {
            ll_assistant.setVisibility(View.GONE);
            mBtmLl.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        // The activity is the listener for each view registered here, and every id has a matching
        // case in processClick.
        mMessage.setOnClickListener(this);
        mTell.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
        mTvStatA.setOnClickListener(this);
        mTvStatB.setOnClickListener(this);
        mTvStatC.setOnClickListener(this);
        mIvEpHeaderBack.setOnClickListener(this);
        llTelpho.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        replayView.setOnClickListener(this);
        // From API 23 on, the refresh gesture is enabled only while the scroll view is at its top.
        // A pull-down in the middle of the content then scrolls instead of reloading. Below API 23
        // no listener is added and refresh stays enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mScrollView != null) {
                mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (refreshLayout != null) {
                            // Example: scrollY 0 enables refresh; scrollY 120 disables it until
                            // the user scrolls back to 0.
                            refreshLayout.setEnabled(mScrollView.getScrollY() == 0);
                        }
                    }
                });
            }
        }
        // mFit_buyAdapter is created in initData, so it must already exist here or this call
        // throws NullPointerException.
        mFit_buyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's status decides what its two buttons mean: pending payment, completed
                // and closed are handled, and any other status ignores the click.
                String s = mPreOrderInfo.getOrderInfo().get(position).getOrderStatus();
                final SinglePrePreOrderInfoBean.OrderInfoBean bean = mPreOrderInfo.getOrderInfo().get(position);
                switch (s) {
                    // For a pending-payment row, btn_left cancels the purchase group and btn_Right
                    // starts payment after a server check.
                    case "待付款": //去付款/取消订单
                        if (view.getId() == R.id.btn_left) {
                            //取消订单
                            new CancelOrderHelper(FitDetailActivity.this, bean.getGroupGid(), "购买订单");
                        } else if (view.getId() == R.id.btn_Right) {//去付款
                            showLoading("验证中");
                            // The group is checked on the server before opening payment. Only
                            // status "Success" continues to the pay screen; any other status shows
                            // the server message, and a failure shows the error.
                            loader.CheckKillOrder(bean.getGroupGid(), new ResultCallback<StringStatusBean, Object>() {
                                @Override
                                public void onSuccess(@NonNull StringStatusBean result, Object extr) {
                                    hideLoading();
                                    if ("Success".equals(result.getStatus())) {
                                        // The pay screen gets both the purchase group (gid,
                                        // number, amount) and its parent pre-order (gid, number),
                                        // plus is_face_pay set to "是".
                                        Intent intent = new Intent(FitDetailActivity.this, WXPayEntryActivity.class);
                                        intent.putExtra("order_gid", bean.getGroupGid());
                                        intent.putExtra("order_num", bean.getGroupNo());
                                        intent.putExtra("price", bean.getPayAmount());
                                        intent.putExtra("pre_order_gid", mPreOrderInfo.getPreOrder().getGid());
                                        intent.putExtra("pre_order_no", mPreOrderInfo.getPreOrder().getOrderNo());
                                        intent.putExtra("is_face_pay", "是");
                                        startActivity(intent);
                                    } else {
                                        WinToast.toast(FitDetailActivity.this, result.getMessage());
                                    }

                                }

                                @Override
                                public void onFail(String e) {
                                    hideLoading();
                                    WinToast.toast(FitDetailActivity.this, e);
                                }
                            });
                        }
                        break;
                    case "已完成": //开发票
                        // If an invoice already exists, its PDF opens directly; when the URL is
                        // empty it is looked up by group number first. Otherwise InvoiceActivity
                        // is opened for a result so the page can refresh afterwards.
                        if (bean.getIsInvoice().equals("是")) {
                            if (TextUtils.isEmpty(bean.getInvoiceUrl())) {
                                queryInvoice(bean.getGroupNo());
                            } else {
                                Intent intent = new Intent(FitDetailActivity.this, InvoiceUI.class);
                                intent.putExtra("pdf", bean.getInvoiceUrl());
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(FitDetailActivity.this, InvoiceActivity.class);
                            intent.putExtra("orderGid", bean.getGroupGid());
                            startActivityForResult(intent, REQUEST_INVOICE);
                        }
                        break;
                    case "已关闭": //删除订单
                        // Closed purchase groups can only be deleted, behind a confirmation
                        // dialog.
                        showDeleteDialog(bean.getGroupGid());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

        mGidOrder = getIntent().getStringExtra("gid");
        receiveAddress = getIntent().getStringExtra("adr");
        setHeaderTitle("订单详情");
        // Both adapters start with no data and are filled when loadOrderDetail succeeds.
        mFitFitAdapter = new Fit_fitAdapter(null);
        mFitRecycler.setAdapter(mFitFitAdapter);
        mFit_buyAdapter = new Fit_BuyAdapter(null, isSystemNotice);
        mBuyRecycler.setAdapter(mFit_buyAdapter);
        // The first load runs at once, unlike onRefresh, which waits 500 ms.
        loadOrderDetail(mGidOrder);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tvStatA:
            case R.id.tvStatB:
            case R.id.tvStatC:
                // The three status buttons have no fixed action. Their text, set in
                // loadOrderDetail, is what handleStatAction switches on, so the texts in both
                // places must match exactly.
                String str = ((TextView) view).getText().toString();
                handleStatAction(str);
                break;
            case R.id.mMessage:
                // 私聊
                RongIM.getInstance().startPrivateChat(this, mPreOrderInfo.getPreOrder().getAsstGid(), mPreOrderInfo.getPreOrder().getRealName());
                break;
            case R.id.mTell://电话
                // The dialog asks for the customer's phone. That number is sent with the assistant
                // id to get a number to call.
                new AXBPhoneDialogUtil.Builder(FitDetailActivity.this).show().setListener(new AXBPhoneDialogUtil.Builder.PhoneSubmitListener() {
                    @Override
                    public void onSubmit(String phone) {
                        fetchAxbPhone(mPreOrderInfo.getPreOrder().getAsstGid(), phone);
                    }
                });

                break;

            case R.id.tvCopy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // mTvStatus holds the order number (set from getOrderNo in loadOrderDetail), so
                // the order number is what gets copied.
                cmb.setPrimaryClip(ClipData.newPlainText("复制", mTvStatus.getText().toString()));
                WinToast.toast(this, "复制成功");
                break;
            case R.id.page_header_back_iv: //返回
                finish();
                break;
            case R.id.replayView://预约下单
                // Same extras and order_type 2 as the "预购下单" branch of handleStatAction, opening
                // order creation for this pre-order.
                Intent intent = new Intent(FitDetailActivity.this, CreateOrderActivity.class);
                intent.putExtra("order_type", 2);
                intent.putExtra("orderNO", mPreOrderInfo.getPreOrder().getOrderNo());
                intent.putExtra("orderGid", mPreOrderInfo.getPreOrder().getGid());
                startActivity(intent);
                break;
            case R.id.ll_help://在线客服
                // The session is tied to this try-on order through mGidOrder and the "fitorder"
                // tag.
                CustomerServiceHelper.openService(this, "试衣到家客服",
                        mGidOrder, "fitorder");
                break;
            case R.id.ll_telpho://电话客服
                showCallDialog();
                break;
        }
    }

    private void handleStatAction(String str) {
        // Text that matches no case does nothing. "取消订单" cancels at once through
        // CancelOrderHelper, while "删除订单" goes through a confirmation dialog (type 4).
        switch (str) {
            case "修改地址":
                Intent intent = new Intent(FitDetailActivity.this, ModifyAddressActivity.class);
                intent.putExtra("order_gid", mPreOrderInfo.getPreOrder().getGid());
                intent.putExtra("order_type", "试衣订单");
                startActivity(intent);
                break;

            case "取消订单":
                new CancelOrderHelper(this, mGidOrder, "试衣订单");
                break;
            case "预购下单":
                Intent intent1 = new Intent(FitDetailActivity.this, CreateOrderActivity.class);
                intent1.putExtra("order_type", 2);
                intent1.putExtra("orderNO", mPreOrderInfo.getPreOrder().getOrderNo());
                intent1.putExtra("orderGid", mPreOrderInfo.getPreOrder().getGid());
                startActivity(intent1);
                break;

            case "修改评价":
            case "评价":
                Intent intent2 = new Intent(FitDetailActivity.this, OrderAssessActivity.class);
                intent2.putExtra("order_type", "试衣订单");
                intent2.putExtra("order_gid", mGidOrder);
                startActivity(intent2);
                // Schedules a reload 500 ms later while the assessment screen opens; onRestart
                // reloads again when the user returns.
                onRefresh();
                break;
            case "删除订单":
                showOrderActionDialog(4, "");
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Each call posts a new delayed load on the view's handler and none is cancelled, so calls
        // made close together each trigger their own request.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail(mGidOrder);
            }
        }, 500);
    }

    public void loadOrderDetail(String orderGid) {
        BaseBean.LoginInfo info = new BaseBean.LoginInfo();
        // The login-info object is built but not passed to the request; only orderGid goes into
        // the parameters.
        info.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        String json = ParamUtils.generateParams(orderGid, "FitApp.FitPreOrderDomain",
                "GetSinglePreOrderInfo", false);
        loader.GetSinglePreOrderInfo(json).enqueue(new ResponseCallback<>(new ResultCallback<SinglePrePreOrderInfoBean, Object>() {
            @Override
            public void onSuccess(@NonNull SinglePrePreOrderInfoBean result, Object extr) {
                // The spinner stops first, so it clears even if a later step in this callback
                // throws.
                refreshLayout.setRefreshing(false);
                mPreOrderInfo = result;
                mOrderInfoList = mPreOrderInfo.getOrderInfo();
                // Glide.with throws when given a destroyed activity, so the avatar is loaded only
                // while the activity is alive.
                if (!isDestroyed()) {
                    Glide.with(FitDetailActivity.this)
                            .load(result.getPreOrder().getHeadUrl())
                            .placeholder(R.drawable.ic_defult)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(mHead);
                }

                /* 展示购买商品数据*/
                if (mOrderInfoList == null || mOrderInfoList.isEmpty()) {
                    // A null or empty purchase list hides both the list and its heading; the
                    // try-on detail section below follows the same rule.
                    mBuyRecycler.setVisibility(View.GONE);
                    buy_text.setVisibility(View.GONE);
                } else {
                    mBuyRecycler.setVisibility(View.VISIBLE);
                    buy_text.setVisibility(View.VISIBLE);
                }
                if (result.getPreOrderDetail() == null || result.getPreOrderDetail().isEmpty()) {
                    mFitRecycler.setVisibility(View.GONE);
                    fit_text.setVisibility(View.GONE);
                } else {
                    mFitRecycler.setVisibility(View.VISIBLE);
                    fit_text.setVisibility(View.VISIBLE);
                }
                mTvStats.setText(result.getPreOrder().getOrderStatus());
                mName.setText(result.getPreOrder().getRealName());
                // A changed appointment time wins over the original one. getApptModifyTime must
                // not be null, since isEmpty is called on it directly.
                if (!result.getPreOrder().getApptModifyTime().isEmpty()) {
                    mFitTime.setText(result.getPreOrder().getApptModifyTime());
                } else {
                    mFitTime.setText(result.getPreOrder().getApptTime());
                }
                mAdr.setText(result.getPreOrder().getReceiveArea()
                        + "  "
                        + result.getPreOrder().getReceiveAddress());
                // The status is set before the new rows, so the rows are bound with the current
                // status.
                mFitFitAdapter.setStatus(result.getPreOrder().getOrderStatus());
                mFitFitAdapter.setNewData(result.getPreOrderDetail());
                mFit_buyAdapter.setNewData(mOrderInfoList);
                mTvStatus.setText(result.getPreOrder().getOrderNo());
                String status = result.getPreOrder().getOrderStatus();
                // Every optional control is reset first, so each status case only turns on what it
                // needs. A status that matches no case leaves all three buttons and replayView
                // hidden.
                mTvStatA.setVisibility(View.GONE);
                mTvStatB.setVisibility(View.GONE);
                mTvStatC.setVisibility(View.GONE);
                replayView.setVisibility(View.GONE);
                mTvSerTime.setVisibility(View.VISIBLE);
                mTvFinTime.setVisibility(View.VISIBLE);
                switch (status) {
                    // Booked and stocking orders can still change address or be cancelled, and no
                    // service or finish time exists yet, so those lines are hidden.
                    case "已预约":  // 取消订单, 修改地址
                    case "备货中":
                        tvDoing.setVisibility(View.VISIBLE);
                        mTvCreTime.setText("订单创建时间 :" + result.getPreOrder().getCreateDate());
                        mTvStatA.setVisibility(View.VISIBLE);
                        mTvStatA.setText("修改地址");
                        mTvStatB.setVisibility(View.VISIBLE);
                        mTvStatB.setText("取消订单");
                        mTvSerTime.setVisibility(View.GONE);
                        mTvFinTime.setVisibility(View.GONE);
                        break;
                    case "服务中":  // 预约下单
                        tvDoing.setVisibility(View.VISIBLE);
                        // While in service, the reorder entry shows only if the order is not yet
                        // paid.
                        if (!result.getPreOrder().getIsPay().equals("是")) {
                            replayView.setVisibility(View.VISIBLE);
                        }
                        mTvCreTime.setText("订单创建时间 :" + result.getPreOrder().getCreateDate());
                        if (!result.getPreOrder().getApptModifyTime().isEmpty()) {
                            mTvSerTime.setText("开始服务时间 :" + result.getPreOrder().getApptModifyTime());
                        } else {
                            mTvSerTime.setText("开始服务时间 :" + result.getPreOrder().getApptTime());
                        }
                        mTvFinTime.setVisibility(View.GONE);
                        break;
                    case "已完成": // 删除订单, 预约下单
                        tvDoing.setVisibility(View.GONE);
                        // Example for a completed order: paid, commented and with a PreCommendGid
                        // gives A="修改评价", B="删除订单". Paid and commented without that gid gives only
                        // A="删除订单". Paid and not commented gives A="评价", B="删除订单".
                        if (result.getPreOrder().getIsPay().equals("是")) {
                            if (result.getPreOrder().getIsComment().equals("是")) {
                                if (result.getPreOrder().getPreCommendGid() != null) {
                                    mTvStatA.setVisibility(View.VISIBLE);
                                    mTvStatA.setText("修改评价");
                                    mTvStatB.setVisibility(View.VISIBLE);
                                    mTvStatB.setText("删除订单");
                                } else {
                                    mTvStatA.setVisibility(View.VISIBLE);
                                    mTvStatA.setText("删除订单");
                                }
                            } else {
                                mTvStatB.setVisibility(View.VISIBLE);
                                mTvStatB.setText("删除订单");
                                mTvStatA.setVisibility(View.VISIBLE);
                                mTvStatA.setText("评价");
                            }
                        } else {
                            // Unpaid completed orders show replayView and use the same choices
                            // shifted one slot right, into B and C.
                            replayView.setVisibility(View.VISIBLE);
                            if (result.getPreOrder().getIsComment().equals("是")) {
                                if (result.getPreOrder().getPreCommendGid() != null) {
                                    mTvStatB.setVisibility(View.VISIBLE);
                                    mTvStatB.setText("修改评价");
                                    mTvStatC.setVisibility(View.VISIBLE);
                                    mTvStatC.setText("删除订单");
                                } else {
                                    mTvStatB.setVisibility(View.VISIBLE);
                                    mTvStatB.setText("删除订单");
                                }
                            } else {
                                mTvStatC.setVisibility(View.VISIBLE);
                                mTvStatC.setText("删除订单");
                                mTvStatB.setVisibility(View.VISIBLE);
                                mTvStatB.setText("评价");
                            }
                        }
                        mTvCreTime.setText("订单创建时间 :" + result.getPreOrder().getCreateDate());
                        if (!result.getPreOrder().getApptModifyTime().isEmpty()) {
                            mTvSerTime.setText("开始服务时间 :" + result.getPreOrder().getApptModifyTime());
                        } else {
                            mTvSerTime.setText("开始服务时间 :" + result.getPreOrder().getApptTime());
                        }
                        // Only completed orders keep the finish-time line; every other case hides
                        // it.
                        mTvFinTime.setText("完成时间 :" + result.getPreOrder().getFinishedTime());
                        break;
                    case "已关闭": // 删除订单
                        tvDoing.setVisibility(View.GONE);
                        mTvStatA.setVisibility(View.VISIBLE);
                        mTvStatA.setText("删除订单");
                        // Closed orders make the bottom bar visible again.
                        mBtmLl.setVisibility(View.VISIBLE);
                        mTvCreTime.setText("订单创建时间 :" + result.getPreOrder().getCreateDate());
                        if (!result.getPreOrder().getApptModifyTime().isEmpty()) {
                            mTvSerTime.setText("开始服务时间 :" + result.getPreOrder().getApptModifyTime());
                        } else {
                            // Without a changed appointment time, the second line shows the close
                            // time from ModifyDate instead of a service start time.
                            mTvSerTime.setText("关闭时间 :" + result.getPreOrder().getModifyDate());
                        }
                        mTvFinTime.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onFail(String e) {
                // On failure the spinner stops and the earlier data stays on screen.
                refreshLayout.setRefreshing(false);
                WinToast.toast(FitDetailActivity.this, e);
            }
        }));
    }

    /**
     * 是否取消订单/删除订单
     *
     * @param type 1:购买订单取消   2:购买订单删除 3:试衣订单取消 4:试衣订单删除
     */

    private void showOrderActionDialog(final int type, final String gid) {
        // show() runs before the content is set, so the custom view set on the window replaces the
        // dialog's built-in content.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Types 1 and 3 get the cancel title and 2 and 4 the delete title; any other type keeps
        // the layout's own title.
        if (type == 1 || type == 3) {
            tvTitle.setText("确认取消订单？");
        }
        if (type == 2 || type == 4) {
            tvTitle.setText("确认删除订单？");
        }
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is sized from the dim512 and dim302 dimensions and centered; showDeleteDialog
        // and showCallDialog use the same sizing.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel types reload this screen. Delete types post refresh code 100 so other
                // subscribers reload, then close this screen.
                switch (type) {
                    case 1:
                        new CancelOrderHelper(FitDetailActivity.this, gid, "购买订单");
                        onRefresh();
                        break;

                    case 2:
                        new OrderActionHelper().deleteOrder(mGidOrder, "购买订单");
                        EventBus.getDefault().post(new OrderRefreshEvent(100));
                        finish();
                        break;

                    case 3:
                        new CancelOrderHelper(FitDetailActivity.this, mGidOrder, "试衣订单");
                        onRefresh();
                        break;
                    case 4:
                        new OrderActionHelper().deleteOrder(mGidOrder, "试衣订单");
                        EventBus.getDefault().post(new OrderRefreshEvent(100));
                        finish();
                        break;
                }
            }
        });
    }


    /**
     * 查询发票
     */
    private void queryInvoice(String orderNO) {
        // The order number is wrapped into the request parameters for the invoice lookup.
        String jsons = ParamUtils.generateParams(orderNO, "FitInvoice.InvoiceDomain",
                "QueryInvoiceDefault", false);
        loader.SearchInviceByOrderNO(jsons).enqueue(new ResponseCallback<>(new ResultCallback<SearchInviceByOrderNOBean, Object>
                () {
            @Override
            public void onSuccess(@NonNull SearchInviceByOrderNOBean result, Object extr) {
                // On "Success" the response data is used as the PDF address and opened in
                // InvoiceUI; otherwise the server message is shown.
                if (result.getStatus().equals("Success")) {
                    String pdfUrl = result.getData();
                    Intent intent = new Intent(FitDetailActivity.this, InvoiceUI.class);
                    intent.putExtra("pdf", pdfUrl);
                    startActivity(intent);
                } else {
                    WinToast.toast(FitDetailActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String e) {
                WinToast.toast(FitDetailActivity.this, e);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 开发票返回后刷新列表
        if (resultCode == 3 && requestCode == REQUEST_INVOICE) {
            EventBus.getDefault().post(new OrderRefreshEvent(100));
            onRefresh();
        }
    }

    /**
     * 扫码提交
     */
    private void scanOrder(String Gid, String gid, String orderNo) {
        // The request carries the record Gid plus the order's gid and number under the keys the
        // server expects.
        Map<String, String> map = new HashMap<>();
        map.put("Gid", Gid);
        map.put("OrderGid", gid);
        map.put("OrderNo", orderNo);
        showLoading("开票中");
        String json = ParamUtils.generateParams(map, "FitApp.FitOrderInvoiceDomain",
                "Scan", false);
        loader.Scan(json).enqueue(new ResponseCallback<>(new ResultCallback<
                CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object extr) {
                // Whether the server accepted the request or not, its message is shown; the
                // loading indicator is hidden on both success and failure.
                WinToast.toast(FitDetailActivity.this, result.getMessage());
                hideLoading();
            }

            @Override
            public void onFail(String e) {
                WinToast.toast(FitDetailActivity.this, e);
                hideLoading();
            }
        }));
    }


    /**
     * 获取AXB虚拟电话
     */
    private void fetchAxbPhone(String asstGid, String phone) {
        // The assistant id and the customer's own phone are sent, and the returned AxbSecretNo
        // becomes the number to call. On failure only a toast appears and no call is made.
        Map<String, String> map = new HashMap<>();
        map.put("AsstGid", asstGid);
        map.put("CustomerPhone", phone);
        String json = ParamUtils.generateParams(map, "FitApp.AXBPhoneDomain",
                "GetAXBAsstPhone", false);
        loader.GetAXBAsstPhone(json).enqueue(new ResponseCallback<>(new ResultCallback<
                GetAXBAsstPhoneBean, Object>() {
            @Override
            public void onSuccess(@NonNull GetAXBAsstPhoneBean result, Object extr) {
                phoneNumber = result.getAxbSecretNo();
                callPhone(FitDetailActivity.this);
            }

            @Override
            public void onFail(String e) {
                WinToast.toast(FitDetailActivity.this, e);
            }
        }));
    }

    /**
     * Without CALL_PHONE granted, this only asks for it; the call then happens in
     * onRequestPermissionsResult using the phoneNumber stored now. Any exception from starting the
     * call is printed and swallowed.
     */
    public void callPhone(Activity activity) {

        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {//检查是否已经获取权限
                ActivityCompat.requestPermissions(activity, CALL_PERMISSIONS, 1);
            } else {
                startActivity(new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + phoneNumber)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Granted means ACTION_CALL dials directly. Denied, or an empty grantResults from an
        // interrupted request, opens the dialer through ACTION_DIAL with the number filled in,
        // which needs no permission.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + phoneNumber)));
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + phoneNumber)));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The old purchase rows are cleared and the adapter is notified so they disappear before
        // the delayed reload brings fresh data.
        if (mOrderInfoList != null) {
            mOrderInfoList.clear();
        }
        mFit_buyAdapter.notifyDataSetChanged();
        onRefresh();
    }

    /**
     * Same dialog shape as showOrderActionDialog. Confirming deletes the given gid as a purchase
     * order and stays on this screen, reloading instead of finishing.
     */
    private void showDeleteDialog(final String gid) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("确认删除订单？");
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new OrderActionHelper().deleteOrder(gid, "购买订单");
                onRefresh();
            }
        });
    }

    /**
     * Same dialog sizing as the others, built from the call_a layout; its title view is looked up
     * but not changed.
     */
    private void showCallDialog() {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.call_a, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnDetermine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Confirming sets phoneNumber to the fixed customer-service number before
                // callPhone, replacing any number fetched earlier.
                phoneNumber = "000 0000 000";
                callPhone(FitDetailActivity.this);
            }
        });

    }
}
