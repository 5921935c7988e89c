/*
 * Runs the phone-number and SMS-code step of recovering a login password. initData wraps the
 * send-code button in a CountDownButton, and initListeners hands this activity to both click
 * listeners. sendSmsCode posts a request tagged "SendSmsCode", and onResultReceived matches that
 * tag to start the countdown only on the success code. onActivityResult closes this screen when a
 * later screen returns result code 9.
 */
package com.velrorio.pay.ui.activity.forget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.app.core.error.RequestError;
import com.app.core.net.ResponseHolder;
import com.app.core.util.ToastUtil;
import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelSendCode;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.CountDownButton;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONObject;

//找回密码:手机号及验证码
@NBSInstrumented
public class FindLoginPwdActivity extends CommonBaseActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;

    EditText phoneNumberInput;// 手机号码
    EditText codeInput; // 验证码

    private Button sendCodeButton; // 发送验证码
    private Button nextButton; // 下一步

    private CountDownButton countDownButton;

    /**
     * Package-private, so other classes in this package can reach them; sendSmsCode sends whatever
     * phoneNumber holds at the moment it runs.
     */
    String phoneNumber;
    String userNumber;

    private ModelSendCode sendCodeModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_login_pwd);
        phoneNumberInput = (EditText) findView(R.id.et_phoneNum);
        codeInput = (EditText) findView(R.id.et_codeNum);
        sendCodeButton = (Button) findView(R.id.btn_sendCode);
        nextButton = (Button) findView(R.id.btn_next);
    }

    @Override
    protected void initActionBar() {
        setTitleText("找回密码");
        initBackButton();
    }

    @Override
    protected void initData() {
        // onResultReceived calls start on this object, so initData has to run before any send-code
        // response is handled.
        countDownButton = new CountDownButton(60000, 1000,
                sendCodeButton, R.drawable.bg_corner_btn_gray_more,
                R.drawable.bg_corner_lkl_blue, "s后重发", "发送验证码");
    }

    @Override
    protected void initListeners() {
        // 点击发送验证码
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));

        // 点击下一步
        nextButton.setOnClickListener(new NextStepClickListener(this));
    }

    /**
     * 发送短信验证码
     */
    final void sendSmsCode() {
        // A fresh model per call, so nothing from an earlier request carries over; the user number
        // comes from the launch extras under "userNo", not from the userNumber field, and busTyp
        // is fixed at "2".
        sendCodeModel = new ModelSendCode();
        sendCodeModel.request.mobileNo = phoneNumber;
        sendCodeModel.request.busTyp = "2";
        sendCodeModel.request.userNo = extras.getString("userNo");
        // The tag must stay identical to the case label in onResultReceived, or the response is
        // silently ignored.
        sendRequest("SendSmsCode", sendCodeModel.request.toMap());
    }

    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    public void onResultReceived(String tag, JSONObject jsonObject, String msg) {
        switch (tag) {
            case "SendSmsCode": // 发送验证码
                // The outcome is read from ResponseHolder.lastResponse, not from jsonObject; only
                // "MCA00000" starts the countdown and shows the success text, while any other code
                // just shows the server's message.
                if (TextUtils.equals("MCA00000", ResponseHolder.lastResponse.getCode())) {
                    countDownButton.start();// 开始倒计时
                    ToastUtil.show(context, R.string.SEND_CODE_SUCCESS);

                } else {
                    ToastUtil.show(context, ResponseHolder.lastResponse.getMessage());
                }
                break;
        }
    }

    @Override
    public void onErrorReceived(String tag, RequestError error, String msg) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 is passed up with setResult(9) before finishing, so each screen in the
        // chain that does the same closes in turn.
        if (resultCode == 9) {// 后续界面返回9时一并关闭
            setResult(9);
            finish();
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports to the NBS agent, keyed by this class's name, before calling
        // super.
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
