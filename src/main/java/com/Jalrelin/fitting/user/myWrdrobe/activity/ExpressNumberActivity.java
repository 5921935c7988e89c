/*
 * Collects a return parcel's courier company and tracking number and posts them against a refund.
 * initData reads the refund id, any preselected company id and any number from the launching
 * intent. Tapping the company label fetches the company list and opens ExpressActivity with
 * request code 1; its result sets the label and companyId. Submit checks both fields and sends
 * updateOrdersRefund, and only a successful response returns result code 1 with the number and
 * company id to the caller. Network failures toast a network error and leave the screen open.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.DeliveryCompanyBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.quarero.baselibrary.dialog.WinToast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The return parcel's express company and number: the company is picked on ExpressActivity, the
 * number typed; both are sent for the refund, then handed back (result 1, a Bundle "bundle" with
 * "number" and "experssid").
 */
public class ExpressNumberActivity extends BaseHeaderActivity {
    private TextView companyText;
    private EditText numberEdit;
    /**
     * The refund id from the intent, sent as "id" on submit.
     */
    private String refundId;
    /**
     * 0 means no company is chosen, and submit refuses to send while it stays 0. It is set by the
     * intent extra "experssid" or by the picker's result.
     */
    private int companyId;
    private final BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_express_number;
    }

    @Override
    protected void initContent() {
        setHeaderTitle("填写快递单号");
        companyText = (TextView) findView(R.id.tv_express_company);
        numberEdit = (EditText) findView(R.id.et_express_number);
    }

    @Override
    protected void initListener() {
        setOnClick(companyText);
        setOnClick(findView(R.id.btn_submit));
    }

    @Override
    protected void initData() {
        refundId = getIntent().getStringExtra("refundId");
        // Defaults to 0 when the caller passes no company, which keeps submit blocked until one is
        // picked.
        companyId = getIntent().getIntExtra("experssid", 0);
        String number = getIntent().getStringExtra("experssNumber");
        // Prefills an existing number. If the extra is absent, the field stays empty.
        if (number != null) numberEdit.setText(number);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_express_company:
                // The list is fetched on each tap, so the picker gets the server's current
                // companies.
                loader.getDeliveryCompany().enqueue(new Callback<DeliveryCompanyBean>() {
                    @Override
                    public void onResponse(Call<DeliveryCompanyBean> call, Response<DeliveryCompanyBean> response) {
                        // A missing body or a missing result stops here with a toast instead of
                        // opening the picker.
                        if (response.body() == null || response.body().getResult() == null) {
                            toast("数据异常");
                            return;
                        }
                        Intent intent = new Intent(ExpressNumberActivity.this, ExpressActivity.class);
                        // Cast to Serializable so the list can travel as an intent extra.
                        intent.putExtra("list", (Serializable) response.body().getResult());
                        // Request code 1 is the code onActivityResult matches.
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onFailure(Call<DeliveryCompanyBean> call, Throwable t) {
                        WinToast.toast(ExpressNumberActivity.this, R.string.neterror);
                    }
                });
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed so that a number made only of spaces counts as empty.
        final String number = numberEdit.getText().toString().trim();
        // The company is checked first, so if both fields are missing only the company prompt
        // shows.
        if (companyId == 0) {
            toast("请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            toast("请输入快递单号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", refundId);
        params.put("deliveryCompanyId", companyId);
        params.put("deliveryNo", number);
        loader.updateOrdersRefund(params).enqueue(new Callback<PublicBean>() {
            @Override
            public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
                // Only a body that reports success returns to the caller. Otherwise the server
                // message is shown, or 数据异常 when there is no body.
                if (response.body() != null && response.body().isSuccess()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("number", number);
                    // Uses the key experssid, the same key initData reads from the intent.
                    bundle.putInt("experssid", companyId);
                    setResult(1, new Intent().putExtra("bundle", bundle));
                    finish();
                } else {
                    toast(response.body() == null ? "数据异常" : response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<PublicBean> call, Throwable t) {
                WinToast.toast(ExpressNumberActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1. Any other result leaves the current
        // company unchanged.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            // The picker's bundle carries "name" for the label and "id" for companyId.
            companyText.setText(bundle.getString("name"));
            companyId = bundle.getInt("id");
        }
    }
}
