package com.velrorio.pay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.velrorio.pay.R;

/**
 * A prompt with a title, a message and one confirm button; the caller sets the texts and the
 * button's listener.
 */
public class MessageDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public Button confirmButton;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.pay_dialog_message);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_message);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }
}
