package com.velrorio.pay.ui.activity.register;

import android.view.View;

/**
 * Confirm on the message that the pay password was reset: closes the screen.
 */
class ResetSuccessListener implements View.OnClickListener {
    private final SetPayPwdActivity activity;

    ResetSuccessListener(SetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
