/*
 * Passes a click on submit to SetLoginPwdActivity.submitPassword; all checks and the request
 * happen there.
 */
package com.velrorio.pay.ui.activity.forget;

import android.view.View;

/**
 * Submits the new login password.
 */
class SubmitClickListener implements View.OnClickListener {
    private final SetLoginPwdActivity activity;

    SubmitClickListener(SetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword();
    }
}
