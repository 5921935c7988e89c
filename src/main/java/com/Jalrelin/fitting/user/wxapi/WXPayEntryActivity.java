package com.Jalrelin.fitting.user.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseBean;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrorio.pay.ui.activity.SDK_StartJarActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收银台：显示订单金额和支付方式（微信、银行卡），微信支付的结果也回到这里
 */
public class WXPayEntryActivity extends BaseHeaderActivity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int REQUEST_CARD_PAY = 1;

    private IWXAPI api;
    private TextView priceView;
    private RadioButton wechatButton;
    private String orderGid;
    private String price;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    protected void initContent() {
        setHeaderTitle("收银台");
        priceView = findView(R.id.tv_price);
        wechatButton = findView(R.id.rb_wechat);
        findView(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        orderGid = firstOf(extras, "order_gid", "orderListsId", "oids");
        price = firstOf(extras, "price", "payPrice");
        priceView.setText("¥" + price);
    }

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
        api.handleIntent(intent, this);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() != R.id.btn_pay) {
            return;
        }
        if (wechatButton.isChecked()) {
            payByWeChat();
        } else {
            Intent intent = new Intent(this, SDK_StartJarActivity.class);
            intent.putExtra("isExist", "0");
            intent.putExtra("totalAmount", price);
            startActivityForResult(intent, REQUEST_CARD_PAY);
        }
    }

    private void payByWeChat() {
        if (!api.isWXAppInstalled()) {
            WinToast.toast(this, "请先安装微信");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("GroupGid", orderGid);
        String json = ParamUtils.generateParams(map, "FitApp.FitOrderDomain", "GetWXOrderPrePay", false);
        new BaseLoader().getWXOrderPrePay(json).enqueue(new Callback<ResponseBean<WXOrderPrePayBean, Object>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBean<WXOrderPrePayBean, Object>> call,
                                   @NonNull Response<ResponseBean<WXOrderPrePayBean, Object>> response) {
                ResponseBean<WXOrderPrePayBean, Object> body = response.body();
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
            showPayResult(resultCode == RESULT_OK);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            showPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
    }

    private void showPayResult(boolean paid) {
        WinToast.toast(this, paid ? "支付成功" : "支付未完成");
        if (paid) {
            finish();
        }
    }
}
