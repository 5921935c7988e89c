/*
 * Click listener that opens HtmlProtocolActivity from the credit card binding screen.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.content.Intent;
import android.view.View;

/**
 * Opens the pay service agreement.
 */
class ProtocolClickListener implements View.OnClickListener {
    private final BindCreditCardActivity activity;

    ProtocolClickListener(BindCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pushes a new screen on top of the binding screen, which stays open beneath it.
        activity.startActivity(new Intent(activity, HtmlProtocolActivity.class));
    }
}
