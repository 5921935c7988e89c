/*
 * SMS-code login screen: the get-code button sends "SendSmsCode" for the typed number, and a
 * successful reply starts a 60-second countdown on that button. attemptLogin checks the number and
 * code, then sends "BindUserLogin" with loginType "2" and the code in loginPwd. Both replies
 * arrive in onResponse and are told apart by requestURI. A successful login, here or on the
 * password screen opened for result, returns result 2 with the user fields in extras, while the
 * back key returns result 4 only when the extra isExist is "1".
 */
package com.velrorio.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelDoLogin;
import com.velrorio.pay.model.ModelSendCode;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.CountDownButton;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sdk.core.error.NetError;
import com.sdk.core.net.ResponseState;
import com.sdk.core.util.ToastUtil;

import org.json.JSONObject;

/**
 * 短信验证码登录 ；填入手机号，验证码
 */
@NBSInstrumented
public class SDK_MsgLoginActivity extends CommonBaseActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;

    EditText etUserName;
    private EditText etMsgCode;

    private Button btnLogin;
    private TextView titleRight;

    private Button btnGetCode;
    /**
     * Set both by the get-code click and by attemptLogin, so each request uses whatever was typed
     * at that moment.
     */
    String phoneNumber;
    /**
     * Read from extras in initExtra and checked only when the back key is pressed.
     */
    private String isExist;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_login);

        etUserName = (EditText) findView(R.id.et_userName);
        etMsgCode = (EditText) findView(R.id.et_msgcode);

        btnLogin = (Button) findView(R.id.btn_login);
        titleRight = (TextView) findView(R.id.title_right);
        btnGetCode = (Button) findView(R.id.btn_getcode);
    }

    @Override
    protected void initData() {
        setTitleText("登录");
        // The back arrow is hidden, so leaving without logging in goes through onKeyDown.
        findView(R.id.action_bar_back).setVisibility(View.INVISIBLE);
        titleRight.setText("密码登录");
        titleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initExtra() {
        isExist = extras.getString("isExist");
        // Counts 60000 ms in 1000 ms steps on btnGetCode; it is started only after a successful
        // SendSmsCode reply and cancelled in onDestroy.
        countDownButton = new CountDownButton(60000L, 1000L, btnGetCode, R.drawable.bg_corner_btn_gray_more,
                R.drawable.bg_corner_lkl_blue, "s后重发", "发送验证码");
    }

    @Override
    protected void setListeners() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the password screen with the current extras; its results 5 and 2 are
                // handled in onActivityResult.
                Intent intent = new Intent(SDK_MsgLoginActivity.this, SDK_LoginActivity.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 3);
            }
        });
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read at click time, and sendSmsCode sends it without the
                // 11-character check that attemptLogin applies.
                phoneNumber = etUserName.getText().toString();
                sendSmsCode();
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    private ModelDoLogin loginModel;
    private ModelSendCode sendCodeModel;
    private CountDownButton countDownButton;
    private String msgCode;

    final void attemptLogin() {
        phoneNumber = etUserName.getText().toString();
        msgCode = etMsgCode.getText().toString();
        // Only lengths are checked: any 11-character number and any non-empty code go on to
        // requestLogin.
        if (phoneNumber.length() != 11) {
            ToastUtil.show(context, "请输入11位手机号码");
        } else if (TextUtils.isEmpty(msgCode)) {
            ToastUtil.show(context, "请输入正确的验证码");
        } else {
            requestLogin();
        }
    }

    final void sendSmsCode() {
        // Disabled until onResponse or onError for this request, so repeated taps do not send
        // several codes.
        btnGetCode.setEnabled(false);
        sendCodeModel = new ModelSendCode();
        sendCodeModel.request.mobileNo = phoneNumber;
        sendCodeModel.request.busTyp = "7";
        // userNo comes from the caller's extras as received, or as replaced by the password
        // screen's result 5.
        sendCodeModel.request.userNo = extras.getString("userNo");
        sendRequest("SendSmsCode", sendCodeModel.request.toMap());
    }

    private void requestLogin() {
        // Disabled and grayed during the request; both outcomes of the BindUserLogin reply and
        // onError restore it.
        btnLogin.setEnabled(false);
        btnLogin.setBackgroundResource(R.drawable.bg_corner_btn_gray_more);
        loginModel = new ModelDoLogin();
        loginModel.request.mobileNo = phoneNumber;
        // The SMS code is sent in the loginPwd field, the same field the password screen fills
        // with the encrypted password.
        loginModel.request.loginPwd = msgCode;
        loginModel.request.userType = "MBL";
        loginModel.request.merchantId = extras.getString("merchantId");
        loginModel.request.mercUserNo = extras.getString("mercUserNo");
        loginModel.request.loginType = "2";// 1:密码登陆 2：验证码登录
        sendRequest("BindUserLogin", loginModel.request.toMap());
    }

    @Override
    public void onResponse(String requestURI, JSONObject response, String message) {
        // Replies are routed by the URI given to sendRequest; any other URI matches no case and
        // has no effect.
        switch (requestURI) {
            case "SendSmsCode": {
                // Re-enabled first; on success the countdown, which was built on this button, is
                // then started.
                btnGetCode.setEnabled(true);
                if (TextUtils.equals("MCA00000", ResponseState.current.getCode())) {
                    countDownButton.start();
                    ToastUtil.show(context, R.string.SEND_CODE_SUCCESS);
                } else {
                    ToastUtil.show(context, ResponseState.current.getMessage());
                }
            }
            break;
            case "BindUserLogin": {
                // Same success handling as the password screen: only the code "MCA00000" in the
                // shared ResponseState.current counts, and the payload is parsed only then.
                if (TextUtils.equals("MCA00000", ResponseState.current.getCode())) {
                    loginModel.response.parseResponse(response);
                    extras.putString("mobileNo", loginModel.response.payload.getMobileNo());
                    extras.putString("userName", loginModel.response.payload.getUserName());
                    extras.putString("authenFlg", loginModel.response.payload.getAuthenFlg());
                    extras.putString("accLevel", loginModel.response.payload.getAccLevel());
                    extras.putString("payAccBal", loginModel.response.payload.getPayAccBal());
                    extras.putString("idNo", loginModel.response.payload.getIdNo());
                    extras.putString("userNo", loginModel.response.payload.getUserNo());
                    extras.putBoolean("isLogin", true);
                    Intent intent = getIntent();
                    intent.putExtras(extras);
                    setResult(2, intent);
                    finish();
                } else {
                    ToastUtil.show(context, ResponseState.current.getMessage());
                }
                // Restored after both outcomes, so a rejected code lets the user try again.
                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
            }
            break;
        }
    }

    @Override
    public void onError(String requestURI, NetError error, String message) {
        // The URI is not checked, so an error on either request re-enables both buttons.
        btnGetCode.setEnabled(true);
        btnLogin.setEnabled(true);
        btnLogin.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result 4 is set only when isExist is "1"; otherwise no result is set and the caller
            // receives the default RESULT_CANCELED, and no extras are returned, unlike on the
            // password screen.
            if (TextUtils.equals("1", isExist)) {
                setResult(4);
            }
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 通过onActivityResult的requestCode、resultCode信息来区分不同的Activity的
    // 返回；用requestCode来区分是从哪个Activity返回，
    // 再用resultCode来区分是从哪种情况退出（是成功还是没有输入用户名密码就退出），而有交互数据的返回还可以获得返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 5 comes from the password screen's back key with its extras, which replace this
        // screen's extras for later requests.
        if (resultCode == 5) {
            extras = data.getExtras();
        } else if (resultCode == 2) {// 登陆成功
            setResult(2, data);
            finish();
        }
    }

    /**
     * Lifecycle overrides below report to the tracing agent before calling the superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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

    @Override
    protected void onDestroy() {
        // Null check because the countdown is created only in initExtra; cancelling it stops
        // further ticks once the screen is gone.
        if (countDownButton != null) {
            countDownButton.cancel();
        }
        super.onDestroy();
    }
}
