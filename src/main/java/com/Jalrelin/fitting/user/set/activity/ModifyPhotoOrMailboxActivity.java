/*
 * Screen where the user enters a phone number or email address plus a verification code, with the
 * mode picked by the int "type" intent extra. initData reads the stored user id and
 * "intent_password", then sets the title, hint, length limit and keyboard for that mode. Tapping
 * the code label checks the entered text with isPhoneValid or isEmailValid and toasts when the
 * format is wrong. The finish tap checks connectivity and shows a loading indicator. The Retrofit
 * callback field stores a successful new value under APP_USER_PHONE or APP_USER_EMAIL and closes
 * the page.
 */
package com.Jalrelin.fitting.user.set.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.login.PublicBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.CountDownTimerHelper;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPhotoOrMailboxActivity extends BaseHeaderActivity {
    private EditText etInput;
    private EditText etVerifyCode;
    private TextView tvVerifyCode;
    private Button finishButton;
    private CountDownTimerHelper countDownHelper;
    /**
     * 0 means phone mode; it stays 0 when the intent carries no "type" extra.
     */
    private int type = 0;
    private String userId;
    private String password;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_photo_or_mailbox;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改手机号或密码页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改手机号或密码页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initContent() {
        etInput = (EditText) findView(R.id.ed_phone_or_mailbox);
        etVerifyCode = (EditText) findView(R.id.ed_verification_code);
        tvVerifyCode = (TextView) findView(R.id.tv_verification_code);
        finishButton = (Button) findView(R.id.btn_finish);
    }

    @Override
    protected void initListener() {
        setOnClick(tvVerifyCode);
        setOnClick(finishButton);
        InputBinder.bindButtonToInputs(finishButton, etInput, etVerifyCode);
    }

    @Override
    protected void initData() {
        this.userId = PrefsHelper.getInstance().getString("userId", "");
        this.password = PrefsHelper.getInstance().getString("intent_password", "");
        // A missing extra yields 0, so the screen falls back to phone mode.
        this.type = getIntent().getIntExtra("type", 0);
        if (this.type == 0) {
            this.setHeaderTitleRes(R.string.binding_phone);
            etInput.setHint(R.string.ed_phone);
            // An 11-character cap fits isPhoneValid, which needs a two-digit prefix, one more
            // digit and 8 further digits: 2 + 1 + 8 = 11.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            etInput.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            this.setHeaderTitleRes(R.string.binding_mailbox);
            etInput.setHint(R.string.ed_mailbox);
            // Email input is capped at 30 characters and uses the email keyboard variant.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:

                if (!NetworkUtils.isNetworkAvailable(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                } else {
                    showLoading(getString(R.string.loading));
                }
                break;
            case R.id.tv_verification_code:
                // Only type 1 is checked against the email pattern; every other value goes through
                // the phone pattern.
                if (type == 1) {
                    // Invalid input produces a toast; valid input leads to no further action in
                    // this branch.
                    if (!isEmailValid(etInput.getText().toString())) {
                        WinToast.toast(this, "邮箱格式不正确");
                    }

                } else {
                    if (!isPhoneValid(etInput.getText().toString())) {
                        WinToast.toast(this, "手机号格式不正确");
                    }
                }
                break;

        }
    }

    /**
     * Retrofit callback for PublicBean replies; the type field picks which preference key gets the
     * new value.
     */
    private Callback<PublicBean> callback = new Callback<PublicBean>() {
        @Override
        public void onResponse(Call<PublicBean> call, Response<PublicBean> response) {

            // Retrofit leaves body() null for non-2xx replies, so those are dropped without any
            // message.
            if (response.body() != null) {
                if (response.body().isSuccess()) {
                    if (type == 0) {
                        WinToast.toast(ModifyPhotoOrMailboxActivity.this, "手机号码修改成功");
                        // Saves whatever the input field holds when the reply arrives, not
                        // necessarily what was sent.
                        PrefsHelper.getInstance().put("APP_USER_PHONE", etInput.getText().toString());
                        finish();
                    } else {
                        WinToast.toast(ModifyPhotoOrMailboxActivity.this, "邮箱修改成功");
                        PrefsHelper.getInstance().put("APP_USER_EMAIL", etInput.getText().toString());
                        finish();
                    }
                } else {
                    WinToast.toast(ModifyPhotoOrMailboxActivity.this, response.body().getMsg());
                }
            }
        }

        @Override
        public void onFailure(Call<PublicBean> call, Throwable t) {
            // onFailure covers transport errors such as no connection or an unparsable body, and
            // always shows the same resource string.
            WinToast.toast(ModifyPhotoOrMailboxActivity.this, com.Jalrelin.fitting.user.R.string.neterror);
        }
    };

    public boolean isEmailValid(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public boolean isPhoneValid(String phone) {
        // Example: "13812345678" matches, since "138" fits 13[0-9] and eight digits follow.
        // "15412345678" fails, because [^4,\D] after 15 excludes 4, a comma and any non-digit.
        // Prefixes 14, 16 and 19 are not listed, so they fail too.
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

}
