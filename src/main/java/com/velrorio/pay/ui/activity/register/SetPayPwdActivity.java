/*
 * Collects a six-digit payment password twice through secure-keyboard fields, has it encrypted,
 * and submits it to the server. In set mode it then goes on to bind an order and pay or bind with
 * the card. The incoming bundle supplies the mode, the card type and the merchant and card fields,
 * and it also carries any error text on to the result screen. Control runs from the confirm click
 * through checkAndSubmit to the encryptor, which hands the ciphertext back to onEncrypted. Each
 * later request is sent from onResponse only when the previous one returns the success code:
 * ResetPayPwdInSdk, then AccBindOrders, then QuickCrdPay or CreditBindPay.
 */
package com.velrorio.pay.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import cn.cloudcore.iprotect.plugin.CEditText;

import com.common.lib.error.RequestError;
import com.common.lib.http.ResponseState;
import com.common.lib.util.ToastUtil;
import com.velrorio.pay.R;
import com.velrorio.pay.base.callback.ApiCallback;
import com.velrorio.pay.model.ModelBindOrder;
import com.velrorio.pay.model.ModelCardPay;
import com.velrorio.pay.model.ModelCreaditBindPay;
import com.velrorio.pay.model.ModelResetPayPwdInSdk;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.dialog.MessageDialog;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.encrypt.pwdControls.EncryptUtil;
import com.velrorio.pay.utils.encrypt.pwdControls.PasswordEncryptor;
import com.velrorio.pay.utils.ui.ActivityNavigator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONObject;

/**
 * Keeps one model per request type as a field, so onResponse can parse each reply into the same
 * model that built the request.
 */
@NBSInstrumented
public class SetPayPwdActivity extends CommonBaseActivity implements ApiCallback, TraceFieldInterface {
    /**
     * The second field must repeat the first before the password is encrypted and sent.
     */
    private CEditText inputOne, inputTwo;
    private Button confirmButton;
    private String cardType;//卡类型
    private String encryptedPwd;//密码的密文
    private String setPayPwdType;//set:设置密码 reSet：重置密码

