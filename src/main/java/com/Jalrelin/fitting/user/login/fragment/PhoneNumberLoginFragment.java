/*
 * Signs a user in on this screen, either with a phone number and an SMS verification code or with
 * an authorization from the WEIXIN or QQ platform obtained through UMShareAPI. Each path posts a
 * login request through BaseLoader. On success it stores a Bearer access token decoded from the
 * response and passes the returned user gid to postUserGid. From there the handler runs two steps:
 * case 1 stores the gid and fetches a RongIM token, and case 2 stores that token, saves the user's
 * profile in PrefsHelper, starts a service, posts an EventMessage and finishes the activity. When
 * a third-party login comes back with an exception, a MyDialog2 collects a phone number, code and
 * optional invite code, and loginByApp retries with those values.
 */
package com.Jalrelin.fitting.user.login.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.entities.login.CustomerUserBean;
import com.Jalrelin.fitting.user.entities.login.LoginBean;
import com.Jalrelin.fitting.user.entities.login.ObjectStatusBean;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.login.TokenBena;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseBean;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.base.SimpleTextWatcher;
import com.Jalrelin.fitting.user.login.activity.UserManualActivity;
import com.Jalrelin.fitting.user.utils.Analytics.AnalyticsUtils;
import com.Jalrelin.fitting.user.utils.CountDownTimerHelper;
import com.Jalrelin.fitting.user.utils.EventMessage;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.SessionHolder.SessionManager;
import com.Jalrelin.fitting.user.utils.pinyin.MyDialog2;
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

/**
 * The view fields are assigned only in initViews, and loader and loadingDialog only in initData,
 * so every listener and network callback below depends on both of those having run first.
 */
public class PhoneNumberLoginFragment extends BaseFragment {

    private EditText phoneEditText;
    private EditText verifyCodeEditText;
    private EditText inviteCodeEditText;
    private CheckBox agreementCheckBox;
    private TextView errorText;
    private TextView getVerifyCodeText;
    private Button loginButton;
    /**
     * Created lazily on the first successful code request, by requestVerifyCode or by the dialog
     * in showLoginDialog, and bound to the TextView of whichever one created it; later requests
     * only restart it.
     */
    private CountDownTimerHelper verifyCodeTimer;
    /**
     * Shown before most network requests and dismissed in their success or failure callbacks; the
     * handler dismisses it only once the profile has loaded.
     */
    private LoadingDialog loadingDialog;
    private BaseLoader loader;
    private TextView weixinText, qqText, agreementText, versionText;
    /**
     * Made visible when GetByMobile reports status "Fail" for the entered phone number, and hidden
     * for any other status.
     */
    private View inviteLayout;
    private TokenBena tokenBean;
    /**
     * Set in handler case 1 from the gid that postUserGid delivers, then used to request the
     * RongIM token.
     */
    private String userGid;
    private String loginType;

    /**
     * A new instance is built on each WEIXIN or QQ tap; authListener shows it at onStart and
     * closes it on complete, error or cancel.
     */
    private ProgressDialog progressDialog = null;
    private UMShareAPI shareApi;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String param1;
    private String param2;
    /**
     * Holds the toString of the SHARE_MEDIA from the last onComplete, and is compared with "QQ"
     * and "WEIXIN" to choose how the returned data is read.
     */
    private String platform = "";
    /**
     * Holds the result of the most recent isInstall check, whichever platform was tapped, QQ
     * included.
     */
    Boolean weixinInstalled = true;
    /**
     * Read in initData, where it may be reset to empty once it expires, and sent as ShareGid by
     * thirdPartyLogin.
     */
    private String shareGid;//分享的gid
    /**
     * Rebuilt inside onComplete from the authorization data for each successful QQ or WEIXIN
     * authorization.
     */
    private ThreeDataVO threeDataVO;
    SHARE_MEDIA shareMedia;
    private String username;
    private String password;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhoneNumberLoginFragment.
     */
    public static PhoneNumberLoginFragment newInstance(String param1, String param2) {
        PhoneNumberLoginFragment fragment = new PhoneNumberLoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // onCreate reads these two values back under the same keys.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor rather than
        // newInstance; param1 and param2 then stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_phone_number_login;
    }

