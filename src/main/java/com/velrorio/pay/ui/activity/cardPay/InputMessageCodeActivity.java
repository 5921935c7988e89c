/*
 * Runs the SMS verification step of a card payment, then the bind and pay requests that follow it.
 * setPayPwdType and crdTyp from the extras choose the path. In set or bind mode a debit card ("0")
 * uses SendSmsCode type 4 and BindQuickCrdBySdk, and a credit card ("1") uses CreditMsgCode and
 * CreditBindPay. reSet mode uses type 3 and pays with QuickCrdPay on an existing agreement. Each
 * reply comes back to onResult by tag and may send the next request, so one tap can chain bind,
 * order binding and payment, with agrNo and errMsg passed on through extras.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.common.config.AppConstants;
import com.velrorio.pay.model.ModelBindOrder;
import com.velrorio.pay.model.ModelBindQuickCrd;
import com.velrorio.pay.model.ModelCardPay;
import com.velrorio.pay.model.ModelCreaditBindPay;
import com.velrorio.pay.model.ModelCreaditSendMsg;
import com.velrorio.pay.model.ModelSendSmsCode;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.activity.register.SetPayPwdActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.ActivityNavigator;
import com.velrorio.pay.utils.ui.CountDownButton;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.paysdk.base.error.RequestError;
import com.paysdk.base.net.ApiStatus;
import com.paysdk.base.utils.FormatUtils;
import com.paysdk.base.utils.ToastHelper;

import org.json.JSONObject;

@NBSInstrumented
public class InputMessageCodeActivity extends CommonBaseActivity implements TraceFieldInterface{

    public NBSTraceUnit traceUnit;
    private ModelCardPay cardPayModel;
    private Button getCodeButton;
    /**
     * Countdown on the get-code button, started only after a send reply with code MCA00000.
     */
    private CountDownButton countDownTimer;
    private TextView phoneNumText;
    Button sureButton;
    EditText msgCodeInput;
    private ModelSendSmsCode sendSmsModel;
    private ModelBindQuickCrd bindQuickCrdModel;
    private ModelBindOrder bindOrderModel;
    private ModelCreaditBindPay creditBindPayModel;
    /**
     * Code typed by the user, read when Sure is tapped; the debit bind sends it as verifyCode and
     * the credit bind-pay as smsCode.
     */
    String txnCode;
    String setPayPwdType;
    /**
     * Phone shown in the prompt and sent by the debit bind and quick-pay requests: bnkPhone from
     * extras, or mobileNo when that is empty.
     */
    private String bankPhone;
    /**
     * Last four characters of crdNo, also stored in extras as cardNum for later screens.
     */
    private String cardLast4;
    private ModelCreaditSendMsg creditSendMsgModel;
    /**
     * Card type from extras; "0" takes the debit path and "1" the credit path, and other values
     * send nothing from either handler.
     */
    String cardType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_message_code);
        getCodeButton = (Button) findView(R.id.btn_getcode);
        sureButton=(Button) findView(R.id.btn_sure);
        msgCodeInput=(EditText) findView(R.id.et_msgcode);
        phoneNumText=(TextView) findView(R.id.tv_phoneNum);

    }

    @Override
    protected void initTitle() {
        setTitleText("短信验证码");
        initBackButton();
    }

    @Override
    protected void initData() {
        // 60000 ms in total with 1000 ms ticks gives 60 one-second steps; the two strings are the
        // counting suffix and the idle label.
        countDownTimer = new CountDownButton(60000L,1000L, getCodeButton,
                R.color.white, R.color.white,
                "s后可重新发送", "获取短信验证码");
        sendSmsModel=new ModelSendSmsCode();
        bindQuickCrdModel= new ModelBindQuickCrd();
        bankPhone= extras.getString("bnkPhone");
        // An empty or missing bnkPhone falls back to mobileNo, so the masked number shown matches
        // the phone the bind uses.
        if(TextUtils.isEmpty(bankPhone)){
            bankPhone=extras.getString("mobileNo");
        }
        String maskedPhone= FormatUtils.maskPhone(bankPhone);
        phoneNumText.setText("短信验证码已下发至" + maskedPhone+"的手机");
        setPayPwdType=extras.getString("setPayPwdType");
        cardType=extras.getString("crdTyp");
        // The first code is requested on entry, so in set, bind and reSet modes the user does not
        // tap the button for the first send.
        if(TextUtils.equals("set", setPayPwdType)||TextUtils.equals("bind", setPayPwdType)) {
            String    cardNo = extras.getString("crdNo");
            // Keeps the last four characters; a crdNo ending in 1234 gives "1234".
            cardLast4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
            extras.putString("cardNum",cardLast4);
            if(TextUtils.equals("0", cardType)) {
                // Debit cards send business type 4 and reSet below sends 3; the type also decides
                // which phone requestSmsCode uses.
                requestSmsCode("4");
            }else if( TextUtils.equals("1", cardType))  {
                requestCreditMsgCode();
            }
        }else if(TextUtils.equals("reSet", setPayPwdType)){
            requestSmsCode("3");
        }
    }

    @Override
    protected void initListener() {
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resend follows the same mode and card-type routing as the automatic send in
                // initData.
                if(TextUtils.equals("set", setPayPwdType)||TextUtils.equals("bind", setPayPwdType)){
                    if(TextUtils.equals("0", cardType)){
                        requestSmsCode("4");
                    }else if(TextUtils.equals("1", cardType)){
                        //信用卡发送短信验证码一次
                        requestCreditMsgCode();
                    }

                }else if(TextUtils.equals("reSet", setPayPwdType)){
                    requestSmsCode("3");
                }


            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read at tap time with no length or empty check before it is sent.
                txnCode = msgCodeInput.getText().toString();
                // In set or bind mode a debit card binds the quick card first and a credit card
                // goes straight to bind-and-pay; reSet pays with the stored agreement.
                if(TextUtils.equals("set", setPayPwdType)||TextUtils.equals("bind", setPayPwdType)){
                    if(TextUtils.equals("0", cardType)){
                        bindQuickCard();
                    }else if(TextUtils.equals("1", cardType)){
                        //绑卡
                        requestCreditBindPay();
                    }

                }else if(TextUtils.equals("reSet", setPayPwdType)){
                    requestQuickPay();
                }



            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

    }
    //信用卡发送验证码一次
    final  void requestCreditMsgCode(){
        // Disabled until the CreditMsgCode reply or onError re-enables it, which blocks double
        // sends.
        getCodeButton.setEnabled(false);
        // A new model is built for each send, so no field from an earlier attempt carries over.
        creditSendMsgModel=new ModelCreaditSendMsg();
        creditSendMsgModel.request.userNo=extras.getString("userNo");
        creditSendMsgModel.request.totalAmount=extras.getString("totalAmount");
        creditSendMsgModel.request.bnkNo=extras.getString("bnkNo");
        creditSendMsgModel.request.crdNo=extras.getString("crdNo");
        creditSendMsgModel.request.merchantId=extras.getString("merchantId");
        creditSendMsgModel.request.mercUserNo=extras.getString("mercUserNo");
        creditSendMsgModel.request.cvn2=extras.getString("cvn2");
        creditSendMsgModel.request.crdExpDate=extras.getString("crdExpDate");
        creditSendMsgModel.request.mobileNo=extras.getString("mobileNo");
        // bindType "1" and sceneCode "00" are fixed; every other field comes from extras filled by
        // earlier screens.
        creditSendMsgModel.request.bindType="1";
        creditSendMsgModel.request.capCrdName=extras.getString("capCrdName");
        creditSendMsgModel.request.sceneCode="00";
        creditSendMsgModel.request.idNo=extras.getString("idNo");
        creditSendMsgModel.request.token=extras.getString("token");
        sendRequest("CreditMsgCode", creditSendMsgModel.request.toMap());
    }
    //信用卡绑卡支付
    final  void requestCreditBindPay(){
        // A new model per attempt; it is also reached from the AccBindOrders reply, after the user
        // has tapped Sure and txnCode is set.
        creditBindPayModel=new ModelCreaditBindPay();
        creditBindPayModel.request.userNo=extras.getString("userNo");
        creditBindPayModel.request.token=extras.getString("token");
        creditBindPayModel.request.amount=extras.getString("totalAmount");
        // bindFlag "0" and payType "1" are fixed values; amount comes from totalAmount in extras.
        creditBindPayModel.request.bindFlag="0";
        creditBindPayModel.request.bnkNo=extras.getString("bnkNo");
        creditBindPayModel.request.crdNo=extras.getString("crdNo");
        creditBindPayModel.request.merchantId=extras.getString("merchantId");
        creditBindPayModel.request.mercUserNo=extras.getString("mercUserNo");
        creditBindPayModel.request.cvn2=extras.getString("cvn2");
        creditBindPayModel.request.crdExpDate=extras.getString("crdExpDate");
        creditBindPayModel.request.mobileNo=extras.getString("mobileNo");
        creditBindPayModel.request.payType="1";
        // The SMS code captured by the Sure handler.
        creditBindPayModel.request.smsCode=txnCode;
        creditBindPayModel.request.userName=extras.getString("capCrdName");
        creditBindPayModel.request.sceneCode="00";
        creditBindPayModel.request.idNo=extras.getString("idNo");
        sendRequest("CreditBindPay", creditBindPayModel.request.toMap());
    }


    //发送验证码
    private  void requestSmsCode(String businessType){
        // Re-enabled in onResult for SendSmsCode or in onError.
        getCodeButton.setEnabled(false);
        // Only type 4 prefers bnkPhone, the same rule used for bankPhone; any other type uses
        // mobileNo.
        if(businessType.equals("4")){
            sendSmsModel.request.mobileNo= extras.getString("bnkPhone");
            if(TextUtils.isEmpty(sendSmsModel.request.mobileNo)){
                sendSmsModel.request.mobileNo= extras.getString("mobileNo");
            }
        }else {
            sendSmsModel.request.mobileNo= extras.getString("mobileNo");
        }
        sendSmsModel.request.businessType=businessType;
        // This request carries merchantId in userNo and mercUserNo in extra.
        sendSmsModel.request.userNo=extras.getString("merchantId");
        sendSmsModel.request.extra=extras.getString("mercUserNo");
        sendRequest("SendSmsCode", sendSmsModel.request.toMap());
    }


    //绑定快捷卡
    final void bindQuickCard(){
        // Sure stays grey and disabled across the whole chain that may follow; the reply handlers
        // restore it.
        sureButton.setEnabled(false);
        sureButton.setBackgroundResource(R.drawable.bg_corner_btn_gray_more);
        bindQuickCrdModel.request.merchantId=extras.getString("merchantId");
        bindQuickCrdModel.request.mercUserNo=extras.getString("mercUserNo");
        bindQuickCrdModel.request.bnkNo=extras.getString("bnkNo");
        bindQuickCrdModel.request.crdNo=extras.getString("crdNo");
        // For crdTyp "0" the CVV and expiry go out as empty strings; any other type sends the cvn2
        // and crdExpDate extras.
        if(extras.getString("crdTyp").equals("0")){
            bindQuickCrdModel.request.cvv2="";
            bindQuickCrdModel.request.crdExpDate="";
        }else{
            bindQuickCrdModel.request.cvv2=extras.getString("cvn2");
            bindQuickCrdModel.request.crdExpDate=extras.getString("crdExpDate");
        }

        bindQuickCrdModel.request.mobileNo=bankPhone;
        bindQuickCrdModel.request.crdTyp=extras.getString("crdTyp");
        bindQuickCrdModel.request.verifyCode=txnCode;
        bindQuickCrdModel.request.realName=extras.getString("capCrdName");
        bindQuickCrdModel.request.sceneCode="00";
        bindQuickCrdModel.request.idNo=extras.getString("idNo");
        bindQuickCrdModel.request.appCode= AppConstants.appCode;

        sendRequest("BindQuickCrdBySdk", bindQuickCrdModel.request.toMap());
    }

    //绑定订单
    final  void  requestBindOrders(){
        // A new model each time; the AccBindOrders reply decides which payment call follows.
        bindOrderModel=new ModelBindOrder();
        bindOrderModel.request.userNo= extras.getString("userNo");
        bindOrderModel.request.token= extras.getString("token");
        sendRequest("AccBindOrders", bindOrderModel.request.toMap());
    }

    //调用扣款接口
    private void requestQuickPay() {
        cardPayModel=new ModelCardPay();
        cardPayModel.request.userNo= extras.getString("userNo");
        cardPayModel.request.token= extras.getString("token");
        cardPayModel.request.totalAmount= extras.getString("totalAmount");
        cardPayModel.request.agrNo=extras.getString("agrNo");
        // Pays by agreement number, so crdNo is empty; agrNo is in extras from the launch or from
        // a BindQuickCrdBySdk reply.
        cardPayModel.request.crdNo="";
        cardPayModel.request.payType= "0";
        cardPayModel.request.sceneCode="1";
        cardPayModel.request.merchantId=extras.getString("merchantId");
        cardPayModel.request.mercUserNo=extras.getString("mercUserNo");
        cardPayModel.request.mobileNo=bankPhone;

        sendRequest("QuickCrdPay", cardPayModel.request.toMap());
    }

    @Override
    public void onResult(String tag, JSONObject result, String rspMsg) {
        switch (tag) {
            case "SendSmsCode":
                // The button is re-enabled whatever the outcome; only code MCA00000 starts the
                // countdown.
                getCodeButton.setEnabled(true);
                if ("MCA00000".equals(ApiStatus.current.getCode())) {
                    countDownTimer.start();
                    ToastHelper.show(context, R.string.SEND_CODE_SUCCESS);
                } else {
                    ToastHelper.show(context, ApiStatus.current.getMessage());
                }
                break;
            case "BindQuickCrdBySdk":
                if ("MCA00000".equals(ApiStatus.current.getCode())) {
                    bindQuickCrdModel.response.parseResponse(result);
                    // The returned agreement number goes into extras so requestQuickPay and later
                    // screens can read it.
                    String agrNo= bindQuickCrdModel.response.payload.getAgrNo();
                    extras.putString("agrNo",agrNo);
                    // In set mode existTyp chooses the next step: "3" restores Sure and opens the
                    // pay-password screen, while "1" or "2" binds orders before paying.
                    if (TextUtils.equals("set", setPayPwdType)) {
                        String existType= extras.getString("existTyp");
                        if(TextUtils.equals("3",existType)) {
                            sureButton.setEnabled(true);
                            sureButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                            ActivityNavigator.start(context, SetPayPwdActivity.class, "", extras);
                        }else if(TextUtils.equals("1",existType)||TextUtils.equals("2",existType)){
                            requestBindOrders();
                        }
                    } else if (TextUtils.equals("bind", setPayPwdType)) {
                        //先绑卡成功，再进行扣款
                        requestQuickPay();
                    }

                } else {
                    // A failed bind shows the message and restores Sure so the code can be entered
                    // again.
                    ToastHelper.show(context, ApiStatus.current.getMessage());
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                }
                break;
            case "AccBindOrders":
                if ("MCA00000".equals(ApiStatus.current.getCode())) {
                    // After order binding succeeds, a debit card pays by agreement and a credit
                    // card runs bind-and-pay.
                    if(TextUtils.equals("0", cardType)) {
                        requestQuickPay();
                    }else if(TextUtils.equals("1", cardType)) {
                        //信用卡在订单绑定成功后绑卡支付
                        requestCreditBindPay();
                    }
                } else {
                    // errMsg is put into extras so the failure screen can show it.
                    String errMsg= ApiStatus.current.getMessage();
                    extras.putString("errMsg",errMsg);
                    ActivityNavigator.start(context, FailureActivity.class,"",extras);
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                }
                break;
            case "QuickCrdPay":
                if ("MCA00000".equals(ApiStatus.current.getCode())) {
                    cardPayModel.response.parseResponse(result);
                    ActivityNavigator.start(context, SuccessActivity.class,"",extras);
                } else {
                    String errMsg= ApiStatus.current.getMessage();
                    extras.putString("errMsg",errMsg);
                    ActivityNavigator.start(context, FailureActivity.class,"",extras);

                }
                // Restored after either outcome, so Sure works if the user comes back to this
                // screen.
                sureButton.setEnabled(true);
                sureButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                break;
            case "CreditMsgCode":

                getCodeButton.setEnabled(true);

                // A successful credit send enables Sure, starts the countdown and shows the sent
                // toast.
                if ("MCA00000".equals(ApiStatus.current.getCode())) {
                    sureButton.setEnabled(true);
                    sureButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                    countDownTimer.start();
                    ToastHelper.show(context, R.string.SEND_CODE_SUCCESS);
                } else {
                    ToastHelper.show(context, ApiStatus.current.getMessage());
                }
                break;
            case "CreditBindPay":
                // Sure is restored first so each branch below starts enabled; the PWM11119 branch
                // disables it again.
                sureButton.setEnabled(true);
                sureButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                if ("MCA00000".equals(ApiStatus.current.getCode())) {
                    creditBindPayModel.response.parseResponse(result);
                    ActivityNavigator.start(context, SuccessActivity.class,"",extras);

                } else {
                    String errMsg= ApiStatus.current.getMessage();
                    // Code PWM11119 shows the message here instead of opening the failure screen,
                    // disables Sure and cancels the countdown; onFinish is then called directly so
                    // its finish handling runs at once rather than after the remaining seconds.
                    if(TextUtils.equals("PWM11119",ApiStatus.current.getCode())){
                        ToastHelper.show(context, errMsg);
                        sureButton.setEnabled(false);
                        sureButton.setBackgroundResource(R.drawable.bg_corner_btn_gray_more);
                        countDownTimer.cancel();
                        countDownTimer.onFinish();

                    }else{
                        extras.putString("errMsg",errMsg);
                        ActivityNavigator.start(context, FailureActivity.class,"",extras);
                    }
                }
                break;

        }
    }

    @Override
    public void onError(String tag, RequestError error, String rspMsg) {
        // Any failed request re-enables both buttons, so a send or submit can be retried.
        getCodeButton.setEnabled(true);
        sureButton.setEnabled(true);
        sureButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 7 from a child screen is forwarded without data and result 8 with its data, and
        // this screen closes so the flow unwinds; other codes leave it open.
        switch (resultCode) {
            case 7:
                setResult(7);
                InputMessageCodeActivity.this.finish();
                break;
            case 8:
                setResult(8,data);
                InputMessageCodeActivity.this.finish();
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
