/*
 * Shows a centred pop-up with two grids of selectable items and cancel/confirm buttons, built and
 * driven through the nested Builder. The Builder's constructor creates the dialog, inflates the
 * layout, fills both grids and wires the buttons and the back key in one pass. Callers then chain
 * the optional setters (hide cancel, outside-touch cancelling, owning activity), register an
 * OnButtonClickListener and call show() or showDialog(). Button clicks report to that listener and
 * close the dialog, and the back key closes it and can also finish the owning activity.
 */
package com.Jalrelin.fitting.user.orderitem.LISInformation;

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
import android.widget.GridView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.MyDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a constructor is defined here; the window the user sees is the MyDialog that Builder
 * creates, not an instance of this class.
 */
public class LisDialog extends Dialog {
    public LisDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Holds the dialog, its inflated content and the two buttons so the chained setters and the
     * click handlers can reach them after construction.
     */
    public static class Builder {
        private OnButtonClickListener listener;
        private MyDialog dialog;
        private Button cancelButton, determineButton;
        private View contentView;
        private Activity activity;

        public Builder(Context context) {
            dialog = new MyDialog(context);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Any back-key event closes the dialog and, when setActivity was called, also
                    // finishes that activity, so backing out leaves the whole screen.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (Builder.this.dialog != null) {
                            Builder.this.dialog.dismiss();
                        }
                        if (Builder.this.activity != null) {
                            Builder.this.activity.finish();
                        }
                    }

                    // Returning false leaves the key event unconsumed, so the dialog's own back
                    // handling still receives it.
                    return false;
                }
            });

            Window window = dialog.getWindow();
            // Replaces the window's default background with a transparent colour so only the
            // inflated layout's own drawing shows.
            window.setBackgroundDrawableResource(R.color.transparent);

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.choosesizeitem, null);

            GridView mGridViewSize, mGridViewColor;
            mGridViewSize = (GridView) contentView.findViewById(R.id.mGridViewSize);
            mGridViewColor = (GridView) contentView.findViewById(R.id.mGridViewColor);
            // Both grids share one list of five labels, "a0" to "a4", each wrapped in its own
            // ChooseSizeAdapter.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add("a" + i);
            }
            mGridViewSize.setAdapter(new ChooseSizeAdapter(context, list));
            mGridViewColor.setAdapter(new ChooseSizeAdapter(context, list));
            cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
            determineButton = (Button) contentView.findViewById(R.id.btn_determine);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Without a registered listener a click only records the tracking event and
                    // the dialog stays open, so callers must set a listener for the buttons to
                    // close it.
                    if (null != listener) {
                        listener.onCancel();
                        Builder.this.dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            determineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onConfirm();
                        Builder.this.dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            window.setContentView(contentView);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width comes from a dimension resource and gravity centres the window;
            // setAttributes must follow the edits for them to take effect.
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dim512);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }

        /**
         * Removes the cancel button from layout entirely (GONE), leaving confirm as the only way
         * out besides back and outside touches.
         */
        public Builder hideCancelButton() {
            cancelButton.setVisibility(View.GONE);
            return this;
        }




        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }





        /**
         * Same as show() but returns the builder so it can end a call chain.
         */
        public Builder showDialog() {
            dialog.show();
            return this;
        }

        /**
         * The listener is read at click time, so it may be set before or after the dialog is
         * shown.
         */
        public void setOnButtonClickListener(OnButtonClickListener listener) {
            this.listener = listener;
        }

        public Builder setCancelOnTouchOutside(boolean cancelable) {
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(cancelable);
            }
            return this;
        }

        public interface OnButtonClickListener {
            void onConfirm();

            void onCancel();
        }

        /**
         * Only used by the back-key handler above; without it back just closes the dialog.
         */
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }
    }
}
