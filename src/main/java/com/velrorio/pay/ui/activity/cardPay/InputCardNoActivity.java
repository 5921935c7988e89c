/*
 * Collects a card number, asks the server for that card's details, then opens the debit or credit
 * binding screen that matches the returned card type. initData reads the launch extras into
 * payPwdType and sets up the back and logoff controls. initListener ties the Next button's enabled
 * state to whether the input holds any text. Replies arrive in onResult under the tag QryCrdInfo
 * or UserLogOutFromSdk. The same extras bundle gains the card fields and is handed on to the next
 * screen, and result codes 2 and 8 from that screen are passed back up.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelLogoff;
import com.velrorio.pay.model.ModelQryCrdInfo;
import com.velrorio.pay.ui.activity.SDK_LoginActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.ActivityNavigator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.paysdk.base.error.RequestError;
import com.paysdk.base.net.ApiStatus;
import com.paysdk.base.utils.ToastHelper;

import org.json.JSONObject;

@NBSInstrumented
public class InputCardNoActivity extends CommonBaseActivity implements TraceFieldInterface {
    /**
     * Public field required by TraceFieldInterface; nothing in this class reads it.
     */
    public NBSTraceUnit traceUnit;
    private Button loginButton;
    EditText cardNoInput;
    Button nextButton;
    /**
     * Created once in initData and reused, so each press of Next overwrites its request fields.
     */
    private ModelQryCrdInfo cardInfoModel;
    /**
     * Card number taken when the query is sent, so onResult stores the number that was sent even
     * if the input has changed since.
     */
    private String cardNo;
    /**
     * Flow mode from the launch extras; the value "bind" changes what back does, shows the logoff
     * action and disables login.
     */
    String payPwdType;
    private ModelLogoff logoffModel;
    private TextView rightTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_card_no);
        cardNoInput=(EditText) findView(R.id.et_cardno);
        nextButton=(Button) findView(R.id.btn_next);
        loginButton=(Button) findView(R.id.btn_to_login);
        rightTitle = (TextView) findView(R.id.title_right);
    }

    @Override
    protected void initTitle() {
        setTitleText("示例收银台");
    }

    @Override
    protected void initData() {
        // extras is the launch bundle; this screen writes to that same object and forwards it to
        // later screens.
        payPwdType= extras.getString("setPayPwdType");
        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In bind mode the screen closes with no result set; otherwise result 11 goes to
                // the caller first. onKeyDown repeats this branch for the hardware back key.
                if(TextUtils.equals("bind", payPwdType)){
                    InputCardNoActivity.this.finish();
                }else{
                    setResult(11);
                    InputCardNoActivity.this.finish();
                }
            }
        });
        // The logoff action is shown and wired only in bind mode.
        if(TextUtils.equals("bind", payPwdType)){
            rightTitle.setText("注销");
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLogOut();
                }
            });
        }
        cardInfoModel = new ModelQryCrdInfo();
        //用户已存在或绑卡时禁用登录按钮
        String IsExist=extras.getString("isExist");
        // Login is disabled when isExist is "1" or the mode is bind, and stays enabled otherwise.
        if(IsExist.equals("1")||TextUtils.equals("bind", payPwdType)){
            loginButton.setBackgroundResource(R.drawable.bg_corner_btn_gray_more);
            loginButton.setEnabled(false);
        }
    }
    /**
     * Sends UserLogOutFromSdk with the merchant and merchant-user ids from extras; onResult closes
     * the screen with result 12 when the reply code is MCA00000.
     */
    final void requestLogOut() {
        logoffModel = new ModelLogoff();
        logoffModel.request.merchantId = extras.getString("merchantId");
        logoffModel.request.mercUserNo = extras.getString("mercUserNo");
        sendRequest("UserLogOutFromSdk", logoffModel.request.toMap());
    }

    @Override
    protected void initListener() {
        // Next starts disabled and only the watcher below enables it, once the field holds at
        // least one character.
        nextButton.setEnabled(false);
        cardNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables Next; no format or length check is made here, so the
                // server judges the number.
                if (s.length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //请求查询卡信息
                requestCardInfo();

            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login screen receives the same extras bundle, unchanged.
                ActivityNavigator.start(context, SDK_LoginActivity.class, "",extras);

            }
        });


    }

    @Override
    protected void handleMessage(Message msg) {

    }
    //查询卡信息
    final void requestCardInfo() {
        // Greying and disabling Next blocks a second query while one is pending; onResult or
        // onError restores it.
        nextButton.setBackgroundResource(R.drawable.bg_corner_btn_gray_little);
        nextButton.setEnabled(false);
        cardNo=cardNoInput.getText().toString();
        cardInfoModel.request.crdNo = cardNo;
        sendRequest("QryCrdInfo", cardInfoModel.request.toMap());
    }
    @Override
    public void onResult(String tag, JSONObject result, String rspMsg) {
        switch (tag) {
            case "QryCrdInfo":
                // The outcome is read from the shared ApiStatus.current, not from result; only
                // code MCA00000 parses the payload.
                if ("MCA00000".equals(ApiStatus.current.getCode())) {
                    cardInfoModel.response.parseResponse(result);
                    // The card fields go into extras before navigating, so the binding screens can
                    // read crdNo, bnkNo, bnkName, crdTyp and crdNoLast.
                    extras.putString("crdNo", cardNo);
                    extras.putString("bnkNo", cardInfoModel.response.payload.getBnkNo());
                    extras.putString("bnkName", cardInfoModel.response.payload.getBnkName());
                    extras.putString("crdTyp", cardInfoModel.response.payload.getCrdTyp());
                    extras.putString("crdNoLast",cardInfoModel.response.payload.getCrdNoLast() );
                    String  crdTyp=cardInfoModel.response.payload.getCrdTyp();
                    // Card type "0" opens the debit form and "1" the credit form; any other value
                    // keeps this screen open with Next re-enabled.
                    if(crdTyp.equals("0")){
                        ActivityNavigator.start(context, BindDebitCardActivity.class,"",extras);
                    }else if(crdTyp.equals("1")){
                        ActivityNavigator.start(context, BindCreditCardActivity.class,"",extras);
                    }

                } else {
                    ToastHelper.show(context, ApiStatus.current.getMessage());

                }
                // Runs after either outcome, so the user can retry or query another card.
                nextButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                nextButton.setEnabled(true);
                break;
            case "UserLogOutFromSdk":
                if ("MCA00000".equals(ApiStatus.current.getCode())) {
                    // A logoff reply with code MCA00000 returns result 12 and closes the screen;
                    // otherwise the message is shown and the screen stays.
                    setResult(12);
                    InputCardNoActivity.this.finish();
                }else {
                    ToastHelper.show(context, ApiStatus.current.getMessage());
                }
                break;
        }

    }

    @Override
    public void onError(String tag, RequestError error, String rspMsg) {
        // Any failed request, logoff included, re-enables Next with its normal background.
        nextButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
        nextButton.setEnabled(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not run; the branch
        // mirrors the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这里重写返回键
            if(TextUtils.equals("bind", payPwdType)){
                InputCardNoActivity.this.finish();
            }else{
                setResult(11);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 2 and 8 from a child screen are passed up with their data and this screen
        // closes as well, so the flow unwinds; other codes leave it open.
        switch (resultCode) {
            case 2:
                setResult(resultCode,data);
                InputCardNoActivity.this.finish();
                break;
            case 8:
                setResult(resultCode,data);
                InputCardNoActivity.this.finish();

                break;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook below reports to the tracing agent before calling the superclass.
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
