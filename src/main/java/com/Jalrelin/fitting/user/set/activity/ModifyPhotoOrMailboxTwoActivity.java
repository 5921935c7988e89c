/*
 * First step of rebinding: it shows the currently stored phone number or email and has the user
 * confirm it with a code sent there. The "type" intent extra (0 for phone, anything else for
 * email) picks whether contact comes from APP_USER_PHONE or APP_USER_EMAIL, and the value is
 * displayed through ImageUrlBuilder.formatForDisplay. The code label calls sendVerifyCode for that
 * stored value. Finish calls changePhone, which checks the code through ModifyPhone with an empty
 * new value. On a "Success" status it opens ModifyPhotoOrMailboxThreeActivity with the verified
 * value as "oldPhone" and the same type, then finishes this page.
 */
package com.Jalrelin.fitting.user.set.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

public class ModifyPhotoOrMailboxTwoActivity extends BaseHeaderActivity {
    private TextView tvTitle;
    private TextView tvContactDisplay;
    private TextView tvVerifyCode;
    private EditText etVerifyCode;
    private Button finishButton;
    private CountDownTimerHelper countDownHelper;
    private TextView tvLabel;
    private int type = 0;
    /**
     * The raw stored value used for requests, while the TextView shows its formatted form; it is
     * "" when nothing is stored.
     */
    private String contact;
    private TextView tvRemind;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_photo_or_mailbox_two;
    }

    @Override
    protected void initContent() {
        tvTitle = (TextView) findView(R.id.tv_title);
        tvContactDisplay = (TextView) findView(R.id.tv_phone_or_mailbox);
        tvVerifyCode = (TextView) findView(R.id.tv_verification_code);
        tvRemind = (TextView) findView(R.id.remind_tv);
        etVerifyCode = (EditText) findView(R.id.ed_verification_code);
        tvLabel = (TextView) findView(R.id.tv_title);
        finishButton = (Button) findView(R.id.btn_finish);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("验证手机号或邮箱页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("验证手机号或邮箱页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        setOnClick(tvVerifyCode);
        setOnClick(finishButton);
        // Only the code field is bound, because the contact is shown as text and cannot be edited.
        InputBinder.bindButtonToInputs(finishButton, etVerifyCode);
    }

    @Override
    protected void initData() {
        this.type = getIntent().getIntExtra("type", 0);
        if (this.type == 0) {
            this.setHeaderTitleRes(R.string.bind_phone);
            tvLabel.setText("手机号");
            // contact keeps the unformatted value, so requests never receive the display form.
            contact = PrefsHelper.getInstance().getString("APP_USER_PHONE", "");
            tvContactDisplay.setText(ImageUrlBuilder.formatForDisplay(PrefsHelper.getInstance().getString("APP_USER_PHONE", "")));
            finishButton.setText(R.string.bind_new_phone_verification);
            // The reminder text is set only in phone mode; in email mode the view keeps whatever
            // the layout provides.
            tvRemind.setText("重新绑定后，原手机号码将不能作为登录凭证。");
        } else {
            this.setHeaderTitleRes(R.string.bind_mailbox);
            tvLabel.setText("邮箱");
            contact = PrefsHelper.getInstance().getString("APP_USER_EMAIL", "");
            tvContactDisplay.setText(ImageUrlBuilder.formatForDisplay(PrefsHelper.getInstance().getString("APP_USER_EMAIL", "")));
            finishButton.setText(R.string.bind_new_mailbox_verification);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                // No network check runs here; changePhone does its own before showing the loader.
                changePhone(contact, etVerifyCode.getText().toString());
                break;
            case R.id.tv_verification_code:
                // The code always goes to the stored contact, since this screen has no field to
                // change it.
                sendVerifyCode(contact);
                break;
        }

    }

    private void sendVerifyCode(String phone) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            showLoading(getString(R.string.code_loading));
            loader.getVerifyCode(phone, "修改手机号", new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object data, Object extra) {
                    handleResult((CollectArticleBean.ObjectDataBean) data, extra);
                }

                public void handleResult(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                    hideLoading();
                    // Only the exact string "Success" starts the countdown; a null status throws
                    // NullPointerException.
                    if (result.getStatus().equals("Success")) {
                        // The helper is created lazily on the first successful send and reused
                        // after that.
                        if (countDownHelper == null) {
                            countDownHelper = new CountDownTimerHelper(tvVerifyCode);
                        }
                        countDownHelper.start();
                    } else {
                        WinToast.toast(ModifyPhotoOrMailboxTwoActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFail(String error) {
                    hideLoading();
                    WinToast.toast(ModifyPhotoOrMailboxTwoActivity.this, error);
                }
            });
        }
    }

    private void changePhone(String phone, String verifyCode) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            WinToast.toast(this, R.string.network_error_info);
        } else {
            // Uses a different loading text from the code request.
            showLoading(getString(R.string.verification));
            // An empty third argument makes this call verify the current contact without supplying
            // a new one.
            loader.ModifyPhone(phone, verifyCode, "", new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object data, Object extra) {
                    handleResult((CollectArticleBean.ObjectDataBean) data, extra);
                }

                public void handleResult(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                    hideLoading();
                    if (result.getStatus().equals("Success")) {
                        // phone is the contact captured when finish was tapped, so that exact
                        // value becomes "oldPhone" for the next step.
                        startActivity(new Intent(ModifyPhotoOrMailboxTwoActivity.this,
                                ModifyPhotoOrMailboxThreeActivity.class)
                                .putExtra("oldPhone", phone)
                                .putExtra("type", type));
                        // Finishing removes this step from the back stack, so back from the next
                        // screen skips it.
                        finish();
                    } else {
                        WinToast.toast(ModifyPhotoOrMailboxTwoActivity.this, result.getMessage());
                    }
                }

                @Override
                public void onFail(String error) {
                    hideLoading();
                    WinToast.toast(ModifyPhotoOrMailboxTwoActivity.this, error);
                }
            });
        }
    }
}
