/*
 * Centered loading dialog built from a caller-supplied layout that must hold a message view and
 * two progress views. onCreate shows the message, looks up the spinning ProgressWheel and the
 * CircleProgressBar, and applies needProgress through changeMode; changeMode can later switch
 * between them and setProgress drives the bar.
 */
package com.quarero.baselibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quarero.baselibrary.R;
import com.quarero.baselibrary.widget.CircleProgressBar;

public class LoadingDialog extends AlertDialog {
    private int layoutResId;
    private ProgressWheel progress1;
    private CircleProgressBar progress2 = null;
    private String message = null;
    private TextView tips_loading_msg;
    private boolean needProgress;

    public LoadingDialog(Context context, int resLayout) {
        super(context);
        layoutResId = resLayout;
        // Both constructors fix the message, and nothing in the class changes it afterwards.
        message = "loading...";
    }

    public LoadingDialog(Context context, int resLayout, boolean needProgress) {
        super(context);
        layoutResId = resLayout;
        this.needProgress = needProgress;
        message = "loading...";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        tips_loading_msg = (TextView) findViewById(R.id.tips_loading_msg);
        tips_loading_msg.setText(message);
        // Failures finding or switching the progress views are logged and skipped, so the dialog
        // still gets its transparent, centered window.
        try {
            Log.e("PushService997", "准备获取progress控件");
            progress1 = (ProgressWheel) findViewById(R.id.progress1);
            progress2 = (CircleProgressBar) findViewById(R.id.progress2);
            changeMode(needProgress);

        } catch (Exception e) {
            Log.e("PushService997", "没有获取到进度条=>progress控件");
        }
        Window w = getWindow();
        w.setBackgroundDrawableResource(R.color.transparent);
        w.setGravity(Gravity.CENTER);


    }

    public boolean getMode() {
        return needProgress;
    }

    /**
     * True shows the determinate CircleProgressBar and hides the wheel, false does the reverse;
     * both reset the bar to 0. It relies on the views found in onCreate.
     */
    public void changeMode(boolean mode) {
        needProgress = mode;
        if (mode) {
            progress1.setVisibility(View.INVISIBLE);
            progress2.setVisibility(View.VISIBLE);
            progress2.setProgress(0);
        } else {
            progress1.setVisibility(View.VISIBLE);
            progress2.setVisibility(View.INVISIBLE);
            progress2.setProgress(0);
        }
    }

    /**
     * Forwards to the CircleProgressBar whether or not it is the visible one.
     */
    public void setProgress(int pogress) {
        progress2.setProgress(pogress);
    }
}
