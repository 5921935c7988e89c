/*
 * Lets the user pick a different delivery address for one order and submit it. initData reads the
 * order gid and type from the intent, then loads the customer's addresses into an AddressAdapter.
 * Tapping a row or its selector icon moves the adapter's selection. Confirm sends the order gid,
 * the chosen address gid and the order type to UpdateOrderAddress. On a "Success" status it posts
 * an OrderRefreshEvent and closes. Adding an address opens AddAddressActivity, and its return
 * reloads the list.
 */
package com.Jalrelin.fitting.user.orderitem;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.login.ObjectStatusBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.userinfo.activity.AddAddressActivity;
import com.quarero.baselibrary.dialog.WinToast;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 修改地址
 */

public class ModifyAddressActivity extends BaseAppActivity {

    public static final String ORDER_TYPE_EXTRA = "order_type";
    public static final String ORDER_GID_EXTRA = "order_gid";

    public static final String ORDER_TYPE_LABEL_1 = "试衣订单";
    public static final String ORDER_TYPE_LABEL_2 = "购买订单";

    private AddressAdapter addressAdapter;
    private BaseLoader loader;

    private View backButton;
    private View addAddressButton;
    private RecyclerView addressList;
    private View cancelButton;
    private View confirmButton;

    private String orderGid;
    private String orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    protected void initViews() {
        backButton = findView(R.id.iv_back);
        addAddressButton = findView(R.id.tv_add_new_address);
        addressList = (RecyclerView) findView(R.id.rv_address);
        cancelButton = findView(R.id.tv_cancel);
        confirmButton = findView(R.id.tv_confirm);

        addressList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_f0f0f0_1));
        addressList.addItemDecoration(decoration);

        // The list starts empty and is filled by loadAddresses once the request succeeds.
        addressAdapter = new AddressAdapter(null);
        addressList.setAdapter(addressAdapter);
    }

    @Override
    protected void initListener() {
        setOnClick(backButton);
        setOnClick(addAddressButton);
        setOnClick(cancelButton);
        setOnClick(confirmButton);

        // The icon and the whole row both select, so the user can tap either.
        addressAdapter.setOnItemChildClickListener((adapter, view, position) ->
                addressAdapter.setSelectedPosition(position));

        addressAdapter.setOnItemClickListener((adapter, view, position) ->
                addressAdapter.setSelectedPosition(position));
    }

    @Override
    protected void initData() {
        loader = new BaseLoader();

        // orderGid keys both the address-list request and the update; orderType is only forwarded
        // with the update.
        orderGid = getIntent().getStringExtra(ORDER_GID_EXTRA);
        orderType = getIntent().getStringExtra(ORDER_TYPE_EXTRA);

        loadAddresses();
    }

    // 加载地址
    private void loadAddresses() {
        showLoading(getString(R.string.data_loading));
        String params = ParamUtils.generateParams(orderGid, "FitApp.FitCustomerAddressDomain", "GetFitCustomerAddressList", false);
        loader.getUserAddress(params).enqueue(new ResponseCallback<>(new ResultCallback<List<AddressBean>, Object>() {
            @Override
            public void onSuccess(@NonNull List<AddressBean> addressBeans, Object o1) {
                handleAddresses(addressBeans, o1);
            }

            public void handleAddresses(@NonNull List<AddressBean> addressBeans, Object notUse) {
                hideLoading();
                // An empty response leaves the rows already shown in place instead of clearing
                // them.
                if (!addressBeans.isEmpty())
                    addressAdapter.setNewData(addressBeans);
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(ModifyAddressActivity.this, errorMsg);
            }
        }));
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            // 添加新地址
            case R.id.tv_add_new_address:
                // Request code 0 ties this launch to the reload in onActivityResult.
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("title", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_confirm:
                submitAddressUpdate();
                break;
        }
    }

    // 提交修改订单地址
    private void submitAddressUpdate() {
        // A selection is required. The position stays -1 until a default row is bound or a row is
        // tapped; until then confirming only asks for one.
        int position = addressAdapter.getSelectedPosition();
        // The upper bound guards an index left over from an earlier list: with 3 rows, position 3
        // is rejected instead of read past the end.
        if (position < 0 || position >= addressAdapter.getData().size()) {
            WinToast.toast(ModifyAddressActivity.this, "请选择地址");
            return;
        }
        showLoading("修改中");
        // The chosen row's address gid is sent together with the order's own gid and type.
        loader.UpdateOrderAddress(orderGid, addressAdapter.getData().get(position).getGid(), orderType, new ResultCallback<ObjectStatusBean, Object>() {
            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(ModifyAddressActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(@NonNull ObjectStatusBean objectStatusBean, Object notUse) {
                handleUpdateResult( objectStatusBean, notUse);
            }

            public void handleUpdateResult(@NonNull ObjectStatusBean objectStatusBean, Object notUse) {
                hideLoading();
                WinToast.toast(ModifyAddressActivity.this, objectStatusBean.getMessage());
                // A null-safe comparison with "Success"; on any other status the server message is
                // shown and the screen stays open so the user can retry.
                if (TextUtils.equals(objectStatusBean.getStatus(), "Success")) {
                    // Sends code 100 to subscribers that refresh order data, before this screen
                    // closes.
                    EventBus.getDefault().post(new OrderRefreshEvent(100));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, so the list is fetched again even when the user backs
        // out without saving.
        if (requestCode == 0) loadAddresses();
    }
}
