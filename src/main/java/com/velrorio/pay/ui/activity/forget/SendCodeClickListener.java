/*
 * Reads the typed phone number into the activity, then asks the activity to send the code.
 */
package com.velrorio.pay.ui.activity.forget;

import android.view.View;

/**
 * Sends the SMS code to the number entered.
 */
class SendCodeClickListener implements View.OnClickListener {
    private final FindLoginPwdActivity activity;

    SendCodeClickListener(FindLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before sendSmsCode so that the activity's phoneNumber holds the current input; no
        // length check is made here.
        activity.phoneNumber = activity.phoneNumberInput.getText().toString().trim();
        activity.sendSmsCode();
    }
}
