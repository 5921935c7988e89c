package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

/**
 * Confirm on the prompt that the card can't be bound to this user: closes the screen.
 */
class IdNoConfirmListener implements View.OnClickListener {
    private final BindCreditCardActivity activity;

    IdNoConfirmListener(BindCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.promptDialog.dismiss();
        activity.finish();
    }
}
