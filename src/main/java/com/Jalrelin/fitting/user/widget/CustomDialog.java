/*
 * Shows a styled dialog with a message, a main button and an optional cancel view, set up through
 * chained setters before it is shown. The setters only store fields. onCreate inflates the layout,
 * and initViews reads those fields once, so values set after onCreate has run never reach the
 * views. Clicks on either button go to the single OnButtonClickListener, with a flag that tells
 * cancel apart from the main button. The dialog never dismisses itself; the listener receives the
 * dialog and decides.
 */
package com.Jalrelin.fitting.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String messageText;
    private int messageResId;
    private String buttonText;
    private int buttonResId;
    private boolean showCancel;
    private OnButtonClickListener listener;

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public CustomDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog);
        this.messageText = message;
        this.context = context;
    }

    public CustomDialog setMessage(String message) {
        this.messageText = message;
        return this;
    }

    public CustomDialog setMessageResId(@StringRes int resId) {
        this.messageResId = resId;
        return this;
    }

    public CustomDialog setButtonText(String message) {
        this.buttonText = message;
        return this;
    }

    public CustomDialog setButtonResId(@StringRes int resId) {
        this.buttonResId = resId;
        return this;
    }

    public CustomDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        TextView messageView = (TextView) findViewById(R.id.message);
        TextView buttonView = (TextView) findViewById(R.id.button);
        View cancelView = findViewById(R.id.cancel);
        // A non-empty literal string wins over a resource id, and an id of 0 counts as unset. If
        // neither is set, the text from the layout stays.
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        } else if (messageResId != 0) {
            messageView.setText(messageResId);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            buttonView.setText(buttonText);
        } else if (buttonResId != 0) {
            buttonView.setText(buttonResId);
        }
        // showCancel defaults to false, so the cancel view is GONE unless setShowCancel(true) was
        // called before onCreate.
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(this);
        buttonView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both views share this handler. The main button reports isCancel false and the cancel
        // view reports true. With no listener, a click does nothing here beyond the tracking call.
        switch (v.getId()) {
            case R.id.button:
                if (listener != null) {
                    listener.onButtonClick(this, false);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onButtonClick(this, true);
                }
                break;
        }
        // Runs after the switch for every click, whatever the view id, so each click is recorded
        // with the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public CustomDialog setListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnButtonClickListener {

        public void onButtonClick(Dialog dialog, boolean isCancel);
    }
}
