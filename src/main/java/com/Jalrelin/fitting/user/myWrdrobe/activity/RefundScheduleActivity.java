/*
 * Shows the progress of one refund: its type, amount, reason, order number, time, return address,
 * tracking number, status and log entries. initData takes the refund id from the Intent and
 * loadRefundLog fetches everything in one request. It fills the views, shows the address and
 * tracking rows only for entries with an address, and turns the log into OrderLogBean rows for
 * OrderLogAdapter. Tapping the tracking row opens ExpressNumberActivity with the current number
 * and courier id. Its result under request code 1 updates the number shown.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.myWrdrobe.OrdersRefundLogBean;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderLogBean;
import com.Jalrelin.fitting.user.home.adapter.OrderLogAdapter;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退款进度详情
 *
 */
public class RefundScheduleActivity extends BaseHeaderActivity {
    private TextView refundTypeText;    // 退款类型
    private TextView refundPriceText;    // 退款价格
    private TextView refundReasonText;    // 退款原因
    private TextView refundNumberText;    // 退款单号
    private TextView refundTimeText;    // 退款时间
    private LinearLayout addressLayout;    // 退货地址布局
    private TextView consigneeText;    // 收件人
    private TextView phoneText;    // 收件人电话
    private TextView addressText;    // 收件地址
    private LinearLayout expressLayout;    // 快递单号布局
    private TextView expressNumberText;    // 快递单号
    private ImageView expressArrow;    // 快递单号箭头
    private TextView returnScheduleText;    // 退货进度
    private MyListView logisticsList;    // 物流列表
    private OrderLogAdapter logisticsAdapter;    // 物流适配器

