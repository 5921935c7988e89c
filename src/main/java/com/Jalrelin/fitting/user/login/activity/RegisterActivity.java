/*
 * Registration form: phone, password and nickname are required, an invitation code is optional,
 * and valid input is handed to RegisterVerificationActivity as intent extras. submit validates the
 * fields in order and checks the phone with BaseLoader.getExistsPhoneOrInvited. When a code was
 * typed, verifyInvitationCode checks it before openVerification starts the next screen. The
 * invitationCode field is written by submit and read by the callbacks and openVerification, so it
 * links the steps of one attempt. Text watchers format the phone as it is typed, strip spaces from
 * the invitation code, and enlarge and bold non-empty fields.
 */
package com.Jalrelin.fitting.user.login.activity;

import android.content.Intent;
import android.graphics.Typeface;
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
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.base.SimpleTextWatcher;
import com.Jalrelin.fitting.user.entities.login.StringStatusBean;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ImageUrlBuilder;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

/**
 * Registration with phone, password, nickname and an optional invitation code.
 */

public class RegisterActivity extends BaseAppActivity {

    private EditText phoneEditText;
    private EditText passwordEditText;
    private EditText nicknameEditText;
    private EditText invitationCodeEditText;
    private TextView errorTextView;
    private Button nextButton;
    private BaseLoader loader;
    private TextView agreementTextView;
    /**
     * Sent as the "type" extra; nothing in this class changes it from 0.
     */
    private int registerType = 0;
    private View backView;
    /**
     * Set in submit from the invitation field and read later by the asynchronous callbacks and
     * openVerification, so each submit overwrites the previous attempt's value.
     */
    private String invitationCode;
    private String invitationDepid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        loader = new BaseLoader();
        phoneEditText = findView(R.id.et_account_phone);
        passwordEditText = findView(R.id.et_password);
        nicknameEditText = findView(R.id.et_nickname);
        errorTextView = findView(R.id.tv_error);
        nextButton = findView(R.id.btn_next);
        agreementTextView = findView(R.id.tv_agreement);
        invitationCodeEditText = findView(R.id.et_invite_code);
        backView = findView(R.id.iv_back);
    }

    @Override
    protected void initListener() {
        setOnClick(nextButton);
        setOnClick(backView);
        phoneEditText.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This formatting watcher works as in FindPasswordActivity: setText re-enters it,
                // and the equality test ends the nested call once formatting leaves the text
                // unchanged. The cursor is moved to the end because setText resets it.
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
        // One watcher is shared by the phone, nickname and password fields and cannot tell which
        // one fired, so it restyles the focused EditText by the changed text's length: 12sp
        // regular when empty, 20sp fake-bold otherwise. If focus is not on an EditText, nothing
        // changes.
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                View editText = getCurrentFocus();
                if (editText instanceof EditText) {
                    EditText e = (EditText) editText;
                    if (s.length() == 0) {
                        e.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        e.getPaint().setFakeBoldText(false);
                    } else {
                        e.getPaint().setFakeBoldText(true);
                        e.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }
                }
            }
        };
        // phoneEditText now carries two watchers, the formatter above and this styling one.
        phoneEditText.addTextChangedListener(textWatcher);
        invitationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The invitation field has its own watcher, so it styles itself directly, using
                // Typeface changes instead of fake bold.
                if (s.length() == 0) {
                    invitationCodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    invitationCodeEditText.setTypeface(Typeface.DEFAULT);
                } else {
                    invitationCodeEditText.setTypeface(Typeface.DEFAULT_BOLD);
                    invitationCodeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                // Removes every space: "ab c" splits into "ab" and "c" and is set back as "abc".
                // The setText re-enters this watcher, but the new text has no space, so it stops
                // there. The cursor goes to start, where the edit began.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    invitationCodeEditText.setText(str1);
                    invitationCodeEditText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        nicknameEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        InputBinder.bindPasswordVisibility(passwordEditText, (ImageView) findView(R.id.iv_watch_pw));
        // The invitation code field is not passed here because the code is optional.
        InputBinder.bindSubmitButton(nextButton, phoneEditText, passwordEditText, nicknameEditText);

        // The spans use character offsets into this string. Offset 13 is the opening title bracket
        // and 21 is the final full stop, so colour and click cover the bracketed title including
        // both brackets. Bold ends at 20 and leaves the closing bracket plain. Any change to the
        // text needs these offsets updated.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                "点击下一步代表您阅读并同意《用户使用协议》。");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.colorMainText)), 13, 21,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 13, 20,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openActivity2(UserManualActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default link underline so the title shows only the colour and bold
                // spans.
                ds.setUnderlineText(false);
            }
        }, 13, 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        agreementTextView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void processClick(View v) {
        // Only nextButton and backView are registered for clicks in initListener, so these are the
        // only two ids handled.
        if (v.getId() == R.id.btn_next) {
            submit();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void submit() {
        // Checks run in a fixed order and stop at the first failure: phone empty or not 11
        // characters, password empty or rejected by isValidPassword, nickname empty, then
        // invitation code length.
        final String phone = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            errorTextView.setText(R.string.error_null);
            errorTextView.setVisibility(View.VISIBLE);
            return;
        } else if (phone.length() != 11) {
            errorTextView.setText(R.string.error_format_phone);
            errorTextView.setVisibility(View.VISIBLE);
            phoneEditText.requestFocus();
            return;
        }
        final String password = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(password)) {
            errorTextView.setText(R.string.error_pass_null);
            errorTextView.setVisibility(View.VISIBLE);
            return;
        } else if (!ImageUrlBuilder.isValidPassword(password)) {
            errorTextView.setText(R.string.password_tips);
            errorTextView.setVisibility(View.VISIBLE);
            passwordEditText.requestFocus();
            return;
        }
        final String nickname = nicknameEditText.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            errorTextView.setText(R.string.error_nickname_null);
            errorTextView.setVisibility(View.VISIBLE);
            return;
        } else {
            // The error line is cleared only once the three required fields pass; an invitation
            // code problem is reported by toast instead.
            errorTextView.setVisibility(View.INVISIBLE);
        }
        invitationCode = invitationCodeEditText.getText().toString();
        // An empty code is allowed, but a non-empty one must be exactly 5 or 7 characters; for
        // example, a 6-character code is rejected here without any request.
        if (!TextUtils.isEmpty(invitationCode) && invitationCode.length() != 5 && invitationCode.length() != 7) {
            WinToast.toast(this, "请填写正确的邀请码");
            return;
        }
        // register
        if (!NetworkUtils.isNetworkAvailable(RegisterActivity.this)) {
            WinToast.toast(RegisterActivity.this, R.string.network_error_info);
        } else {
            showLoading("注册中");
            // When an invitation code is present, the loading dialog stays up across two requests:
            // this callback leaves it shown, and verifyInvitationCode's callback hides it.
            loader.getExistsPhoneOrInvited(phoneEditText.getText().toString(), new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {
                @Override
                public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean data, Object originData) {
                    if (data.getStatus().equals("Success")) {
                        // With no code, the flow goes straight to verification with an empty
                        // invitationDepid.
                        if (TextUtils.isEmpty(invitationCode)) {
                            hideLoading();
                            hideLoading();
                            openVerification(phone, password, nickname, "");
                        } else
                            verifyInvitationCode(phone, password, nickname);
                    } else {
                        // Any non-Success status from the phone check shows the server's message
                        // inline and stops the flow.
                        hideLoading();
                        errorTextView.setVisibility(View.VISIBLE);
                        errorTextView.setText(data.getMessage());
                    }
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    WinToast.toast(RegisterActivity.this, msg);
                }
            });
        }
    }

    private void verifyInvitationCode(String phone, String password, String nickname) {
        // Uses the invitationCode field set by submit rather than a parameter; on Success the
        // returned data string becomes the invitationDepid extra.
        loader.verifyInvitationCode(invitationCode, new ResultCallback<StringStatusBean, Object>() {
            @Override
            public void onSuccess(@NonNull StringStatusBean data, Object originData) {
                hideLoading();
                if (data.getStatus().equals("Success")) {
                    errorTextView.setVisibility(View.GONE);
                    invitationDepid = data.getData();
                    openVerification(phone, password, nickname, data.getData());
                } else {
                    // A non-Success status shows a fixed invalid-code message rather than the
                    // server's message, unlike the phone check.
                    errorTextView.setText(R.string.error_invitationCode_err);
                    errorTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                WinToast.toast(RegisterActivity.this, msg);
            }
        });
    }

    private void openVerification(String phone, String password, String nickname, String data) {
        Intent intent = new Intent(this, RegisterVerificationActivity.class);
        intent.putExtra("type", registerType);
        intent.putExtra("phone", phone);
        intent.putExtra("pass", password);
        intent.putExtra("nickname", nickname);
        // TextUtils.isEmpty is true for null as well as "", so the next screen always receives a
        // non-null string here.
        intent.putExtra("invitationCode", TextUtils.isEmpty(invitationCode) ? "" : invitationCode);
        // data is the string returned by verifyInvitationCode, or "" when no code was given.
        intent.putExtra("invitationDepid", data);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("注册页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册页面");
        MobclickAgent.onPause(this);
    }
}
