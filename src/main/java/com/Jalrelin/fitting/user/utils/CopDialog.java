/*
 * Builds a centered dialog with a title, an optional text input and cancel/confirm buttons that
 * report to a listener. The Builder constructor inflates the layout, wires the back key and both
 * buttons and sizes the window. Chained setters then adjust it before show or showBuilder. Cancel
 * closes the dialog itself, but confirm only hands the trimmed input to the listener, so the
 * caller decides when to call dismiss.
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

public class CopDialog extends Dialog {
    public CopDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private CopDialog dialog;
        private View contentView;
        private TextView titleView;
        private EditText inputView;
        private Button cancelButton;
        private CopButtonListener listener;
        private Activity activity;
        private RelativeLayout inputLayout;

        public Builder(Context context) {
            dialog = new CopDialog(context);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back dismisses the dialog and also finishes the activity given to
                    // setActivity. Returning false lets the dialog's default back handling run
                    // too.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (CopDialog.Builder.this.dialog != null) {
                            CopDialog.Builder.this.dialog.dismiss();
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return false;
                }
            });
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.delete_order_dialog_two2, null);

            titleView = (TextView) contentView.findViewById(R.id.tv_title);
            inputView = (EditText) contentView.findViewById(R.id.dialog_et_view);
            inputLayout = (RelativeLayout) contentView.findViewById(R.id.dialog_ed_ll);
            cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
            Button confirmButton = (Button) contentView.findViewById(R.id.btn_determine);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener cancel does nothing and the dialog stays open. With a
                    // listener, onCancel runs before the dismiss.
                    if (listener != null) {
                        listener.onCancel();
                        dialog.dismiss();
                    }
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open after confirm. The listener can validate the text and
                    // either keep the dialog up or call dismiss on the builder.
                    if (listener != null) {
                        listener.onConfirm(inputView.getText().toString().trim());
                    }
                }
            });


            window.setContentView(contentView);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is a fixed dimension resource, not a share of the screen.
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dim512);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }

        public Builder setTitle(String title) {
            titleView.setText(title);
            return this;
        }


        public Builder hideCancelButton() {
            cancelButton.setVisibility(View.GONE);
            return this;
        }

        /**
         * isVisible is a boxed Boolean, so passing null throws when it is unboxed in this check.
         */
        public Builder setInputVisible(Boolean isVisible) {
            if (isVisible) {
                inputLayout.setVisibility(View.VISIBLE);
            } else {
                inputLayout.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * show and dismiss return nothing. showBuilder shows the same dialog but returns the
         * builder for chaining.
         */
        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public Builder showBuilder() {
            dialog.show();
            return this;
        }

        public void setOnButtonClickListener(CopButtonListener listener) {
            this.listener = listener;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public interface CopButtonListener {
            void onConfirm(String msg);

            void onCancel();
        }
    }
}
