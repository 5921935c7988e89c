/*
 * Shows the delivery tracking for one order. It reads orderId from the intent, binds an
 * OrderLogAdapter over orderLogs, and requests the logistics record through a Retrofit Call from
 * the loader. A successful reply is turned into one OrderLogBean row per delivery event. The
 * adapter is then refreshed, and the state, carrier name and tracking number are filled in.
 * onResume and onPause report page start and end to Umeng analytics.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.home.LogisticsBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewLogisticsActivity extends BaseHeaderActivity {

    private TextView logisticsStatusText;
    private TextView carrierSourceText;
    private TextView expressNumberText;
    private MyListView logisticsListView;
    private int orderId;
    private BaseLoader loader = new BaseLoader();
    private List<OrderLogBean> orderLogs = new ArrayList<>();
    private OrderLogAdapter adapter;
    private LogisticsBean.ResultBean logisticsResult;
    /**
     * getState() from the server is used directly as an index into this list, so states 0 to 6 map
     * in order; for example, 3 shows "已签收".
     */
    private List<String> stateNames = new ArrayList<>(Arrays.asList(new String[] {"在途中", "揽件中", "疑难", "已签收", "退签中", "派件中", "已退回"}));

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_view_logistics;
    }

    @Override
    protected void initContent() {
        logisticsStatusText = (TextView) findView(R.id.tv_logistics_status);
        carrierSourceText = (TextView) findView(R.id.tv_carrier_source);
        expressNumberText = (TextView) findView(R.id.tv_express_number);
        logisticsListView = (MyListView) findView(R.id.lv_logistics);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause for the visit to be
        // recorded.
        MobclickAgent.onPageStart("查看物流页面");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("查看物流页面");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, and that value is still sent in the request.
        orderId = getIntent().getIntExtra("orderId", 0);
        // The adapter wraps the same list that loadLogistics appends to, so notifyDataSetChanged
        // is enough to show the new rows.
        adapter = new OrderLogAdapter(this, orderLogs);
        logisticsListView.setAdapter(adapter);

        loadLogistics();
    }

    @Override
    protected void processClick(View v) {

    }

    private void loadLogistics() {
        // When offline only a toast is shown; no loading dialog appears and no request is made.
        if (!NetworkUtils.isNetworkAvailable(this) ) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.data_loading));
            Call<LogisticsBean> call = loader.getLogisticsInfo(orderId);
            call.enqueue(new Callback<LogisticsBean>() {
                @Override
                public void onResponse(Call<LogisticsBean> call, Response<LogisticsBean> response) {
                    hideLoading();
                    // Retrofit leaves the body null for unsuccessful HTTP responses. In that case
                    // the loading dialog is hidden and nothing else is shown.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            logisticsResult = response.body().getResult();
                            // Each delivery event becomes a log row; its track date is stored as
                            // the row's created date.
                            for (LogisticsBean.ResultBean.ListDeliveryInfoBean info: logisticsResult.getListDeliveryInfo()) {
                                OrderLogBean log = new OrderLogBean();
                                log.setId(info.getId());
                                log.setFittingOrdersId(info.getOrdersId());
                                log.setLogContent(info.getContent());
                                log.setCreatedBy(info.getCreatedBy());
                                log.setCreatedDate(info.getTrackDate());
                                // Rows are appended without clearing the list first. loadLogistics
                                // runs only once, from initData.
                                orderLogs.add(log);
                            }
                            adapter.notifyDataSetChanged();
                            logisticsStatusText.setText(stateNames.get(logisticsResult.getState()));
                            carrierSourceText.setText(logisticsResult.getCompanyName());
                            expressNumberText.setText(logisticsResult.getDeliveryNo());
                        } else {
                            WinToast.toast(ViewLogisticsActivity.this, response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<LogisticsBean> call, Throwable t) {
                    hideLoading();
                    // Transport failures show a generic network error, and the list stays empty.
                    WinToast.toast(ViewLogisticsActivity.this, R.string.neterror);
                }
            });
        }
    }
}
