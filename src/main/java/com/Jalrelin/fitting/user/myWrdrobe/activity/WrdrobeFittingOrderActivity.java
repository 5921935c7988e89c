/*
 * Shows the detail screen of a completed fitting order and lets the user evaluate the fitter, buy
 * the tried items, chat, call or delete the order. initData reads the intent extras, binds the
 * adapters to the shared product and log lists, and starts loadOrderDetail, which replaces
 * orderDetail with the server result and fills the lists and text views. The click handlers in
 * processClick read orderDetail, so they carry real values only after that load succeeds. Phone
 * calls go from the number dialog to a server request for a secret number, then through callPhone
 * and onRequestPermissionsResult, which share request code 1.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.CallForUsersAXBBean;
import com.Jalrelin.fitting.user.entities.home.FittingOrderDetailBean;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderLogBean;
import com.Jalrelin.fitting.user.home.activity.HousekeepingEvaluationActivity;
import com.Jalrelin.fitting.user.home.activity.NowBuyActivity;
import com.Jalrelin.fitting.user.home.adapter.GoodsAdapter2;
import com.Jalrelin.fitting.user.home.adapter.OrderLogAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.myWrdrobe.fragment.MyWrdrobeFragment;
import com.Jalrelin.fitting.user.utils.AXBPhoneDialogUtil;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.CircleImageView;
import com.quarero.baselibrary.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已完成  试衣 订单
 */
