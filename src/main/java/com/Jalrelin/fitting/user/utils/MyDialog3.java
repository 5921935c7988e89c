/*
 * Builds a choice dialog from the my_dialog_3 layout. It holds a title, a text field, two radio
 * buttons whose listeners keep them opposite and record the choice as 0 or 1 in selectedType, and
 * a red note shown only for the second choice. Confirm passes the trimmed text and selectedType to
 * the listener and then dismisses; the cancel button and the close icon just dismiss. Back
 * dismisses and, if setActivity was called, finishes that activity.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

/**
 * Adds nothing to Dialog.
 */
public class MyDialog3 extends Dialog {
    public MyDialog3(@NonNull Context context) {
        super(context);
    }


    public static class ChoiceDialogBuilder {
        /**
         * The dialog built here is a MyDialog, so this builder does not instantiate MyDialog3
         * itself.
         */
        private MyDialog dialog;
        private View contentView;

        private RelativeLayout editContainer;
        private TextView titleView;
        private EditText inputView;
        private Button cancelButton;
        private Activity activity;
        private TextView redTextView;
        /**
         * radioSecond is a field and radioFirst a final local, so the anonymous listeners can
         * reach both.
         */
        private final RadioButton radioSecond;

        /**
         * Stays 0 until a radio button changes, whatever the layout checks at first.
         */
        private int selectedType = 0;

        /**
         * The Activity serves only as the Context here; it is not stored, so setActivity is still
         * needed for Back to finish it.
         */
        public ChoiceDialogBuilder(Activity context) {
            dialog = new MyDialog(context);
            //监听按键的消失
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    // Returning false lets the dialog's default Back handling run after this.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return false;
                }
            });

            Window window = dialog.getWindow();
            // 设置无背景色
            window.setBackgroundDrawableResource(R.color.transparent);

            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.my_dialog_3, null, false);

            titleView = contentView.findViewById(R.id.tv_title);
            inputView = contentView.findViewById(R.id.dialog_et_view);
            editContainer = contentView.findViewById(R.id.dialog_ed_ll);
            cancelButton = contentView.findViewById(R.id.btn_cancel);
            // Unlike the confirm button, this dismisses even without a listener and reports
            // nothing.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button okButton = contentView.findViewById(R.id.btn_determine);

            radioSecond = contentView.findViewById(R.id.rbd_2);
            final RadioButton radioFirst = contentView.findViewById(R.id.rbd_1);
            redTextView = contentView.findViewById(R.id.red_text_item);

            // The close icon behaves like cancel.
            ImageView qrClose = contentView.findViewById(R.id.qr_close);
            qrClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //选择第一项
            radioFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Each listener forces the other button to the opposite state. When the second
                    // is checked, its listener sets 1, shows the note and unchecks the first. The
                    // first's listener then sets 1 again and calls setChecked(true) on the second;
                    // that button is already checked, so no further callback fires and the loop
                    // stops.
                    if (radioFirst.isChecked()){
                        selectedType = 0;
                        redTextView.setVisibility(View.GONE);
                        radioSecond.setChecked(false);
                    }else {
                        selectedType = 1;
                        redTextView.setVisibility(View.VISIBLE);
                        radioSecond.setChecked(true);
                    }
                }
            });

            //选择第二项
            radioSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checked maps to 1 and shows the red note; unchecked falls back to 0 and
                    // rechecks the first.
                    if (radioSecond.isChecked()){
                        selectedType = 1;
                        redTextView.setVisibility(View.VISIBLE);
                        radioFirst.setChecked(false);
                    }else {
                        selectedType = 0;
                        redTextView.setVisibility(View.GONE);
                        radioFirst.setChecked(true);
                    }
                }
            });

            //确认
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, confirm does nothing and the dialog stays open.
                    if (listener != null) {
                        listener.onConfirm(inputView.getText().toString().trim(),selectedType);
                        dialog.dismiss();
                    }
                }
            });

            window.setContentView(contentView);
            WindowManager.LayoutParams params = window.getAttributes();
            // Sized and centered like MyDialog, with the width from dim512 in pixels.
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dim512);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }


        public ChoiceDialogBuilder setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public ChoiceDialogBuilder hideCancelButton(){
            cancelButton.setVisibility(View.GONE);
            return this;
        }

        /**
         * Shows or hides the text field's container; a null argument throws when unboxed.
         */
        public ChoiceDialogBuilder setEditVisible(Boolean b){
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
         * Like show, but returns the builder for chaining.
         */
        public ChoiceDialogBuilder display() {
            dialog.show();
            return this;

        }


        public interface OnConfirmListener {
            void onConfirm(String text,int selectType);
        }

        private OnConfirmListener listener;

        /**
         * Any earlier listener is replaced; the confirm handler reads this field at click time.
         */
        public void setOnButtonClickListener(OnConfirmListener listener) {
            this.listener = listener;
        }



        public ChoiceDialogBuilder setCancelableOnTouchOutside(boolean b) {
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(b);
            }
            return this;
        }

        public ChoiceDialogBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }
    }
}