    /**
     * Each model is created anew in its send method, and its response part is filled only on a
     * successful reply with the matching key.
     */
    private ModelResetPayPwdInSdk resetPwdModel;
    private ModelBindOrder bindOrderModel;
    private ModelCreaditBindPay creditBindModel;
    private ModelCardPay cardPayModel;
    /**
     * Alert that is shown only after a successful password reset; it is built in initData so it
     * already exists when replies arrive.
     */
    MessageDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pay_pwd);
        inputOne = findView(R.id.et_inputOne);
        inputTwo = findView(R.id.et_inputTwo);
        confirmButton = findView(R.id.btn_sure);

        // Both fields use input set 0, are masked with '*' and are capped at 6 characters, which
        // matches the length rule in checkAndSubmit; each field gets its own keyboard title.
        new EncryptUtil().setupKeyboard(inputOne, "CC-iProtect  Plugin1", true, 6);
        new EncryptUtil().setupKeyboard(inputTwo, "CC-iProtect  Plugin2", true, 6);
    }

    @Override
    protected void initTitle() {
        setTitleText("设置支付密码");
        initBackButton();
    }


    @Override
    protected void initData() {
        // Only "0" and "1" lead to a further request after the AccBindOrders reply; with any other
        // value nothing more is sent after that step.
        cardType = bundle.getString("crdTyp");//0:借记卡1:信用卡
        // onEncrypted and onResponse compare this against "set" and "reSet"; with any other value
        // onEncrypted sends no request.
        setPayPwdType = bundle.getString("setPayPwdType");
        dialog = new MessageDialog(SetPayPwdActivity.this, R.style.toast_dialog);
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * The checks run in a fixed order and stop at the first failure, clearing only the field at
     * fault: first field empty, second field empty, either length not 6, then a mismatch. For
     * example, 123456 and 123465 pass both length checks but differ, so only the second field is
     * reset.
     */
    final void checkAndSubmit() {
        if (-1 == inputOne.verify()) {
            inputOne.resetInput();
            ToastUtil.show(context, "密码不能为空");
        } else if (-1 == inputTwo.verify()) {
            inputTwo.resetInput();
            ToastUtil.show(context, "密码不能为空");
        } else if (inputOne.getLength() != 6) {
            ToastUtil.show(context, "支付密码必须是6位数字");
            inputOne.resetInput();
        } else if (inputTwo.getLength() != 6) {
            ToastUtil.show(context, "支付密码必须是6位数字");
            inputTwo.resetInput();
        } else if (TextUtils.equals(inputOne.getMeasureValue(), inputTwo.getMeasureValue())) {
            // The button is disabled before encryption starts, so a second tap cannot start
            // another request chain while this one is running.
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundResource(R.drawable.bg_corner_btn_gray_more);
            new PasswordEncryptor(this, context, handler, confirmButton).encrypt(inputOne, inputTwo);
        } else {
            inputTwo.resetInput();
            ToastUtil.show(context, "两次输入的支付密码不同");
        }
    }

    /**
     * @param pwdEncry 密文
     */
    @Override
    public void onEncrypted(String pwdEncry, String random) {
        // Kept in a field because the reset request reads it and, later, so does QuickCrdPay; the
        // pay request therefore depends on this callback having run first.
        this.encryptedPwd = pwdEncry;
        if (TextUtils.equals("set", setPayPwdType)) {
            sendResetPwdRequest("0", "");//不用传短信验证码 Operate:0:新设  1:修改
        } else if (TextUtils.equals("reSet", setPayPwdType)) {
            sendResetPwdRequest("1", bundle.getString("smsCode"));//需要传短信验证码
        }
    }

    /**
     * opr selects a new password ("0") or a changed one ("1"); in set mode smsCode arrives as an
     * empty string.
     */
    private void sendResetPwdRequest(String opr, String smsCode) {
        resetPwdModel = new ModelResetPayPwdInSdk();
        resetPwdModel.request.payPwd = encryptedPwd;//新密码(根据Operate标志传入加密的设置支付密码或重置后的密码)
        resetPwdModel.request.merchantId = bundle.getString("merchantId");//商户编号
        resetPwdModel.request.mercUserNo = bundle.getString("mercUserNo");//商户客户号
        resetPwdModel.request.verifyCode = smsCode;//短信验证码(根据Operate标志传入)
        resetPwdModel.request.operate = opr;//0:新设  1:修改
        // The key string passed here is the requestKey that onResponse switches on.
        sendRequest("ResetPayPwdInSdk", resetPwdModel.request.toMap());
    }

    private void sendBindOrderRequest() {
        bindOrderModel = new ModelBindOrder();
        bindOrderModel.request.userNo = bundle.getString("userNo");
        bindOrderModel.request.token = bundle.getString("token");//会话令牌
        sendRequest("AccBindOrders", bindOrderModel.request.toMap());
    }

    private void sendCreditBindRequest() {
        creditBindModel = new ModelCreaditBindPay();
        creditBindModel.request.userNo = bundle.getString("userNo");
        creditBindModel.request.token = bundle.getString("token");//会话令牌
        creditBindModel.request.amount = bundle.getString("totalAmount");//总金额
        creditBindModel.request.registerFlag = "0";//注册用户（0：免注册，1：注册并绑卡）
        creditBindModel.request.bnkNo = bundle.getString("bnkNo");//银行编号
        creditBindModel.request.crdNo = bundle.getString("crdNo");//贷记卡卡号
        creditBindModel.request.merchantId = bundle.getString("merchantId");//商户编号
        creditBindModel.request.mercUserNo = bundle.getString("mercUserNo");//商户客户号
        creditBindModel.request.cvn2 = bundle.getString("cvn2");//信用卡背面安全码
        creditBindModel.request.crdExpDate = bundle.getString("crdExpDate");//信用卡有效期
        creditBindModel.request.mobileNo = bundle.getString("mobileNo");//银行预留手机号
        creditBindModel.request.checkFlag = "1";//贷记卡鉴权绑卡标识（0：不验证，1：验证）
        creditBindModel.request.smsCode = bundle.getString("smsCode");//短信验证码
        creditBindModel.request.userName = bundle.getString("capCrdName");//持卡人姓名
        creditBindModel.request.idTyp = "00";//证件类型
        creditBindModel.request.idNo = bundle.getString("idNo");//身份证号
        sendRequest("CreditBindPay", creditBindModel.request.toMap());
    }

    private void sendQuickCardPayRequest() {
        cardPayModel = new ModelCardPay();
        cardPayModel.request.userNo = bundle.getString("userNo");
        cardPayModel.request.token = bundle.getString("token");//会话令牌
        cardPayModel.request.totalAmount = bundle.getString("totalAmount");//总金额
        cardPayModel.request.agrNo = bundle.getString("agrNo");//签约协议号
        cardPayModel.request.payPwd = encryptedPwd;//支付密码
        cardPayModel.request.crdNo = "0";
        cardPayModel.request.checkFlag = "1";//checkFlag:借记卡鉴权绑卡标识 0：不验证，1：验证
        cardPayModel.request.merchantId = bundle.getString("merchantId");//商户编号
        cardPayModel.request.mercUserNo = bundle.getString("mercUserNo");//商户客户号
        cardPayModel.request.mobileNo = bundle.getString("mobileNo");//手机号
        sendRequest("QuickCrdPay", cardPayModel.request.toMap());
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    public void onResponse(String requestKey, JSONObject responseObj, String message) {
        // Every branch reads its outcome from the shared ResponseState header, not from
        // responseObj, which is parsed only on success.
        switch (requestKey) {
            case "ResetPayPwdInSdk":
                // MCA00000 is the code this class treats as success in all four branches.
                if ("MCA00000".equals(ResponseState.header.getCode())) {
                    if (TextUtils.equals("set", setPayPwdType)) {
                        // In set mode the chain goes on, and the bind-order reply then picks debit
                        // pay or credit bind according to cardType.
                        sendBindOrderRequest();
                    } else if (TextUtils.equals("reSet", setPayPwdType)) {
                        resetPwdModel.response.parseResponse(responseObj);
                        dialog.messageView.setText("找回支付密码成功");
                        dialog.titleView.setText("提示");
                        dialog.confirmButton.setText("确定");
                        dialog.show();
                        dialog.confirmButton.setOnClickListener(new ResetSuccessListener(this));
                    }
                } else {
                    // A failure keeps the user on this screen with a toast and re-enables the
                    // button so the password can be submitted again.
                    ToastUtil.show(context, ResponseState.header.getMessage());
                    confirmButton.setEnabled(true);
                    confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                }
                break;
            case "AccBindOrders":
                if ("MCA00000".equals(ResponseState.header.getCode())) {
                    if (TextUtils.equals("0", cardType)) { //借记卡支付
                        sendQuickCardPayRequest();
                    } else if (TextUtils.equals("1", cardType)) { //贷记卡绑定
                        sendCreditBindRequest();
                    }
                } else {
                    String errMsg = ResponseState.header.getMessage();
                    // The error text travels in the same bundle the failure screen receives, and
                    // it stays in that bundle for any later navigation.
                    bundle.putString("errMsg", errMsg);
                    ActivityNavigator.start(context, FailureActivity.class, "", bundle);
                    confirmButton.setEnabled(true);
                    confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                }
                break;
            case "QuickCrdPay":
                if ("MCA00000".equals(ResponseState.header.getCode())) {
                    cardPayModel.response.parseResponse(responseObj);
                    //借记卡支付成功跳到成功界面
                    ActivityNavigator.start(context, SuccessActivity.class, "", bundle);
                } else {
                    //借记卡支付失败跳到失败界面
                    String errMsg = ResponseState.header.getMessage();
                    bundle.putString("errMsg", errMsg);
                    ActivityNavigator.start(context, FailureActivity.class, "", bundle);
                }
                // The button is restored whichever way the payment ended, so it is usable if the
                // user comes back to this screen.
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                break;
            case "CreditBindPay":
                //贷记卡绑定
                if ("MCA00000".equals(ResponseState.header.getCode())) {
                    creditBindModel.response.parseResponse(responseObj);
                    ActivityNavigator.start(context, SuccessActivity.class, "", bundle);
                } else {
                    String errMsg = ResponseState.header.getMessage();
                    bundle.putString("errMsg", errMsg);
                    ActivityNavigator.start(context, FailureActivity.class, "", bundle);
                }
                confirmButton.setEnabled(true);
                confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                break;
        }
    }

    @Override
    public void onError(String requestKey, RequestError errorVo, String message) {
        // A request-level error at any step only restores the button; no toast is shown and no
        // navigation happens.
        confirmButton.setEnabled(true);
        confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode, so any child screen that returns 7 or 8
        // closes this one and passes the code up; only code 8 also forwards the child's data.
        switch (resultCode) {
            case 7: //退出收单SDK
                setResult(7);
                finish();
                break;
            case 8: //退出绑卡界面
                setResult(8, data);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so both fields are cleared while the activity is still
        // intact.
        inputOne.clear();
        inputTwo.clear();
        super.onDestroy();
    }

    /**
     * Field used by the tracing instrumentation; each lifecycle override below reports the event
     * under this class's name before it calls super.
     */
    public NBSTraceUnit _nbs_trace;
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
