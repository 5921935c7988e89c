/*
 * Passes a click on confirm to SetPayPwdActivity.checkAndSubmit, which does all the checking; the
 * listener keeps no state.
 */
package com.velrorio.pay.ui.activity.register;

import android.view.View;

/**
 * Confirms the pay password entered twice.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final SetPayPwdActivity activity;

    ConfirmClickListener(SetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkAndSubmit();
    }
}