public class WrdrobeFittingOrderActivity extends BaseHeaderActivity {
    private CircleImageView headImage;
    private TextView nameTv, timeAppointmentTv, orderStatusTv, orderTotalTv, orderNumberTv, creationTimeTv, paymentTimeTv, deliverGoodsTv, nowBuyTv, evaluateTv, deleteOrderTv, finishTimeTv;
    private MyListView logisticsListView, reservedGoodsListView;
    private OrderLogAdapter logisticsAdapter;
    private GoodsAdapter2 goodsAdapter;
    private ImageView snsIcon, phoneIcon;
    /**
     * Shared with goodsAdapter; it is cleared and refilled in place rather than reassigned, so the
     * adapter keeps seeing the same list.
     */
    private List<FittingOrderDetailBean.ResultBean.ProductlistBean> productList = new ArrayList<FittingOrderDetailBean.ResultBean.ProductlistBean>();
    /**
     * Read from the "type" extra and passed on unchanged to the evaluation screen.
     */
    private int listType;
    private int orderType;
    /**
     * Read from the "ordertype_buy" extra and forwarded to NowBuyActivity under the key
     * "ordertype".
     */
    private int buyOrderType;
    /**
     * Read from the "orderId" extra, 0 when absent, and used only to fetch the detail; deletion
     * uses the id in orderDetail instead.
     */
    private int orderId;
    /**
     * Request code for the evaluation screen; onActivityResult compares against the literal 1, so
     * both must change together.
     */
    private final int requestCode = 1;
    /**
     * Set once an evaluation returns RESULT_OK, so that onDestroy reports RESULT_OK to the caller.
     */
    private boolean hasCommented = false;
    /**
     * Shared with logisticsAdapter and refilled in place, like productList.
     */
    private List<OrderLogBean> orderLogList = new ArrayList<OrderLogBean>();
    /**
     * Stays null until the detail loads, so a buy tap before then passes a null size string.
     */
    private String sizeStr;
    private BaseLoader loader = new BaseLoader();
    /**
     * Null until the secret-number request succeeds; callPhone and the permission callback both
     * dial this value.
     */
    private String axbSecretNo;
    /**
     * Starts as an empty bean rather than null, so clicks before the load finishes read that
     * bean's default values instead of failing.
     */
    private FittingOrderDetailBean.ResultBean orderDetail = new FittingOrderDetailBean.ResultBean();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wrdrobe_fitting_order;
    }

    @Override
    protected void initContent() {
        // Each id must exist in activity_wrdrobe_fitting_order; initData and the load callback use
        // these views directly.
        headImage = (CircleImageView) findView(R.id.head_civ);
        nameTv = (TextView) findView(R.id.tv_name);
        timeAppointmentTv = (TextView) findView(R.id.tv_time_appointment);
        orderStatusTv = (TextView) findView(R.id.tv_order_status);
        orderTotalTv = (TextView) findView(R.id.tv_order_total);
        orderNumberTv = (TextView) findView(R.id.tv_order_number);
        creationTimeTv = (TextView) findView(R.id.tv_creation_time);
        finishTimeTv = (TextView) findView(R.id.finsh_time_tv);
        paymentTimeTv = (TextView) findView(R.id.tv_payment_time);
        deliverGoodsTv = (TextView) findView(R.id.tv_deliver_goods);
        logisticsListView = (MyListView) findView(R.id.lv_logistics);
        reservedGoodsListView = (MyListView) findView(R.id.lv_reserved_goods);
        nowBuyTv = (TextView) findView(R.id.tv_now_buy);
        evaluateTv = (TextView) findView(R.id.tv_evaluate);
        deleteOrderTv = (TextView) findView(R.id.tv_delete_order2);
        snsIcon = (ImageView) findView(R.id.iv_sns);
        phoneIcon = (ImageView) findView(R.id.iv_phone);

    }

    @Override
    protected void initListener() {
        // Each view registered here is handled by id in processClick; a view added here needs a
        // matching case there.
        setOnClick(nowBuyTv);
        setOnClick(evaluateTv);
        setOnClick(deleteOrderTv);
        setOnClick(snsIcon);
        setOnClick(phoneIcon);

    }

    @Override
    protected void initData() {
        // Empty string when no flag is stored; GoodsAdapter2 receives it as given.
        String isVip = PrefsHelper.getInstance().getString("isVip", "");
        // Missing extras all default to 0.
        orderId = getIntent().getIntExtra("orderId", 0);
        listType = getIntent().getIntExtra("type", 0);
        orderType = getIntent().getIntExtra("ordertype", 0);
        buyOrderType = getIntent().getIntExtra("ordertype_buy", 0);
        // Payment time and shipping are hidden for every order shown on this screen.
        paymentTimeTv.setVisibility(View.GONE);
        deliverGoodsTv.setVisibility(View.GONE);
        // Adapters are attached to the empty lists before loading, so the later
        // notifyDataSetChanged calls are enough to show the data.
        logisticsAdapter = new OrderLogAdapter(this, orderLogList);
        logisticsListView.setAdapter(logisticsAdapter);
        goodsAdapter = new GoodsAdapter2(this, productList, isVip);
        reservedGoodsListView.setAdapter(goodsAdapter);
        loadOrderDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause for the page to be
        // counted.
        MobclickAgent.onPageStart("已完成试衣订单详情页面"); //统计页面
        MobclickAgent.onResume(this);  //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已完成试衣订单详情页面");
        MobclickAgent.onPause(this);  //统计时长
    }

    @Override
    protected void processClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.tv_delete_order2:
                showDeleteDialog();
                break;
            case R.id.tv_evaluate:
                intent = new Intent(this, HousekeepingEvaluationActivity.class);
                // The evaluation screen gets the order id, fitter face and name, and listType; its
                // result returns through onActivityResult with requestCode.
                intent.putExtra("id", orderDetail.getId());
                intent.putExtra("face", orderDetail.getFittingFace());
                intent.putExtra("name", orderDetail.getFittingName());
                intent.putExtra("type", listType);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.tv_now_buy://现在购买
                intent = new Intent(this, NowBuyActivity.class);
                // The buy screen gets the order and fitter ids, the order number, the joined sizes
                // and the buy order type.
                intent.putExtra("id", orderDetail.getId());
                intent.putExtra("fittingUserId", orderDetail.getFittingId());
                intent.putExtra("fittingOrderNo", orderDetail.getOrderNo());
                intent.putExtra("sizeStr", sizeStr);
                intent.putExtra("ordertype", buyOrderType);
                startActivity(intent);
                break;
            case R.id.iv_phone:

                // The user enters their own number. The number is saved, and the server returns a
                // secret number for this fitter, which is the number actually dialled. A failed
                // request shows a network error message.
                AXBPhoneDialogUtil.Builder builder = new AXBPhoneDialogUtil.Builder(this).show();
                builder.setListener(new AXBPhoneDialogUtil.Builder.PhoneSubmitListener() {
                    @Override
                    public void onSubmit(String phoneNumber) {
                        // The entered number is stored under AXB_USER_PHONE before the request is
                        // sent.
                        PrefsHelper.getInstance().put("AXB_USER_PHONE", phoneNumber);
                        loader.getCallForUsersAXBByPhone(phoneNumber, orderDetail.getFittingId()).enqueue(new Callback<CallForUsersAXBBean>() {
                            @Override
                            public void onResponse(Call<CallForUsersAXBBean> call, Response<CallForUsersAXBBean> response) {
                                // A response with no body shows nothing to the user.
                                if (response.body() != null) {
                                    if (response.body().isSuccess()) {
                                        // On success the result is read without a null check, then
                                        // callPhone dials the returned number.
                                        axbSecretNo = response.body().getResult().getAxbSecretNo();
                                        callPhone(WrdrobeFittingOrderActivity.this);
                                    } else {
                                        WinToast.toast(WrdrobeFittingOrderActivity.this, response.body().getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CallForUsersAXBBean> call, Throwable t) {
                                WinToast.toast(WrdrobeFittingOrderActivity.this, R.string.neterror);
                            }
                        });
                    }
                });


                break;

            case R.id.iv_sns:
                // The fitter id is converted to a string to serve as the chat target id.
                RongIM.getInstance().startPrivateChat(this, orderDetail.getFittingId() + "", orderDetail.getFittingName());
                break;
        }

    }


    private void loadOrderDetail() {
        // Without a network the method returns before showing the loading view, so the labels keep
        // their layout text.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        // hideLoading is called first in both callbacks, so the loading view closes on success, on
        // a server error and on a network failure.
        showLoading(getString(R.string.data_loading));
        loader.getFittingOrderDetail(orderId).enqueue(new Callback<FittingOrderDetailBean>() {
            @Override
            public void onResponse(Call<FittingOrderDetailBean> call, Response<FittingOrderDetailBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Replaces the empty initial bean; from here on the click handlers read
                        // server values.
                        orderDetail = response.body().getResult();
                        // An order that already has a comment hides the evaluate button; a later
                        // evaluation result hides it in onActivityResult instead.
                        if (orderDetail.isComment()) {
                            evaluateTv.setVisibility(View.GONE);
                        }
                        // The list is cleared and refilled rather than replaced so goodsAdapter
                        // keeps its reference; the status is set before the adapter is notified.
                        productList.clear();
                        productList.addAll(orderDetail.getProductlist());
                        goodsAdapter.setStatus(orderDetail.getStatus());
                        goodsAdapter.notifyDataSetChanged();
                        orderLogList.clear();
                        orderLogList.addAll(orderDetail.getFiitingOrderLog());
                        logisticsAdapter.notifyDataSetChanged();

                        // The face URL gets a resize query using one dimension for both width and
                        // height; with reqWidth 150 the suffix is "?imageView2/2/w/150/h/150".
                        int reqWidth = UserApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dim100);
                        String imageSizeDynamic = String.format("?imageView2/2/w/%d/h/%d", reqWidth, reqWidth);
                        Glide.with(WrdrobeFittingOrderActivity.this)
                                .load(orderDetail.getFittingFace() + imageSizeDynamic)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_default_head_portrait)
                                .into(headImage);
                        // Appends "正在为您服务" to the fitter's name.
                        nameTv.setText(orderDetail.getFittingName() + "正在为您服务");
                        // Keeps only the part after "年" and appends it to the label's layout text,
                        // so "X年Y" adds "Y"; the string must contain "年", because index 1 is read.
                        timeAppointmentTv.append(orderDetail.getDateTimeStr().split("年")[1]);
                        // Status 0 to 3 map to reserved, in progress, completed and cancelled; any
                        // other value leaves the status text as it is in the layout.
                        if (orderDetail.getStatus() == 0) {
                            orderStatusTv.setText(R.string.reservation);
                        } else if (orderDetail.getStatus() == 1) {
                            orderStatusTv.setText(R.string.have_in_hand);
                        } else if (orderDetail.getStatus() == 2) {
                            orderStatusTv.setText(R.string.completed);
                        } else if (orderDetail.getStatus() == 3) {
                            orderStatusTv.setText(R.string.cancel);
                        }
                        // These fields are appended to the label text from the layout; a second
                        // load would append the values again.
                        orderTotalTv.append(orderDetail.getAmount() + "");
                        orderNumberTv.append(orderDetail.getOrderNo());
                        creationTimeTv.append(orderDetail.getCreatedDate());
                        finishTimeTv.append(orderDetail.getFinishTime());

                        // Builds the size summary passed to the buy screen, joined with "、". A
                        // size already listed as an entry in sizeStr is skipped, so sizes M, L, M give
                        // "M、L". sizeStr is never reset, so it relies on the detail being loaded
                        // once.
                        for (FittingOrderDetailBean.ResultBean.ProductlistBean productBean : productList) {
                            if (TextUtils.isEmpty(sizeStr)) {
                                sizeStr = productBean.getSize();
                            } else {
                                // Wrapping both strings in "、" matches whole entries only, so with
                                // sizeStr "XL" the size "L" is still added, giving "XL、L".
                                if (!("、" + sizeStr + "、").contains("、" + productBean.getSize() + "、"))
                                    sizeStr += "、" + productBean.getSize();
                            }
                        }
                    } else {
                        // A failed server result shows the server's message and leaves the screen
                        // unfilled.
                        WinToast.toast(WrdrobeFittingOrderActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<FittingOrderDetailBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(WrdrobeFittingOrderActivity.this, R.string.neterror);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the evaluation screen counts; a cancelled evaluation
        // leaves the button visible.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The local state is updated so the button hides without reloading the detail.
            orderDetail.setComment(true);
            evaluateTv.setVisibility(View.GONE);
            hasCommented = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasCommented) {
            // The intent only carries RESULT_OK back to the caller; it holds no extras.
            setResult(RESULT_OK, new Intent(this, MyWrdrobeFragment.class));
        }
    }

    private void showDeleteDialog() {
        // The dialog is shown before its window content is replaced with the custom layout and a
        // transparent background.
        final Dialog deleteDialog = new AlertDialog.Builder(this).create();
        deleteDialog.show();
        Window window = deleteDialog.getWindow();
        // 设置透明背景色
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        textView.setText("是否确定删除该订单");
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        Button determineBtn = (Button) view.findViewById(R.id.btn_determine);
        // 设置窗体内容
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog has a fixed size taken from dimension resources and is centred on the screen.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        determineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // Deletes by the id in orderDetail, which is the server's id for the loaded order.
                if (orderDetail != null) {
                    deleteOrder(orderDetail.getId());
                }
            }
        });
    }

    private void deleteOrder(int orderId) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        // The dialog is local to this call and is dismissed in both callbacks before any message
        // is shown.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.delete_loading));
        loadingDialog.show();
        loader.delFittingOrder(orderId).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                loadingDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        // Shows "订单删除成功", returns RESULT_OK and closes the screen, so the caller
                        // can refresh its order list.
                        WinToast.toast(WrdrobeFittingOrderActivity.this, "订单删除成功");
                        Intent intent = new Intent(WrdrobeFittingOrderActivity.this, MyWrdrobeFragment.class);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        WinToast.toast(WrdrobeFittingOrderActivity.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                loadingDialog.dismiss();
                WinToast.toast(WrdrobeFittingOrderActivity.this, R.string.neterror);
            }
        });

    }

    /**
     * Requested with code 1, which onRequestPermissionsResult checks before dialling.
     */
    private static String[] permissions = new String[]{Manifest.permission.CALL_PHONE};

    /**
     * Dials at once if CALL_PHONE is already granted; otherwise it requests the permission, and
     * dialling continues in onRequestPermissionsResult. Any exception is printed and swallowed, so
     * a failed start shows nothing to the user.
     */
    public void callPhone(Activity activity) {
        try {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(activity, permissions, 1);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + axbSecretNo));
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 权限申请结果回调
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 1 matches the request made in callPhone.
        if (requestCode == 1) {//拨号
            // When granted, the call starts directly; when denied, ACTION_DIAL opens the dialer
            // with the number filled in, and that needs no permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//已允许
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + axbSecretNo));
                startActivity(callIntent);
            } else {//被拒绝
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + axbSecretNo));
                startActivity(intent);
            }
        }
        // Every result, including other request codes, is also passed on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
