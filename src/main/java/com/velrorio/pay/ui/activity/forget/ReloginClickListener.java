package com.velrorio.pay.ui.activity.forget;

import android.view.View;

/**
 * After the password was reset: back to login, which asks to log in again (result 9).
 */
class ReloginClickListener implements View.OnClickListener {
    private final SetLoginPwdActivity activity;

    ReloginClickListener(SetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
        activity.setResult(9);
        activity.finish();
    }
}
