/*
 * Second step of password recovery: takes the phone and verification code passed by
 * FindPasswordActivity, lets the user type a new password, and sends all three through
 * BaseLoader.forgetPass. initData reads the "phone" and "verify" extras into fields that
 * processClick later uses. A "Success" status closes FindPasswordActivity through AppUiManager and
 * finishes this screen with a toast. Other statuses show the server message inline, and transport
 * failures show a toast.
 */
package com.Jalrelin.fitting.user.login.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ImageUrlBuilder;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

/**
 * new password.
 */

public class NewPasswordActivity extends BaseHeaderActivity {
    private EditText passwordEditText;
    private BaseLoader loader;
    /**
     * Read from the "verify" extra in initData and passed to forgetPass unchanged; null if the
     * activity is started without that extra.
     */
    private String verifyCode;
    /**
     * Read from the "phone" extra, which FindPasswordActivity has already trimmed.
     */
    private String phone;
    private TextView tvError;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_password;
    }

    @Override
    protected void initContent() {
        loader = new BaseLoader();
        passwordEditText = findView(R.id.new_pwd__password_et);
        tvError = findView(R.id.tv_error);
    }

    @Override
    protected void initListener() {
        setOnClick(findView(R.id.new_pwd__finish_btn));
        InputBinder.bindSubmitButton((Button) findView(R.id.new_pwd__finish_btn), passwordEditText);
        InputBinder.bindPasswordVisibility(passwordEditText, (ImageView) findView(R.id.new_pwd__eye_iv));
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verify");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改登录密码页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改登录密码页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.new_pwd__finish_btn:
                // Checks run in order, password rule first and then network, so an invalid
                // password is reported even offline; the request is sent only when both pass.
                final String password = passwordEditText.getText().toString();
                if (!ImageUrlBuilder.isValidPassword(password)) {
                    tvError.setText(R.string.password_tips);
                    tvError.setVisibility(View.VISIBLE);
                    passwordEditText.requestFocus();
                } else if (!NetworkUtils.isNetworkAvailable(NewPasswordActivity.this)) {
                    WinToast.toast(NewPasswordActivity.this, R.string.network_error_info);
                } else {
                    showLoading(getString(R.string.password) + getString(R.string.loading));
                    // This is the same forgetPass call as FindPasswordActivity's first step, but
                    // with the other flag string and the real password.
                    loader.forgetPass(phone,
                            verifyCode, "是",password, new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                        @Override
                        public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object originData) {
                            hideLoading();
                            if (data.getStatus().equals("Success")) {
                                // Closes the earlier recovery screen before finishing this one, so
                                // neither recovery screen stays open after a successful reset.
                                AppUiManager.getInstance().finishActivity(FindPasswordActivity.class);
                                toastAndFinish(getString(R.string.toast_login_pwd_update_success));
                            } else {
                                // A non-Success status keeps this screen open with the server's
                                // message, so the user can try another password.
                                tvError.setText(data.getMessage());
                                tvError.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            hideLoading();
                            WinToast.toast(NewPasswordActivity.this, msg);
                        }
                    });
                }
                break;
        }
    }
}
