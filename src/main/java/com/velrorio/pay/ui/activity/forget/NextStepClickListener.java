/*
 * Checks the phone number and SMS code typed on the find-password screen, then opens
 * SetLoginPwdActivity with both of them.
 */
package com.velrorio.pay.ui.activity.forget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.core.util.ToastUtil;

/**
 * Next step: with a phone number and a code, goes on to set the new login password.
 */
class NextStepClickListener implements View.OnClickListener {
    private final FindLoginPwdActivity activity;

    NextStepClickListener(FindLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed number is stored on the activity, so it holds the latest input even when the
        // check below fails.
        activity.phoneNumber = activity.phoneNumberInput.getText().toString().trim();
        String code = activity.codeInput.getText().toString().trim();
        // Only the length is checked: the number must have exactly 11 characters after trimming,
        // whether or not they are digits.
        if (activity.phoneNumber.length() != 11) {
            ToastUtil.show(activity, "请输入11位手机号码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show(activity, "请输入正确的验证码");
        } else {
            Intent intent = new Intent(activity, SetLoginPwdActivity.class);
            // Copies the extras this screen was started with, then adds mobileNo and smsCode; an
            // existing extra with either name is overwritten.
            intent.putExtras(activity.getIntent());
            intent.putExtra("mobileNo", activity.phoneNumber);
            intent.putExtra("smsCode", code);
            // Request code 1 lets the activity recognise this result when SetLoginPwdActivity
            // returns.
            activity.startActivityForResult(intent, 1);
        }
    }
}
