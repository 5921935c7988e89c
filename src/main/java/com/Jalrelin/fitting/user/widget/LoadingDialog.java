/*
 * Shows a full-screen, transparent, title-less dialog with a single line of loading text. show
 * starts a handler loop that rewrites the text every 800 ms and cycles dotCount through 1 to 3.
 * The text written each tick is the stored message as it is. dismiss and hide both stop the loop
 * and write the message back once.
 */
package com.Jalrelin.fitting.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

public class LoadingDialog extends Dialog {

    private static final int MSG_UPDATE_DOTS = 100;
    private TextView messageView;
    private String message;
    private int dotCount = 0;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_loading);
        messageView = (TextView) findViewById(R.id.dlg_loading_msg_tv);
        // message has no initial value and is still null while the constructor runs, so this
        // default string is what appears first.
        if (TextUtils.isEmpty(message)) {
            message = getContext().getResources().getString(R.string.data_loading);
        }
        messageView.setText(message);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setMessage(String msg) {
        // Each "..." is removed, so "Saving..." becomes "Saving".
        msg = msg == null ? null : msg.replace("...", "");
        // The view is updated now only when its text differs from the old message. Otherwise the
        // new message shows up on the next tick, once it has been stored below.
        if (messageView != null && !TextUtils.equals(messageView.getText().toString(), message)) {
            messageView.setText(msg);
        }

        // A null or empty message hides the text view entirely.
        if (msg == null || msg.equals("")){
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        message = msg;
    }

    @Override
    public void show() {
        // If super.show throws, the exception is printed and no tick is posted, so the loop never
        // starts.
        try {
            super.show();
            handler.sendEmptyMessage(MSG_UPDATE_DOTS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so ticks
     * run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (dotCount) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
            }
            messageView.setText(message + "");
            dotCount++;
            if (dotCount > 3) {
                dotCount = 1;
            }
            // Each tick posts the next one, so the loop runs until resetDots removes the pending
            // message.
            handler.sendEmptyMessageDelayed(MSG_UPDATE_DOTS, 800);
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        resetDots();
    }

    @Override
    public void hide() {
        super.hide();
        resetDots();
    }

    /**
     * Leaves dotCount at 1, so a later show starts the cycle from there.
     */
    private void resetDots() {
        dotCount = 1;
        handler.removeMessages(MSG_UPDATE_DOTS);
        messageView.setText(message);
    }
}
