/*
 * Shows an update prompt with the version name, a list of change notes and later/update buttons,
 * and can force the update. The Builder constructor creates the dialog, wires the back key and
 * both buttons and sizes the window. The chained setters then fill in content and options before
 * show(). The button handlers read listener and forceUpdate at click time, so those can be set in
 * any order before the user taps.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

public class CheckUpdate extends Dialog {

    public CheckUpdate(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private CheckUpdate dialog;
        private View contentView;
        private TextView versionView;
        private TextView laterView;
        private TextView updateView;
        private LinearLayout contentLayout;
        private ScrollView scrollView;
        private UpdateButtonListener listener;
        private Activity activity;
        private boolean forceUpdate;
        private Context context;


        public Builder(Context context) {
            try {
                this.context = context;
                dialog = new CheckUpdate(context);
                // Back dismisses the prompt and also finishes the activity given to setActivity,
                // so the whole screen closes rather than just the prompt. Returning false leaves
                // the key to the dialog's default handling as well.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (CheckUpdate.Builder.this.dialog != null) {
                                CheckUpdate.Builder.this.dialog.dismiss();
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
                contentView = inflater.inflate(R.layout.update_remind_dialog, null);

                versionView = (TextView) contentView.findViewById(R.id.version_name_tv);
                laterView = (TextView) contentView.findViewById(R.id.update_remind_dialog_text_later);
                updateView = (TextView) contentView.findViewById(R.id.update_remind_dialog_text_update);
                contentLayout = (LinearLayout) contentView.findViewById(R.id.update_remind_dialog_lin_content);
                scrollView = (ScrollView) contentView.findViewById(R.id.update_re_sv);

                laterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons do nothing without a listener, leaving the dialog open.
                        // With a listener, Later calls it before dismissing.
                        if (listener != null) {
                            listener.onLater();
                            dialog.dismiss();
                        }
                    }
                });

                updateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUpdate();
                            // A forced update keeps the dialog open and disables the button with a
                            // progress text, so update cannot be tapped a second time.
                            if (!forceUpdate) {
                                dialog.dismiss();
                            } else {
                                updateView.setEnabled(false);
                                updateView.setText("下载中,请耐心等待...");
                            }
                        }
                    }
                });


                window.setContentView(contentView);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The width is three quarters of the screen width in pixels; for example, 1080 px
                // gives 810 px.
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            } catch (Exception e) {
            }
        }

        public Builder setVersionName(String versionName) {
            versionView.setText(versionName);
            return this;
        }

        public Builder addContent(String content) {
            // Text containing semicolons becomes one row per part; for example, "Fix a;Add b"
            // gives two rows. String.split drops trailing empty parts, so "a;b;" also gives two
            // rows. Text without a semicolon, including null, becomes a single row.
            if (content != null && content.contains(";")) {
                String[] contents = content.split(";");
                for (int i = 0; i < contents.length; i++) {
                    View contentV = LayoutInflater.from(context).inflate(R.layout.update_remind_dialog_content_item, null);
                    ((TextView) contentV.findViewById(R.id.update_remind_dialog_text_content)).setText(contents[i]);
                    contentLayout.addView(contentV);
                }
            } else {
                View contentV = LayoutInflater.from(context).inflate(R.layout.update_remind_dialog_content_item, null);
                ((TextView) contentV.findViewById(R.id.update_remind_dialog_text_content)).setText(content);
                contentLayout.addView(contentV);
            }
            return this;
        }

        public Builder hideScrollView() {
            scrollView.setVisibility(View.GONE);
            return this;
        }


        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }


        /**
         * Leaves update as the only button and gives it the forced-update background. This is
         * usually paired with setForceUpdate(true).
         */
        public Builder hideLaterButton() {
            laterView.setVisibility(View.GONE);
            updateView.setBackgroundResource(R.drawable.selector_force_update);
            return this;
        }

        /**
         * Any exception from showing is caught and dropped, and the builder is returned either
         * way.
         */
        public Builder show() {
            try {
                if (dialog != null) {
                    dialog.show();
                }
            } catch (Exception e) {
            }
            return this;
        }

        public void setOnButtonClickListener(UpdateButtonListener listener) {
            this.listener = listener;
        }

        public Builder setCancelableOnTouchOutside(boolean enable) {
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(enable);
            }
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public interface UpdateButtonListener {
            void onUpdate();

            void onLater();
        }
    }
}
