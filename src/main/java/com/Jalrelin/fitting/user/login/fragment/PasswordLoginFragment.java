/*
 * Runs the phone-and-password login screen and the QQ and WeChat sign-in, and sends both kinds of
 * success into one shared completion chain. Both paths Base64-decode the returned UAT twice,
 * prefix it with "Bearer ", store it with a timestamp, and hand the user gid to the handler. The
 * handler asks for the messaging token, starts the messaging connection, stores the token, loads
 * the customer profile into preferences, starts the pocket service, posts an event and finishes
 * the activity. Third-party sign-in first runs the social SDK authorization through authListener.
 * If the server then reports an exception, a dialog collects a phone, a verification code and an
 * optional invite code, and the same parameter map is resubmitted. initData creates loader,
 * loadingDialog and shareApi, which every click handler and callback dereferences, and initViews
 * fills the view fields that both initListeners and initData use.
 */
package com.Jalrelin.fitting.user.login.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.SimpleTextWatcher;
import com.Jalrelin.fitting.user.entities.login.CustomerUserBean;
import com.Jalrelin.fitting.user.entities.login.LoginBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.login.TokenBena;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseBean;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.login.activity.FindPasswordActivity;
import com.Jalrelin.fitting.user.login.activity.RegisterActivity;
import com.Jalrelin.fitting.user.utils.EventMessage;
import com.Jalrelin.fitting.user.utils.CountDownTimerHelper;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.ImageUrlBuilder;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.session.SessionManager;
import com.Jalrelin.fitting.user.utils.analytics.AnalyticsUtils;
import com.Jalrelin.fitting.user.utils.pinyin.MyDialog2;
import com.Jalrelin.fitting.user.utils.pinyin.CountDownHelper;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.google.gson.Gson;
import com.quarero.baselibrary.base.BaseFragment;
import com.quarero.baselibrary.bean.ThreeDataVO;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordLoginFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private boolean loginInProgress = false;
    private boolean registerPending = false;

    private ImageView watchPasswordIcon;
    SHARE_MEDIA shareMedia;
    private String argParam1;
    private String argParam2;

    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView errorText;
    private TextView weixinText;
    private TextView qqText;
    private Button loginButton;
    private TextView registerText;
    private TextView forgetPasswordText;
    private TextView versionText;
    private ProgressDialog progressDialog;    //第三方登录跳转中进度dialog
    private ThreeDataVO threeData;  //存放第三方登录获取的信息
    LoadingDialog loadingDialog;
    private BaseLoader loader;
    Boolean isAppInstalled = true;  //第三方app是否安装

    private String thirdPartyId;
    private int platformType;  //第三方标识，QQ：0，Wechat：1
    private String platformName = "";
    private boolean isThirdPartyLogin = false;
    private String username;
    private String password;

    /**
     * userGid is set from handler message 1 and immediately stored as app_user_gid, before any
     * profile data is loaded.
     */
    private String userGid, lastInput;
    private String phone;
    private UMShareAPI shareApi;
    /**
     * Share gid read from preferences in initData, blanked there once its age passes the clear
     * threshold, and sent as ShareGid with each third-party login.
     */
    private String shareGid;
    /**
     * Created on the first successful code request and reused afterwards, so later countdowns keep
     * driving the view it was first built with.
     */
    private CountDownHelper countDownHelper;
    private Map<String, Object> extraParams;
    private TokenBena tokenBean;
    private CountDownTimerHelper loginHelper;

    /**
     * Completes a login in two steps on the thread that created it. Message 1 carries the user
     * gid, and message 2 carries the messaging token. Only the success path of message 1 queues
     * message 2, so profile loading happens only after a token request succeeds.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //根据用户id获取融云token
                case 1:
                    // The gid arrives as the message object from loginWithPassword or
                    // notifyLoginToken, and the error line is hidden now that a login has been
                    // accepted.
                    userGid = (String) msg.obj;
                    errorText.setVisibility(View.INVISIBLE);
                    PrefsHelper.getInstance().put("app_user_gid", userGid, false);
                    // The token is read from the "Token" key of the returned map, so a map without
                    // that key yields null for both the stored token and the connection.
                    loader.getRongToken(userGid, new ResultCallback<Map<String, String>, Object>() {
                        @Override
                        public void onSuccess(@NonNull Map<String, String> data, Object extra) {
                            String token = data.get("Token");
                            // The token is queued back to this handler as the profile step while
                            // the connection starts at once, so connecting does not wait for the
                            // profile request.
                            Message msg = new Message();
                            msg.obj = token;
                            handler.sendMessage(msg);
                            msg.what = 2;
                            //建立融云连接
                            connectRongIm(token);
                        }

                        @Override
                        public void onFail(String msg) {
                            // A failed token request only shows a toast. The chain stops here with
                            // app_user_gid already saved and the screen left open.
                            WinToast.toast(getContext(), msg);
                        }
                    });
                    break;
                //保存token并获取用户信息
                case 2:
                    // The messaging token from message 2 is stored under TOKEN before the profile
                    // request, which is keyed by the gid from ParamUtils rather than by this
                    // message.
                    PrefsHelper.getInstance().put("TOKEN", msg.obj,
                            false);
                    loader.getUserInfo(ParamUtils.getLoginInfo().getUserGid())
                            .enqueue(new ResponseCallback<>(new ResultCallback<UserInfoBean, Object>() {
                                @Override
                                public void onSuccess(@NonNull UserInfoBean bean, Object extra) {
                                WinToast.toast(getActivity(), "登录成功");
                                CustomerUserBean user = bean.getCustomer();
                                // Profile fields from the customer bean are copied into
                                // preferences one key at a time, and AXB_USER_PHONE is reset to
                                // empty.
                                PrefsHelper.getInstance().put("USERDETAIL",
                                        user.toString(), false);
                                PrefsHelper.getInstance().put(
                                        "USER_NICKNAME",
                                        user.getNickName(), false);
                                PrefsHelper.getInstance().put(
                                        "APP_USER_PHONE",
                                        user.getPhone(), false);
                                PrefsHelper.getInstance().put("AXB_USER_PHONE", "", false);
                                PrefsHelper.getInstance().put(
                                        "APP_USER_EMAIL",
                                        user.getEmail(), false);
                                PrefsHelper.getInstance().put(
                                        "app_user_face",
                                        user.getHeadUrl(), false);
                                PrefsHelper.getInstance().put(
                                        "app_user_gid",
                                        user.getGid(), false);
                                // ISLOGIN is stored as the string "true", not a boolean, so
                                // readers must compare strings.
                                PrefsHelper.getInstance().put(
                                        "ISLOGIN", "true",
                                        false);
                                PrefsHelper.getInstance().put("ISFIRST", true, false);
                                // isThree records whether this login was third-party. The next
                                // initData returns early when it is true and skips the credential
                                // prefill.
                                PrefsHelper.getInstance().put(
                                        "isThree",
                                        isThirdPartyLogin, false);
                                // login_type is cleared here, so after a login through this screen
                                // the prefill branch in initData, which needs a non-empty
                                // login_type, does not run.
                                PrefsHelper.getInstance().put(
                                        "login_type", "", false);
                                //是否通过芝麻信用认证
                                PrefsHelper.getInstance().put("zhiMaValidate", bean.getCustomer().getIsAuthentication());
                                PrefsHelper.getInstance().put("user_level", bean.getCustomer().getCustomerLevel(), true);
                                //保存账号密码
                                if (isThirdPartyLogin) {
                                    // In this branch the username and password captured by
                                    // loginWithPassword are saved. Password logins save the typed
                                    // phone and blank the stored password instead.
                                    PrefsHelper.getInstance().put("intent_username", username, false);
                                    PrefsHelper.getInstance().put("intent_password", password, false);
                                } else {
                                    PrefsHelper.getInstance().put("intent_username", phoneEdit.getText().toString(), false);
                                    PrefsHelper.getInstance().put("intent_password", "", false);
                                }
                                //神策登录
                                SensorsDataAPI.sharedInstance().login(user.getGid());

                                SessionManager.getInstance().onLogin();

                                // The service is started by its action with the package set to
                                // this app, which Android requires for starting a service from an
                                // action intent. The same intent is handed to the application
                                // object afterwards.
                                Intent intent = new Intent();
                                //配置服务的action
                                intent.setAction("com.Jalrelin.fitting.user.service.MyTrialPocketService");
                                //设置包名
                                intent.setPackage(UserApplication
                                        .getAppContext().getPackageName());
                                //开启服务
                                getActivity().startService(intent);
                                ((UserApplication)UserApplication.getAppContext()).setPendingIntent(intent);

                                // Nickname and gid feed the messaging user-info cache below.
                                String name = user.getNickName();
                                String id = user.getGid();

                                //刷新融云用户信息缓存
                                if (user.getHeadUrl() != null) {
                                    // The cache refresh is skipped when the head URL is null, so
                                    // Uri.parse is never called with null.
                                    String portraitUri = user.getHeadUrl();
                                    UserInfo userInfo = new UserInfo(id, name, Uri.parse(portraitUri));
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }
                                loadingDialog.dismiss();

                                // The event with code 2000 is posted before finish, so subscribers
                                // learn of the login while this screen is still closing.
                                EventBus.getDefault().post(new EventMessage(2000));

                                getActivity().finish();
                                }

                                @Override
                                public void onFail(String msg) {
                                    WinToast.toast(getActivity(), msg);
                                }
                            }));

                    default:
                        break;
            }


        }
    };

    /**
     * Each flag records whether its field is non-empty. The login button is enabled only while
     * both are true.
     */
    boolean phoneValid = false;
    boolean passwordValid = false;

    public PasswordLoginFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values under ARG_PARAM1 and ARG_PARAM2 so onCreate can read them back after the
     * fragment is recreated.
     */
    public static PasswordLoginFragment newInstance(String param1, String param2) {
        PasswordLoginFragment fragment = new PasswordLoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 第三方授权回调
     */
    private UMAuthListener authListener = new UMAuthListener() {
        // Shows the progress dialog built by the most recent QQ or WeChat click. Each
        // authorization outcome below closes it again.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Closes the dialog and re-enables both buttons that the click handler disabled while
            // authorization was pending.
            SocializeUtils.safeCloseDialog(progressDialog);
            qqText.setClickable(true);
            weixinText.setClickable(true);
            WinToast.toast(getActivity(), R.string.authorized_success);
            // The platform name decides the login type. Only "QQ" and "WEIXIN" lead to a server
            // login; any other platform stops after the toast.
            platformName = platform.toString();

            // With null data the user still sees the success toast, but no login request is made.
            if (data != null) {
                //授权成功，调第三方登录接口
                if (platformName.equals("QQ")) {
                    // The map is round-tripped through Gson into a JSONObject, where getString
                    // throws JSONException for a missing key. So if uid, iconurl or name is
                    // absent, only a stack trace is printed and no login request is sent.
                    String toJson = new Gson().toJson(data);
                    JSONObject jsonObject;
                    try {
                        threeData = new ThreeDataVO();
                        jsonObject = new JSONObject(toJson);
                        threeData.setOpenid(jsonObject.getString("uid"));
                        threeData.setProfileImageUrl(jsonObject.getString("iconurl"));
                        threeData.setScreenName(jsonObject.getString("name"));
                        // openid is read with Map.get and can be null without throwing. uid is
                        // passed as both the Uid and the UnionId, and AppType is "QQ".
                        loginByThirdParty(data.get("openid"), data.get("uid"), data.get("uid"), data.get("name"), data.get("iconurl"), "QQ");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (platformName.equals("WEIXIN")) {
                    String toJson = new Gson().toJson(data);
                    JSONObject jsonObject;
                    try {
                        threeData = new ThreeDataVO();
                        jsonObject = new JSONObject(toJson);
                        threeData.setOpenid(jsonObject.getString("uid"));
                        threeData.setProfileImageUrl(jsonObject.getString("iconurl"));
                        threeData.setScreenName(jsonObject.getString("name"));
                        // Same mapping as the QQ branch, but AppType is sent as "WX" even though
                        // the platform name checked is "WEIXIN".
                        loginByThirdParty(data.get("openid"), data.get("uid"), data.get("uid"), data.get("name"), data.get("iconurl"), "WX");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure closes the dialog and re-enables both buttons so the user can retry, and the
            // platform, action and message are logged.
            SocializeUtils.safeCloseDialog(progressDialog);
            qqText.setClickable(true);
            weixinText.setClickable(true);
            WinToast.toast(getActivity(), R.string.authorized_fail);
            Log.e("eee", platform + ":" + action + ":" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // Cancelling resets the dialog and buttons the same way as an error, with a different
            // toast.
            SocializeUtils.safeCloseDialog(progressDialog);
            qqText.setClickable(true);
            weixinText.setClickable(true);
            WinToast.toast(getActivity(), R.string.authorized_cancel);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them both values stay null.
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected void initViews() {
        // Every view field is looked up here. initListeners and initData dereference them, so this
        // must run before either.
        phoneEdit = (EditText) findView(R.id.et_account_phone);
        passwordEdit = (EditText) findView(R.id.et_password);
        errorText = (TextView) findView(R.id.tv_error);
        weixinText = (TextView) findView(R.id.tv_weixin);
        qqText = (TextView) findView(R.id.tv_qq);
        loginButton = (Button) findView(R.id.btn_login);
        registerText = (TextView) findView(R.id.tv_register);
        forgetPasswordText = (TextView) findView(R.id.tv_forget_password);
        versionText = (TextView) findView(R.id.tv_version);
        watchPasswordIcon = (ImageView) findView(R.id.iv_watch_pw);

    }

    @Override
    protected void initListeners() {

        // Pairs the password field with the eye icon so the icon switches password visibility.
        InputBinder.bindPasswordToggle(passwordEdit, watchPasswordIcon);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error line is hidden before validation. attemptLogin shows it again with the
                // matching message if a check fails.
                errorText.setVisibility(View.GONE);
                attemptLogin();
            }
        });
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            }
        });
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FindPasswordActivity.class));
                //埋点
                AnalyticsUtils.trackEvent("找回密码");
            }
        });
        //微信登录按钮点击事件
        weixinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the click ends with a toast, before platformType or any dialog
                // is touched.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    WinToast.toast(getActivity(), R.string.network_error_info);
                    return;
                }
                platformType = 1;   //微信登录
                //在调登录接口之前先检查微信是否安装，安装了就继续调接口
                isAppInstalled = shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                if (isAppInstalled) {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("正在跳转微信中,请稍等...");
                    progressDialog.show();
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    // Starts authorization, whose results arrive in authListener.
                    shareApi.getPlatformInfo(getActivity(), shareMedia, authListener);
                    // Both buttons are disabled so a second authorization cannot start until
                    // authListener re-enables them.
                    weixinText.setClickable(false);
                    qqText.setClickable(false);
                } else {
                    WinToast.toast(getActivity(), "您的手机没有该软件，请安装后重试！");
                }
            }
        });
        //QQ登录按钮点击事件
        qqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ path mirrors the WeChat path: network check, platformType 0, install
                // check, dialog, authorization, then both buttons disabled.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    WinToast.toast(getActivity(), R.string.network_error_info);
                    return;
                }
                platformType = 0;   //QQ登录
                //在调登录接口之前先检查QQ是否安装，安装了就继续调接口
                isAppInstalled = shareApi.isInstall(getActivity(), SHARE_MEDIA.QQ);
                if (isAppInstalled) {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("正在跳转QQ中,请稍等...");
                    progressDialog.show();
                    shareMedia = SHARE_MEDIA.QQ;
                    shareApi.getPlatformInfo(getActivity(), shareMedia, authListener);
                    weixinText.setClickable(false);
                    qqText.setClickable(false);
                } else {
                    WinToast.toast(getActivity(), "您的手机没有该软件，请安装后重试！");
                }
            }
        });

        /*
         * 手机号输入监听
         * */
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing the first digit gives length 1, so phoneValid becomes true and
                // the text turns bold at 20sp. The button is enabled only if the password field is
                // also non-empty. Deleting back to length 0 restores 12sp and disables it.
                if (s.length() == 0) {
                    phoneValid = false;
                    phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    phoneEdit.getPaint().setFakeBoldText(false);
                } else {
                    phoneValid = true;
                    phoneEdit.getPaint().setFakeBoldText(true);
                    phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                loginButton.setEnabled(phoneValid && passwordValid);
            }
        });
        /*
         * 密码输入监听
         * */
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password watcher follows the same rules as the phone watcher. The button
                // state always comes from both flags together.
                if (s.length() == 0) {
                    passwordValid = false;
                    passwordEdit.getPaint().setFakeBoldText(false);
                    passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    passwordEdit.getPaint().setFakeBoldText(true);
                    passwordValid = true;
                    passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                loginButton.setEnabled(phoneValid && passwordValid);
            }
        });
    }

    @Override
    protected void initData() {
        // loader and loadingDialog are created here and used by every request and callback, so no
        // login can run before initData.
        loader = new BaseLoader();
        loadingDialog = new LoadingDialog(getActivity());
        // The version label is filled from the installed app's version name.
        versionText.setText(String.format("版本号：%s", SdkUtils.getAppVersionName(getContext())));

        //获取用户信息时需要授权
        UMShareConfig config = new UMShareConfig();
        // Requiring authorization when fetching user info makes getPlatformInfo go through the
        // platform's authorization screen, which drives authListener.
        config.isNeedAuthOnGetUserInfo(true);
        shareApi = UMShareAPI.get(getActivity());
        shareApi.setShareConfig(config);

        // Three cases. With no preferences instance nothing is prefilled. After a third-party
        // login the method returns here, before the share-gid expiry check. With a non-empty
        // login_type the saved credentials are prefilled.
        if (PrefsHelper.getInstance() == null) {
        } else if (PrefsHelper.getInstance().getBoolean("isThree", false)) {
            //isThree=true，表示第三方登录
            return;
        } else if (!PrefsHelper.getInstance().getString("login_type", "").equals("")) {
            String oldUsername = PrefsHelper.getInstance().getString("intent_username", "");
            String oldPassword = PrefsHelper.getInstance().getString("intent_password", "");
            // Setting text also fires the watchers, which update the validity flags and text
            // styles as the text goes in.
            phoneEdit.setText(oldUsername);
            phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            passwordEdit.setText(oldPassword);
            passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // The button is force-enabled only when both saved values are non-empty. Otherwise the
            // watchers' flags decide.
            if (!TextUtils.isEmpty(oldUsername) && !TextUtils.isEmpty(oldPassword)) {
                phoneValid = true;
                passwordValid = true;
                loginButton.setEnabled(true);
            }
        }
        // ShareTime is in epoch milliseconds and defaults to 0. With no saved time, the elapsed
        // time is the current epoch value, which exceeds any threshold, so shareGid is blanked.
        long ShareTime = PrefsHelper.getInstance().getLong("ShareTime", 0l);
        shareGid = PrefsHelper.getInstance().getString("ShareGid", "");
        //分享Gid失效天数，读取失败时按3天计算
        String timeOfClear = PrefsHelper.getInstance().getString(
                "GDKTimeOfClear", "5");
        try {
            // The clear period is read in days, defaulting to the string "5". Example: 5 days is 5
            // * 24 * 60 * 60 * 1000 = 432,000,000 ms. A saved share gid older than that is removed
            // from preferences and from the field.
            if ((System.currentTimeMillis() - ShareTime) >= Integer.valueOf(timeOfClear) * 24L * 60 * 60 * 1000) {
                PrefsHelper.getInstance().put("ShareGid", "");
                shareGid = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the stored period does not parse as an integer, a fixed 3 days (259,200,000 ms)
            // is used instead.
            if ((System.currentTimeMillis() - ShareTime) >= 3 * 24L * 60 * 60 * 1000) {
                PrefsHelper.getInstance().put("ShareGid", "");
                shareGid = "";
            }
        }


    }

    /*
    * 账户密码登录
    * */
    private void attemptLogin() {
        //获取用户输入的账户密码
        phone = phoneEdit.getText().toString();
        // Only the length is checked here, and it must be exactly 11. Any other length, including
        // empty, shows the phone format error and focuses the phone field.
        if (phone.length() != 11) {
            errorText.setText(R.string.error_format_phone);
            errorText.setVisibility(View.VISIBLE);
            phoneEdit.requestFocus();
        } else {
            String phonePassword = passwordEdit.getText().toString();
            // Whether the password is acceptable is decided entirely by
            // ImageUrlBuilder.isValidPassword. A rejection shows the password format error and
            // focuses the password field.
            if (!ImageUrlBuilder.isValidPassword(phonePassword)) {
                errorText.setText(R.string.error_format_pwd);
                errorText.setVisibility(View.VISIBLE);
                passwordEdit.requestFocus();
            } else {
                //判断网络是否可用
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    WinToast.toast(getActivity(), R.string.network_error_info);
                    return;
                }
                // The flag is cleared so loginWithPassword does not record username and password,
                // and the handler saves the typed phone with a blank password.
                isThirdPartyLogin = false;
                loginWithPassword(phone, phonePassword);
            }
        }
    }

    private void loginWithPassword(String phone, String p) {
        // username and password are captured only while isThirdPartyLogin is true, for the handler
        // to save after the profile loads.
        if (isThirdPartyLogin) {
            username = phone;
            password = p;
        }
        // 加载动画对话框
        loadingDialog.setMessage(getString(R.string.login_loading));
        loadingDialog.show();
        // The loading dialog is shown before the request and dismissed on every outcome below.
        loader.pwdLogin(phone, p, new ResultCallback<LoginBean, Object>() {
            @Override
            public void onSuccess(@NonNull LoginBean loginBean, Object extra) {

                loadingDialog.dismiss();
                // Status 0 means success. Any other status shows the server's error text under the
                // fields.
                if (loginBean.getStatus() == 0) {
                    // The bearer token is stored only when both the gid and the UAT are present.
                    // The gid is still handed to the handler either way, even when it is null.
                    if (loginBean.getUserGid() != null && loginBean.getUAT() != null) {
                        String uat = loginBean.getUAT();
                        // The UAT is decoded from Base64 twice in a row with the platform default
                        // charset, then prefixed with "Bearer " and stored with the current time
                        // as token_time.
                        String str1 = new String(Base64.decode(uat, Base64.DEFAULT));
                        String str2 = new String(Base64.decode(str1, Base64.DEFAULT));
                        String pureToken = "Bearer " + str2;
                        PrefsHelper.getInstance().put("discover_access_token", pureToken);
                        PrefsHelper.getInstance().put("token_time", System.currentTimeMillis());
                    }
                    // Queues handler step 1 with the gid, which starts the messaging-token
                    // request.
                    Message msg = new Message();
                    msg.obj = loginBean.getUserGid();
                    handler.sendMessage(msg);
                    msg.what = 1;
                } else {
                    loadingDialog.dismiss();
                    errorText.setText(loginBean.getError());
                    errorText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                // Transport failures dismiss the dialog and show the loader's message as a toast.
                loadingDialog.dismiss();
                WinToast.toast(getContext(), msg);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from staying attached to a window that is going
        // away.
        loadingDialog.dismiss();
    }

    /*
    * 将userGid交给handler，先获取融云token，再获取用户信息
    * */
    private void notifyLoginToken(String userGid) {
        // Passes the gid to handler step 1, the same entry point the password path uses.
        Message msg = new Message();
        msg.obj = userGid;
        handler.sendMessage(msg);
        msg.what = 1;
    }

    //链接融云
    private void connectRongIm(String rongCloudToken) {

            /**
             * 建立与融云服务器的连接
             */
            RongIM.connect(rongCloudToken, new RongIMClient.ConnectCallback() {

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    // Both connection outcomes are only logged. A failed connection neither stops
                    // the login chain nor retries.
                    Log.d("LoginActivity", "--onSuccess" + userid);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode.getValue());
                }

                /**
                 * 消息数据库打开
                 *
                 * @param databaseOpenStatus
                 */
                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }

            });

    }

    /**
     * 第三方登录
     */
    private void loginByThirdParty(String openId, String uid, String unionId, String nickName, String headUrl, String platformName) {
        // Offline, only a toast is shown. No dialog opens and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            loadingDialog.setMessage(getString(R.string.login_loading));
            loadingDialog.show();
            final Map<String, String> map = new HashMap<>();
            // These four entries start empty. The verify dialog fills UserId and VerifyCode, and
            // fills InviterCode and InvitationDepid after an invite code is accepted, before the
            // same map is resubmitted.
            map.put("UserId", "");
            map.put("VerifyCode", "");
            map.put("InviterCode", "");
            map.put("InvitationDepid", "");
            map.put("AppType", platformName);
            map.put("Openid", openId);
            map.put("UnionId", unionId);
            map.put("Uid", uid);
            map.put("NickName", nickName);
            map.put("Face", headUrl);
            // The device's ANDROID_ID is sent as the terminal id.
            map.put("TerminalId", Settings.Secure.getString(UserApplication
                    .getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            map.put("ShareGid", shareGid);
            loader.LoginByApp(map, new Callback<ResponseBean<LoginBean, Object>>() {
                @Override
                public void onResponse(Call<ResponseBean<LoginBean, Object>> call, Response<ResponseBean<LoginBean, Object>> response) {
                    loadingDialog.dismiss();
                    // A null response or body dismisses the dialog and returns without telling the
                    // user.
                    if (response == null) {
                        return;
                    }
                    final ResponseBean<LoginBean, Object> m3Response = response.body();
                    if (m3Response == null) {
                        return;
                    }
                    // A server exception opens the verify dialog with this same map. The map is
                    // final so the dialog's listeners can add to it and resubmit it through
                    // loginByApp.
                    if (m3Response.isHasException()) {
                        showVerifyDialog(map);
                        return;
                    }
                    // A success without data, gid or UAT is reported as a network error, and
                    // nothing is stored.
                    if (m3Response.getObjectData() == null || m3Response.getObjectData().getUserGid() == null || m3Response.getObjectData().getUAT() == null) {
                        WinToast.toast(getActivity(), "网络错误");
                        return;
                    }
                    // Status 1 carries a server error message, which is shown and ends the
                    // attempt.
                    if (m3Response.getObjectData().getStatus() == 1) {
                        WinToast.toast(getActivity(), m3Response.getObjectData().getError());
                        return;
                    }
                    // Token handling matches the password path: double Base64 decode, "Bearer "
                    // prefix, stored with the current time, then the gid goes to the handler.
                    String uat = m3Response.getObjectData().getUAT();
                    String str1 = new String(Base64.decode(uat, Base64.DEFAULT));
                    String str2 = new String(Base64.decode(str1, Base64.DEFAULT));
                    String pureToken = "Bearer " + str2;
                    PrefsHelper.getInstance().put("discover_access_token", pureToken);
                    PrefsHelper.getInstance().put("token_time", System.currentTimeMillis());
                    notifyLoginToken(m3Response.getObjectData().getUserGid());
                }

                @Override
                public void onFailure(Call<ResponseBean<LoginBean, Object>> call, Throwable t) {
                    loadingDialog.dismiss();
                    t.printStackTrace();
                    WinToast.toast(getActivity(), R.string.neterror);
                }
            });
        }
    }

    private void showVerifyDialog(final Map<String, String> params) {
        // The builder's dialog is shown first. Its two listeners then drive the code request and
        // the final resubmission.
        MyDialog2.Builder builder = new MyDialog2.Builder(getActivity());
        builder.show();
        builder.setGetCodeListener(new MyDialog2.Builder.OnGetCodeClickListener() {
            @Override
            public void onGetCodeClick(final View view, String phone) {
                // The code is requested for the phone typed in the dialog, with the purpose "登录"
                // (login).
                loader.getVerifyCode(phone, "登录", new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                    @Override
                    public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean objectDataBean, Object extra) {
                        loadingDialog.dismiss();
                        if (objectDataBean.getStatus().equals("Success")) {
                            // The countdown is created only once, on the tapped view, and only if
                            // that view is a TextView.
                            if (countDownHelper == null && view instanceof TextView) {
                                countDownHelper = new CountDownHelper((TextView) view);
                            }
                            countDownHelper.start();
                        } else {
                            // Any status other than "Success" shows the server message, and no
                            // countdown starts.
                            WinToast.toast(getActivity(), objectDataBean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        loadingDialog.dismiss();

                        WinToast.toast(getActivity(), msg);
                    }
                });
            }
        });
        builder.setConfirmListener(new MyDialog2.Builder.OnConfirmListener() {
            @Override
            public void onConfirm(String userId, String code, final String inviteCode) {
                // Each confirm overwrites UserId and VerifyCode in the shared map, so a retry
                // replaces the previous attempt's values.
                params.put("UserId", userId);
                params.put("VerifyCode", code);
                // An empty invite code skips verification and submits at once. A non-empty one
                // must be verified before submission.
                if (!TextUtils.isEmpty(inviteCode)) {
                    loader.verifyInvitationCode(inviteCode, new ResultCallback<StringStatusBean, Object>() {
                        @Override
                        public void onSuccess(@NonNull StringStatusBean stringStatusBean, Object extra) {
                            if (stringStatusBean.getStatus().equals("Success")) {
                                params.put("InviterCode", inviteCode);
                                // After verification succeeds, the code and the department id
                                // returned in the response data are added to the map before
                                // resubmitting.
                                params.put("InvitationDepid", stringStatusBean.getData());
                                loginByApp(params);
                            } else {
                                // A rejected invite code only shows a toast. The login is not
                                // submitted, and the user can change the code and confirm again.
                                WinToast.toast(getContext(), stringStatusBean.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            loadingDialog.dismiss();

                            WinToast.toast(getContext(), msg);
                        }
                    });
                } else {
                    loginByApp(params);
                }
            }
        });
    }

    private void loginByApp(Map<String, String> map) {
        // Handles the resubmitted login like loginByThirdParty, except that it shows a failure
        // toast for a null response or body. On a server exception it shows the exception's
        // message instead of reopening the verify dialog.
        loader.LoginByApp(map, new Callback<ResponseBean<LoginBean, Object>>() {
            @Override
            public void onResponse(Call<ResponseBean<LoginBean, Object>> call, Response<ResponseBean<LoginBean, Object>> response) {
                loadingDialog.dismiss();

                if (response == null) {
                    WinToast.toast(getActivity(), "登录失败");
                    return;
                }
                final ResponseBean<LoginBean, Object> m3Response = response.body();
                if (m3Response == null) {
                    WinToast.toast(getActivity(), "登录失败");
                    return;
                }
                if (m3Response.isHasException()) {
                    if (m3Response.getException() != null) {
                        WinToast.toast(getActivity(), m3Response.getException().getMessage());
                    } else {
                        WinToast.toast(getActivity(), "登录失败");
                    }
                    return;
                }
                // As in the first attempt, a response without data, gid or UAT ends as a
                // network-error toast.
                if (m3Response.getObjectData() == null || m3Response.getObjectData().getUserGid() == null || m3Response.getObjectData().getUAT() == null) {
                    WinToast.toast(getActivity(), "网络错误");
                    return;
                }
                if (m3Response.getObjectData().getStatus() == 1) {
                    WinToast.toast(getActivity(), m3Response.getObjectData().getError());
                    return;
                }
                // On success the token is decoded and stored the same way, and the gid starts
                // handler step 1.
                String uat = m3Response.getObjectData().getUAT();
                String str1 = new String(Base64.decode(uat, Base64.DEFAULT));
                String str2 = new String(Base64.decode(str1, Base64.DEFAULT));
                String pureToken = "Bearer " + str2;
                PrefsHelper.getInstance().put("discover_access_token", pureToken);
                PrefsHelper.getInstance().put("token_time", System.currentTimeMillis());
                notifyLoginToken(m3Response.getObjectData().getUserGid());
            }

            @Override
            public void onFailure(Call<ResponseBean<LoginBean, Object>> call, Throwable t) {
                // Transport failures dismiss the dialog and show the generic network error.
                loadingDialog.dismiss();
                t.printStackTrace();
                WinToast.toast(getActivity(), R.string.neterror);
            }
        });
    }


    /**
     * Callback with one method that receives a Uri result.
     */
    public interface UriCallback {
        void onResult(Uri result);
    }

}
