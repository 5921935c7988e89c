/*
 * Binds and unbinds the user's WeChat and QQ accounts. Bound state comes from names cached in
 * PrefsHelper under "wxname" and "qqname". initData sets each row's label and its wxBound or
 * qqBound flag from those names and wires the row click handlers. Tapping an unbound row checks
 * the network and whether the client app is installed, shows a progress dialog, and asks
 * UMShareAPI for the platform profile; authListener then sends that profile to the server through
 * BaseLoader.BindApp with the "绑定" action. Tapping a bound row opens showUnbindDialog, which calls
 * BindApp with the "解绑" action and empty ids. On server success, each path updates the label, the
 * cached name and the flag together, so they stay in step.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The label, the cached preference and the boolean flag for a platform change together, and only
 * after a server reply with status "Success".
 */
public class WXBandActivity extends BaseHeaderActivity {
    private RelativeLayout wxLayout, qqLayout;
    private TextView wxStatus, qqStatus;
    private BaseLoader loader = new BaseLoader();
    /**
     * A new dialog is created on each bind tap; onComplete, onError and onCancel each close it.
     */
    private ProgressDialog progressDialog;
    private SHARE_MEDIA shareMedia;
    /**
     * These flags decide whether a row tap binds or unbinds. They are set from the cached names at
     * startup and changed only in the bind and unbind success handlers.
     */
    private boolean wxBound = false;
    private boolean qqBound = false;
    private UMShareAPI shareApi;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wxband;
    }

    @Override
    protected void initContent() {

        wxLayout = (RelativeLayout) findView(R.id.wx);
        qqLayout = (RelativeLayout) findView(R.id.qq);
        // The ids are used as they stand; these labels show either the cached account name or the
        // not-bound text.
        wxStatus = (TextView) findView(R.id.tvp_sex);
        qqStatus = (TextView) findView(R.id.tvq_sex);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        setHeaderTitle("社交帐号绑定");
        // The empty default means that a missing key reads the same as an unbound account.
        String wxName = PrefsHelper.getInstance().getString("wxname", "");
        String qqName = PrefsHelper.getInstance().getString("qqname", "");
        //开启获取用户资料授权
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);


        // The config must be attached before any click handler calls getPlatformInfo, so profile
        // fetches also request authorization; both rows share this one instance.
        shareApi = UMShareAPI.get(this);
        shareApi.setShareConfig(config);

        // Both tests check for an empty string; a stored non-empty name counts as bound, whatever
        // its content.
        if (wxName.isEmpty() || "".equals(wxName)) {
            wxBound = false;
            wxStatus.setText("未绑定");
        } else {
            wxBound = true;
            wxStatus.setText(wxName);
        }

        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Command 1 in showUnbindDialog selects WeChat; QQ uses 2.
                if (wxBound) {
                    showUnbindDialog("微信", 1);
                } else {
                    // The network is checked before any dialog appears, so an offline tap only
                    // toasts and the state is left unchanged.
                    if (!NetworkUtils.isNetworkAvailable(WXBandActivity.this)) {
                        WinToast.toast(WXBandActivity.this, R.string.network_error_info);
                        return;
                    }
                    Boolean isAuthen = true;

                    // If the WeChat client is missing, no dialog is shown and no auth request
                    // starts; the user only sees the install prompt.
                    if (shareApi.isInstall(WXBandActivity.this, SHARE_MEDIA.WEIXIN)) {
                        progressDialog = new ProgressDialog(WXBandActivity.this);
                        progressDialog.setMessage("正在跳转微信中,请稍等...");
                        // The dialog is shown before the request starts, because the request's
                        // callbacks are the code that closes it.
                        progressDialog.show();
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        shareApi.getPlatformInfo(WXBandActivity.this, shareMedia, authListener);
                    } else {
                        WinToast.toast(WXBandActivity.this, "您的手机没有该软件，请安装后重试！");
                    }
                }
            }
        });

        if (qqName.isEmpty() || "".equals(qqName)) {
            qqStatus.setText("未绑定");
            qqBound = false;
        } else {
            qqStatus.setText(qqName);
            qqBound = true;
        }

        // Mirrors the WeChat handler, with the QQ label, the QQ flag and Command 2.
        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qqBound) {
                    showUnbindDialog("QQ", 2);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(WXBandActivity.this)) {
                        WinToast.toast(WXBandActivity.this, R.string.network_error_info);
                        return;
                    }

                    Boolean isAuthen = true;

                    if (shareApi.isInstall(WXBandActivity.this, SHARE_MEDIA.QQ)) {
                        progressDialog = new ProgressDialog(WXBandActivity.this);
                        progressDialog.setMessage("正在跳转QQ中,请稍等...");
                        progressDialog.show();
                        shareMedia = SHARE_MEDIA.QQ;
                        shareApi.getPlatformInfo(WXBandActivity.this, shareMedia, authListener);
                    } else {
                        WinToast.toast(WXBandActivity.this, "您的手机没有该软件，请安装后重试！");
                    }
                }
            }
        });
    }

    /**
     * Clicks are handled by the listeners attached in initData, so this hook has nothing to do.
     */
    @Override
    protected void processClick(View view) {

    }

    /**
     * 回调授权结果
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The dialog is closed before the response is checked, so it is dismissed even when
            // data is null or the platform matches neither branch.
            SocializeUtils.safeCloseDialog(progressDialog);
            WinToast.toast(WXBandActivity.this, R.string.authorized_success);

            // The branch is chosen by the enum constant's name; any other platform, or a null map,
            // sends no bind request.
            String temp = platform.toString();
            if (data != null) {
                if (temp.equals("QQ")) {
                    // The map is turned into JSON with Gson and parsed back so that getString
                    // throws JSONException when "name" is absent. For example, {"uid":"1"} jumps
                    // to the catch block and sends nothing.
                    final String infoJson = new Gson().toJson(data);
                    try {
                        JSONObject jsonObj = new JSONObject(infoJson);
                        WinToast.toast(WXBandActivity.this, "QQ开始绑定");
                        final String name = jsonObj.getString("name");
                        // Arguments are the type, uid, openid, a third id, the display name and
                        // the action; this QQ call passes uid as the third id, where the WeChat
                        // branch passes unionid.
                        loader.BindApp("QQ", data.get("uid"), data.get("openid"), data.get("uid"), data.get("name"), "绑定", new ResultCallback() {
                            @Override
                            public void onSuccess(@NonNull Object result, Object another) {
                                // The raw result is cast to ObjectDataBean, so a different reply
                                // type would throw ClassCastException here.
                                handleBindResult((CollectArticleBean.ObjectDataBean) result, another);
                            }

                            public void handleBindResult(@NonNull CollectArticleBean.ObjectDataBean bindResult, Object another) {
                                // Only the exact, case-sensitive status "Success" counts; any
                                // other status shows the server's message and leaves the flag
                                // false.
                                if (bindResult.getStatus().equals("Success")) {
                                    WinToast.toast(WXBandActivity.this, "QQ绑定成功！");
                                    qqStatus.setText(name);
                                    // Caching the name lets the next initData mark QQ as bound
                                    // without asking the server.
                                    PrefsHelper.getInstance().putString("qqname", name, true);
                                    qqBound = true;
                                } else {
                                    WinToast.toast(WXBandActivity.this, bindResult.getMessage());
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                WinToast.toast(WXBandActivity.this, message);
                            }
                        });
                    } catch (JSONException e) {
                        // A missing or unreadable name ends the flow here with only a stack trace,
                        // after the authorized toast has already been shown.
                        e.printStackTrace();
                    }
                } else if (temp.equals("WEIXIN")) {
                    final String infoJson = new Gson().toJson(data);
                    try {
                        JSONObject jsonObj = new JSONObject(infoJson);
                        WinToast.toast(WXBandActivity.this, "微信开始绑定");
                        final String name = jsonObj.getString("name");
                        // WeChat sends "WX" as the type and the unionid as the third id.
                        loader.BindApp("WX", data.get("uid"), data.get("openid"), data.get("unionid"), data.get("name"), "绑定", new ResultCallback() {
                            @Override
                            public void onSuccess(@NonNull Object result, Object another) {
                                handleBindResult((CollectArticleBean.ObjectDataBean) result, another);
                            }

                            public void handleBindResult(@NonNull CollectArticleBean.ObjectDataBean bindResult, Object another) {
                                if (bindResult.getStatus().equals("Success")) {
                                    WinToast.toast(WXBandActivity.this, "微信绑定成功！");
                                    wxStatus.setText(name);
                                    PrefsHelper.getInstance().putString("wxname", name, true);
                                    wxBound = true;
                                } else {
                                    WinToast.toast(WXBandActivity.this, bindResult.getMessage());
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                WinToast.toast(WXBandActivity.this, message);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel both close the dialog and leave the flags unchanged, so the row
            // can be tapped again.
            SocializeUtils.safeCloseDialog(progressDialog);
            WinToast.toast(WXBandActivity.this, R.string.authorized_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(progressDialog);
            WinToast.toast(WXBandActivity.this, R.string.authorized_cancel);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI must receive the result here, or the SSO authorization started by
        // getPlatformInfo never reports back to authListener.
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Command 1 means WeChat and 2 means QQ; type is used only for the title text.
     */
    private void showUnbindDialog(String type, final int Command) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced; AlertDialog installs its own
        // layout when it is first shown, which would otherwise overwrite the inflated view.
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = View.inflate(this, R.layout.item_unbandwx, null);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("要解除与" + type + "帐号的绑定吗");
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button determine = (Button) view.findViewById(R.id.btn_determine);
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // The size comes from fixed dimension resources instead of the content, and the dialog is
        // centered on screen.
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away, and the server reply arrives later through the
                // callback.
                dialog.dismiss();
                String loginType = Command == 2 ? "QQ" : "";
                loginType = Command == 1 ? "WX" : loginType;
                // Unbinding sends only the type and the "解绑" action; every id and name slot is
                // empty.
                loader.BindApp(loginType, "", "", "", "", "解绑", new ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull Object result, Object another) {
                        handleUnbindResult((CollectArticleBean.ObjectDataBean) result, another);
                    }

                    public void handleUnbindResult(@NonNull CollectArticleBean.ObjectDataBean unbindResult, Object another) {
                        if (unbindResult.getStatus().equals("Success")) {
                            // Only the row matching Command is reset; writing "" to the cache
                            // makes the next initData read it as unbound.
                            if (Command == 2) {
                                qqStatus.setText("未绑定");
                                PrefsHelper.getInstance().putString("qqname", "", true);
                                qqBound = false;
                            }
                            if (Command == 1) {
                                wxStatus.setText("未绑定");
                                PrefsHelper.getInstance().putString("wxname", "", true);
                                wxBound = false;
                            }
                        } else {
                            WinToast.toast(WXBandActivity.this, unbindResult.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        WinToast.toast(WXBandActivity.this, message);
                    }
                });
            }
        });
    }
}
