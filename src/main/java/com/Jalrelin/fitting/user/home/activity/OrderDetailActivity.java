/*
 * Shows one fitting order's details and lets the user act on it. initData reads the display type
 * and order id from the launching Intent, sets which action buttons show, binds three list
 * adapters to empty lists, and calls loadOrderDetail, whose callback fills those lists and the
 * text views. The fetched orderDetail is shared state: the chat, evaluate, buy, delete and phone
 * actions each check it and do nothing with the order until it has loaded. The phone action runs
 * through a number dialog, then a server request for a call number kept in callSecretNo, then the
 * call-permission check in callPhone and onRequestPermissionsResult.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.CallForUsersAXBBean;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderLogBean;
import com.Jalrelin.fitting.user.home.adapter.OrderLogAdapter;
import com.Jalrelin.fitting.user.home.adapter.GoodsAdapter2;
import com.Jalrelin.fitting.user.home.adapter.RecommendGoodsAdapter;
import com.Jalrelin.fitting.user.home.fragment.OrderFragment;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.AXBPhoneDialogUtil;
import com.Jalrelin.fitting.user.utils.GlideCircleImage;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.ScrollUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseHeaderActivity {

    /**
     * Each adapter holds a reference to one of the list fields below, so results are added into
     * those same lists and the adapter notified; replacing a list object would leave its adapter
     * showing the old one.
     */
    private OrderLogAdapter orderLogAdapter;
    private GoodsAdapter2 reservedGoodsAdapter;
    private RecommendGoodsAdapter pickWeekAdapter;
    private LinearLayout contentLayout;
    private ScrollView scrollView;
    private TextView nameText;
    private ImageView headImage;
    private TextView timeText;
    private MyListView logisticsList;
    private MyListView reservedGoodsList;
    private TextView reservedPriceText;
    private TextView pickWeekPriceText;
    private ImageView snsImage;
    private ImageView phoneImage;
    private TextView nowBuyText;
    private TextView evaluateText;
    private TextView deleteOrderText;
    private LinearLayout recommendLayout;
    private MyListView pickWeekList;
    private TextView orderTypeText;
    private TextView orderNoText;
    private TextView createTimeText;

    /**
     * 物流节点
     */
    private List<OrderLogBean> orderLogs = new ArrayList<>();

    /**
     * 预约商品
     */
    private List<FittingOrderDetailBean.ResultBean.ProductlistBean> productList = new ArrayList<>();

    /**
     * 推荐商品
     */
    private List<FittingOrderDetailBean.ResultBean.RecommendProductlistBean> recommendProductList = new ArrayList<>();
    /**
     * Display mode from the "type" extra, 0 if absent: 1 shows the delete action, any other value
     * shows buy, evaluate and recommendations, and 2 also opens scrolled to the bottom.
     */
    private int type;
    private BaseLoader loader = new BaseLoader();
    /**
     * Null until loadOrderDetail succeeds; every click handler that uses it checks for null first.
     */
    private FittingOrderDetailBean.ResultBean orderDetail;
    /**
     * Order id from the "orderId" extra, 0 if absent; it is the only input to the detail request.
     */
    private int orderId;
    //尺码
    private String sizeStr;
    /**
     * Read from the preferences key "isVip", empty string if unset, and handed to both goods
     * adapters.
     */
    private String vipFlag;
    //请求码
    private final int requestCode = 1;
    /**
     * Call number returned by the phone request; both call paths build their tel: URI from it, so
     * it must be set before callPhone runs.
     */
    private String callSecretNo;
    /**
     * Taken from the "ordertype" extra and passed on unchanged to NowBuyActivity.
     */
    private int orderType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initContent() {
        scrollView = findView(R.id.scroll_view);
        contentLayout = findView(R.id.linearLayout);
        headImage = findView(R.id.head_civ);
        nameText = findView(R.id.tv_name);
        timeText = findView(R.id.tv_time);
        orderTypeText = findView(R.id.tv_order_type);
        logisticsList = findView(R.id.lv_logistics);
        reservedGoodsList = findView(R.id.lv_reserved_goods);
        reservedPriceText = findView(R.id.tv_reserved_goods_price);
        recommendLayout = findView(R.id.ll_recommend);
        pickWeekPriceText = findView(R.id.tv_pick_week_price);
        pickWeekList = findView(R.id.lv_pick_week);
        orderNoText = findView(R.id.tv_orderno);
        createTimeText = findView(R.id.tv_create_time);
        nowBuyText = findView(R.id.tv_now_buy);
        evaluateText = findView(R.id.tv_evaluate);
        deleteOrderText = findView(R.id.tv_delete_order);
        snsImage = findView(R.id.iv_sns);
        phoneImage = findView(R.id.iv_phone);
    }

    @Override
    protected void initListener() {
        setOnClick(nowBuyText);
        setOnClick(evaluateText);
        setOnClick(snsImage);
        setOnClick(phoneImage);
        setOnClick(deleteOrderText);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        vipFlag = PrefsHelper.getInstance().getString("isVip", "");
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        orderType = getIntent().getIntExtra("ordertype", 0);
        // Visibility set here is only the starting state: loadOrderDetail later hides evaluate for
        // orders already commented on and shows or hides the recommendation block by whether
        // recommendations exist, whatever the type.
        if (type == 1) {
            deleteOrderText.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
            nowBuyText.setVisibility(View.GONE);
            evaluateText.setVisibility(View.GONE);
        } else {
            nowBuyText.setVisibility(View.VISIBLE);
            evaluateText.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.VISIBLE);
            deleteOrderText.setVisibility(View.GONE);
            if (type == 2) {
                ScrollUtils.scrollToBottom(scrollView, contentLayout);
            }
        }
        // Adapters are bound to the still-empty lists before the request starts, so the callback
        // only has to fill the lists and notify.
        orderLogAdapter = new OrderLogAdapter(this, orderLogs);
        logisticsList.setAdapter(orderLogAdapter);
        reservedGoodsAdapter = new GoodsAdapter2(this, productList, vipFlag);
        reservedGoodsList.setAdapter(reservedGoodsAdapter);
        pickWeekAdapter = new RecommendGoodsAdapter(this, recommendProductList, vipFlag);
        pickWeekList.setAdapter(pickWeekAdapter);
        loadOrderDetail();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                //拨打电话
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    WinToast.toast(OrderDetailActivity.this, R.string.network_error_info);
                } else {
                    new AXBPhoneDialogUtil.Builder(this)
                            .show()
                            .setListener(new AXBPhoneDialogUtil.Builder.PhoneSubmitListener() {
                                @Override
                                public void onSubmit(String phone) {
                                    //phone就是提交的手机号码
                                    PrefsHelper.getInstance().put("AXB_USER_PHONE", phone);
                                    // The submitted number is saved before this check, so it is
                                    // kept even when the order has not loaded yet and no request
                                    // is made.
                                    if (orderDetail == null) {
                                        return;
                                    }
                                    // Asks the server for a call number pairing the submitted
                                    // phone with the order's fitting person. On success it is
                                    // stored and callPhone starts the call; a failure shows the
                                    // server's message and a null body does nothing.
                                    loader.getCallForUsersAXBByPhone(phone, orderDetail.getFittingId()).enqueue(new Callback<CallForUsersAXBBean>() {
                                        @Override
                                        public void onResponse(Call<CallForUsersAXBBean> call, Response<CallForUsersAXBBean> response) {
                                            if (response.body() != null) {
                                                if (response.body().isSuccess()) {
                                                    callSecretNo = response.body().getResult().getAxbSecretNo();
                                                    callPhone(OrderDetailActivity.this);
                                                } else {
                                                    WinToast.toast(OrderDetailActivity.this, response.body().getMsg());
                                                }
                                            }
                                        }

                                        // A failed request shows a network error, and no call is
                                        // made.
                                        @Override
                                        public void onFailure(Call<CallForUsersAXBBean> call, Throwable t) {
                                            WinToast.toast(OrderDetailActivity.this, R.string.neterror);
                                        }
                                    });
                                }
                            });
                }
                break;

            case R.id.iv_sns:
                //联系管家
                if (NetworkUtils.isNetworkAvailable(this)) {
                    if (orderDetail != null) {
                        // Opens a private chat with the fitting id, converted to a String, as the
                        // target and the fitting name as the title.
                        RongIM.getInstance().startPrivateChat(OrderDetailActivity.this, orderDetail.getFittingId() + "", orderDetail.getFittingName());
                    }
                } else {
                    WinToast.toast(this, "网络连接失败，请检查网络设置！");
                }
                break;

            case R.id.tv_delete_order:
                //删除订单
                showDeleteDialog();
                break;

            case R.id.tv_evaluate:
                if (orderDetail != null) {
                    // The evaluation screen gets the order id plus the fitting person's face and
                    // name for display.
                    Intent intent2 = new Intent(OrderDetailActivity.this, HousekeepingEvaluationActivity.class);
                    intent2.putExtra("id", orderDetail.getId());
                    intent2.putExtra("face", orderDetail.getFittingFace());
                    intent2.putExtra("name", orderDetail.getFittingName());
                    startActivity(intent2);
                }
                break;

            case R.id.tv_now_buy:
                if (orderDetail != null) {
                    Intent intent = new Intent(OrderDetailActivity.this, NowBuyActivity.class);
                    intent.putExtra("id", orderDetail.getId());
                    intent.putExtra("fittingUserId", orderDetail.getFittingId());
                    intent.putExtra("fittingOrderNo", orderDetail.getOrderNo());
                    // sizeStr is the combined size list built in loadOrderDetail; it stays null if
                    // no products were loaded.
                    intent.putExtra("sizeStr", sizeStr);
                    intent.putExtra("ordertype", orderType);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    private void showDeleteDialog() {
        // The dialog is shown first and only then given its custom view and size, so this content
        // replaces what the AlertDialog installs when it is created.
        final AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
        deleteDialog.show();
        Window window = deleteDialog.getWindow();
        //首先设置窗体背景为透明
        window.setBackgroundDrawableResource(R.color.transparent);

        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        Button confirmButton = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed width and height come from dimension resources and the window is centred.
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the dialog and, once the order has loaded, cancels it by id; the
                // cancel button only closes.
                deleteDialog.dismiss();
                if (orderDetail != null) {
                    cancelOrder(orderDetail.getId());
                }
            }
        });
    }

    private void loadOrderDetail() {
        // With no network only a toast appears and nothing retries, so the screen stays empty.
        if (!NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)) {
            WinToast.toast(OrderDetailActivity.this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.data_loading));
            loader.getFittingOrderDetail(orderId).enqueue(new Callback<FittingOrderDetailBean>() {
                @Override
                public void onResponse(Call<FittingOrderDetailBean> call, Response<FittingOrderDetailBean> response) {
                    // The loading indicator is hidden first on success, server failure and a null
                    // body alike; a null body then leaves the screen unchanged.
                    hideLoading();
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            orderDetail = response.body().getResult();
                            //按头像尺寸裁剪图片
                            int dimensionPixelSize = UserApplication.getAppContext().getResources()
                                    .getDimensionPixelSize(R.dimen.dim100);
                            // Both width and height in the suffix equal the dim100 pixel size,
                            // e.g. 100 px gives "?imageView2/2/w/100/h/100"; the face URL plus
                            // this suffix is loaded circle-cropped, with the same drawable as
                            // placeholder and error image.
                            String imageParams = String.format("?imageView2/2/w/%d/h/%d", Integer.valueOf(dimensionPixelSize),
                                    Integer.valueOf(dimensionPixelSize));
                            Glide.with(OrderDetailActivity.this).load(orderDetail.getFittingFace() + imageParams)
                                    .transform(new BitmapTransformation[]{new GlideCircleImage(OrderDetailActivity.this)})
                                    .placeholder(R.drawable.ic_defult6).error(R.drawable.ic_defult6).into(headImage);
                            nameText.setText(orderDetail.getFittingName() + "将为您服务");
                            // Shows only the text after the first "年" in the date string, so the
                            // year part is dropped.
                            timeText.setText("预约时间:" + orderDetail.getDateTimeStr().split("年")[1]);
                            // Statuses 0 to 3 each pick a label; any other value leaves the text
                            // the layout gives.
                            if (orderDetail.getStatus() == 0) {
                                orderTypeText.setText(R.string.in_stock);
                            } else if (orderDetail.getStatus() == 1) {
                                orderTypeText.setText(R.string.have_in_hand);
                            } else if (orderDetail.getStatus() == 2) {
                                orderTypeText.setText(R.string.completed);
                            } else if (orderDetail.getStatus() == 3) {
                                orderTypeText.setText(R.string.cancel);
                            }
                            //如果已经评价了，就不显示评价按钮
                            if (orderDetail.isComment()) {
                                evaluateText.setVisibility(View.GONE);
                            }
                            // Results are appended to the bound lists; the detail is loaded once,
                            // from initData, so the lists start empty.
                            orderLogs.addAll(orderDetail.getFiitingOrderLog());
                            orderLogAdapter.notifyDataSetChanged();
                            productList.addAll(orderDetail.getProductlist());
                            // The status is set before notifying so the rows drawn for the new
                            // data use it.
                            reservedGoodsAdapter.setStatus(orderDetail.getStatus());
                            reservedGoodsAdapter.notifyDataSetChanged();
                            // append adds the amount after whatever label text the layout gives
                            // this view; the order number and creation date below are added the
                            // same way.
                            reservedPriceText.append("" + orderDetail.getAmount());
                            // This overrides the type-based visibility from initData: any
                            // recommendations show the block with its total, none hide it.
                            if (orderDetail.getRecommendProductlist().size() > 0) {
                                recommendLayout.setVisibility(View.VISIBLE);
                                recommendProductList.addAll(orderDetail.getRecommendProductlist());
                                pickWeekAdapter.setStatus(orderDetail.getStatus());
                                pickWeekAdapter.notifyDataSetChanged();
                                pickWeekPriceText.append("" + orderDetail.getRecommendAmount());
                            } else {
                                recommendLayout.setVisibility(View.GONE);
                            }
                            orderNoText.append(orderDetail.getOrderNo());
                            createTimeText.append(orderDetail.getCreatedDate());
                            //获取尺码
                            for (FittingOrderDetailBean.ResultBean.ProductlistBean productlistBean : orderDetail.getProductlist()) {
                                if (TextUtils.isEmpty(sizeStr)) {
                                    sizeStr = productlistBean.getSize();
                                } else {
                                    if (!Arrays.asList(sizeStr.split("、")).contains(productlistBean.getSize())) {
                                        sizeStr += "、" + productlistBean.getSize();
                                    }
                                }
                            }
                        } else {
                            WinToast.toast(OrderDetailActivity.this, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<FittingOrderDetailBean> call, Throwable t) {
                    hideLoading();
                    WinToast.toast(OrderDetailActivity.this, R.string.neterror);
                }
            });
        }
    }

    /**
     * @description 取消订单
     */
    private void cancelOrder(int id) {
        // Cancelling needs the network; without it only a toast appears.
        if (!NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)) {
            WinToast.toast(OrderDetailActivity.this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.delete_loading));
            // A successful cancel shows a toast, sets RESULT_OK and closes the screen; a server
            // failure shows its message and keeps the screen open.
            loader.cancalFittingOrder(id).enqueue(new Callback<PublicBean>() {
                @Override
                public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                    hideLoading();
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            WinToast.toast(OrderDetailActivity.this, "订单取消成功");
                            Intent intent = new Intent(OrderDetailActivity.this, OrderFragment.class);
                            // RESULT_OK tells the caller the order was
                            // cancelled before this screen closes.
                            setResult(RESULT_OK, intent);
                            OrderDetailActivity.this.finish();
                        } else {
                            WinToast.toast(OrderDetailActivity.this, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PublicBean> call, Throwable t) {
                    hideLoading();
                    WinToast.toast(OrderDetailActivity.this, R.string.neterror);
                }
            });
        }
    }

    //拨打电话危险权限的提示
    private static String[] callPermissions = {
            Manifest.permission.CALL_PHONE,
    };

    //请求拨打权限
    public void callPhone(Activity context) {
        // Calls straight away when CALL_PHONE is already granted; otherwise asks for it, and the
        // call continues in onRequestPermissionsResult under the same requestCode. Any exception
        // is printed and swallowed, so the user sees no error.
        try {
            int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission to call phone, ask the user for permission
                ActivityCompat.requestPermissions(context, callPermissions, requestCode);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callSecretNo));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The suppressed check covers the ACTION_CALL below, which runs only after the grant has been
     * confirmed.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //start phone call activity
        if (requestCode == this.requestCode) {
            // If granted, the number is called directly. If denied, or the request ends with empty
            // results, the dialer opens with the number filled in, which needs no permission, so
            // the user can still place the call.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // User allowed call phone
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callSecretNo));
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callSecretNo));
                startActivity(intent);
            }
        }
        // Results for other request codes are passed to the base class untouched.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
