/*
 * Shows the signed-in user's delivery addresses and lets them add, edit, delete or mark one as
 * default, with every change sent to the server. initData builds addressAdapter over addressList
 * and fetches the list. initListener registers the adapter's item, select and delete callbacks on
 * that adapter, so initData must have run before it. The add and edit screens are opened with
 * request code 0, and onActivityResult reloads the list when they return. Deleting removes the row
 * locally once the server reports success, while setting a default reloads the whole list from the
 * server.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.userinfo.adapter.AddressAdapter;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 */
public class AddressManageActivity extends BaseHeaderActivity {

    /**
     * This same list instance is handed to AddressAdapter, so it is only changed in place (clear,
     * addAll, remove) followed by notifyDataSetChanged; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<AddressBean> addressList = new ArrayList<AddressBean>();
    /**
     * Holds the add-address button, not a list; its clicks reach processClick through setOnClick.
     */
    private Button addressListView;
    private ListView addressListView2;
    private AddressAdapter addressAdapter;
    /**
     * Built on the first delete tap and then reused. Its click listener reads deletePosition when
     * the user confirms, so reusing it still targets the row tapped most recently.
     */
    private Dialog deleteDialog;
    /**
     * Index of the row awaiting deletion. The server request deletes by the row's gid, and on
     * success the local row is removed by this index.
     */
    private int deletePosition;
    private RelativeLayout noAddressLayout;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initContent() {
        addressListView = (Button) findView(R.id.btn_add_address);
        addressListView2 = (ListView) findView(R.id.lv_address);
        noAddressLayout = (RelativeLayout) findView(R.id.no_add_iv);
    }

    @Override
    protected void initListener() {
        setOnClick(addressListView);

        addressAdapter.setmItemOnClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Extra "title" 1 together with the row's bean opens AddAddressActivity for
                // editing; the add button uses "title" 0 without a bean. Request code 0 makes the
                // list reload on return.
                startActivityForResult(new Intent(AddressManageActivity.this, AddAddressActivity.class)
                        .putExtra("title", 1)
                        .putExtra("bean", (Serializable) addressList.get(position)), 0);
            }
        });

        addressAdapter.setmItemSelectOnClickListener(new AddressAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(View view, int position) {
                setDefaultAddress(position);
            }
        });

        addressAdapter.setmDeleteOnClickListener(new AddressAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, final int position) {
                // Stored before the dialog appears, because the reused dialog's listener reads the
                // field rather than a captured position.
                deletePosition = position;
                if (deleteDialog != null) {
                    deleteDialog.show();
                } else {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            deleteAddress(addressList.get(deletePosition).getGid());
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    };
                    String mes = getString(R.string.delete);
                    // The dialog returned here is kept in deleteDialog, so later delete taps only
                    // call show().
                    deleteDialog = DialogUtils.showDialog(AddressManageActivity.this, "", mes, "", listener);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter wraps addressList itself, so later changes to that list appear after
        // notifyDataSetChanged.
        addressAdapter = new AddressAdapter(this, addressList);
        addressListView2.setAdapter(addressAdapter);
        loadAddressList();
    }


    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart("地址管理页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("地址管理页面"); // onPageEnd 须在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("title", 0), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever resultCode is returned, so backing out of the add or edit screen also
        // refetches the list.
        if (requestCode == 0) loadAddressList();
    }
    /**
     * 加载地址列表
     */
    private void loadAddressList() {
        // With no network, only a toast is shown and no request is made; the delete and
        // set-default methods follow the same rule.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.data_loading));
            // The user gid stored in preferences is the payload passed to ParamUtils for the list
            // request.
            String userGid = PrefsHelper.getInstance().getString("app_user_gid", "");
            String params = ParamUtils.generateParams(userGid, "FitApp.FitCustomerAddressDomain", "GetFitCustomerAddressList", false);
            loader.getUserAddress(params).enqueue(new ResponseCallback<>(new ResultCallback<List<AddressBean>, Object>() {
                @Override
                public void onSuccess(@NonNull List<AddressBean> result, Object extra) {
                    // A non-empty result replaces the list contents and shows the list. An empty
                    // result only switches to the no-address layout.
                    if (!result.isEmpty()) {
                        addressList.clear(); //清空集合，防止重复加载。
                        addressList.addAll(result);
                        addressAdapter.notifyDataSetChanged();
                        noAddressLayout.setVisibility(View.GONE);
                        addressListView2.setVisibility(View.VISIBLE);
                    } else {
                        noAddressLayout.setVisibility(View.VISIBLE);
                        addressListView2.setVisibility(View.GONE);
                    }
                    hideLoading();
                }

                @Override
                public void onFail(String error) {
                    hideLoading();
                    WinToast.toast(AddressManageActivity.this, error);
                }
            }));
        }
    }

    /**
     * 删除地址
     */
    private void deleteAddress(final String gid) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.delete_loading));
            String params = ParamUtils.generateParams(gid, "FitApp.FitCustomerAddressDomain", "DeleteFitCustomerAddress", false);
            loader.deleteUserAddress(params).enqueue(new ResponseCallback<>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                @Override
                public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                    hideLoading();
                    // A call that reaches onSuccess can still be refused; only the status string
                    // "Success" counts as done, and otherwise the server's message is toasted.
                    if (result.getStatus().equals("Success")) {
                        addressList.remove(deletePosition);
                        addressAdapter.notifyDataSetChanged();
                        // When the last address is deleted, the list view is swapped for the
                        // no-address layout.
                        if (addressList != null && addressList.size() == 0) {
                            addressListView2.setVisibility(View.GONE);
                            noAddressLayout.setVisibility(View.VISIBLE);
                        }
                        WinToast.toast(AddressManageActivity.this, R.string.delete_success);
                    } else {
                        WinToast.toast(AddressManageActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFail(String error) {
                    hideLoading();
                    WinToast.toast(AddressManageActivity.this, error);
                }
            }));
        }
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(int position) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.loading));
            // Sets the "是" flag on the cached bean and sends the whole bean as an edit. Other
            // addresses' flags are not touched here; the reload after success brings their current
            // values from the server.
            AddressBean bean = addressList.get(position);
            bean.setIsDefaultAddress("是");
            String params = ParamUtils.generateParams(bean, "FitApp.FitCustomerAddressDomain", "EditFitCustomerAddress", false);
            loader.updateUserAddress(params).enqueue(new ResponseCallback<>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                @Override
                public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                    hideLoading();
                    if (result.getStatus().equals("Success")) {
                        WinToast.toast(AddressManageActivity.this, R.string.loading_success);
                        // Refetches the full list so every row shows the server's view of which
                        // address is default.
                        loadAddressList();
                    } else {
                        WinToast.toast(AddressManageActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFail(String error) {
                    hideLoading();
                    WinToast.toast(AddressManageActivity.this, error);
                }
            }));
        }
    }

}
