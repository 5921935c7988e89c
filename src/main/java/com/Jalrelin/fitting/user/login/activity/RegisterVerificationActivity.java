/*
 * Completes phone registration on the verification step: it requests an SMS code, submits the
 * registration form, then logs in with the same phone and password and sets up the session. A
 * successful register call leads to loginWithPhone. Its result goes through the handler, first to
 * get a RongCloud token and connect, then to load the user profile into preferences before opening
 * MainActivity. The phone, password, nickname and invitation values come from the launching Intent
 * in initData, so initData must run before either click path uses them.
 */
package com.Jalrelin.fitting.user.login.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.login.CustomerUserBean;
import com.Jalrelin.fitting.user.entities.login.LoginBean;
import com.Jalrelin.fitting.user.entities.login.TokenBena;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.CountDownTimerHelper;
import com.Jalrelin.fitting.user.utils.Analytics.AnalyticsUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册验证
 */

public class RegisterVerificationActivity extends BaseAppActivity {


    private View backView;
    private EditText phoneEditText;
    private EditText verifyCodeEditText;
    private TextView getCodeTextView, errorTextView;
    private Button finishButton;

    /**
     * Filled from Intent extras in initData, except userGid, which the handler sets from the login
     * result.
     */
    private String phone, nickname, invitationCode, invitationDepid, userGid, password;

