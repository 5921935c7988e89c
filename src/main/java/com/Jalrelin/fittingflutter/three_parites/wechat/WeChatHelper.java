/*
 * A single shared helper keeps the appId and the Flutter MethodChannel.Result from setup; pay,
 * launchMiniProgram and handleIntent2 all depend on them. Call setup first: an empty appId makes
 * createApi return null. Each setup call replaces both values, so replies go to the result given
 * most recently. pay keeps its callback in a field so getCallback can hand it out later, when the
 * payment outcome has to reach Flutter.
 */
package com.Jalrelin.fittingflutter.three_parites.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.Jalrelin.fittingflutter.three_parites.entity.WXPayParams;
import com.Jalrelin.fittingflutter.three_parites.entity.WxMiniParams;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：appId是公用的，都是会用到这个，所以通过单例，更好复用
 */
public class WeChatHelper {

    private String appId;


    // 单例,可以作为外部调用地址,也可以不用
    private static volatile WeChatHelper instance = null;
    /**
     * Shared by every operation, which answer the Flutter call through it.
     */
    private MethodChannel.Result result;

    private WeChatHelper() {
    }

    //这里通过WeChatHelper.getInstance()来调用
    public static WeChatHelper getInstance() {
        // Double-checked locking; volatile makes the finished instance visible to other threads.
        if (instance == null) {
            synchronized (WeChatHelper.class) {
                if (instance == null) {
                    instance = new WeChatHelper();
                }
            }
        }
        return instance;
    }

    public WeChatHelper setup(String appId, MethodChannel.Result resultA) {
        this.appId = appId;
        this.result = resultA;
        return this;
    }

    public boolean isWeChatInstalled(Context context) {
        IWXAPI api = createApi(context);
        // An empty appId gives a null API, which counts as not installed.
        return api != null && api.isWXAppInstalled();
    }

    public interface PayCallback {
        void onSuccess();

        void onError(int code, String message);
    }

    /**
     * Replaced on each pay call, so only the latest payment's callback stays reachable.
     */
    private PayCallback callback = null;

    public void pay(Context context, WXPayParams payParams) {
        //设置回调
        callback = new PayCallback() {

            @Override
            public void onSuccess() {
                Map<String, String> result2 = new HashMap<>();
                result2.put("status", "success");
                result2.put("message", "成功");
                // Both outcomes reply with success(); Flutter tells them apart only by "status".
                result.success(result2);

            }

            @Override
            public void onError(int code, String message) {
                Map<String, String> result2 = new HashMap<>();
                result2.put("status", "fail");
                result2.put("message", message);
                // The numeric code is dropped; only the message reaches Flutter.
                result.success(result2);
            }
        };
        // Stops before any request is built; a toast is shown and the caller gets the fail status.
        if (!isWeChatInstalled(context)) {
            Toast.makeText(context, "请安装微信后支付", Toast.LENGTH_SHORT).show();
            callback.onError(BaseResp.ErrCode.ERR_UNSUPPORT, "请安装微信后支付");
            return;
        }
        PayReq req = new PayReq();
        // Uses the appId from setup, not payParams.getWxAppId().
        req.appId = appId;
        req.partnerId = payParams.getPartnerId();
        req.prepayId = payParams.getPrepayId();
        req.nonceStr = payParams.getNonceStr();
        req.timeStamp = String.valueOf(payParams.getTimeStamp());
        req.packageValue = payParams.getPackageX();
        req.sign = payParams.getSign();
        // Builds and registers a second API instance. It cannot be null here, because the install
        // check passed only with a non-empty appId.
        createApi(context).sendReq(req);
    }

    private IWXAPI createApi(Context context) {
        // Callers must check for null.
        if (TextUtils.isEmpty(appId)) return null;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        return api;
    }

    public void launchMiniProgram(Context context, WxMiniParams miniParams) {
        // Skips createApi and its empty-appId check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, this.appId);
        api.registerApp(this.appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniParams.getMiniId(); // 填小程序原始id
        req.path = miniParams.getPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = miniParams.getLaunchMode();// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        // Replies as soon as the request is sent, without waiting for the mini program.
        result.success(null);
    }

    public PayCallback getCallback() {
        return this.callback;
    }

    public boolean handleIntent2(Context context, Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        // With no appId, Flutter gets error code "99" and the intent is not handled.
        if (createApi(context) == null) {
            result.error("99", "微信appId不能为控", null);
            return false;
        }
        createApi(context).handleIntent(intent, iwxapiEventHandler);
        return true;
    }


}
