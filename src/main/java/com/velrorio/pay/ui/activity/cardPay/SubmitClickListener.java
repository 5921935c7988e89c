package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.pay.R;

/**
 * Submit on the credit card screen: checks the input, then starts the request chain; the button
 * stays disabled until the chain ends.
 */
class SubmitClickListener implements View.OnClickListener {
    private final BindCreditCardActivity activity;

    SubmitClickListener(BindCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.btnSubmit.setBackgroundResource(R.drawable.bg_corner_gray);
            activity.btnSubmit.setEnabled(false);
            activity.requestCheckIdNo();
        }
    }
}
