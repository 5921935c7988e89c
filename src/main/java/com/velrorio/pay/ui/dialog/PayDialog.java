/*
 * Shows a payment-confirmation layout and exposes its views as public fields, so the caller fills
 * the texts, reads the inputs and attaches the listeners.
 */
package com.velrorio.pay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;

/**
 * Confirms a payment (or a card deletion) with the chosen card: amount, card, the phone the SMS
 * code goes to, the code and the card secret.
 */
public class PayDialog extends Dialog {
    public TextView amountText;
    public TextView cardTitleText;
    public TextView cardTypeText;
    public TextView cardNumText;
    public TextView phoneText;
    /**
     * The code and the secret are typed here; the caller reads them when it handles the confirm
     * tap.
     */
    public EditText codeInput;
    public EditText secretInput;
    public Button sendCodeButton;
    public Button confirmButton;
    /**
     * Back and close are plain text views, so the caller makes them clickable by setting listeners
     * on them.
     */
    public TextView backButton;
    public TextView closeButton;

    public PayDialog(Context context, int theme) {
        super(context, theme);
        // The layout has to be set before the lookups below, because findViewById only searches
        // the content view that is already set.
        setContentView(R.layout.pay_dialog_pay);
        amountText = (TextView) findViewById(R.id.tv_amount);
        cardTitleText = (TextView) findViewById(R.id.tv_card_title);
        cardTypeText = (TextView) findViewById(R.id.tv_card_type);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        secretInput = (EditText) findViewById(R.id.et_secret);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        backButton = (TextView) findViewById(R.id.tv_back);
        closeButton = (TextView) findViewById(R.id.tv_close);
    }
}