    private String refundId;    // 退款id
    /**
     * Starts as an empty object and is replaced by the server result.
     */
    private OrdersRefundLogBean.ResultBean refundResult = new OrdersRefundLogBean.ResultBean();    // 退款详情
    /**
     * Replaced from refundResult when the log loads. The view filling is skipped if this comes
     * back null.
     */
    private OrdersRefundLogBean.ResultBean.OrdersRefundInfoBean refundInfo = new OrdersRefundLogBean.ResultBean.OrdersRefundInfoBean();    // 退款信息
    private List<OrderLogBean> logList = new ArrayList<>();    // 物流列表
    private BaseLoader loader = new BaseLoader();
    /**
     * Indexed by the refund state, 0 to 4. For example, state 2 shows "退货中".
     */
    private List<String> statusNames = new ArrayList<>(Arrays.asList("未审核", "已审核", "退货中", "已收货", "退款成功"));
    /**
     * Passed to ExpressNumberActivity and updated from its result.
     */
    private String expressNumber;    // 快递单号
    private int expressCompanyId = 0;    // 快递公司id

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund_schedule;
    }

    @Override
    protected void initContent() {
        refundTypeText = findView(R.id.tv_refund_type);
        refundPriceText = findView(R.id.tv_refund_price);
        refundReasonText = findView(R.id.tv_refund_reason);
        refundNumberText = findView(R.id.tv_refund_number);
        refundTimeText = findView(R.id.tv_refund_time);
        addressLayout = findView(R.id.ll_refund_address);
        consigneeText = findView(R.id.tv_consignee);
        phoneText = findView(R.id.tv_phone);
        addressText = findView(R.id.tv_address);
        expressLayout = findView(R.id.ll_express_number);
        expressNumberText = findView(R.id.tv_express_number);
        expressArrow = findView(R.id.iv_express_number);
        returnScheduleText = findView(R.id.tv_return_schedule);
        logisticsList = findView(R.id.lv_logistics);
    }

    @Override
    protected void initListener() {
        setOnClick(expressLayout);
    }

    @Override
    protected void initData() {
        // Read as a String extra and used both for the request and for the tracking screen.
        refundId = getIntent().getStringExtra("refundId");
        logisticsAdapter = new OrderLogAdapter(this, logList);
        logisticsList.setAdapter(logisticsAdapter);

        loadRefundLog();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_express_number:
                // Request code 1 is the one onActivityResult checks.
                Intent intent = new Intent(this, ExpressNumberActivity.class);
                intent.putExtra("refundId", refundId);
                intent.putExtra("experssNumber", expressNumber);
                intent.putExtra("experssid", expressCompanyId);
                startActivityForResult(intent, 1);
                break;
        }
    }

    // 加载退款进度及物流
    private void loadRefundLog() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.data_loading));
        // One call returns both the refund details and the log entries.
        loader.getOrdersRefundLog(refundId).enqueue(new Callback<OrdersRefundLogBean>() {
            @Override
            public void onResponse(Call<OrdersRefundLogBean> call, Response<OrdersRefundLogBean> response) {
                hideLoading();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        refundResult = response.body().getResult();
                        refundInfo = refundResult.getOrdersRefundInfo();
                        if (refundInfo != null) {
                            // An address means goods go back, so both the return address and the
                            // tracking-number rows are shown. Otherwise, both are hidden.
                            if (!TextUtils.isEmpty(refundInfo.getAddress())) {
                                addressLayout.setVisibility(View.VISIBLE);
                                expressLayout.setVisibility(View.VISIBLE);
                            } else {
                                addressLayout.setVisibility(View.GONE);
                                expressLayout.setVisibility(View.GONE);
                            }
                            // A type of 0 shows "仅退款", and any other value shows "退货".
                            refundTypeText.setText(refundInfo.getType() == 0 ? "仅退款" : "退货");
                            // Always two decimals. For example, 12.5 shows as "¥12.50".
                            refundPriceText.setText(String.format(Locale.getDefault(), "¥%.2f", refundInfo.getRefundAmount()));
                            refundReasonText.setText(refundInfo.getRefundReason());
                            refundNumberText.setText(refundInfo.getRefundOrderNo());
                            refundTimeText.setText(refundInfo.getCreatedDate());
                            // These use append, so the text already in the view stays in front as
                            // a prefix.
                            consigneeText.append(refundInfo.getUserName());
                            phoneText.setText(refundInfo.getPhone());
                            addressText.append(refundInfo.getAddress());
                            expressNumberText.setText(refundInfo.getDeliveryNo());
                            // The state is used directly as an index into statusNames.
                            returnScheduleText.setText(statusNames.get(refundInfo.getState()));
                            // For example, states 0 to 2 keep the tracking row editable, while
                            // states 3 and 4 lock it and hide the arrow.
                            if (refundInfo.getState() < 3) {    // 退货进度小于3可点击快递单号
                                expressLayout.setClickable(true);
                                expressArrow.setVisibility(View.VISIBLE);
                            } else {
                                expressLayout.setClickable(false);
                                expressArrow.setVisibility(View.GONE);
                            }
                            // Stored so that the next tap on the tracking row passes the current
                            // values.
                            expressNumber = refundInfo.getDeliveryNo();
                            expressCompanyId = refundInfo.getDeliveryCompanyId();

                        }
                        // Each log entry is copied into the OrderLogBean shape that
                        // OrderLogAdapter shows. The refund id goes into the FittingOrdersId
                        // field.
                        for (OrdersRefundLogBean.ResultBean.LoglistBean log : refundResult.getLoglist()) {
                            OrderLogBean logBean = new OrderLogBean();
                            logBean.setId(log.getId());
                            logBean.setCreatedDate(log.getCreatedDate());
                            logBean.setLogContent(log.getContent());
                            logBean.setFittingOrdersId(log.getOrdersRefundId());
                            logBean.setCreatedBy(log.getCreatedBy());
                            logList.add(logBean);
                        }
                        // Entries were added to the list the adapter holds, so one notify
                        // refreshes the list view.
                        logisticsAdapter.notifyDataSetChanged();
                    } else {
                        WinToast.toast(RefundScheduleActivity.this, response.body().getMsg());
                    }
                }

            }

            @Override
            public void onFailure(Call<OrdersRefundLogBean> call, Throwable t) {
                hideLoading();
                WinToast.toast(RefundScheduleActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1. The values are read from the "bundle" extra, using the keys
        // "number" and "experssid".
        if (requestCode == 1 && resultCode == 1) {
            Bundle bundle = data.getBundleExtra("bundle");
            expressNumber = bundle.getString("number");
            expressNumberText.setText(expressNumber);
            expressCompanyId = bundle.getInt("experssid");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("退款进度详情页面");    //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("退款进度详情页面");    //统计页面
        MobclickAgent.onPause(this);
    }
}
