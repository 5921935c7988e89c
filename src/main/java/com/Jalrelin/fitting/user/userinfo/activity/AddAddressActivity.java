/*
 * Lets the user create, edit or delete a delivery address. initData picks the mode from the
 * "title" extra, fills the form in edit mode, and loads the province/city/area tree either from
 * the "city" preference or from the server. The tree reaches messageHandler as a JSON string and
 * is flattened into three parallel name lists that feed the three-level picker opened from the
 * area row. Saving checks the inputs and then sends an add or an edit request according to mode,
 * while deletion sends the address gid. Each successful request sets an activity result and
 * finishes.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AddressBean;
import com.Jalrelin.fitting.user.entities.userinfo.AreaBean;
import com.Jalrelin.fitting.user.entities.userinfo.CityAreaBean;
import com.Jalrelin.fitting.user.entities.userinfo.ProvinceBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.pickerview.view.OptionsPickerView;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址编辑界面
 */

public class AddAddressActivity extends BaseAppActivity {
    private ImageView finishButton;
    private TextView titleView;
    private TextView saveView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private LinearLayout addressLayout;
    private TextView addressView;
    private EditText streetEdit;
    private EditText detailEdit;
    private Button deleteButton;


    /**
     * Set only in edit mode. deleteButton is hidden in add mode, so the delete click that reads
     * this bean can only happen when the bean has been set.
     */
    private AddressBean addressBean;//处理修改地址界面
    private LoadingDialog loadingDialog8;

    /**
     * One loader serves the region, add, edit and delete requests.
     */
    private BaseLoader loader = new BaseLoader();
    /**
     * linkman, areaTitle, street and detailAddress are copied from the views in processClick,
     * onKeyDown and saveAddress before use; phone is copied only in saveAddress, which always runs
     * before addAddress or updateAddress read it.
     */
    private String linkman;
    private String phone;
    private String areaTitle;
    private String street;
    private String detailAddress;
    /**
     * Filled from the bean in edit mode and again by each picker selection.
     */
    private int areaId;

