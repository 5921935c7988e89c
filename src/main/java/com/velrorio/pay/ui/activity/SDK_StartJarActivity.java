/*
 * Runs the entry screen of the payment SDK. Depending on the launch extras, it sends the user to
 * card-number entry or to login, or, for a logged-in user, queries bound orders and then the
 * bound-card list, which it shows in a card-list dialog. Picking a card fills a pay dialog and
 * requests an SMS code; the operation extra decides whether the pay dialog's confirm button makes
 * a quick card payment or deletes the card. Each server call goes through sendRequest with a tag,
 * and onResponse and onError branch on that same tag, so the flow moves forward by callbacks. The
 * selected card's details live in instance fields shared by the SMS, pay and delete requests, and
 * every finish() in this class runs through finishWithResult.
 */
package com.velrorio.pay.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;

import com.velrorio.pay.R;
import com.velrorio.pay.bean.response.item.BindCardItem;
import com.velrorio.pay.model.ModelBindOrder;
import com.velrorio.pay.model.ModelCardPay;
import com.velrorio.pay.model.ModelCreaditMsgCodePay;
import com.velrorio.pay.model.ModelDeleteBindCrd;
import com.velrorio.pay.model.ModelQryBindCrdInfo;
import com.velrorio.pay.model.ModelSendCode;
import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.ui.dialog.CardListDialog;
import com.velrorio.pay.ui.dialog.PayDialog;
import com.velrorio.pay.ui.dialog.SelectedCard;
import com.velrorio.pay.utils.AmountFormatter;
import com.velrorio.pay.utils.ui.ActivityNavigator;
import com.velrorio.pay.utils.ui.CountDownButton;
import com.velrorio.pay.utils.ui.DensityUtil;
import com.paysdk.core.error.RequestError;
import com.paysdk.core.net.ResponseState;
import com.paysdk.core.util.ToastUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 入口页：查询已绑定的银行卡，选卡后快捷支付或删卡
 */
@NBSInstrumented
public class SDK_StartJarActivity extends CommonBaseActivity implements TraceFieldInterface {

    public NBSTraceUnit traceUnit;

    /**
     * Rebuilt on each bound-order query; only its request is used here.
     */
    private ModelBindOrder            bindOrderModel;

    /**
     * Recreated by each queryBindCards call; onResponse parses the card list into this same
     * instance, so it must still be the one that sent the request.
     */
    private ModelQryBindCrdInfo qryBindCrdInfoModel;

    private ModelDeleteBindCrd  deleteBindCrdModel;

    /**
     * Its response is parsed on payment success, so a new payment must not replace it before the
     * previous reply arrives.
     */
    private ModelCardPay cardPayModel;

    /**
     * Attached to the pay dialog's send-code button, so it can only be built once payDialog exists
     * (see initDialogs).
     */
    private CountDownButton           smsCountdown;             // 验证码倒计时


    /**
     * Shared by the account-phone and bank-phone SMS requests; each call replaces it.
     */
    private ModelSendCode sendCodeModel;
    private ModelCreaditMsgCodePay creditMsgCodeModel;
    /**
     * 选择卡的dialog
     */
    CardListDialog cardListDialog;
    /**
     * Reused for both pay and delete. showPayDialog rewrites its texts and listeners each time it
     * opens.
     */
    PayDialog payDialog;


    private String              userNo;                                 // 用户编号
    private String              token;                                  // 用户token
    private String              totalAmount;                            // 需要支付的金额
    /**
     * Holds the last secret entered for a payment; delete requests read the input box directly
     * instead.
     */
    String              cardSecret;

    /**
     * 卡列表
     */
    private ArrayList<BindCardItem> cardList;
    /**
     * bindId, cardType, cardTitle, cardNum and bankPhone describe the current card. selectCard or
     * confirmSelectedCard sets them, and the SMS, pay and result-page steps read them.
     */
    private String              bindId;                                 // 绑卡ID
    /**
     * "0" and "1" are the only values with handling; any other value leaves the type label blank
     * and sends no SMS from the continue path.
     */
    String              cardType;                               // 卡类型
    private String              cardTitle;                              // 卡标题
    private String              cardNum;                                // 卡号
    private String              bankPhone;                              // 银行预留手机号

