/*
 * Two-button alert dialog whose constructors only store text, options and a callback; onCreate
 * then inflates dialog_base and applies them to the views. The int constructors resolve string
 * resources right away, and the ones without a title use a fixed default title. A shared click
 * listener sends the ok button to onOk and the cancel button to onCancel, each of which dismisses
 * the dialog and then hands the stored Bundle to the AlertDialogUser with true or false.
 */
package com.quarero.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quarero.baselibrary.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonAlertDialog extends Dialog {

    private String title;
    private String msg;
    private Bundle bundle;
    private AlertDialogUser user;
    private boolean showCancel = false;
    private String leftcontext;
    private String rightcontext;
    /**
     * Zero means keep the layout's own ok background; any other value is used as a drawable
     * resource id.
     */
    private int buttonColor = 0;

    /**
     * Receives the same Bundle given at construction, with ok telling which button closed the
     * dialog.
     */
    public interface AlertDialogUser {
        public void onResult(boolean ok, Bundle data);
    }

    public CommonAlertDialog(Context context, int msg) {
        super(context);
        this.title = "提示";
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, int title1, int msg1) {
        super(context);
        this.title = context.getResources().getString(title1);
        this.msg = context.getResources().getString(msg1);
        setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, int title1, int msg1,
                             Bundle data, AlertDialogUser u, boolean showCancel1) {
        super(context);
        this.title = context.getResources().getString(title1);
        this.msg = context.getResources().getString(msg1);
        this.user = u;
        this.bundle = data;
        this.showCancel = showCancel1;
        setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, String msg1) {
        super(context);
        this.title = "提示";
        this.msg = msg1;
        setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, String title1, String msg1) {
        super(context);
        this.title = title1;
        this.msg = msg1;
        setCanceledOnTouchOutside(true);
    }

    public CommonAlertDialog(Context context, String title1, String msg1,
                             Bundle data, AlertDialogUser u, boolean showCancel1,
                             String leftText, String rightText, int buttonColor1) {
        super(context);
        this.title = title1;
        this.msg = msg1;
        this.user = u;
        this.bundle = data;
        this.showCancel = showCancel1;
        this.leftcontext = leftText;
        this.rightcontext = rightText;

        this.rightcontext = rightText;
        this.buttonColor = buttonColor1;
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        Button ok = (Button) findViewById(R.id.btn_ok);
        // Null labels leave the layout's own button text in place.
        if (leftcontext != null)
            cancel.setText(leftcontext);
        if (rightcontext != null)
            ok.setText(rightcontext);
        TextView tvTitle = (TextView) findViewById(R.id.title);
        // The title is set on the window as well as on the layout's title view further down.
        this.setTitle(title);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (v.getId() == R.id.btn_ok)
                    onOk(v);
                else if (v.getId() == R.id.btn_cancel)
                    onCancel(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        if (buttonColor != 0) {
            ok.setBackgroundResource(buttonColor);
        }

        cancel.setOnClickListener(listener);
        ok.setOnClickListener(listener);
        if (title != null) {
            tvTitle.setText(title);
        }
        // Cancel is only made visible here, never hidden, so with showCancel false it keeps
        // whatever visibility dialog_base gives it.
        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
        }
        if (msg != null) {
            ((TextView) findViewById(R.id.alert_message)).setText(msg);
        }
    }

    /**
     * Dismisses before notifying; with no user set the click only closes the dialog. Touching
     * outside also closes it without reaching this method or onCancel.
     */
    public void onOk(View v) {
        this.dismiss();
        if (user != null)
            user.onResult(true, bundle);
    }

    /**
     * Same order as onOk, with false as the result.
     */
    public void onCancel(View v) {
        this.dismiss();
        if (user != null)
            user.onResult(false, bundle);
    }
}
