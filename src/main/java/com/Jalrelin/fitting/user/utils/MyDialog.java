/*
 * Builds a centered dialog with a transparent background from the delete_order_dialog_two layout,
 * with a title, an optional text field and cancel and confirm buttons. The Builder constructor
 * creates the dialog, wires the back key and both buttons, and sizes the window; the chained
 * setters then adjust views, and show or display opens it. The click handlers read the listener
 * when clicked, so setOnButtonClickListener may come after construction, but until it is set
 * neither button does anything.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

/**
 * Adds nothing to Dialog; every setting comes from the Builder.
 */
public class MyDialog extends Dialog {
    public MyDialog(@NonNull Context context) {
        super(context);
    }


    public static class Builder {
        private MyDialog dialog;
        private View contentView;

        private RelativeLayout editContainer;
        private TextView titleView;
        private EditText inputView;
        private Button cancelButton;
        private Activity activity;

        /**
         * The back-key listener reads activity when a key arrives, so setActivity may be called
         * after construction; with an activity set, Back closes the dialog and finishes that
         * activity.
         */
        public Builder(Context context) {
            dialog = new MyDialog(context);
            //监听按键的消失
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    // Returning false leaves the key unconsumed, so the dialog's own Back handling
                    // still runs.
                    return false;
                }
            });

            Window window = dialog.getWindow();
            // 设置无背景色
            window.setBackgroundDrawableResource(R.color.transparent);

            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.delete_order_dialog_two, null, false);

            titleView = contentView.findViewById(R.id.tv_title);
            inputView = contentView.findViewById(R.id.dialog_et_view);
            editContainer = contentView.findViewById(R.id.dialog_ed_ll);
            cancelButton = contentView.findViewById(R.id.btn_cancel);
            Button okButton = contentView.findViewById(R.id.btn_determine);

            //取消
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, the cancel button neither calls back nor dismisses.
                    if (listener != null) {
                        listener.onCancel();
                        dialog.dismiss();
                    }
                }
            });

            //确认
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The input is trimmed, so whitespace-only text arrives as an empty
                        // string.
                        listener.onConfirm(inputView.getText().toString().trim());
                        dialog.dismiss();
                    }
                }
            });

            window.setContentView(contentView);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width comes from the dim512 dimension in pixels; the height stays as the window
            // had it.
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dim512);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }


        public Builder setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public Builder hideCancelButton(){
            cancelButton.setVisibility(View.GONE);
            return this;
        }

        /**
         * A null argument throws when unboxed.
         */
        public Builder setEditVisible(Boolean b){
            if(b){
                editContainer.setVisibility(View.VISIBLE);
            }else {
                editContainer.setVisibility(View.GONE);
            };
            return this;
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        /**
         * Same as show, but returns the builder so calls can continue in a chain.
         */
        public Builder display() {
            dialog.show();
            return this;

        }


        public interface OnButtonClickListener {
            void onCancel();

            void onConfirm(String text);
        }

        private OnButtonClickListener listener;

        public void setOnButtonClickListener(OnButtonClickListener listener) {
            this.listener = listener;
        }



        /**
         * Takes effect on the dialog at once, so it may follow display.
         */
        public Builder setCancelableOnTouchOutside(boolean b) {
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(b);
            }
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }
    }
}
