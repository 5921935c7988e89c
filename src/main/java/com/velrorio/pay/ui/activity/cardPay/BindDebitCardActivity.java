/*
 * Collects the cardholder's name, ID number and phone for a bank card chosen earlier, checks them
 * locally, then runs a chain of server requests before handing off to the SMS-code screen. A
 * submit tap disables the button and calls validateInput. On success, submitCheckIdNo sends
 * CheckIdNo; its reply in handleResponse triggers AuthByFourFactor, and that reply either opens
 * InputMessageCodeActivity directly or first sends RegWhitOutLogPwd. Card number, bank number,
 * merchant IDs and the flow type arrive in extras, and the same bundle gains the verified values
 * and is passed on. Failure branches and onRequestFailed re-enable the button so the user can
 * retry.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelAuthByFourFactor;
import com.velrorio.pay.model.ModelCheckIDNo;
import com.velrorio.pay.model.ModelRegWhitOutLogPwd;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.ui.dialog.MessageDialog;
import com.velrorio.pay.utils.IdNoEncryptor;
import com.velrorio.pay.utils.ui.ActivityNavigator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sdk.core.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
@NBSInstrumented
public class BindDebitCardActivity extends CommonBaseActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;

    private TextView bankNameView;
    private EditText nameEdit;
    private EditText idNoEdit;
    private EditText phoneEdit;
    private TextView protocolView;
    Button submitButton;
    CheckBox agreeCheckBox;

    /**
     * Trimmed copies of the form fields. Each validateInput call refreshes them and the request
     * builders reuse them, so a request must only follow a successful validation.
     */
    private String holderName;
    private String idNo;
    private String phoneNo;
    private String bankName;
    /**
     * Set from the CheckIdNo reply and read again in the AuthByFourFactor branch, where it decides
     * between registering first and going straight to code entry.
     */
    private String existType;
    /**
     * Raw extra. When it is "1", or the flow is "bind", the name field is locked and the typed ID
     * must match idNoCheck.
     */
    private String isExist;
    /**
     * Phone number returned by CheckIdNo. It is forwarded as mobileNo when existType is 1 or 2,
     * while the typed number goes as bnkPhone.
     */
    private String reservedPhone;
    private String merchantId;
    private String mercUserNo;
    /**
     * Encrypted ID number taken from the extras, compared with IdNoEncryptor output for the typed
     * ID.
     */
    private String idNoCheck;
    /**
     * Flow type from extras. The values "set", "reSet" and "bind" select the branch taken after
     * four-factor auth succeeds.
     */
    String payPwdType;

    /**
     * Request/response holders. regModel is only created when registration is actually sent.
     */
    private ModelCheckIDNo checkIdNoModel;
    private ModelRegWhitOutLogPwd regModel;
    private ModelAuthByFourFactor authModel;
    MessageDialog tipDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_debit_card);
        bankNameView = (TextView) findView(R.id.tv_bank_name);
        nameEdit = (EditText) findView(R.id.edt_masterName);
        idNoEdit = (EditText) findView(R.id.edt_masterID);
        phoneEdit = (EditText) findView(R.id.edt_masterTel);
        submitButton = (Button) findView(R.id.btn_submit);
        protocolView = (TextView) findView(R.id.tv_protocol);
        agreeCheckBox = (CheckBox) findView(R.id.cb_agree);
    }

    @Override
    protected void initTitle() {
        setTitleText("银行卡信息");
        initBackButton();
    }

    @Override
    protected void loadData() {
        // The caller must supply these keys in extras; isExist has equals called on it directly
        // below.
        payPwdType = extras.getString("setPayPwdType");
        merchantId = extras.getString("merchantId");
        mercUserNo = extras.getString("mercUserNo");
        isExist = extras.getString("isExist");
        // For a known user or a bind flow, the name comes from the extras and cannot be edited,
        // and the stored encrypted ID is kept for the comparison in validateInput.
        if (isExist.equals("1") || TextUtils.equals("bind", payPwdType)) {
            idNoCheck = extras.getString("idNo");
            nameEdit.setText(extras.getString("userName"));
            nameEdit.setEnabled(false);
        }
        String bankCardName = extras.getString("bnkName");
        bankNameView.setText(bankCardName);

        // Models and the dialog are created once and reused across retries of the same screen.
        checkIdNoModel = new ModelCheckIDNo();
        authModel = new ModelAuthByFourFactor();
        tipDialog = new MessageDialog(BindDebitCardActivity.this, R.style.toast_dialog);
    }

    @Override
    protected void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The button is greyed and disabled before validation so a second tap cannot start
                // another request chain. It is restored here only when validation fails; otherwise
                // the response handlers restore it.
                submitButton.setBackgroundResource(R.drawable.bg_corner_gray);
                submitButton.setEnabled(false);
                if (validateInput()) {
                    submitCheckIdNo();
                } else {
                    submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                }
            }
        });
        protocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(BindDebitCardActivity.this, HtmlProtocolActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    /**
     * Reads and trims all four fields into the shared fields, then checks them in order, showing a
     * toast for the first problem and returning false. Example: a two-character Chinese name, an
     * 18-character ID and an 11-digit phone starting with 1 pass when no stored ID applies.
     */
    final boolean validateInput() {
        boolean validateSucceed = false;
        bankName = bankNameView.getText().toString().trim();
        holderName = nameEdit.getText().toString().trim();
        idNo = idNoEdit.getText().toString().trim();
        phoneNo = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.show(context, "请选择发卡行");
        } else if (TextUtils.isEmpty(holderName)) {
            ToastUtil.show(context, "持卡人姓名不能为空");
        } else if (holderName.length() < 1 ||
                holderName.length() > 4) {
            ToastUtil.show(context, "请输入真实的姓名");
        } else if (!(isChineseName(holderName))) {
            ToastUtil.show(context, "请输入中文姓名");
        } else if (TextUtils.isEmpty(idNo)) {
            ToastUtil.show(context, "身份证号不能为空");
        }
        else if (idNo.length() == 18 || idNo.length() == 15) {
            // When the ID is already on file, the typed ID is encrypted and must equal idNoCheck.
            // On a mismatch, a dialog opens whose confirm button closes the screen instead of
            // allowing another attempt.
            if ((isExist.equals("1") || TextUtils.equals("bind", payPwdType))) {
                // The stored ID number may carry the check digit in either case
                if (idNo.endsWith("x") || idNo.endsWith("X")) {
                    // Example: a typed ID ending in "x" is encrypted once ending in "x" and once
                    // ending in "X", and a match with either passes.
                    String idNoX = idNo.substring(0, idNo.length() - 1) + "x";
                    String idNoX2 = idNo.substring(0, idNo.length() - 1) + "X";
                    String idNoEnCode = IdNoEncryptor.encrypt(idNoX);
                    String idNoEnCode2 = IdNoEncryptor.encrypt(idNoX2);
                    if (!TextUtils.equals(idNoCheck, idNoEnCode) && !TextUtils.equals(idNoCheck, idNoEnCode2)) {
                        tipDialog.titleView.setText("提示");
                        tipDialog.messageView.setText("请绑定自己的银行卡或查检您的身份证号是否有误");
                        tipDialog.confirmButton.setText("确定");
                        tipDialog.show();
                        tipDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        return validateSucceed;
                    }
                } else {
                    String idNoEnCode = IdNoEncryptor.encrypt(idNo);
                    if (!TextUtils.equals(idNoCheck, idNoEnCode)) {
                        tipDialog.titleView.setText("提示");
                        tipDialog.messageView.setText("请绑定自己的银行卡或查检您的身份证号是否有误");
                        tipDialog.confirmButton.setText("确定");
                        tipDialog.show();
                        tipDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        return validateSucceed;
                    }
                }
            }
            // The phone must be 11 characters starting with "1"; the other characters are not
            // checked to be digits.
            if (TextUtils.isEmpty(phoneNo)) {
                ToastUtil.show(context, "手机号不能为空");
            } else if (phoneNo.length() != 11 || !phoneNo.startsWith("1")) {
                ToastUtil.show(context, "请输入真实的手机号");
            } else {
                validateSucceed = true;
            }
        } else {
            ToastUtil.show(context,
                    "请输入真实的身份证号");
        }
        return validateSucceed;
    }

    /**
     * Matches only when every character lies in the range 4E00–9FA5. The + quantifier means an
     * empty string would fail.
     */
    private boolean isChineseName(String name) {
        String chiniesReg = "[\\u4E00-\\u9FA5]+";
        Pattern namePattern = Pattern.compile(chiniesReg);
        Matcher nameMatcher = namePattern.matcher(name);
        if (!nameMatcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * First server step: sends the validated idNo and phoneNo. The reply is handled under the
     * "CheckIdNo" case.
     */
    final void submitCheckIdNo() {
        checkIdNoModel.request.idNo = this.idNo;
        checkIdNoModel.request.idTyp = "00";
        checkIdNoModel.request.mobileNo = this.phoneNo;
        sendRequest("CheckIdNo", checkIdNoModel.request.toMap());
    }

    /**
     * Second step, sent only after a CheckIdNo reply whose existTyp is not "0". Card number and
     * bank number come straight from extras, cvn2 and expDate go empty, and the type fields are
     * fixed codes.
     */
    final void submitAuthByFourFactor() {
        authModel.request.merchantId = merchantId;
        authModel.request.mercUserNo = mercUserNo;
        authModel.request.realName = holderName;
        authModel.request.idTyp = "00";
        authModel.request.idNo = idNo;
        authModel.request.cardType = "0";
        authModel.request.crdNo = extras.getString("crdNo");
        authModel.request.bankNo = extras.getString("bnkNo");
        authModel.request.cvn2 = "";
        authModel.request.expDate = "";
        authModel.request.mobileNo = phoneNo;
        authModel.request.authType = "P";
        authModel.request.bizType = "O";
        sendRequest("AuthByFourFactor", authModel.request.toMap());
    }

    /**
     * Registration step, reached only from a successful four-factor auth in the "set" flow with
     * existType "3". Each call builds a fresh model.
     */
    private void submitRegWhitOutLogPwd() {
        regModel = new ModelRegWhitOutLogPwd();
        regModel.request.merchantId = merchantId;
        regModel.request.mercUserNo = mercUserNo;
        regModel.request.channel = "MBL";
        regModel.request.mobileNo = phoneNo;
        regModel.request.realName = holderName;
        regModel.request.idNo = idNo;
        regModel.request.idTyp = "00";
        sendRequest("RegWhitOutLogPwd", regModel.request.toMap());
    }


    @Override
    public void handleResponse(final String handle_action, JSONObject response, final String msg) {
        switch (handle_action) {
            case "CheckIdNo":
                if ("MCA00000".equals(com.sdk.core.net.ResponseState.current.getCode())) {
                    checkIdNoModel.response.parseResponse(response);
                    existType = checkIdNoModel.response.payload.getExistTyp();
                    reservedPhone = checkIdNoModel.response.payload.getMobileNo();
                    String userNo = checkIdNoModel.response.payload.getUserNo();
                    // existTyp "0" stops the flow with a dialog whose confirm button finishes the
                    // screen. Other values are stored in extras and lead on to four-factor auth.
                    if (TextUtils.equals(existType, "0")) {
                        submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                        submitButton.setEnabled(true);
                        tipDialog.titleView.setText("提示");
                        tipDialog.messageView.setText("该手机号已被其他实名用户占用，如该手机号为您本人号码，请联系示例支付客服：400-555-0100");
                        tipDialog.confirmButton.setText("知道了");
                        tipDialog.show();
                        tipDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        extras.putString("existTyp", existType);
                        extras.putString("userNo", userNo);
                        submitAuthByFourFactor();
                    }
                } else {
                    ToastUtil.show(context, com.sdk.core.net.ResponseState.current.getMessage());
                    submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                }
                break;
            case "RegWhitOutLogPwd":
                if ("MCA00000".equals(com.sdk.core.net.ResponseState.current.getCode())) {
                    extras.putString("register", "register");
                    // Unlike the other cases, userNo is read straight from the raw JSON. The
                    // button is re-enabled so the form works again if the user returns.
                    extras.putString("userNo", response.optString("userNo"));
                    ActivityNavigator.start(context, InputMessageCodeActivity.class, "", extras);
                    submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                } else {
                    ToastUtil.show(context, com.sdk.core.net.ResponseState.current.getMessage());
                    submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                }
                break;
            case "AuthByFourFactor":
                if ("MCA00000".equals(com.sdk.core.net.ResponseState.current.getCode())) {
                    authModel.response.parseResponse(response);
                    // A validFlg of "0" rejects the auth. A value of "1" stores the verified name
                    // and ID in extras and branches on payPwdType.
                    String result = authModel.response.payload.getValidFlg();
                    if (TextUtils.equals("0", result)) {
                        ToastUtil.show(context, "认证未通过");
                        submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                        submitButton.setEnabled(true);
                    } else if (TextUtils.equals("1", result)) {
                        extras.putString("capCrdName", holderName);
                        extras.putString("idNo", idNo);
                        if (TextUtils.equals("set", payPwdType)) {
                            // In the set flow, existType "3" registers first and sends the typed
                            // phone as both mobileNo and bnkPhone. Values "1" and "2" skip
                            // registration and send the CheckIdNo phone as mobileNo.
                            if (TextUtils.equals("3", existType)) {
                                extras.putString("mobileNo", phoneNo);
                                extras.putString("bnkPhone", phoneNo);
                                submitRegWhitOutLogPwd();
                            } else if (TextUtils.equals("1", existType) || TextUtils.equals("2", existType)) {
                                extras.putString("mobileNo", reservedPhone);
                                extras.putString("bnkPhone", phoneNo);
                                ActivityNavigator.start(context, InputMessageCodeActivity.class, "", extras);
                                submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                                submitButton.setEnabled(true);
                            }
                        } else if (TextUtils.equals("reSet", payPwdType)) {
                            ActivityNavigator.start(context, InputMessageCodeActivity.class, "", extras);
                            submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                            submitButton.setEnabled(true);
                        } else if (TextUtils.equals("bind", payPwdType)) {
                            extras.putString("bnkPhone", phoneNo);
                            ActivityNavigator.start(context, InputMessageCodeActivity.class, "", extras);
                            submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                            submitButton.setEnabled(true);
                        }
                    }
                } else {
                    ToastUtil.show(context, com.sdk.core.net.ResponseState.current.getMessage());
                    submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                    submitButton.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onRequestFailed(String handle_action, com.sdk.core.http.RequestError error, String msg) {
        submitButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
        submitButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 7:
                setResult(7);
                finish();
                break;
            case 8:
                setResult(8, data);
                finish();
            default:
                break;
        }
    }

    /**
     * These lifecycle hooks report the activity to the tracing agent before calling through to the
     * base class.
     */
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
