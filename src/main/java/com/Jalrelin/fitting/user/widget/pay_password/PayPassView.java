package com.Jalrelin.fitting.user.widget.pay_password;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The container of the pay-password dialog (layout view_paypass_dialog, id pay_View) that
 * PayPassDialog hands out to its caller.
 */
public class PayPassView extends LinearLayout {

    public PayPassView(Context context) {
        super(context);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
