/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * then submits the phone and code for checking. requestVerifyCode validates the phone and calls
 * BaseLoader.getVerifyCode; on success it starts a countdown on the code button. submit sends the
 * trimmed phone and code through BaseLoader.forgetPass with an empty password, and when the status
 * is "Success" it opens NewPasswordActivity carrying both values. Server rejections appear on the
 * tvError line and transport failures appear as a toast. The countdown timer is the only state
 * kept across calls, and finish cancels it.
 */
package com.Jalrelin.fitting.user.login.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.CountDownTimerHelper;
import com.Jalrelin.fitting.user.utils.ImageUrlBuilder;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

/**
 * Find Password.
 */

public class FindPasswordActivity extends BaseHeaderActivity {
    private EditText phoneEditText;
    private EditText verifyCodeEditText;
    private TextView tvError;
    private TextView verifyCodeTextView;
    /**
     * Created in initContent; both network requests on this screen go through this one instance.
     */
    private BaseLoader loader;
    /**
     * Built lazily on the first successful code request and reused afterwards, so repeat requests
     * restart the same timer; null until then and again after finish.
     */
    private CountDownTimerHelper countDownTimer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is given to onPageEnd in onPause, which pairs the two analytics
        // calls.
        MobclickAgent.onPageStart("找回密码页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找回密码页面");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void initContent() {
        // initListener dereferences phoneEditText, verifyCodeEditText and verifyCodeTextView, so
        // these lookups have to happen before it runs.
        loader = new BaseLoader();
        phoneEditText = findView(R.id.find_pwd__phone_et);
        verifyCodeEditText = findView(R.id.find_pwd__verifycode_et);
        verifyCodeTextView = findView(R.id.find_pwd__verifycode_handler_tv);
        tvError = findView(R.id.tv_error);
    }

    @Override
    protected void initListener() {
        setOnClick(verifyCodeTextView);
        Button button = findView(R.id.find_pwd__next_step_btn);
        setOnClick(button);
        // The label comes from an overridable method, so a subclass can change it without touching
        // this wiring.
        button.setText(getNextStepText());
        InputBinder.bindSubmitButton((Button) findView(R.id.find_pwd__next_step_btn), phoneEditText, verifyCodeEditText);
        phoneEditText.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formats the phone text on every change. setText fires this watcher again, and
                // the equality test lets that nested call return without another setText once
                // formatting leaves the text unchanged. setSelection puts the cursor at the end
                // because setText resets it.
                String content = phoneEditText.getText().toString();
                String phone = ImageUrlBuilder.formatPhoneInput(content.toString());
                if (!content.equals(phone)) {
                    phoneEditText.setText(phone);
                    phoneEditText.setSelection(phone.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.find_pwd__next_step_btn:
                submit();
                break;
            case R.id.find_pwd__verifycode_handler_tv:
                requestVerifyCode();
                break;
        }
    }


    private void submit() {
        // Clears any earlier error first, so only the check that fails on this attempt is shown.
        tvError.setVisibility(View.INVISIBLE);
        // Both fields are checked after trimming, so input made only of spaces counts as empty;
        // unlike requestVerifyCode, the phone length is not checked here.
        if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
            tvError.setText(R.string.error_null);
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(verifyCodeEditText.getText().toString().trim())) {
            tvError.setText(R.string.error_null);
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        showLoading("验证中");
        // Sends the phone and code with one flag string and an empty password; NewPasswordActivity
        // later makes the same call with the other flag string and the new password.
        loader.forgetPass(phoneEditText.getText().toString().trim(), verifyCodeEditText
                .getText().toString().trim(),"否","", new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean e, Object originData) {
                    hideLoading();
                // Success navigates forward but leaves this screen open; NewPasswordActivity
                // closes it through AppUiManager once the reset succeeds.
                if (e.getStatus().equals("Success")) {
                    Intent intent = new Intent(FindPasswordActivity.this, NewPasswordActivity.class);
                    // Extras carry the trimmed field text under "phone" and "verify", the keys
                    // NewPasswordActivity reads.
                    intent.putExtra("phone",phoneEditText.getText().toString().trim());
                    intent.putExtra("verify",verifyCodeEditText.getText().toString().trim());
                    startActivity(intent);
                }else {
                    // A non-Success status is shown inline with the server's message, while onFail
                    // uses a toast.
                    tvError.setText(e.getMessage());
                    tvError.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(FindPasswordActivity.this, msg);
            }
        });
    }

    private void requestVerifyCode() {
        // Checks the raw, untrimmed text: empty shows error_null, and any length other than 11
        // characters shows error_format_phone, so a 10-digit entry is refused before any network
        // call.
        String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tvError.setText(R.string.error_null);
            tvError.setVisibility(View.VISIBLE);
            return;
        } else if (phone.length() != 11) {
            tvError.setText(R.string.error_format_phone);
            tvError.setVisibility(View.VISIBLE);
            phoneEditText.requestFocus();
            return;
        }
        // The network check comes after validation, so a malformed number is reported even when
        // offline.
        if (!NetworkUtils.isNetworkAvailable(FindPasswordActivity.this)) {
            WinToast.toast(FindPasswordActivity.this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.code_loading));
            loader.getVerifyCode(phoneEditText.getText().toString(),"忘记密码", new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                @Override
                public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object originData) {
                    hideLoading();
                    if (data.getStatus().equals("Success")) {
                        // The timer is created only inside the Success branch, so failed requests
                        // never start a countdown.
                        if (null == countDownTimer) {
                            countDownTimer = new CountDownTimerHelper(verifyCodeTextView);
                        }
                        countDownTimer.start();
                    }else {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(data.getMessage());
                    }
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    WinToast.toast(FindPasswordActivity.this, msg);
                }
            });
        }
    }

    /**
     * Protected so that a subclass reusing this flow can label the submit button differently.
     */
    protected String getNextStepText() {
        return "下一步";
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels any countdown started by requestVerifyCode and drops the reference; the null
        // check covers screens where no code was ever requested.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
