/*
 * Collects a new login password twice through secure-input fields, checks it, encrypts it and
 * sends it as a reset request. submitPassword validates length and equality, disables the submit
 * button and hands both fields to a PasswordEncryptor, whose callback onEncrypted feeds the
 * encrypted code into resetLoginPwd. The "ResetLogPwd" request ends in onResultReceived or
 * onErrorReceived, and both re-enable the button. onDestroy clears both fields before the activity
 * is torn down.
 */
package com.velrorio.pay.ui.activity.forget;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import cn.cloudcore.iprotect.plugin.CEditText;

import com.app.core.error.RequestError;
import com.app.core.net.ResponseHolder;
import com.app.core.util.ToastUtil;
import com.velrorio.pay.R;
import com.velrorio.pay.base.callback.ApiCallback;
import com.velrorio.pay.model.ModelResetLoginPwd;
import com.velrorio.pay.ui.dialog.MessageDialog;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.encrypt.pwdControls.EncryptUtil;
import com.velrorio.pay.utils.encrypt.pwdControls.PasswordEncryptor;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONObject;

/**
 * 设置登录密码
 *
 */
@NBSInstrumented
public class SetLoginPwdActivity extends CommonBaseActivity implements ApiCallback, TraceFieldInterface {

    public NBSTraceUnit traceUnit;

    private CEditText newPwdInput;// 输入新密码
    private CEditText confirmPwdInput;// 输入确认密码

    private Button submitButton; // 确认

    private ModelResetLoginPwd resetPwdModel;

    MessageDialog successDialog;



    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_login_pwd);
        newPwdInput = (CEditText) findView(R.id.et_inputOne);
        confirmPwdInput = (CEditText) findView(R.id.et_inputTwo);
        submitButton = (Button) findView(R.id.btn_sure);
        // Each field gets its own keyboard setup with a distinct name string; the 16 passed here
        // equals the upper length bound checked in submitPassword.
        new EncryptUtil().setupKeyboard(newPwdInput, "CC-iProtect  Plugin1", false, 16);
        new EncryptUtil().setupKeyboard(confirmPwdInput, "CC-iProtect  Plugin2", false, 16);
    }

    @Override
    protected void initActionBar() {
        setTitleText("设置登录密码");
        initBackButton();
    }

    @Override
    protected void initData() {
        // Built once and reused; onResultReceived fills its texts each time a reset succeeds.
        successDialog = new MessageDialog(this,R.style.toast_dialog);
    }

    @Override
    protected void initListeners() {
        // 点击确认
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * The guard accepts lengths 8 to 16 inclusive, so 7 or 17 characters stops here and clears the
     * first field, while 8 and 16 both go on.
     */
    final void submitPassword() {
        // 判定输入密码长度是否合格
        if (newPwdInput.getLength() < 8 || newPwdInput.getLength() > 16) {
            ToastUtil.show(context, "设置密码长度应大于8位，小于16位");
            newPwdInput.resetInput();
            return;
        }

        // 判定两次密码是否相同
        if (!TextUtils.equals(newPwdInput.getMeasureValue(), confirmPwdInput.getMeasureValue())) {
            confirmPwdInput.resetInput();
            ToastUtil.show(context, "两次输入密码不相同");
        } else {
            // Disabling and graying the button first stops a second tap from starting another
            // submit while encryption and the request are in flight.
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.bg_corner_btn_gray_more);
            new PasswordEncryptor(this, context, handler, submitButton).encrypt(newPwdInput, confirmPwdInput);

        }
    }

    @Override
    public void onEncrypted(String code, String rand) {
        // Only code is forwarded; it becomes loginPwd in the reset request.
        resetLoginPwd(code);
    }

    // 重置登录密码
    private void resetLoginPwd(String newPwd) {
        resetPwdModel = new ModelResetLoginPwd();
        // The mobile number and SMS code come from the launch extras under "mobileNo" and
        // "smsCode", so this screen must be started with both.
        resetPwdModel.request.mobileNo = extras.getString("mobileNo");
        resetPwdModel.request.smsCode = extras.getString("smsCode");
        resetPwdModel.request.loginPwd = newPwd;
        sendRequest("ResetLogPwd", resetPwdModel.request.toMap());
    }

    @Override
    protected void handleMessage(Message message) {

    }


    @Override
    public void onResultReceived(String tag, JSONObject jsonObject, String msg) {
        switch (tag) {
            case "ResetLogPwd": // 重置登录密码
                // "MCA00000" from ResponseHolder.lastResponse is the only success code; the
                // relogin listener is attached after show(), on each success.
                if (TextUtils.equals("MCA00000", ResponseHolder.lastResponse.getCode())) {
                    // 成功弹窗
                    successDialog.titleView.setText("找回密码");
                    successDialog.messageView.setText("登录密码找回成功！");
                    successDialog.confirmButton.setText("重新登录");
                    successDialog.show();
                    successDialog.confirmButton.setOnClickListener(new ReloginClickListener(this));
                } else {
                    ToastUtil.show(context, ResponseHolder.lastResponse.getMessage());
                }
                // Runs after both success and failure, so the button is blue and usable again
                // whatever the code.
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                break;
        }
    }

    @Override
    public void onErrorReceived(String tag, RequestError error, String msg) {
        // Re-enables for any failing tag, undoing the disable done in submitPassword.
        submitButton.setEnabled(true);
        submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
    }

    /**
     * 销毁指定的键盘
     */
    @Override
    protected void onDestroy() {
        newPwdInput.clear();
        confirmPwdInput.clear();
        super.onDestroy();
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
