/*
 * Shows a successful payment, with amount, card suffix and order number taken from the launch
 * extras, plus the formatted phone number when the launch marks a registration. initData prepares
 * resultBundle with payState "0", and the back key returns it with result code 8; FailureActivity
 * uses the same code with "1", so the caller reads payState to tell the outcomes apart. The
 * action-bar back arrow is hidden.
 */
package com.velrorio.pay.ui.activity.payResult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.core.error.RequestError;
import com.app.core.util.StringUtil;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.AmountFormatter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONObject;

/**
 * 支付成功页面
 *
 */
@NBSInstrumented
public class SuccessActivity extends CommonBaseActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;

    private TextView payMoneyView; // 支付金额

    private TextView payTypeView; // 支付方式

    private TextView orderNumView; // 订单编号

    private TextView phoneNumView;// 手机号

    private LinearLayout createLayout;// 注册时显示

    private Button nextButton; // 确定

    private String totalAmount; // 订单总金额

    Bundle resultBundle;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.aty_success);
        payMoneyView = (TextView) findView(R.id.tv_payMoney);
        payTypeView = (TextView) findView(R.id.tv_payType);
        orderNumView = (TextView) findView(R.id.tv_orderNum);
        nextButton = (Button) findView(R.id.rb_next);
        phoneNumView = (TextView) findView(R.id.tv_phoneNum);
        createLayout = (LinearLayout) findView(R.id.lly_creat);
    }

    @Override
    protected void initActionBar() {
        setTitleText("支付结果");
        // INVISIBLE keeps the arrow's space in the bar while hiding it from the user.
        findView(R.id.action_bar_back).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // TextUtils.equals is null-safe, so without a "register" extra the phone row keeps its
        // layout-defined visibility.
        if (TextUtils.equals("register", extras.getString("register"))) {
            String phone = StringUtil.formatMobile(extras.getString("mobileNo"));
            phoneNumView.setText(phone);
            createLayout.setVisibility(View.VISIBLE);
        }
        // 支付金额
        totalAmount = extras.getString("totalAmount");
        // The raw amount string goes through AmountFormatter with 2 as the second argument, and
        // "元" is appended to whatever it returns.
        String totalAmountF = AmountFormatter.format(totalAmount, 2);
        payMoneyView.setText(totalAmountF + "元");
        payTypeView.setText("银行卡****" + extras.getString("cardNum"));
        orderNumView.setText(extras.getString("mercOrdNo"));
        resultBundle = new Bundle();
        // payState "0" marks success here, against "1" in FailureActivity; the bundle is read when
        // the back key is pressed.
        resultBundle.putString("payState","0");
    }

    @Override
    protected void initListeners() {
        nextButton.setOnClickListener(new ResultNextClickListener(this));
    }

    /**
     * 按返回键时回传支付结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The launching intent is reused as the result, so the caller receives all original
            // extras plus payState, under result code 8.
            Intent intent = getIntent();
            intent.putExtras(resultBundle);
            setResult(8, intent);
            finish();
            // Returning true consumes the back key, so super.onKeyDown never handles it as well.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onResultReceived(String tag, JSONObject jsonObject, String msg) {

    }

    @Override
    public void onErrorReceived(String tag, RequestError error, String msg) {

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