    /** 是否已经登录中心 */
    private boolean             loggedIn;
    /**
     * Either "pay" or "del" picks the pay dialog's mode; any other value shows the dialog with its
     * text left unchanged.
     */
    String operation;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_info);
    }

    @Override
    protected void initView() {

    }

    @SuppressLint("InflateParams")
    @Override
    protected void initData() {
        // Only "0" and "1" are handled. Any other value, or a missing key, leaves the screen open
        // with nothing started.
        String isExist = extras.getString("isExist");
        if(TextUtils.equals("0",isExist)) {//跳转到输入卡号页面
           ActivityNavigator.start(context,InputCardNoActivity.class,"",extras);
        }else if(TextUtils.equals("1",isExist)){
            // Read only when isExist is "1"; when it is false, the login page gets the same
            // extras.
            loggedIn = extras.getBoolean("isLogin");
            if(loggedIn) {//已登录sdk 不用被调起
                initOrderParams();
            }else{//跳转到登录窗口
                ActivityNavigator.start(context,SDK_MsgLoginActivity.class,"",extras);
            }
        }
    }

    /**
     * 从中心登录直接调用
     */
    private void initOrderParams() {
        // These four values must be in extras before queryBindOrders runs, since its request and
        // the later pay request copy them from these fields.
        userNo = extras.getString("userNo");
        token = extras.getString("token");
        totalAmount = extras.getString("totalAmount");
        operation = extras.getString("operation");
        queryBindOrders();

    }

    private void queryBindOrders() {
        bindOrderModel = new ModelBindOrder();
        bindOrderModel.request.userNo = userNo;
        bindOrderModel.request.token = token;
        // The tag must match a case in onResponse and onError. On success, this starts
        // initDialogs.
        sendRequest("AccBindOrders", bindOrderModel.request.toMap());
    }

    private void initDialogs() {
        // Starts empty; the card list reply replaces this reference, and showCardListDialog loads
        // the new list into the adapter.
        cardList = new ArrayList<BindCardItem>();
        cardListDialog = new CardListDialog(context, cardList, R.style.toast_dialog);
        payDialog = new PayDialog(context, R.style.toast_dialog);
        // Sixty seconds in one-second ticks. The two drawables and texts are the button's look and
        // label while counting and once finished.
        smsCountdown = new CountDownButton(60 * 1000, 1000, payDialog.sendCodeButton, 
        		R.drawable.bg_corner_btn_gray_more,R.drawable.bg_corner_lkl_blue, "s后重发", "发送验证码");

        // Runs only after the dialogs exist, because the card list reply touches payDialog before
        // it shows the list.
        queryBindCards();

    }

    @Override
    protected void setListener() {
    }

    private void queryBindCards() {
        qryBindCrdInfoModel = new ModelQryBindCrdInfo();
        qryBindCrdInfoModel.request.userNo = userNo;
        // An empty bindId asks for the whole bound-card list rather than one card.
        qryBindCrdInfoModel.request.bindId = "";
        sendRequest("QryBindCrdInfo", qryBindCrdInfoModel.request.toMap());
    }

    @Override
    protected void handleMessage(Message msg) {
    }


    /**
     * 展示卡列表dialog
     */
    private void showCardListDialog() {
        // Clears any previous choice, so confirmSelectedCard ignores the continue button until a
        // row is tapped again.
        SelectedCard.index = null;
        cardListDialog.continueButton.setText("继续");

        // Clears the adapter first so a refreshed list (for example after a delete) does not add
        // to the old rows.
        cardListDialog.cardAdapter.clearData();
        cardListDialog.cardAdapter.addData(cardList);
        // With three or more cards, the list height is capped at 132dp, converted to pixels by
        // DensityUtil, so longer lists scroll inside the dialog; fewer cards just wrap their
        // content. Both cases keep 15dp side margins.
        if (cardListDialog.cardAdapter.getCount() >= 3) {
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dip2px(context, 132F));
            lp.leftMargin = DensityUtil.dip2px(context, 15F);
            lp.rightMargin = DensityUtil.dip2px(context, 15F);
            cardListDialog.cardListView.setLayoutParams(lp);
        } else {
            LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DensityUtil.dip2px(context, 15F);
            lp.rightMargin = DensityUtil.dip2px(context, 15F);
            cardListDialog.cardListView.setLayoutParams(lp);
        }
        cardListDialog.titleText.setText("选择支付方式");
        cardListDialog.show();

        // Listeners are set on each show; setting them again replaces the earlier ones instead of
        // stacking them.
        cardListDialog.addCardButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clears any card number left in the shared extras before opening card-number
                // entry.
                extras.putString("cardNum", null);
                ActivityNavigator.start(context, InputCardNoActivity.class, "", extras);
            }
        });

        cardListDialog.cardAdapter.setCallBack(new ListCallBack() {

            @Override
            public void onItemClick(int position) {
                selectCard(position);
            }

            @Override
            public void onItemDelete(int position) {
                // A delete from the list passes no secret; the pay dialog's "del" mode passes the
                // typed one.
                deleteBindCard(position, null);
            }
        });

        cardListDialog.closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Close clears cardNum before returning the extras; dismissing by cancel (below)
                // returns them unchanged.
                extras.putString("cardNum", null);
                finishWithResult(extras);
            }
        });

        cardListDialog.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                finishWithResult(extras);
            }
        });

        cardListDialog.continueButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                confirmSelectedCard();
            }
        });

    }

    /**
     * @desc 点击卡列表line
     * @param index
     */
    @SuppressLint("DefaultLocale")
    final void selectCard(int index) {
        // Sets the current-card fields from the tapped row, fills the pay dialog, then asks for an
        // SMS code. This path always uses the account phone, whatever the card type.
        BindCardItem bindItem = cardListDialog.cardAdapter.getCard(index);
        String finalCardType = "";
        cardType = bindItem.cardType;
        // Maps "0" and "1" to the debit and credit labels; other values keep an empty label.
        switch (cardType) {
            case "0":
                finalCardType = "储蓄卡";
                break;
            case "1":
                finalCardType = "信用卡";
                break;
            default:
                break;
        }
        bindId = bindItem.bindId;
        cardTitle = bindItem.cardTitle;
        cardNum = bindItem.cardNum;
        bankPhone = bindItem.bankPhone;

        payDialog.cardTitleText.setText(cardTitle);
        payDialog.cardTypeText.setText(finalCardType);
        payDialog.cardNumText.setText(cardNum);
        // 点击卡列表时,发送请求获取动态短信验证码
        sendAccountSmsCode();
        // 点击卡列表时,展示付款dialog
        showPayDialog(index);

    }

    /**
     * The card comes from the adapter row at index, so index must match the list the dialog
     * currently shows. The user and card details come from the row, while the merchant fields come
     * from extras.
     */
    private void deleteBindCard(int index, String cardSecret) {
        final BindCardItem bindItem = cardListDialog.cardAdapter.getCard(index);
        deleteBindCrdModel = new ModelDeleteBindCrd();
        deleteBindCrdModel.request.userNo = bindItem.userNo;
        deleteBindCrdModel.request.cardSecret = cardSecret;
        deleteBindCrdModel.request.bindId = bindItem.bindId;
        deleteBindCrdModel.request.crdTyp = bindItem.cardType;
        // The order id is filled with the current user number.
        deleteBindCrdModel.request.orderId = userNo;
        deleteBindCrdModel.request.merchantId = extras.getString("merchantId");
        deleteBindCrdModel.request.mercUserNo = extras.getString("mercUserNo");
        sendRequest("DeleteBindCrd", deleteBindCrdModel.request.toMap());
    }

    /**
     * 点击继续
     */
    @SuppressLint("DefaultLocale")
    final void confirmSelectedCard() {
        // The continue button needs SelectedCard.index to hold a decimal row number.
        // showCardListDialog resets it to null, so continue does nothing until a card is picked.
        if (SelectedCard.index == null) {
            return;
        }
        // Parsed as a decimal row index into the adapter; a non-numeric value would throw
        // NumberFormatException here.
        int index = Integer.parseInt(SelectedCard.index);
        BindCardItem bindItem = cardListDialog.cardAdapter.getCard(index);
        bindId = bindItem.bindId;
        cardTitle = bindItem.cardTitle;
        cardNum = bindItem.cardNum;
        bankPhone = bindItem.bankPhone;

        payDialog.cardTitleText.setText(cardTitle);
        payDialog.cardNumText.setText(cardNum);

        cardListDialog.dismiss();
        // Stops any scroll still in progress in the list after the dialog closes.
        cardListDialog.cardListView.cancelScroll();//取消滚动事件

        String finalCardType = "";
        cardType = bindItem.cardType;
        // Unlike selectCard, the SMS request here depends on the type: "0" sends a code to the
        // card's bank phone, "1" requests the credit pay code, and any other type sends nothing.
        switch (cardType) {
            case "0":
                finalCardType = "储蓄卡";
                sendBankSmsCode();
                break;
            case "1":
                finalCardType = "信用卡";
                sendCreditPayCode();
                break;
            default:
                break;
        }
        // 选择卡后,弹出输入密码框,关闭卡列表dialog
        payDialog.cardTypeText.setText(finalCardType);
        // The chosen row is passed. The index is read only when operation is "del".
        showPayDialog(index);

    }

    final void sendCreditPayCode() {
        // The send button stays disabled until a CreditPayMsgCode reply or an error re-enables it,
        // which blocks repeat sends while a request is pending.
        payDialog.sendCodeButton.setEnabled(false);
        creditMsgCodeModel = new ModelCreaditMsgCodePay();
        creditMsgCodeModel.request.bindId = bindId;
        creditMsgCodeModel.request.orderAmount = totalAmount;
        // The user number comes from extras, not from the userNo field that initOrderParams set.
        creditMsgCodeModel.request.userNo = extras.getString("userNo");
        sendRequest("CreditPayMsgCode", creditMsgCodeModel.request.toMap());
    }

    final void sendAccountSmsCode() {
        payDialog.sendCodeButton.setEnabled(false);
        sendCodeModel = new ModelSendCode();
        // Sends the code to the account phone from extras, with business type "7". sendBankSmsCode
        // differs only in the phone and the type "8".
        sendCodeModel.request.mobileNo = extras.getString("mobileNo");
        sendCodeModel.request.busTyp = "7";
        sendCodeModel.request.userNo = extras.getString("userNo");
        sendRequest("SendSmsCode", sendCodeModel.request.toMap());
    }

    final void sendBankSmsCode() {
        payDialog.sendCodeButton.setEnabled(false);
        sendCodeModel = new ModelSendCode();
        // Needs bankPhone set first by selectCard or confirmSelectedCard.
        sendCodeModel.request.mobileNo = bankPhone;
        sendCodeModel.request.busTyp = "8";
        sendCodeModel.request.userNo = extras.getString("userNo");
        sendRequest("SendSmsCode", sendCodeModel.request.toMap());
    }

    /**
     * @param index
     * @desc 弹出付款提示框
     */
    private void showPayDialog(final int index) {
        if (TextUtils.equals("pay", operation)) {
            // Formats totalAmount through AmountFormatter with 2 as the precision argument, then
            // adds the yuan suffix.
            payDialog.amountText.setText(AmountFormatter.format(totalAmount, 2) + "元");
            payDialog.confirmButton.setText("确认支付");
            payDialog.codeInput.setText("");
            // Debit and credit cards both show the card's bank phone. The log line also prints the
            // account mobile from extras for comparison.
            if (TextUtils.equals("0", cardType)) {
                Log.d(SDK_StartJarActivity.class.getSimpleName(), "current bnkPhone :"+bankPhone+"  accountMobile:"+extras.getString("mobileNo"));
                payDialog.phoneText.setText(bankPhone);
            } else if (TextUtils.equals("1", cardType)) {

                payDialog.phoneText.setText(bankPhone);
            }
        } else if (TextUtils.equals("del", operation)) {
            payDialog.amountText.setText("删除银行卡");
            payDialog.confirmButton.setText("确认删除");
            payDialog.codeInput.setText("");
            // Delete mode shows the account mobile from extras, because the delete flow's SMS goes
            // to that number.
            payDialog.phoneText.setText(extras.getString("mobileNo"));
        }
        // Clears the secret box on each show so an earlier entry is not resent.
        payDialog.secretInput.setText("");
        payDialog.show();

        // The listeners are rebuilt on every show, so the confirm handler captures the current
        // index and operation.
        payDialog.backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Back stops the countdown before leaving; the close button below does not.
                smsCountdown.cancel();
                payDialog.dismiss();
                finishWithResult(extras);
            }
        });
        payDialog.sendCodeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Resend follows the card type: "0" goes to the account phone here, even when the
                // first code went to the bank phone.
                if (TextUtils.equals("0", cardType)) {
                    sendAccountSmsCode();
                } else if (TextUtils.equals("1", cardType)) {
                    sendCreditPayCode();

                }
            }
        });
        payDialog.closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                finishWithResult(extras);
            }
        });

        payDialog.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancelled pay dialog returns a fresh bundle with payState "2" instead of the
                // shared extras.
                Bundle bundle = new Bundle();
                bundle.putString("payState", "2");
                finishWithResult(bundle);
            }
        });
        payDialog.confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (TextUtils.equals("pay", operation)) {
                    // Both card types take the same quick-pay path; the request carries cardType
                    // so the server can tell them apart.
                    switch (cardType) {
                        case "0":
                            quickCardPay();
                            break;
                        case "1":
                            quickCardPay();
                            break;
                    }

                } else if (TextUtils.equals("del", operation)) {
                    // Delete uses the trimmed secret together with the row index captured when the
                    // dialog opened.
                    deleteBindCard(index, payDialog.secretInput.getText().toString().trim());
                }
            }
        });

    }

    final void quickCardPay() {
        // Saves the trimmed secret in cardSecret, then sends it as the card password.
        cardSecret = payDialog.secretInput.getText().toString().trim();
        cardPayModel = new ModelCardPay();
        cardPayModel.request.bindId = bindId;
        cardPayModel.request.token = token;
        cardPayModel.request.cardType = cardType;
        cardPayModel.request.crdPwd = cardSecret;
        cardPayModel.request.totalAmount = totalAmount;
        cardPayModel.request.userNo = userNo;
        // isCompose is fixed at "0" for every quick payment sent from this screen.
        cardPayModel.request.isCompose = "0";
        cardPayModel.request.merchantId = extras.getString("merchantId");
        cardPayModel.request.mercUserNo = extras.getString("mercUserNo");
        // The payment's mobile number is the selected card's bank phone, not the account mobile.
        cardPayModel.request.mobileNo = bankPhone;
        sendRequest("QuickCrdPay", cardPayModel.request.toMap());
    }


    @Override
    public void onResponse(String tag, JSONObject response, String desc) {

        // Results are read from the shared ResponseState.current, not from the JSON body.
        // "MCA00000" is the only code treated as success in every branch.
        switch (tag) {
            case "AccBindOrders":
                if ("MCA00000".equals(ResponseState.current.getCode())) {
                    // Success moves on to building the dialogs, which then query the card list.
                    initDialogs();
                } else {
                    ResponseState.current.getMessage();
                    Bundle bundle = new Bundle();
                    // A failed bound-order query ends the screen with payState "1"; network errors
                    // use "2" in onError.
                    bundle.putString("payState", "1");
                    finishWithResult(bundle);
                }
                break;
            case "QryBindCrdInfo":
                if ("MCA00000".equals(ResponseState.current.getCode())) {
                    try {
                        // Re-enables confirm and hides the pay dialog because this reply also
                        // arrives after a successful delete, when the pay dialog is still open.
                        payDialog.confirmButton.setEnabled(true);
                        payDialog.confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                        payDialog.dismiss();
                        qryBindCrdInfoModel.response.parseResponse(response);
                        cardList = qryBindCrdInfoModel.response.payload.getCardList();
                        showCardListDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
					ToastUtil.show(context,ResponseState.current.getMessage());
                }
                break;
            case "DeleteBindCrd":
                if ("MCA00000".equals(ResponseState.current.getCode())) {
                    // After a delete succeeds, the list is fetched again, and its reply reshows
                    // the card list dialog with the card removed.
                    queryBindCards();
					ToastUtil.show(context, "删卡成功");
                } else {
					ToastUtil.show(context,ResponseState.current.getMessage());

                    payDialog.confirmButton.setEnabled(true);
                    payDialog.confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
                }
                break;
            case "SendSmsCode":
			// The send button is re-enabled whatever the result; the countdown runs only when the
			// code was sent.
			payDialog.sendCodeButton.setEnabled(true);
                if (TextUtils.equals("MCA00000", ResponseState.current.getCode())) {
					ToastUtil.show(context, R.string.SEND_CODE_SUCCESS);
                    smsCountdown.start();
                } else {
					ToastUtil.show(context,ResponseState.current.getMessage());
                }
                break;
            case "CreditPayMsgCode":
			payDialog.sendCodeButton.setEnabled(true);
                if (TextUtils.equals("MCA00000", ResponseState.current.getCode())) {
                    // The credit path also re-enables confirm once its code has been sent.
                    payDialog.confirmButton.setEnabled(true);
                    payDialog.confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
					ToastUtil.show(context, R.string.SEND_CODE_SUCCESS);
                    smsCountdown.start();
                } else {
					ToastUtil.show(context,ResponseState.current.getMessage());
                }
                break;

            case "QuickCrdPay":
                // Stored before branching so both the success and failure pages get the card
                // number.
                extras.putString("cardNum", cardNum);
                String errMsg = "";
                String errCode = "";
                if ("MCA00000".equals(ResponseState.current.getCode())) {
                    payDialog.dismiss();
                    cardPayModel.response.parseResponse(response);
                    ActivityNavigator.start(context, SuccessActivity.class, "", extras);
                } else {
                    payDialog.confirmButton.setEnabled(true);
                    payDialog.confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);

                    errMsg = ResponseState.current.getMessage();
                    errCode = ResponseState.current.getCode();
                    // For "URM20530" and "PWM11119", the user stays on the pay dialog with a
                    // toast. Any other failure closes it and opens the failure page with the
                    // message.
                    if (TextUtils.equals("URM20530", errCode) || TextUtils.equals("PWM11119", errCode)) {
						ToastUtil.show(context, errMsg);

                        if (TextUtils.equals("PWM11119", errCode)) {
                            // "PWM11119" also greys out and disables confirm, then cancels the
                            // countdown and calls onFinish right away so the resend button's
                            // finished state shows at once.
                            payDialog.confirmButton.setEnabled(false);
                            payDialog.confirmButton.setBackgroundResource(R.drawable.bg_corner_btn_gray_more);
                            smsCountdown.cancel();
                            smsCountdown.onFinish();
                        }
                    } else {
                        payDialog.dismiss();
                        extras.putString("errMsg", errMsg);
                        ActivityNavigator.start(context, FailureActivity.class, "", extras);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String tag, RequestError err, String desc) {
        switch (tag) {
            // Only errors from the two list queries close the screen, with payState "2"; errors on
            // other tags just re-enable the buttons below.
            case "QryBindCrdInfo":
            case "AccBindOrders":
                Bundle bundle = new Bundle();
                bundle.putString("payState", "2");
                finishWithResult(bundle);
                break;
            default:
                break;
        }
        // 绑卡订单查询失败时付款dialog尚未创建
        if (payDialog != null) {
            payDialog.sendCodeButton.setEnabled(true);
            payDialog.confirmButton.setEnabled(true);
            payDialog.confirmButton.setBackgroundResource(R.drawable.bg_corner_lkl_blue);
        }
    }

    /**
     * The bundle goes to PayResultDispatcher before finish(), so any listener sees the result
     * before the activity is gone.
     */
    protected void finishWithResult(Bundle bundle) {
        PayResultDispatcher.getInstance().dispatch(bundle);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode alone; requestCode is ignored. Code 2 takes the returned extras
        // as the new launch extras and restarts the order flow with them.
        switch (resultCode) {
            case 2:
                extras = data.getExtras();
                initOrderParams();
                break;
            case 4:
            case 11:
                Bundle bundle = new Bundle();
                bundle.putString("payState", "2");
                finishWithResult(bundle);
                break;
            case 8:
                // The card list dialog may not exist yet if the returning page was opened before
                // the dialogs were built.
                if (cardListDialog != null) {
                    cardListDialog.dismiss();
                }
                // Code 8 passes the returning page's extras straight through as the result.
                finishWithResult(data.getExtras());
                break;
            case 12:
                cardListDialog.dismiss();
                Bundle bundle1 = new Bundle();
                bundle1.putString("payState", "2");
                finishWithResult(bundle1);
                break;
            default:
                break;
        }
    }

   @Override
   public void onPostCreate(Bundle savedInstanceState) {
      // Each lifecycle override reports the event to the tracing agent under the class name before
      // calling super.
      NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
      super.onPostCreate(savedInstanceState);
   }
   @Override
   public void onPostResume(){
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