    private OptionsPickerView<String> optionsPicker;//三级联动地址选择器
    //三级联动选择器数据源
    private List<ProvinceBean> provinces = new ArrayList<>();//省份
    /**
     * These three lists share indices with provinces: provinceNames[i] is province i,
     * cityNames[i][j] is its city j, and areaNames[i][j][k] is that city's area k. Picker indices
     * can therefore be mapped back into provinces to look up the area ID.
     */
    private List<String> provinceNames = new ArrayList<>();
    private List<List<String>> cityNames = new ArrayList<>();
    private List<List<List<String>>> areaNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        finishButton = (ImageView) findView(R.id.iv_finish);
        titleView = (TextView) findView(R.id.tv_title);
        saveView = (TextView) findView(R.id.tv_save);
        nameEdit = (EditText) findView(R.id.ed_name);
        phoneEdit = (EditText) findView(R.id.ed_phone);
        addressLayout = (LinearLayout) findView(R.id.ll_address);
        addressView = (TextView) findView(R.id.tv_address);
        streetEdit = (EditText) findView(R.id.ed_street);
        detailEdit = (EditText) findView(R.id.ed_address);
        deleteButton = (Button) findView(R.id.btn_delete_address);

    }

    @Override
    protected void initListener() {
        setOnClick(finishButton);
        setOnClick(saveView);
        setOnClick(addressLayout);
        setOnClick(deleteButton);
        // Enter key events in the detail field are consumed, so Enter adds no new line. IME
        // actions arrive with a null event and return false, which leaves them to the default
        // handling.
        detailEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //66 与回车键的键值相同
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 0 means add, and any other value means edit. Later, saveAddress uses it to choose between
     * the add and edit requests.
     */
    private int mode;

    @Override
    protected void initData() {
        //判断是增加地址还是修改地址，增加地址不想显示地址内容，只有修改的时候显示
        Intent intent = getIntent();
        // When the extra is missing, the default of 0 puts the screen in add mode.
        mode = intent.getIntExtra("title", 0);
        if (mode == 0) {
            titleView.setText(R.string.add_address);
            deleteButton.setVisibility(View.GONE);
        } else { //修改地址
            // Edit mode requires a serialized AddressBean under "bean". Name, phone, area, area ID
            // and detail are filled in; the street field is left as it is.
            addressBean = (AddressBean) intent.getSerializableExtra("bean");
            titleView.setText(R.string.edit_address);
            nameEdit.setText(addressBean.getLinkman());
            phoneEdit.setText(addressBean.getPhone());
            addressView.setText(addressBean.getAreaTitle());
            areaId = addressBean.getAreaId();
            detailEdit.setText(addressBean.getAddress());
        }
        // The empty default stands for nothing cached, which sends the flow to the network branch
        // below.
        String provInfo = PrefsHelper.getInstance().getString("city", "");
        if (TextUtils.isEmpty(provInfo)) {
            // With no cache and no network the method returns early, so the name lists stay empty
            // and a click on the area row does nothing.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                WinToast.toast(this, R.string.network_error_info);
                return;
            }
            loadingDialog8 = new LoadingDialog(this);
            loadingDialog8.setMessage(getString(R.string.data_loading));
            loadingDialog8.show();
            // Builds the region request with an empty payload.
            String params = ParamUtils.generateParams("", "FitApp.FitAreaDomain", "GetFitAreaChange", false);
            loader.getCity(params).enqueue(new ResponseCallback<>(new ResultCallback<List<ProvinceBean>, Object>() {
                @Override
                public void onSuccess(@NonNull List<ProvinceBean> response, Object extra) {
                    handleCities(response, extra);
                }

                // Turns the parsed list back into JSON so that the network path and the cache path
                // hand the handler the same string form under the "city" key.
                public void handleCities(@NonNull List<ProvinceBean> response, Object extra) {
                    loadingDialog8.dismiss();
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("city", new Gson().toJson(response));
                    msg.setData(bundle);
                    messageHandler.sendMessage(msg);
                    msg.what = 1;
                    loadingDialog8.dismiss();
                }

                @Override
                public void onFail(final String msg) {
                    // On failure the lists stay empty, so the picker cannot be opened.
                    loadingDialog8.dismiss();
                    WinToast.toast(AddAddressActivity.this, msg);
                }
            }));
        } else {
            //本地已有地区数据，减少网络访问
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("city", provInfo);
            msg.setData(bundle);
            messageHandler.sendMessage(msg);
            msg.what = 1;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Only the what == 1 case is handled, and it reads the JSON list of
                    // ProvinceBean stored under "city".
                    String string = msg.getData().getString("city");
                    //解析数据
                    Type type = new TypeToken<List<ProvinceBean>>() {
                    }.getType();//获得该泛型类的类型
                    List<ProvinceBean> bannerList = new Gson().fromJson(string, type);
                    provinces.addAll(bannerList);
                    if (provinces != null && provinces != null) {
                        // Example: a province with two cities, the first having three areas, adds
                        // one name to provinceNames, a two-name list to cityNames, and a list of
                        // two area lists (three names, then the second city's) to areaNames.
                        for (ProvinceBean p : provinces) {
                            provinceNames.add(p.getProvName());
                            List<String> city = new ArrayList<>();
                            List<List<String>> area = new ArrayList<>();
                            for (CityAreaBean c : p.getCityArea()) {
                                city.add(c.getCityName());
                                List<String> area_s = new ArrayList<>();
                                for (AreaBean a : c.getArea()) {
                                    area_s.add(a.getAreaName());
                                }
                                area.add(area_s);
                            }
                            cityNames.add(city);
                            areaNames.add(area);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            // Acts as leaving the screen. When all five fields are empty the activity finishes at
            // once; otherwise the keyboard is hidden and the save dialog decides.
            case R.id.iv_finish: //保存地址
                linkman = nameEdit.getText().toString();
                areaTitle = addressView.getText().toString();
                street = streetEdit.getText().toString();
                detailAddress = detailEdit.getText().toString();
                if (TextUtils.isEmpty(linkman) && TextUtils.isEmpty(phoneEdit.getText().toString()) &&
                        TextUtils.isEmpty(areaTitle) && TextUtils.isEmpty(street) && TextUtils.isEmpty(detailAddress)) {
                    finish();
                    return;
                }
//隐藏键盘
                KeyboardUtil.hideKeyboard(getWindow().getDecorView());
                confirmSaveDialog();
                break;
            case R.id.tv_save:
                saveAddress();
                break;
            case R.id.ll_address:
                // The picker opens only after the region lists have been filled by messageHandler.
                if (provinceNames == null || provinceNames.size() <= 0) {
                    return;
                }
                if (cityNames == null || cityNames.size() <= 0) {
                    return;
                }
                if (areaNames == null || areaNames.size() <= 0) {
                    return;
                }
                //加载地区数据
                optionsPicker = new OptionsPickerView<String>(this, true);
                optionsPicker.setPicker(provinceNames, cityNames, areaNames, true);
                optionsPicker.show();
                optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int id1, int option2, int options3) {
                        // The same three indices walk the provinces tree down to the chosen
                        // AreaBean, keeping areaId in step with the shown text.
                        areaId = provinces.get(id1).getCityArea().get(option2).getArea().get(options3).getAreaID();
                        // Produces "province city area" separated by single spaces; saveAddress
                        // later sends this text as areaTitle.
                        addressView.setText(provinceNames.get(id1) + " " + cityNames.get(id1).get(option2) +
                                " " + areaNames.get(id1).get(option2).get(options3));
                    }
                });
                break;
            case R.id.btn_delete_address:
                // Deletes by the gid of the address passed in for editing.
                deleteAddress(addressBean.getGid());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            linkman = nameEdit.getText().toString();
            areaTitle = addressView.getText().toString();
            street = streetEdit.getText().toString();
            detailAddress = detailEdit.getText().toString();
            if (TextUtils.isEmpty(linkman) && TextUtils.isEmpty(phoneEdit.getText().toString()) &&
                    TextUtils.isEmpty(areaTitle) && TextUtils.isEmpty(street) && TextUtils.isEmpty(detailAddress)) {
                finish();
                return true;
            }
            confirmSaveDialog(); //保存地址
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in order and the first failure shows a toast and stops. The contact name must not
     * be empty, the phone must be exactly 11 characters, the area text and the detail address must
     * not be empty, and the network must be available.
     */
    private void saveAddress(){
        linkman = nameEdit.getText().toString();
        if (TextUtils.isEmpty(linkman)) {
            WinToast.toast(this, getString(R.string.consignee2) + getString(R.string.no_null));
            return;
        }
        phone = phoneEdit.getText().toString();
        if (phone.length() != 11) {
            WinToast.toast(this, "请输入正确的手机号!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            WinToast.toast(this, getString(R.string.vip_phone2) + getString(R.string.no_null));
            return;
        }
        areaTitle = addressView.getText().toString();
        if (TextUtils.isEmpty(areaTitle)) {
            WinToast.toast(this, getString(R.string.location_area2) + getString(R.string.no_null));
            return;
        }
        detailAddress = detailEdit.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            WinToast.toast(this, getString(R.string.detail_address2) + getString(R.string.no_null));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        // Add mode builds a new record, while edit mode keeps the original gid.
        if (mode == 0) {
            addAddress();
        } else {
            updateAddress();
        }
    }
    /**
     * 输入完信息后返回键提示是否保存地址
     */
    private void confirmSaveDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.delete_order_dialog, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("是否保存该地址");
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button determine = (Button) view.findViewById(R.id.btn_determine);
        // The custom layout and its size are applied to the window of the dialog that is already
        // showing, centred at the dim512 × dim302 dimensions.
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Cancel throws away the input and leaves the screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        // Confirm runs the normal save. If validation fails, the screen stays open and the toast
        // says which field is missing.
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //执行保存地址操作，如果有参数没填写完整则提示
               saveAddress();
            }
        });
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        // New addresses are always sent as non-default ("否"), with address, area text, contact and
        // phone taken from the fields saveAddress just filled.
        showLoading(getString(R.string.submit));
        AddressBean params= new AddressBean();
        params.setAddress(detailAddress);
        params.setAreaTitle(areaTitle);
        params.setLinkman(linkman);
        params.setPhone(phone);
        params.setIsDefaultAddress("否");
        String path = ParamUtils.generateParams(params, "FitApp.FitCustomerAddressDomain", "AddFitCustomerAddress", false);
        loader.addUserAddress(path).enqueue(new ResponseCallback<CollectArticleBean.ObjectDataBean, Object>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(CollectArticleBean.ObjectDataBean response, Object extra) {
                handleResult(response, extra);
            }

            public void handleResult(CollectArticleBean.ObjectDataBean result, Object extra) {
                hideLoading();
                // Only the literal status "Success" counts as done; any other status shows the
                // server's message and leaves the form open.
                if (result.getStatus().equals("Success")) {
                    WinToast.toast(AddAddressActivity.this, "地址保存成功");
                    Intent intent = new Intent(AddAddressActivity.this, AddressManageActivity.class);
                    // Result code 0 marks an added address, while the edit and delete paths return
                    // 1.
                    AddAddressActivity.this.setResult(0, intent);
                    finish();
                } else {
                    WinToast.toast(AddAddressActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(AddAddressActivity.this, msg);
            }
        }));

    }

    /**
     * 修改地址
     */
    private void updateAddress() {
        // The edit keeps the original gid and default-address flag from the bean passed in, and
        // replaces the contact, phone, area text and detail address.
        showLoading(getString(R.string.submit));
        new HashMap<>();
        AddressBean params = new AddressBean();
        params.setAddress(detailAddress);
        params.setAreaTitle(areaTitle);
        params.setLinkman(linkman);
        params.setPhone(phone);
        params.setGid(addressBean.getGid());
        params.setIsDefaultAddress(addressBean.getIsDefaultAddress());
        String path = ParamUtils.generateParams(params, "FitApp.FitCustomerAddressDomain", "EditFitCustomerAddress", false);

        loader.updateUserAddress(path).enqueue(new ResponseCallback<CollectArticleBean.ObjectDataBean, Object>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean response, Object extra) {
                handleResult(response, extra);
            }

            public void handleResult(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                hideLoading();
                // On "Success" the activity finishes with result code 1; on any other status the
                // server's message is shown.
                if (result.getStatus().equals("Success")) {
                    WinToast.toast(AddAddressActivity.this, "地址修改成功");
                    Intent intent = new Intent(AddAddressActivity.this, AddressManageActivity.class);
                    AddAddressActivity.this.setResult(1, intent);
                    finish();
                } else {
                    WinToast.toast(AddAddressActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(AddAddressActivity.this, msg);
            }
        }));
    }

    /**
     * 删除地址
     */
    private void deleteAddress(String gid) {
        // Unlike add and edit, delete does its own network check because it skips saveAddress.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.delete_loading));
        // The gid alone is the request payload.
        String path = ParamUtils.generateParams(gid, "FitApp.FitCustomerAddressDomain", "DeleteFitCustomerAddress", false);

        loader.deleteUserAddress(path).enqueue(new ResponseCallback<CollectArticleBean.ObjectDataBean, Object>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean response, Object extra) {
                handleResult(response, extra);
            }

            public void handleResult(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                hideLoading();
                if (result.getStatus().equals("Success")) {
                    WinToast.toast(AddAddressActivity.this, R.string.delete_success);
                    Intent intent = new Intent(AddAddressActivity.this, AddressManageActivity.class);
                    // Deletion returns code 1, the same code as an edit.
                    AddAddressActivity.this.setResult(1, intent);
                    finish();
                } else {
                    WinToast.toast(AddAddressActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(AddAddressActivity.this, msg);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and is closed by onPageEnd in onPause, under the same page name.
        MobclickAgent.onPageStart("新增或修改地址页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新增或修改地址页面");
        MobclickAgent.onPause(this);
    }
}
