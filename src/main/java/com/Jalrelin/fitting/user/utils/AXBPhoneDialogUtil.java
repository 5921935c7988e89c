/*
 * Shows a centered dialog that either confirms the stored phone number or takes a new one, then
 * passes the chosen number to a listener. The Builder constructor does all the setup: it inflates
 * the layout, fills in the stored number, wires the click handlers and sizes the window. The
 * caller then sets a listener and calls show(). The dialog switches between a read-only number
 * with a replace link and an edit box with a back arrow. The confirm handler reads whichever of
 * the two is visible, so both switch handlers must keep those views in opposite states.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

//手机号确认Dialog
public class AXBPhoneDialogUtil extends Dialog {
    public AXBPhoneDialogUtil(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private View contentView;
        private String appUserPhone = "";
        private String axbUserPhone = "";
        private AXBPhoneDialogUtil dialog;

        private TextView replacePhoneView;
        private EditText phoneEdit;
        private TextView phoneNumberView;
        private ImageView voidView;
        private TextView titleView;
        private TextView closeView;
        private TextView errorView;
        private TextView confirmView;

        private PhoneSubmitListener listener;

        public Builder(Context context){
            dialog = new AXBPhoneDialogUtil(context);

            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.axb_layout_dialog,null);

            replacePhoneView = (TextView) contentView.findViewById(R.id.replace_phone_tv);
            phoneEdit = (EditText) contentView.findViewById(R.id.axb_phone_edit_tv);
            phoneNumberView = (TextView) contentView.findViewById(R.id.axb_phone_number_tv);
            voidView = (ImageView) contentView.findViewById(R.id.axb_void_view_iv);
            closeView = (TextView) contentView.findViewById(R.id.axb_close_tv);
            errorView = (TextView) contentView.findViewById(R.id.phone_number_error);
            titleView = (TextView) contentView.findViewById(R.id.axb_phone_tv_title);
            confirmView = (TextView) contentView.findViewById(R.id.axb_phone_number_void);

            appUserPhone = PrefsHelper.getInstance().getString("APP_USER_PHONE","");
            axbUserPhone = PrefsHelper.getInstance().getString("AXB_USER_PHONE","");
            // The number saved for this flow takes priority when it is non-empty. For example, an
            // empty AXB_USER_PHONE with a set APP_USER_PHONE shows the app number.
            if(axbUserPhone.equals("")){
                phoneNumberView.setText(appUserPhone);
            }else{
                phoneNumberView.setText(axbUserPhone);
            }

            // Switches to edit mode. The edit box is focused before the soft keyboard is
            // requested, so the keyboard attaches to it.
            replacePhoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneNumberView.setVisibility(View.GONE);
                    replacePhoneView.setVisibility(View.GONE);

                    phoneEdit.setVisibility(View.VISIBLE);
                    voidView.setVisibility(View.VISIBLE);
                    phoneEdit.requestFocus();
                    titleView.setText("输入手机号");
                    InputMethodManager inputMethodManager = (InputMethodManager) phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(phoneEdit,0);
                }
            });
            // Reverses the replace handler and closes the keyboard through the content view's
            // window token. Text already typed into the edit box is kept, so it reappears on the
            // next replace.
            voidView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneEdit.setVisibility(View.GONE);
                    voidView.setVisibility(View.GONE);
                    phoneNumberView.setVisibility(View.VISIBLE);
                    replacePhoneView.setVisibility(View.VISIBLE);
                    titleView.setText("使用手机号");
                    InputMethodManager inputMethodManager = (InputMethodManager) phoneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(),0);
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A hidden edit box means the read-only number was accepted, so its text is
                    // submitted. Without a listener the click does nothing and the dialog stays
                    // open.
                    if(phoneEdit.getVisibility() == View.GONE){
                        if(listener !=null){
                            // The dialog is dismissed before the callback, so the listener runs
                            // after the dialog has started closing.
                            dialog.dismiss();
                            listener.onSubmit(phoneNumberView.getText().toString().trim());
                        }
                    }else{
                        // Only input that is exactly 11 characters long after trimming passes. For
                        // example, a 10-character entry shows the error text and leaves the dialog
                        // open. No other format check is made.
                        if(phoneEdit.getText().toString().trim().length() == 11){
                            if(listener != null){
                                dialog.dismiss();
                                listener.onSubmit(phoneEdit.getText().toString().trim());
                            }
                        }else{
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });


            // The width comes from a dimension resource, not the screen size. The attributes must
            // be written back with setAttributes for the width and centering to take effect.
            window.setContentView(contentView);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dim512);
            layoutParams.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.axb_dialog_style);
            window.setAttributes(layoutParams);
        }


        /**
         * The listener can still be set after show(), because the handlers read the field at click
         * time.
         */
        public Builder show(){
            if(dialog!=null){
                dialog.show();
            }
            return this;
        }

        public void setListener(PhoneSubmitListener listener) {
            this.listener = listener;
        }

        public interface PhoneSubmitListener{
            void onSubmit(String msg);
        }
    }
}
