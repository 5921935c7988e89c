/*
 * Shows the user's delivery addresses and returns the one they tap to the calling screen.
 * `initData` binds an `AddressAdapter` to the shared `addresses` list and then calls
 * `loadAddresses`. The network callback refills that same list in place and switches between the
 * list view and the empty-state view. Tapping a row returns that `AddressBean` under `EXTRA_BEAN`
 * with `RESULT_OK` and finishes the screen. The add button opens `AddAddressActivity` with request
 * code 0, and any return from it reloads the list; page views and clicks are sent to
 * `CustomEventTracker`.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.trialPocket.adapter.AddressAdapter;
import com.Jalrelin.fitting.user.userinfo.activity.AddAddressActivity;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseHeaderActivity {

    public static final String EXTRA_BEAN = "bean";
    /**
     * 地址列表view
     */
    private ListView addressList;
    /**
     * The adapter holds this same list object, so it must be changed in place with
     * `clear`/`addAll`; assigning a new list would leave the adapter showing the old one.
     */
    private List<AddressBean> addresses = new ArrayList<>();
    /**
     * 适配器
     */
    private AddressAdapter adapter;
    /**
     * 加载获取地址list网络数据的loader
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * 添加地址按钮
     */
    private Button addAddressButton;
    private RelativeLayout noAddressView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initContent() {
        addressList = (ListView) findView(R.id.lv_address);
        addAddressButton = (Button) findView(R.id.btn_add_address);
        noAddressView = (RelativeLayout) findView(R.id.asd_no_add_iv);
        CustomEventTracker.getInstance().track(createStatBean(true));
    }


    /**
     * Every event shares one page, module and element, and only the event name differs: `true`
     * gives "viewpage_custom" and `false` gives "clickelement_custom". Click callers chain an
     * element name, and an index for row taps, onto the returned builder.
     */
    private CustomEventTracker.EventBuilder createStatBean(boolean isViewPage) {
        CustomEventTracker.EventBuilder builder;
        if (isViewPage) {
            builder = new CustomEventTracker.EventBuilder("viewpage_custom");
        } else {
            builder = new CustomEventTracker.EventBuilder("clickelement_custom");
        }
        builder
                .setPage("提交订单")
                .setModule("地址选择")
                .setElement("选择收货地址");
        return builder;
    }

    @Override
    public void initListener() {
        setOnClick(addAddressButton);
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomEventTracker.getInstance().track(createStatBean(false)
                        .setElementName("选择地址")
                        .setElementIndex(String.valueOf(position)));
                Intent intent = new Intent();
                // `position` indexes `addresses` directly because that list backs the adapter, so
                // row 2 on screen is `addresses.get(2)`.
                intent.putExtra(EXTRA_BEAN, addresses.get(position));
                setResult(Activity.RESULT_OK, intent);
                if (addresses.get(position).getIsDefaultAddress().equals("是")) {
                }

                finish();

                // `finish()` only schedules closing the screen, so this tracking call still runs
                // after it.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });
        setBackClickListener(new OnBackClickListener() {
            @Override
            public void onBackClick() {
                CustomEventTracker.getInstance().track(createStatBean(false)
                        .setElementName("返回"));
            }
        });

    }

    @Override
    public void initData() {
        // `addressList` is found in `initContent`, so that must run before this method can attach
        // the adapter.
        adapter = new AddressAdapter(this, addresses);
        addressList.setAdapter(adapter);
        loadAddresses();
    }


    @Override
    public void processClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_add_address) {
            CustomEventTracker.getInstance().track(createStatBean(false)
                    .setElementName("新增地址"));
            Intent intent = new Intent(this, AddAddressActivity.class).putExtra("title", 0);
            // Request code 0 is what `onActivityResult` checks before reloading.
            startActivityForResult(intent, 0);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the list reloads even when adding an address was
        // cancelled.
        if (requestCode == 0) {
            loadAddresses();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择收获地址页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page name must match the one passed to `onPageStart` in `onResume` so the two calls
        // pair up.
        MobclickAgent.onPageEnd("选择收获地址页面");
        MobclickAgent.onPause(this);
    }

    private void loadAddresses() {
        // With no network, only a toast is shown: no loading indicator appears and the current
        // list stays as it is.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.data_loading));
            String gid = ParamUtils.getLoginInfo().getUserGid();
            String params = ParamUtils.generateParams(gid, "FitApp.FitCustomerAddressDomain", "GetFitCustomerAddressList", false);
            loader.getUserAddress(params).enqueue(new ResponseCallback<>(new ResultCallback<List<AddressBean>, Object>() {
                @Override
                public void onSuccess(List<AddressBean> data, Object extra) {
                    handleAddresses(data,extra);
                }
                public void handleAddresses(List<AddressBean> data, Object extra) {
                    hideLoading();
                    // A null result only hides the loading indicator and leaves both views as they
                    // were. An empty result hides the list and shows the empty view without
                    // clearing `addresses`.
                    if (null != data) {
                        if (!data.isEmpty()) {
                            addresses.clear();
                            addresses.addAll(data);
                            adapter.notifyDataSetChanged();
                            addressList.setVisibility(View.VISIBLE);
                            noAddressView.setVisibility(View.GONE);
                        }else{
                            addressList.setVisibility(View.GONE);
                            noAddressView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFail(String info) {
                    hideLoading();
                    WinToast.toast(SelectAddressActivity.this, info);
                }
            }));
        }

    }

}
