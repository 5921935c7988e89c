/*
 * Checkout screen: it reads the order id, number and price from whichever extra keys the starter
 * used, then loads the payment channels and the wallet balance. Pressing the pay button pays by
 * the checked channel. Channel id "1" goes through WeChat, whose result comes back through
 * handleIntent and onResp. Id "5" pays from the wallet after a password dialog. Any other id
 * starts the card SDK activity and reads its result in onActivityResult. showPayResult closes the
 * screen only after a payment succeeded.
 */
package com.Jalrelin.fitting.user.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.adapter.PayListAdapter2;
import com.Jalrelin.fitting.user.entities.brand.GetPayChannelListBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.userinfo.BalanceBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseBean;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.widget.pay_password.PayPassDialog;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrorio.pay.ui.activity.PayResultDispatcher;
import com.velrorio.pay.ui.activity.SDK_StartJarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收银台：显示订单金额和服务端的支付方式（微信、银行卡、余额），微信支付的结果也回到这里
 */
public class WXPayEntryActivity extends BaseHeaderActivity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Request code for the card SDK activity, checked in onActivityResult.
     */
    private static final int REQUEST_CARD_PAY = 1;

    private IWXAPI api;
    private TextView priceView;
    /**
     * Starts empty and is filled once the channel list arrives. Its checked flags decide which
     * channel processClick uses.
     */
    private final PayListAdapter2 channelAdapter = new PayListAdapter2(new ArrayList<>());
    private final BaseLoader loader = new BaseLoader();
    private String orderGid;
    private String orderNum;
    private String price;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    protected void initContent() {
        setHeaderTitle("收银台");
        priceView = findView(R.id.tv_price);
        RecyclerView channelList = findView(R.id.rv_pay_channel);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setAdapter(channelAdapter);
        // Marks only the tapped item as checked, compared by identity, so after any tap exactly
        // one channel is checked.
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (GetPayChannelListBean channel : channelAdapter.getData()) {
                channel.setChecked(channel == channelAdapter.getItem(position));
            }
            channelAdapter.notifyDataSetChanged();
        });
        findView(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Hands the starting intent to the WeChat SDK, so a launch that carries a pay result
        // reaches onResp.
        api.handleIntent(getIntent(), this);
        // Missing extras are read as an empty bundle, so firstOf returns empty strings.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        orderGid = firstOf(extras, "order_gid", "orderListsId", "oids");
        orderNum = firstOf(extras, "order_num", "orderListsNo");
        price = firstOf(extras, "price", "payPrice");
        priceView.setText("¥" + price);
        // With an empty price the text shows only the currency sign and setMinBalance is skipped.
        // Otherwise the price is parsed as a double.
        if (!price.isEmpty()) {
            channelAdapter.setMinBalance(Double.parseDouble(price));
        }
        String json = ParamUtils.generateParams("", "FitApp.FitOrderDomain", "GetPayChannelList", false);
        loader.GetPayChannelList(json).enqueue(new ResponseCallback<>(new ResultCallback<List<GetPayChannelListBean>, Object>() {
            @Override
            public void onSuccess(List<GetPayChannelListBean> channels, Object extra) {
                // The first channel starts checked, so the pay button works without a tap. An
                // empty list leaves none checked, and the button then does nothing.
                if (!channels.isEmpty()) {
                    channels.get(0).setChecked(true);
                }
                channelAdapter.setNewData(channels);
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(WXPayEntryActivity.this, msg);
            }
        }));
        // A failure here is ignored, and the adapter keeps whatever balance it had.
        loader.GetCustomerWalletBalance(new ResultCallback<BalanceBean, Object>() {
            @Override
            public void onSuccess(BalanceBean balance, Object extra) {
                channelAdapter.setBalance(balance.getData().getWalletBalance());
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Returns the first key whose value is non-null, as text. Example: extras with
     * orderListsNo=A12 and no order_num give "A12". If no key matches, "" is returned.
     */
    private static String firstOf(Bundle extras, String... keys) {
        for (String key : keys) {
            if (extras.get(key) != null) {
                return String.valueOf(extras.get(key));
            }
        }
        return "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // WeChat delivers the pay result as a new intent to this running screen, and passing it on
        // triggers onResp.
        api.handleIntent(intent, this);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() != R.id.btn_pay) {
            return;
        }
        // Acts on every checked channel; the item listener keeps this to one after any tap.
        for (GetPayChannelListBean channel : channelAdapter.getData()) {
            if (!channel.isChecked()) {
                continue;
            }
            if ("1".equals(channel.getChannelId())) {
                payByWeChat();
            } else if ("5".equals(channel.getChannelId())) {
                payByBalance();
            } else {
                // The card SDK gets the stored user gid as both user numbers, plus the stored
                // phone, the channel code as merchant id, and the order's price and number.
                String userGid = PrefsHelper.getInstance().getString("app_user_gid");
                Intent intent = new Intent(this, SDK_StartJarActivity.class);
                intent.putExtra("isExist", "0");
                intent.putExtra("operation", "pay");
                intent.putExtra("setPayPwdType", "set");
                intent.putExtra("userNo", userGid);
                intent.putExtra("mercUserNo", userGid);
                intent.putExtra("mobileNo", PrefsHelper.getInstance().getString("APP_USER_PHONE"));
                intent.putExtra("merchantId", channel.getChannelCode());
                intent.putExtra("totalAmount", price);
                intent.putExtra("mercOrdNo", orderNum);
                // Passes null to the shared dispatcher before launching. onActivityResult later
                // reads the card result from the same dispatcher instance.
                PayResultDispatcher.getInstance().dispatch(null);
                startActivityForResult(intent, REQUEST_CARD_PAY);
            }
        }
    }

    /**
     * 余额支付：有钱包密码时弹出密码框，密码输完后发起钱包支付；服务端拒绝时显示其消息
     */
    private void payByBalance() {
        loader.CheckWalletPassword(new ResultCallback<Boolean, String>() {
            @Override
            public void onSuccess(Boolean noPassword, String message) {
                // A true first value means there is no wallet password: the server message is
                // shown and nothing is paid.
                if (noPassword) {
                    WinToast.toast(WXPayEntryActivity.this, message);
                    return;
                }
                final PayPassDialog dialog = new PayPassDialog(WXPayEntryActivity.this);
                EditText passwordInput = dialog.getPayView().findViewById(R.id.et_pay_password);
                // Any editor action on the password field, such as the keyboard's done key,
                // submits the payment. The dialog closes, and the entered text goes to WalletPay
                // with the order number and the parsed price. Returning true consumes the action.
                passwordInput.setOnEditorActionListener((view, actionId, event) -> {
                    dialog.dismiss();
                    loader.WalletPay(view.getText().toString(), orderNum, Double.parseDouble(price), new ResultCallback<StringStatusBean, Object>() {
                        @Override
                        public void onSuccess(StringStatusBean result, Object extra) {
                            // Only a status of exactly "Success" counts as paid. Any other status
                            // shows the server message and leaves the screen open.
                            if ("Success".equals(result.getStatus())) {
                                showPayResult(true);
                            } else {
                                WinToast.toast(WXPayEntryActivity.this, result.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            WinToast.toast(WXPayEntryActivity.this, msg);
                        }
                    });
                    return true;
                });
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(WXPayEntryActivity.this, msg);
            }
        });
    }

    private void payByWeChat() {
        // Without WeChat installed, no prepay request is made.
        if (!api.isWXAppInstalled()) {
            WinToast.toast(this, "请先安装微信");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The prepay request names the order by its gid.
        map.put("GroupGid", orderGid);
        String json = ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "GetWXOrderPrePay", false);
        new BaseLoader().getWXOrderPrePay(json).enqueue(new Callback<ResponseBean<WXOrderPrePayBean, Object>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBean<WXOrderPrePayBean, Object>> call,
                                   @NonNull Response<ResponseBean<WXOrderPrePayBean, Object>> response) {
                ResponseBean<WXOrderPrePayBean, Object> body = response.body();
                // An empty body, a server exception flag or missing prepay data each count as
                // failure, before any PayReq is built.
                if (body == null || body.isHasException() || body.getObjectData() == null || body.getObjectData().getData() == null) {
                    WinToast.toast(WXPayEntryActivity.this, "支付失败");
                    return;
                }
                DataBean data = body.getObjectData().getData();
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.packageValue = data.getPackageValue();
                req.sign = data.getSign();
                // A false result means WeChat was not opened. On true, the outcome arrives later
                // through onResp.
                if (!api.sendReq(req)) {
                    WinToast.toast(WXPayEntryActivity.this, "支付失败");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBean<WXOrderPrePayBean, Object>> call, @NonNull Throwable t) {
                WinToast.toast(WXPayEntryActivity.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CARD_PAY) {
            Bundle result = PayResultDispatcher.getInstance().getResult();
            // The result code is not checked. Success is read only from the dispatcher's bundle,
            // where a payState of "0" means paid; a missing bundle counts as unpaid.
            showPayResult(result != null && "0".equals(result.getString("payState")));
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled. ERR_OK is success, and cancel or error codes show the
        // not-completed message.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            showPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
    }

    /**
     * On failure the screen stays open so another channel can be tried; success closes it.
     */
    private void showPayResult(boolean paid) {
        WinToast.toast(this, paid ? "支付成功" : "支付未完成");
        if (paid) {
            finish();
        }
    }
}