    @Override
    protected void initViews() {
        phoneEditText = (EditText) findView(R.id.et_account_phone);
        verifyCodeEditText = (EditText) findView(R.id.et_verify_code);
        inviteCodeEditText = (EditText) findView(R.id.et_invite_code);
        inviteLayout = findView(R.id.cl_invite);
        agreementCheckBox = (CheckBox) findView(R.id.cb_user_agreement);
        errorText = (TextView) findView(R.id.tv_error);
        weixinText = (TextView) findView(R.id.tv_weixin);
        agreementText = (TextView) findView(R.id.tv_user_agreement);
        qqText = (TextView) findView(R.id.tv_qq);
        getVerifyCodeText = (TextView) findView(R.id.tv_get_verify_code);
        versionText = (TextView) findView(R.id.tv_version);
        loginButton = (Button) findView(R.id.btn_login);
    }

    protected String getTitle() {
        return "登录";
    }

    /**
     * Validates the optional invite code, shows the loading dialog, and then either verifies the
     * code with the server before calling phoneLogin or calls phoneLogin directly when no code was
     * entered.
     */
    private void checkInviteCodeAndLogin() {
        final String code = inviteCodeEditText.getText().toString().trim();
        // An empty code passes, and so does one of exactly 5 or 7 characters after trimming. For
        // example, "AB12" has 4 characters and is rejected with a toast before any request is
        // made, while "AB123" goes on to verification.
        if (!TextUtils.isEmpty(code) && code.length() != 5 && code.length() != 7) {
            WinToast.toast(getActivity(), "请填写正确的邀请码");
            return;
        }
        loadingDialog.setMessage(getString(R.string.login_loading));
        loadingDialog.show();
        if (!TextUtils.isEmpty(code)) {
            loader.verifyInvitationCode(code, new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object object, Object tag) {
                    StringStatusBean bean = (StringStatusBean) object;
                    String depId = "";
                    // The data field is used as the store id only when the status is "Success".
                    // Any other status leaves depId empty, but the login still goes ahead with the
                    // code as entered.
                    if (bean.getStatus().equals("Success")) {
                        depId = bean.getData();
                    }
                    phoneLogin(code, depId);
                }

                @Override
                public void onFail(String info) {
                    loadingDialog.dismiss();
                    WinToast.toast(getContext(), info);
                }
            });
        } else {
            phoneLogin(code, "");
        }

    }

    /**
     * Builds the form for phoneVerifyLogin from the current field values. On status 0 it stores
     * the decoded token and hands the gid on to the handler chain; any other status shows the
     * server's error text under the form.
     */
    private void phoneLogin(String inviterCode, String inviterStore) {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", phoneEditText.getText().toString().trim());
        params.put("VerifyCode", verifyCodeEditText.getText().toString().trim());
        params.put("InviterCode", inviterCode);
        // TerminalId is the device's Settings.Secure.ANDROID_ID, read through the application
        // context so that it does not depend on the fragment being attached.
        params.put("TerminalId", Settings.Secure.getString(UserApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("InviterStore", inviterStore);
        // ShareGid is added only when the stored value differs from the default literal passed to
        // getString in this check.
        if (!TextUtils.equals(PrefsHelper.getInstance().getString("ShareGid", "00000000-0000-0000-0000-000000000000"), "00000000-0000-0000-0000-000000000000")) {
            params.put("ShareGid", PrefsHelper.getInstance().getString("ShareGid", ""));
        }
        loader.phoneVerifyLogin(params, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object object, Object tag) {
                LoginBean bean = (LoginBean) object;
                loadingDialog.dismiss();
                // Status 0 is the only value treated as success here; postUserGid runs for any
                // status 0, whether or not a token was stored above.
                if (bean.getStatus() == 0) {
                    if (bean.getUserGid() != null && bean.getUAT() != null) {
                        // UAT is Base64-decoded twice and then prefixed. For example, a UAT of
                        // "WVdKag==" decodes to "YWJj", then to "abc", and is stored as "Bearer
                        // abc".
                        String temp = new String(Base64.decode(bean.getUAT(), Base64.DEFAULT));
                        temp = new String(Base64.decode(temp, Base64.DEFAULT));
                        temp = "Bearer " + temp;
                        PrefsHelper.getInstance().put("discover_access_token", temp);
                        // Stores the time the token was saved, in epoch milliseconds, alongside
                        // the token itself.
                        PrefsHelper.getInstance().put("token_time", System.currentTimeMillis());
                    }
                    postUserGid(bean.getUserGid());
                } else {
                    loadingDialog.dismiss();
                    errorText.setText(bean.getError());
                    errorText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String info) {
                loadingDialog.dismiss();
                WinToast.toast(getContext(), info);
            }
        });
    }

    /**
     * 登陆成功后的gid
     *
     * @param string
     */
    private void postUserGid(String string) {
        // Hands the gid to handler as the message object. handleMessage's case 1 then picks it up
        // and continues the login on the handler's thread.
        Message message = new Message();
        message.obj = string;
        handler.sendMessage(message);
        message.what = 1;
    }

    @Override
    protected void initListeners() {

        // Enables the login button only when the phone field holds at least 11 characters and the
        // agreement box is checked. Any shorter input disables it, whatever the box state.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && s.length() >= 11) {
                    loginButton.setEnabled(agreementCheckBox.isChecked());
                } else {
                    loginButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness of the code is checked here; the phone number's length was
                // already enforced by the button's enabled state.
                if (verifyCodeEditText.getText().toString().trim().isEmpty()) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("请输入验证码");
                } else {
                    checkInviteCodeAndLogin();
                }
            }
        });
        // A second watcher on the same field. Both watchers run on every edit. This one enables
        // the get-code text whenever the field is non-empty and switches between a 12sp regular
        // hint style and 20sp bold input text.
        phoneEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    getVerifyCodeText.setEnabled(false);
                    phoneEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    phoneEditText.setTypeface(Typeface.DEFAULT);
                } else {
                    getVerifyCodeText.setEnabled(true);
                    phoneEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                    phoneEditText.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        });
        // Uses the same styling rule as the phone field: 12sp regular when empty, 20sp bold once
        // anything is typed.
        verifyCodeEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    verifyCodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    verifyCodeEditText.setTypeface(Typeface.DEFAULT);
                } else {
                    verifyCodeEditText.setTypeface(Typeface.DEFAULT_BOLD);
                    verifyCodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                }
            }
        });
        inviteCodeEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    inviteCodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    inviteCodeEditText.setTypeface(Typeface.DEFAULT);
                } else {
                    inviteCodeEditText.setTypeface(Typeface.DEFAULT_BOLD);
                    inviteCodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
                }
                //监听并去除空格
                if (s.toString().contains(" ")) {
                    // Splitting on single spaces and joining the parts removes every space. For
                    // example, "AB 12 3" becomes "AB123".
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    // setText fires this watcher again, but the new text has no spaces, so the
                    // second pass only reapplies the styling.
                    inviteCodeEditText.setText(str1);
                    inviteCodeEditText.setSelection(start);
                }
            }
        });
        // Losing focus triggers the account lookup that decides whether the invite-code row is
        // shown.
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    checkAccountExists();
                }
            }
        });
        getVerifyCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestVerifyCode();
                // The event is tracked on every tap, including taps that requestVerifyCode rejects
                // for an empty or malformed number.
                AnalyticsUtils.trackEvent("登录");
            }
        });
        weixinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    WinToast.toast(getActivity(), R.string.network_error_info);
                    return;
                }
                // The check is repeated on each tap, so installing the app while this screen is
                // open is noticed on the next tap.
                weixinInstalled = shareApi.isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                if (weixinInstalled) {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("正在跳转微信中,请稍等...");
                    progressDialog.show();
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    shareApi.getPlatformInfo(getActivity(), shareMedia, authListener);
                    // Both social buttons stay unclickable until one of authListener's complete,
                    // error or cancel callbacks makes them clickable again, so a second
                    // authorization cannot start while one is pending.
                    weixinText.setClickable(false);
                    qqText.setClickable(false);
                } else {
                    WinToast.toast(getActivity(), "您的手机没有该软件，请安装后重试！");
                }
            }
        });
        qqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    WinToast.toast(getActivity(), R.string.network_error_info);
                    return;
                }
                weixinInstalled = shareApi.isInstall(getActivity(), SHARE_MEDIA.QQ);
                // Reads the field that was just filled by the QQ install check.
                if (weixinInstalled) {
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
        // Acts only when the trimmed phone text is exactly 11 characters; in every other case the
        // button keeps whatever state the text watcher last gave it.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (phoneEditText.getText().toString().trim().length() == 11) {
                    loginButton.setEnabled(isChecked);
                }
            }
        });
    }

    /**
     * Checks the number in order: empty, then a length other than 11, then network availability.
     * Only when all three pass is a code requested; a successful request starts the countdown on
     * the get-code text.
     */
    private void requestVerifyCode() {
        String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            errorText.setText("手机号不能为空");
            errorText.setVisibility(View.VISIBLE);
        } else if (phone.length() != 11) {
            errorText.setText(R.string.error_format_phone);
            errorText.setVisibility(View.VISIBLE);
            // Returns focus to the phone field so the user can correct the number straight away.
            phoneEditText.requestFocus();
        } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            loadingDialog.setMessage(getString(R.string.code_loading));
            loadingDialog.show();
            // The same purpose string "登录" is passed by the dialog's code request in
            // showLoginDialog.
            loader.getVerifyCode(phone, "登录", new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object object, Object tag) {
                    CollectArticleBean.ObjectDataBean bean = (CollectArticleBean.ObjectDataBean) object;
                    loadingDialog.dismiss();
                    if (bean.getStatus().equals("Success")) {
                        // The timer is created once and reused, so a later successful request
                        // restarts the existing countdown.
                        if (verifyCodeTimer == null) {
                            verifyCodeTimer = new CountDownTimerHelper(getVerifyCodeText);
                        }
                        verifyCodeTimer.start();
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(bean.getMessage());
                    }
                }

                @Override
                public void onFail(String info) {
                    loadingDialog.dismiss();
                    WinToast.toast(getContext(), info);
                }
            });
        }
    }

    /**
     * Runs the lookup only for an 11-character number; a shorter or longer entry leaves the
     * invite-row visibility unchanged.
     */
    private void checkAccountExists() {
        if (phoneEditText.getText().toString().length() == 11) {
            loader.GetByMobile(phoneEditText.getText().toString(), new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object object, Object tag) {
                    ObjectStatusBean bean = (ObjectStatusBean) object;
                    // A "Fail" status shows the invite-code field and its row. Any other status
                    // hides both, so the invite code is offered only for numbers the lookup does
                    // not report.
                    if (bean.getStatus().equals("Fail")) {
                        inviteCodeEditText.setVisibility(View.VISIBLE);
                        inviteLayout.setVisibility(View.VISIBLE);
                    } else {
                        inviteCodeEditText.setVisibility(View.GONE);
                        inviteLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(String info) {
                    WinToast.toast(getContext(), info);
                }
            });
        }
    }

    /**
     * Formats the version and agreement text, creates loader, loadingDialog and shareApi, and
     * drops an expired share gid from preferences.
     */
    @Override
    protected void initData() {
        versionText.setText(String.format("版本号：%s", SdkUtils.getAppVersionName(getContext())));
        CharSequence text = agreementText.getText();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Characters at indexes 2 through 9 of the agreement text get the colour, bold style and
        // click handler. The text must be at least 10 characters long, or setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorMainText)), 2, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 2, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                startActivity(UserManualActivity.class);
            }
        }, 2, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementText.setText(ssb);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not open UserManualActivity.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        loader = new BaseLoader();
        loadingDialog = new LoadingDialog(getActivity());

        UMShareConfig config = new UMShareConfig();
        // Asks UMShareAPI to run an authorization when getPlatformInfo is called, so the user data
        // in onComplete comes from a fresh authorization.
        config.isNeedAuthOnGetUserInfo(true);
        shareApi = UMShareAPI.get(getActivity());
        shareApi.setShareConfig(config);

        /**
         * 获取分享的gid
         */
        long shareTime = PrefsHelper.getInstance().getLong("ShareTime", 0L);//分享的时间
        shareGid = PrefsHelper.getInstance().getString("ShareGid", "");
        String dayStr = PrefsHelper.getInstance().getString("GDKTimeOfClear", "5");//多长时间清除标识
        // Used only when the stored text fails to parse; a stored value that parses, including the
        // default "5", overrides it.
        int day = 3;
        try {
            day = Integer.valueOf(dayStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The share gid expires after day whole days. For example, day = 5 gives 5 × 86,400,000 =
        // 432,000,000 ms. A ShareTime of 0, meaning it was never stored, always exceeds that, so
        // the gid is cleared.
        if (System.currentTimeMillis() - shareTime >= (24L * 60 * 60 * 1000 * day)) {//超过设定天数清除
            PrefsHelper.getInstance().put("ShareGid", "");
            shareGid = "";
        }
    }

    /**
     * 处理消息
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Handles the two steps of a successful login in order. Case 1 is reached from postUserGid
        // and starts the RongIM token request. Case 2 is reached from that request's callback and
        // loads the profile. The profile callback ends the flow by finishing the activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    userGid = (String) msg.obj;
                    PrefsHelper.getInstance().put("app_user_gid", userGid);
                    //登录成功后再去执行其他逻辑
                    errorText.setVisibility(View.INVISIBLE);
                    // A failed token request only shows a toast; loadingDialog stays as it is and
                    // case 2 is never reached.
                    loader.getRongToken(userGid, new ResultCallback() {
                        @Override
                        public void onSuccess(@NonNull Object object, Object tag) {
                            // The result object is cast to a map and read through its "Token" key;
                            // a missing key yields null, which is passed on to both the store and
                            // the RongIM connect.
                            Map<String, String> map = (Map<String, String>) object;
                            onTokenReceived(map, tag);
                        }

                        public void onTokenReceived(@NonNull Map<String, String> map, Object tag) {
                            Message msg = new Message();
                            String token = map.get("Token");
                            msg.obj = token;
                            // Routes the token back through the same handler, where case 2 stores
                            // it and fetches the profile, while connectRongIM runs alongside.
                            handler.sendMessage(msg);
                            msg.what = 2;
                            connectRongIM(token);
                        }

                        @Override
                        public void onFail(String info) {
                            WinToast.toast(getActivity(), info);
                        }
                    });
                    break;
                case 2:
                    String token = (String) msg.obj;
                    PrefsHelper.getInstance().put("TOKEN", token);
                    // The profile is requested for the gid returned by ParamUtils.getLoginInfo(),
                    // not for the msg object; the request goes through Retrofit's enqueue wrapped
                    // in a ResponseCallback.
                    loader.getUserInfo(ParamUtils.getLoginInfo().getUserGid()).enqueue(new ResponseCallback<>(new ResultCallback<UserInfoBean, Object>() {
                        @Override
                        public void onFail(String info) {
                            WinToast.toast(getActivity(), info);
                        }

                        @Override
                        public void onSuccess(@NonNull UserInfoBean object, Object tag) {
                            /**
                             * 保存用户信息
                             */
                            WinToast.toast(getActivity(), "登录成功");
                            // Every field of the customer record is copied into PrefsHelper under
                            // fixed keys that other screens read. ISLOGIN is stored as the string
                            // "true", while ISFIRST is stored as a boolean.
                            CustomerUserBean bean = object.getCustomer();
                            PrefsHelper.getInstance().put("USERDETAIL", bean.toString());
                            PrefsHelper.getInstance().put("USER_NICKNAME", bean.getNickName());
                            PrefsHelper.getInstance().put("APP_USER_PHONE", bean.getPhone());
                            PrefsHelper.getInstance().put("AXB_USER_PHONE", "");
                            PrefsHelper.getInstance().put("APP_USER_EMAIL", bean.getEmail());
                            PrefsHelper.getInstance().put("app_user_face", bean.getHeadUrl());
                            PrefsHelper.getInstance().put("app_user_gid", bean.getGid());
                            PrefsHelper.getInstance().put("ISLOGIN", "true");
                            PrefsHelper.getInstance().put("ISFIRST", true);
                            PrefsHelper.getInstance().put("intent_username", username);
                            PrefsHelper.getInstance().put("intent_password", password);
                            PrefsHelper.getInstance().put("login_type", loginType);
                            PrefsHelper.getInstance().put("zhiMaValidate", object.getCustomer().getIsAuthentication());
                            // Sends the customer gid to SensorsDataAPI as the login id, so later
                            // analytics events are tied to this user.
                            SensorsDataAPI.sharedInstance().login(bean.getGid());
                            PrefsHelper.getInstance().put("user_level", object.getCustomer().getCustomerLevel(), true);
                            SessionManager.getInstance().onLoginSuccess();
                            //已经登录成功
                            //启动体验进度的服务
                            Intent intent = new Intent();
                            // setPackage restricts the action to this app's own package, which
                            // makes the service intent explicit.
                            intent.setAction("com.Jalrelin.fitting.user.service.MyTrialPocketService");
                            intent.setPackage(getActivity().getApplicationContext().getPackageName());
                            getActivity().startService(intent);
                            ((UserApplication) getActivity().getApplicationContext()).setPendingIntent(intent);
                            String name = bean.getNickName();
                            String userID = bean.getGid();
                            /**
                             * 刷新融云的用户信息缓存
                             */
                            if (bean.getHeadUrl() != null) {
                                String userIcon = bean.getHeadUrl();
                                UserInfo userInfo = new UserInfo(userID, name, Uri.parse(userIcon));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                            }
                            /**
                             * 发送登录成功的事件
                             */

                            loadingDialog.dismiss();
                            // Posted after the dialog is dismissed and before finish(), so
                            // listeners receive code 2000 while the activity is still alive.
                            EventBus.getDefault().post(new EventMessage(2000));
                            getActivity().finish();

                        }
                    }));
                    break;
            }
        }
    };

    /**
     * 连接融云
     *
     * @param token
     */
    private void connectRongIM(String token) {
        // The outcome is only logged: neither success nor error changes the login flow, which goes
        // on through handler case 2 either way.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                // 连接融云成功
                Log.d("LoginActivity", "--onSuccess" + s);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                // 连接融云失败
                Log.d("LoginActivity", "--onError" + connectionErrorCode.getValue());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    /**
     * Receives the result of getPlatformInfo for either social button. Every callback except
     * onStart makes both buttons clickable again, and only onComplete can go on to a login
     * request.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // safeShowDialog is given the progressDialog that the button handler created just
            // before starting the authorization.
            SocializeUtils.safeShowDialog(progressDialog);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            SocializeUtils.safeCloseDialog(progressDialog);
            qqText.setClickable(true);
            weixinText.setClickable(true);
            WinToast.toast(getActivity(), R.string.authorized_success);
            // SHARE_MEDIA's toString gives the enum constant's name, so this holds "QQ" or
            // "WEIXIN" for the two buttons here.
            PhoneNumberLoginFragment.this.platform = platform.toString();
            if (data != null) {
                if (PhoneNumberLoginFragment.this.platform.equals("QQ")) {
                    Gson gson = new Gson();
                    // The map is turned into JSON with Gson and parsed back with org.json so that
                    // getString can be used on each key.
                    String qqjson = gson.toJson(data);
                    JSONObject json = null;

                    try {
                        threeDataVO = new ThreeDataVO();
                        json = new JSONObject(qqjson);
                        //获取Json中data对象
                        threeDataVO.setOpenid(json.getString("uid"));
                        threeDataVO.setProfileImageUrl(json.getString("iconurl"));
                        threeDataVO.setProfileImageUrl(json.getString("openid"));
                        threeDataVO.setScreenName(json.getString("name"));
                        // The login arguments come from the raw map; a missing key gives null
                        // here, not an exception.
                        thirdPartyLogin(data.get("openid"), data.get("uid"),
                                data.get("unionid"), data.get("name"),
                                data.get("iconurl"), "QQ");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (PhoneNumberLoginFragment.this.platform.equals("WEIXIN")) {
                    Gson gson = new Gson();
                    String json = gson.toJson(data);
                    JSONObject jsonObject = null;

                    try {
                        threeDataVO = new ThreeDataVO();
                        jsonObject = new JSONObject(json);
                        //获取Json中data对象
                        threeDataVO.setOpenid(jsonObject.getString("uid"));
                        threeDataVO.setProfileImageUrl(jsonObject.getString("iconurl"));
                        threeDataVO.setScreenName(jsonObject.getString("name"));
                        // The app type sent for WEIXIN is "WX", while QQ sends "QQ".
                        thirdPartyLogin(data.get("openid"), data.get("uid"),
                                data.get("unionid"), data.get("name"),
                                data.get("iconurl"), "WX");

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
            SocializeUtils.safeCloseDialog(progressDialog);
            qqText.setClickable(true);
            weixinText.setClickable(true);

            WinToast.toast(getActivity(), R.string.authorized_fail);
            // Logs the platform, action number and error message under the tag "eee".
            Log.e("eee", platform + ":" + action + ":" + t.getMessage());
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            SocializeUtils.safeCloseDialog(progressDialog);
            qqText.setClickable(true);
            weixinText.setClickable(true);

            // Cancelling leaves the screen as it was before the tap, apart from the toast.
            WinToast.toast(getActivity(), R.string.authorized_cancel);
        }
    };

    //====================三方账号登录====================

    private void thirdPartyLogin(final String openid, final String uid, final String unionid
            , final String name, final String headIcon, final String appType) {
        // Submits a login built from the social profile. A response without an exception stores
        // the token and continues through postUserGid. A response carrying an exception opens
        // showLoginDialog so the user can supply a phone number.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            WinToast.toast(getActivity(), R.string.network_error_info);
        } else {
            loadingDialog.setMessage(getString(R.string.login_loading));
            loadingDialog.show();

            // The phone-specific fields are sent empty for a social login; showLoginDialog later
            // fills UserId and VerifyCode into this same map.
            Map<String, String> params = new HashMap<>();
            params.put("UserId", "");
            params.put("VerifyCode", "");
            params.put("InviterCode", "");
            params.put("InvitationDepid", "");
            params.put("AppType", appType);
            params.put("Openid", openid);
            params.put("UnionId", unionid);
            params.put("Uid", uid);
            params.put("NickName", name);
            params.put("Face", headIcon);
            params.put("TerminalId", Settings.Secure.getString(UserApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            // Uses the share gid read in initData, which is empty if it expired there.
            params.put("ShareGid", shareGid);
            loader.LoginByApp(params, new Callback<ResponseBean<LoginBean, Object>>() {
                @Override
                public void onResponse(Call<ResponseBean<LoginBean, Object>> call, Response<ResponseBean<LoginBean, Object>> response) {
                    if (response != null) {
                        ResponseBean bean = response.body();
                        if (bean != null) {
                            if (!bean.isHasException()) {
                                // A token is decoded only when the response has a LoginBean with
                                // both gid and UAT; otherwise a generic "网络错误" toast is shown.
                                if (bean.getObjectData() != null && ((LoginBean) bean.getObjectData()).getUserGid() != null
                                        && ((LoginBean) bean.getObjectData()).getUAT() != null) {
                                    // Status 1 is the failure value here, so any other status
                                    // counts as success. The phone login instead requires exactly
                                    // 0.
                                    if (((LoginBean) bean.getObjectData()).getStatus() != 1) {
                                        String temp = new String(Base64.decode(((LoginBean) bean.getObjectData()).getUAT(), Base64.DEFAULT));
                                        temp = new String(Base64.decode(temp, Base64.DEFAULT));
                                        temp = "Bearer " + temp;
                                        /**
                                         * 判断用户的事宜是否过期
                                         */
                                        PrefsHelper.getInstance().put("discover_access_token", temp);
                                        PrefsHelper.getInstance().put("token_time", System.currentTimeMillis());//Unix 时间戳
                                        postUserGid(((LoginBean) bean.getObjectData()).getUserGid());
                                    } else {
                                        loadingDialog.dismiss();
                                        WinToast.toast(getActivity(), ((LoginBean) bean.getObjectData()).getError());
                                    }
                                } else {
                                    loadingDialog.dismiss();
                                    WinToast.toast(getActivity(), "网络错误");
                                }
                            } else {//用户自己注册 show 出dialog 让用户去注册
                                loadingDialog.dismiss();
                                showLoginDialog(params);
                            }
                        }
                    }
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

    public interface UriCallback {
        void onUri(Uri uri);
    }

    /**
     * Shows the registration dialog, then attaches a listener for the code request and one for
     * confirmation. Confirmation writes phone, code and an optional verified invite code into the
     * social login's params map, then submits it through loginByApp.
     */
    private void showLoginDialog(final Map<String, String> params) {
        MyDialog2.Builder builder = new MyDialog2.Builder(getActivity());
        builder.show();
        builder.setGetCodeListener(new MyDialog2.Builder.OnGetCodeClickListener() {
            /**
             * 验证码获取
             * @param view 获取验证码的控件
             * @param phone 需要验证的手机号
             */
            @Override
            public void onGetCodeClick(final View view, String phone) {
                // Only the length is checked; an 11-character entry goes straight to the request.
                if (phone.length() != 11) {
                    WinToast.toast(getActivity(), "手机号格式不正确");
                } else {
                    loadingDialog.show();
                    loader.getVerifyCode(phone, "登录", new ResultCallback() {
                        @Override
                        public void onSuccess(@NonNull Object object, Object tag) {
                            CollectArticleBean.ObjectDataBean bean = (CollectArticleBean.ObjectDataBean) object;
                            loadingDialog.dismiss();
                            if (bean.getStatus().equals("Success")) {
                                // The timer is created here only if none exists yet, bound to the
                                // dialog's own code control; if requestVerifyCode created it
                                // first, the existing timer is started instead.
                                if (verifyCodeTimer == null && view instanceof TextView) {
                                    verifyCodeTimer = new CountDownTimerHelper((TextView) view);
                                }
                                verifyCodeTimer.start();
                            } else {
                                WinToast.toast(getActivity(), bean.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String info) {
                            loadingDialog.dismiss();
                            WinToast.toast(getActivity(), info);
                        }
                    });
                }
            }
        });
        builder.setConfirmListener(new MyDialog2.Builder.OnConfirmListener() {
            @Override
            public void onConfirm(String accountPhone, String verifyCode, String inviteCode) {

                // Overwrites the empty UserId and VerifyCode put by thirdPartyLogin, while Openid,
                // UnionId, Uid, NickName, Face and ShareGid keep their earlier values.
                params.put("UserId", accountPhone);
                params.put("VerifyCode", verifyCode);
                if (!TextUtils.isEmpty(inviteCode)) {
                    loader.verifyInvitationCode(inviteCode, new ResultCallback() {
                        @Override
                        public void onSuccess(@NonNull Object object, Object tag) {
                            StringStatusBean bean = (StringStatusBean) object;
                            // InviterCode and InvitationDepid are set only on "Success". Any other
                            // status submits the login with both left empty.
                            if (bean.getStatus().equals("Success")) {
                                params.put("InviterCode", inviteCode);
                                params.put("InvitationDepid", bean.getData());
                            }
                            loginByApp(params);
                        }

                        @Override
                        public void onFail(String info) {
                            loadingDialog.dismiss();
                            WinToast.toast(getContext(), info);
                        }
                    });
                } else {
                    loginByApp(params);
                }
            }

        });
    }

    /**
     * Sends the completed params to LoginByApp and dismisses the loading dialog as soon as any
     * response arrives. Success follows the same token and postUserGid path as thirdPartyLogin,
     * and an exception shows its message instead of reopening the dialog.
     */
    private void loginByApp(Map<String, String> params) {
        loader.LoginByApp(params, new Callback<ResponseBean<LoginBean, Object>>() {
            @Override
            public void onResponse(Call<ResponseBean<LoginBean, Object>> call, Response<ResponseBean<LoginBean, Object>> response) {
                loadingDialog.dismiss();
                if (response != null) {
                    ResponseBean bean = response.body();
                    if (bean != null) {
                        if (!bean.isHasException()) {
                            if (bean.getObjectData() != null && ((LoginBean) bean.getObjectData()).getUserGid() != null
                                    && ((LoginBean) bean.getObjectData()).getUAT() != null) {
                                // As in thirdPartyLogin, status 1 is the only value treated as a
                                // failed login.
                                if (((LoginBean) bean.getObjectData()).getStatus() != 1) {
                                    String temp = new String(Base64.decode(((LoginBean) bean.getObjectData()).getUAT(), Base64.DEFAULT));
                                    temp = new String(Base64.decode(temp, Base64.DEFAULT));
                                    temp = "Bearer " + temp;
                                    /**
                                     * 判断用户的事宜是否过期
                                     */
                                    PrefsHelper.getInstance().put("discover_access_token", temp);
                                    PrefsHelper.getInstance().put("token_time", System.currentTimeMillis());//Unix 时间戳
                                    postUserGid(((LoginBean) bean.getObjectData()).getUserGid());
                                } else {
                                    WinToast.toast(getActivity(), ((LoginBean) bean.getObjectData()).getError());
                                }
                            } else {
                                WinToast.toast(getActivity(), "网络错误");
                            }
                        } else {
                            // Shows the exception's message when the response carries one, and
                            // falls back to "登录失败" when it does not.
                            if (bean.getException() != null) {
                                WinToast.toast(getActivity(), bean.getException().getMessage());
                            } else {
                                WinToast.toast(getActivity(), "登录失败");
                            }
                        }
                    } else {
                        // A null body or a null response also ends with the "登录失败" toast.
                        WinToast.toast(getActivity(), "登录失败");
                    }
                } else {
                    WinToast.toast(getActivity(), "登录失败");
                }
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