    /**
     * Created in initViews, and used for every request here: code, register, login, RongCloud
     * token and profile.
     */
    private BaseLoader loader;
    private TokenBena tokenBean;
    /**
     * Created on the first successful code request and reused after that, so a later successful
     * request restarts the same timer on getCodeTextView.
     */
    private CountDownTimerHelper countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_verification;
    }

    @Override
    protected void initViews() {
        loader = new BaseLoader();
        phoneEditText = (EditText) findView(R.id.et_account_phone);
        backView = findView(R.id.iv_back);
        verifyCodeEditText = (EditText) findView(R.id.et_verify_code);
        getCodeTextView = (TextView) findView(R.id.tv_get_verify_code);
        errorTextView = (TextView) findView(R.id.tv_error);
        finishButton = (Button) findView(R.id.btn_finish);
    }

    @Override
    protected void initListener() {
        setOnClick(getCodeTextView);
        setOnClick(finishButton);
        setOnClick(backView);


    }
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计 start
       MobclickAgent.onPageStart("注册验证页面");
       MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册验证页面");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void initData() {
        // The password arrives under the key 'pass'; a missing extra stays null and is put into
        // the register map as null.
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("pass");
        nickname = getIntent().getStringExtra("nickname");
        invitationCode = getIntent().getStringExtra("invitationCode");
        invitationDepid = getIntent().getStringExtra("invitationDepid");
        // The phone field only shows the number; the register, code and login requests all use the
        // phone from the Intent, not what is typed here.
        phoneEditText.setText(phone);
        InputBinder.bind(finishButton, verifyCodeEditText);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                // An empty code stops here, before the network check, so the user sees the
                // empty-code message first.
                if (TextUtils.isEmpty(verifyCodeEditText.getText().toString())) {
                    WinToast.toast(this, R.string.empty_verify);
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                    return;
                }
                // The overlay is hidden in both register callbacks; on success a new login overlay
                // replaces it.
                showLoading(getString(R.string.register_loading));
                Map<String, String> params = new HashMap<>();

                params.put("Phone", phone);
                params.put("NickName", nickname);
                params.put("InviteCode", invitationCode);
                params.put("InviterStore", invitationDepid);
                params.put("VerifyCode", verifyCodeEditText.getText().toString());
                params.put("Password", password);
                //添加deviceId

                String deviceId = Settings.Secure.getString(UserApplication.getAppContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // ANDROID_ID from the secure settings is sent as TerminalId with the registration.
                params.put("TerminalId", deviceId);


                //现在的时间和shareTime的差超过配置的天数后清除ShareGid
                long shareTime = PrefsHelper.getInstance().getLong("ShareTime");
                // Without a stored value, ShareGid falls back to the same constant that the expiry
                // branch below writes back.
                String shareGid = PrefsHelper.getInstance().getString("ShareGid", "00000000-0000-0000-0000-000000000000");
                String asd = PrefsHelper.getInstance().getString("GDKTimeOfClear", "5");
                // clearTime is the number of days a stored ShareGid stays valid. A missing
                // GDKTimeOfClear reads as "5"; 3 is used only when the stored text fails to parse
                // and Integer.valueOf throws.
                int clearTime = 3;
                try {
                    clearTime = Integer.valueOf(asd);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // 24L keeps the product in long arithmetic. With clearTime 5 the window is 5 ×
                // 86,400,000 = 432,000,000 ms; with 30 it is 2,592,000,000 ms, which would
                // overflow an int. Once the time since ShareTime reaches the window, both the
                // stored and the sent ShareGid are reset.
                if (System.currentTimeMillis() - shareTime >= 24L * 60 * 60 * 1000 * clearTime) {
                    PrefsHelper.getInstance().put("ShareGid", "00000000-0000-0000-0000-000000000000");
                    shareGid = "00000000-0000-0000-0000-000000000000";
                }
                params.put("ShareGid", shareGid);

                // On a "Success" status the same phone and password are used to log in straight
                // away; any other status shows the server's message.
                loader.registerInfo(params, new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                    @Override
                    public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object flag) {
                        hideLoading();
                        if (result.getStatus().equals("Success")) {
                            loginWithPhone(phone, password);
                        } else {
                            WinToast.toast(RegisterVerificationActivity.this, result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        hideLoading();
                        WinToast.toast(RegisterVerificationActivity.this, errorMsg);
                    }

                });
                break;
            case R.id.tv_get_verify_code:
                requestVerifyCode();
                AnalyticsUtils.trackVerifyCode("注册");//统计通过注册按钮获得验证码
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Runs the post-login steps on the looper of the thread that creates the activity. Message 1
     * carries the user gid: it is saved as app_user_gid and exchanged for a RongCloud token. That
     * token is posted back as message 2 and also used to connect. Message 2 saves the token as
     * TOKEN and loads the profile.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    userGid = (String) msg.obj;
                    PrefsHelper.getInstance().put("app_user_gid", userGid);
                    loader.getRongToken(userGid, new ResultCallback<Map<String, String>, Object>() {
                        @Override
                        public void onSuccess(@NonNull Map<String, String> result, Object flag) {
                            // The token is read from the "Token" key of the response map, and the
                            // same value goes both to message 2 and to the IM connection.
                            String rongToken = result.get("Token");
                            Message message = new Message();
                            message.obj = rongToken;
                            handler.sendMessage(message);
                            message.what = 2;
                            connectRongCloud(rongToken);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            WinToast.toast(RegisterVerificationActivity.this, errorMsg);
                        }
                    });
                    break;
                case 2:
                    PrefsHelper.getInstance().put("TOKEN", (String) msg.obj);
                    // The profile is fetched for the gid that ParamUtils.getLoginInfo() reports,
                    // not directly from userGid.
                    loader.getUserInfo(ParamUtils.getLoginInfo().getUserGid())
                            .enqueue(new ResponseCallback<>(new ResultCallback<UserInfoBean, Object>() {
                                @Override
                                public void onSuccess(@NonNull UserInfoBean result, Object flag) {
                                    WinToast.toast(RegisterVerificationActivity.this, R.string.register_success);
                                    // Profile fields are cached under fixed preference keys.
                                    // ISLOGIN is stored as the text "true" and the saved password
                                    // is blanked. MainActivity then opens and this screen
                                    // finishes.
                                    CustomerUserBean user = result.getCustomer();
                                    PrefsHelper.getInstance().put("USERDETAIL", user.toString());
                                    PrefsHelper.getInstance().put("USER_NICKNAME", user.getNickName());
                                    PrefsHelper.getInstance().put("APP_USER_PHONE", user.getPhone());
                                    PrefsHelper.getInstance().put("AXB_USER_PHONE", "");
                                    PrefsHelper.getInstance().put("APP_USER_EMAIL", user.getEmail());
                                    PrefsHelper.getInstance().put("app_user_face", user.getHeadUrl());
                                    PrefsHelper.getInstance().put("app_user_gid", user.getGid());
                                    PrefsHelper.getInstance().put("ISLOGIN", "true");
                                    PrefsHelper.getInstance().put("ISFIRST", true);
                                    PrefsHelper.getInstance().put("intent_username", phone);
                                    PrefsHelper.getInstance().put("intent_password", "");
                                    hideLoading();


                                    openActivity2(MainActivity.class);
                                    finish();
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    WinToast.toast(RegisterVerificationActivity.this, errorMsg);
                                }
                            }));
                    break;
            }
        }
    };

    /**
     * Logs in with the phone and password just registered. When both gid and UAT are present, the
     * UAT is Base64-decoded twice and prefixed with "Bearer ". It is then stored as
     * discover_access_token, with the current time as token_time. This happens whatever the status
     * is.
     */
    private void loginWithPhone(String phone, String password) {
        showLoading(getString(R.string.login_loading));
        loader.pwdLogin(phone, password, new ResultCallback<LoginBean, Object>() {
            @Override
            public void onSuccess(@NonNull LoginBean result, Object flag) {
                hideLoading();

                if (result.getUserGid() != null && result.getUAT() != null) {
                    String UAT;
                    String loginbeanUat = result.getUAT();
                    String UAT1 = new String(Base64.decode(loginbeanUat, Base64.DEFAULT));
                    UAT = "Bearer " + new String(Base64.decode(UAT1, Base64.DEFAULT));
                    PrefsHelper.getInstance().put("discover_access_token", UAT);
                    PrefsHelper.getInstance().put("token_time", System.currentTimeMillis());
                }

                // Status 0 passes the gid to the handler to continue the session setup; any other
                // status shows the server error in the text under the form.
                if (result.getStatus() == 0) {
                    Message message = new Message();
                    message.obj = result.getUserGid();
                    handler.sendMessage(message);
                    message.what = 1;
                } else {
                    errorTextView.setText(result.getError());
                    errorTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(RegisterVerificationActivity.this, errorMsg);
            }
        });
    }

    /**
     * Connects the IM client with the RongCloud token. Success and error are only logged, and
     * message 2 is posted before this call, so the profile step goes on whether or not the
     * connection succeeds.
     */
    private void connectRongCloud(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onSuccess(String userid) {
                Log.d("LoginActivity", "--onSuccess" + userid);
            }


            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Log.d("LoginActivity", "--onError" + errorCode.getValue());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });

    }

    /**
     * Asks the server to send a code to the Intent phone, with "注册" as the purpose. Only a
     * "Success" status starts the countdown on the get-code text; other statuses show the server
     * message.
     */
    private void requestVerifyCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
            return;
        }
        showLoading(getString(R.string.code_loading));
        loader.getVerifyCode(phone, "注册", new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object flag) {
                hideLoading();
                if (result.getStatus().equals("Success")) {
                    if (countDownTimer == null) {
                        countDownTimer = new CountDownTimerHelper(getCodeTextView);
                    }
                    countDownTimer.start();
                } else {
                    WinToast.toast(RegisterVerificationActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                WinToast.toast(RegisterVerificationActivity.this, errorMsg);
            }
        });
    }
}
