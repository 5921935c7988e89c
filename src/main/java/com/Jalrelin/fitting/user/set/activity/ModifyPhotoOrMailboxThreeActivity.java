/*
 * Last step of rebinding, where the user enters a new phone number or email address and a code
 * sent to that new value. initData takes "type" and "oldPhone" from the intent, which
 * ModifyPhotoOrMailboxTwoActivity supplies after verifying the current contact, and sets the
 * title, hint, limits and prompt to match. Tapping the code label calls sendVerifyCode, whose
 * success starts a countdown on that label. Tapping finish calls changePhone with the old value,
 * the code and the new input. A "Success" status writes the new value to APP_USER_PHONE or
 * APP_USER_EMAIL and closes the page; other outcomes hide the loading indicator and toast the
 * message.
 */
package com.Jalrelin.fitting.user.set.activity;

import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.CountDownTimerHelper;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPhotoOrMailboxThreeActivity extends BaseHeaderActivity {
    private TextView tvTitle;
    private EditText etInput;
    private TextView tvVerifyCode;
    private EditText etVerifyCode;
    private Button finishButton;
    private CountDownTimerHelper countDownHelper;
    private TextView tvPrompt;
    /**
     * 0 is phone mode and any other value is email mode; it defaults to 0 without the extra.
     */
    private int type = 0;
    private String userId;
    private String password;
    /**
     * The contact being replaced, taken from the "oldPhone" extra; it is null if the intent lacks
     * that extra.
     */
    private String oldPhone;
    private BaseLoader loader = new BaseLoader();
    /**
     * Retrofit callback for PublicBean replies that handles results the same way as changePhone;
     * each of its paths hides the loading indicator first.
     */
    private Callback<PublicBean> callback = new Callback<PublicBean>() {
        @Override
        public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {
            hideLoading();
            // A null body leaves the indicator hidden but shows no message.
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    if (type == 0) {
                        WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, "手机号码修改成功");
                        PrefsHelper.getInstance().put("APP_USER_PHONE", etInput.getText().toString());
                        finish();
                    } else {
                        WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, "邮箱修改成功");
                        PrefsHelper.getInstance().put("APP_USER_EMAIL", etInput.getText().toString());
                        finish();
                    }
                } else {
                    hideLoading();
                    WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, response.body().getMsg());
                }
            }
        }

        @Override
        public void onFailure(Call<PublicBean> call, Throwable t) {
            hideLoading();
            WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, R.string.neterror);
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_photo_or_mailbox_three;
    }

    @Override
    protected void initContent() {
        tvTitle = (TextView) findView(R.id.tv_title);
        etInput = (EditText) findView(R.id.ed_phone_or_mailbox);
        tvVerifyCode = (TextView) findView(R.id.tv_verification_code);
        etVerifyCode = (EditText) findView(R.id.ed_verification_code);
        tvPrompt = (TextView) findView(R.id.tv_prompt);
        finishButton = (Button) findView(R.id.btn_finish);
    }

    @Override
    protected void initListener() {
        setOnClick(tvVerifyCode);
        setOnClick(finishButton);
        InputBinder.bindButtonToInputs(finishButton, etInput, etVerifyCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("换绑手机号或邮箱页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("换绑手机号或邮箱页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        this.userId = PrefsHelper.getInstance().getString("userId", "");
        this.password = PrefsHelper.getInstance().getString("intent_password", "");
        this.type = getIntent().getIntExtra("type", 0);
        // getStringExtra returns null when the extra is absent, and that null would then be passed
        // to ModifyPhone.
        this.oldPhone = getIntent().getStringExtra("oldPhone");

        if (this.type == 0) {
            this.setHeaderTitleRes(R.string.bind_phone);
            etInput.setHint(R.string.ed_phone2);
            // An 11-character cap for phone numbers, together with the phone keyboard.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            etInput.setInputType(InputType.TYPE_CLASS_PHONE);
            tvTitle.setText(R.string.new_phone_number);
            tvPrompt.setText(R.string.prompt15);

        } else {
            this.setHeaderTitleRes(R.string.bind_mailbox);
            etInput.setHint(R.string.ed_mailbox2);
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            tvTitle.setText(R.string.new_mailbox);
            tvPrompt.setText(R.string.prompt16);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:

                // Connectivity is checked before showing the loader, so an offline tap never
                // leaves an indicator open.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                } else {
                    showLoading(getString(R.string.loading));
                    // The new value comes first and the code second; changePhone reorders them for
                    // ModifyPhone.
                    changePhone(etInput.getText().toString(), etVerifyCode.getText().toString());
                }
                break;
            case R.id.tv_verification_code:
                // No format check runs on the input; sendVerifyCode does its own network check.
                sendVerifyCode(etInput.getText().toString());

                break;
        }
    }


    private void changePhone(String phone, String verificationCode) {
        // ModifyPhone receives the old contact, then the code, then the new value.
        // ModifyPhotoOrMailboxTwoActivity makes the same call with "" as the new value when it
        // only verifies the current contact.
        loader.ModifyPhone(oldPhone, verificationCode, phone, new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object extra) {
                handleResult((CollectArticleBean.ObjectDataBean) data, extra);
            }

            public void handleResult(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                hideLoading();
                // Only the exact string "Success" counts as success; a null status throws
                // NullPointerException.
                if (result.getStatus().equals("Success")) {
                    if (type == 0) {
                        WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, "手机号码修改成功");
                        // The value is read from the field when the reply arrives, so edits made
                        // while waiting are what gets saved.
                        PrefsHelper.getInstance().put("APP_USER_PHONE", etInput.getText().toString());
                        finish();
                    } else {
                        WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, "邮箱修改成功");
                        PrefsHelper.getInstance().put("APP_USER_EMAIL", etInput.getText().toString());
                        finish();
                    }
                } else {
                    WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, error);
            }
        });
    }

    private void sendVerifyCode(String phone) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            // The loading text here differs from the one changePhone's caller shows.
            showLoading(getString(R.string.code_loading));
            loader.getVerifyCode(phone, "换绑手机新号", new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object data, Object extra) {
                    handleResult((CollectArticleBean.ObjectDataBean) data, extra);
                }

                public void handleResult(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                    hideLoading();
                    if (result.getStatus().equals("Success")) {
                        // The helper is created once and then reused, so every successful send
                        // restarts the same helper on the same label.
                        if (countDownHelper == null) {
                            countDownHelper = new CountDownTimerHelper(tvVerifyCode);
                        }
                        // Runs after each successful send, including repeat sends.
                        countDownHelper.start();
                    } else {
                        WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFail(String error) {
                    hideLoading();
                    WinToast.toast(ModifyPhotoOrMailboxThreeActivity.this, error);
                }
            });
        }
    }


}
