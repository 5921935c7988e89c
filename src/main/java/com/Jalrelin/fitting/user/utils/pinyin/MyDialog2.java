/*
 * Builds a centred binding dialog with fields for phone number, verification code and an optional
 * invite code, all wired up inside Builder's constructor. Typing enables or disables the get-code
 * button and restyles each field. Leaving the phone field queries the server through BaseLoader
 * and shows or hides the invite section depending on the reply. The get-code and confirm buttons
 * pass trimmed input to listeners that callers register afterwards, while the back key closes the
 * dialog and finishes the Activity given to setActivity.
 */
package com.Jalrelin.fitting.user.utils.pinyin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.SimpleTextWatcher;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.MyDialog;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The nested Builder creates and controls its own MyDialog; this constructor only passes the
 * context to Dialog.
 */
public class MyDialog2 extends Dialog {

    public MyDialog2(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * Created in the Builder constructor; show, showDialog, dismiss and
         * setCanceledOnTouchOutside all act on this instance.
         */
        private MyDialog dialog;
        private TextView confirmButton;

        private TextView getCodeButton;
        private OnConfirmListener confirmListener;
        private EditText phoneEdit;
        private EditText codeEdit;
        private EditText inviteEdit;
        private OnGetCodeClickListener getCodeListener;
        /**
         * Optional; when it is set, the back key finishes it as well as dismissing the dialog.
         */
        private Activity activity;

        /**
         * Container of the invite field; checkPhoneExists toggles its visibility together with
         * inviteEdit.
         */
        private final View inviteLayout;

        private View contentView;


        /**
         * Same as show, but returns the builder so the call can end a chain.
         */
        public Builder showDialog() {
            dialog.show();
            return this;
        }

        public interface OnGetCodeClickListener {
            /**
             * 获取验证码点击事件
             *
             * @param view 点击的view
             * @param mobi 输入的手机号码
             */
            void onGetCodeClick(View view, String mobi);
        }

        /**
         * 验证完成点击事件接口
         */
        public interface OnConfirmListener {
            /**
             * 点击监听函数
             *
             * @param mobi        输入的手机号码
             * @param code        输入的验证码
             * @param getInviteId 输入的邀请码
             */
            void onConfirm(String mobi, String code, String getInviteId);
        }

        @SuppressLint("WrongViewCast")
        public Builder(final Context context) {
            this.context = context;
            dialog = new MyDialog(context);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back dismisses the dialog and finishes the attached Activity. Returning
                    // false also leaves the key to the default handling, and other keys pass
                    // through untouched.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (Builder.this.dialog != null) {
                                Builder.this.dialog.dismiss();
                            }
                            if (Builder.this.activity != null) {
                                Builder.this.activity.finish();
                            }
                            break;
                    }
                    return false;
                }
            });
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_third_part_bind, null);
            phoneEdit = (EditText) contentView.findViewById(R.id.et_account_phone);
            codeEdit = (EditText) contentView.findViewById(R.id.et_verify_code);
            inviteEdit = (EditText) contentView.findViewById(R.id.et_invite_code);
            inviteLayout = contentView.findViewById(R.id.cl_invite);
            confirmButton = (TextView) contentView.findViewById(R.id.btn_confirm);
            getCodeButton = (TextView) contentView.findViewById(R.id.tv_get_verify_code);
            // The first of two phone watchers; both set the get-code button's enabled state the
            // same way, so the order in which they fire does not change the result.
            phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    getCodeButton.setEnabled(s.length() > 0);

                }
            });

            // Losing focus is what triggers the server check on the phone number; see
            // checkPhoneExists.
            phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        checkPhoneExists();
                    }

                }
            });

            phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s1, int start, int before, int count) {
                    // An empty field uses 12sp regular text and a filled one 20sp bold; the code
                    // and invite watchers below follow the same rule.
                    if (s1.length() == 0) {
                        getCodeButton.setEnabled(false);
                        phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        phoneEdit.setTypeface(Typeface.DEFAULT);
                    } else {
                        getCodeButton.setEnabled(true);
                        phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        phoneEdit.setTypeface(Typeface.DEFAULT_BOLD);

                    }
                }
            });

            codeEdit.addTextChangedListener(new SimpleTextWatcher() {

                @Override
                public void onTextChanged(CharSequence s1, int start, int before, int count) {
                    if (s1.length() == 0) {
                        codeEdit.setTypeface(Typeface.DEFAULT);
                        codeEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    } else {
                        codeEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        codeEdit.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            });

            inviteEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() == 0) {
                        inviteEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        inviteEdit.setTypeface(Typeface.DEFAULT);
                    } else {
                        inviteEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        inviteEdit.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    // 去掉邀请码中的空格
                    if (s.toString().contains(" ")) {
                        // Splitting on a single space and joining the pieces drops every space.
                        // For example, " A B " splits into "", "A", "B" and becomes "AB".
                        String[] str = s.toString().split(" ");
                        String str1 = "";
                        for (int i = 0; i < str.length; i++) {
                            str1 += str[i];
                        }
                        // setText fires this watcher again, but the new text has no spaces, so the
                        // second pass changes nothing and the recursion stops.
                        inviteEdit.setText(str1);
                        // start is where the change began in the old text. For example, typing a
                        // space after "ABC" gives start 3, and the cursor returns to the end of
                        // "ABC".
                        inviteEdit.setSelection(start);
                    }
                }
            });
            getCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // With no listener registered, the click is only tracked.
                    if (getCodeListener != null) {
                        getCodeListener.onGetCodeClick(v, phoneEdit.getText().toString().trim());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Nothing is validated unless a confirm listener is set. The phone and then
                    // the code must be non-empty after trimming. The invite code may be empty or
                    // exactly 5 or 7 characters, so "AB123" passes and "AB12" is rejected with a
                    // toast.
                    if (confirmListener != null) {
                        if (phoneEdit.getText().toString().trim().isEmpty()) {
                            WinToast.toast(context, "请输入手机号!");
                            // Each early return tracks the click before leaving, so every path
                            // records it exactly once.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        } else if (codeEdit.getText().toString().trim().isEmpty()) {
                            WinToast.toast(context, "请输入验证码!");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        String code = inviteEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(code) && code.length() != 5 && code.length() != 7) {
                            WinToast.toast(context, "请填写正确的邀请码");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        // All three values are passed trimmed, and the invite code may be an empty
                        // string.
                        confirmListener.onConfirm(phoneEdit.getText().toString().trim(),codeEdit.getText().toString().trim(), inviteEdit.getText().toString().trim()
                        );
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            window.setContentView(contentView);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics dis = context.getResources().getDisplayMetrics();
            int width = dis.widthPixels;
            // The dialog takes three quarters of the display width; for example, a display 1080
            // pixels wide gives 810.
            layoutParams.width = width * 3 / 4;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }

        /**
         * 显示对话框
         */
        public void show() {
            dialog.show();
        }

        /**
         * 关闭对话框
         */
        public void dismiss() {
            dialog.dismiss();
        }


        /**
         * 设置验证完成之后的回调
         *
         * @param listener 验证完成的监听
         */
        public void setConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
        }

        /**
         * Queries the server only when the raw, untrimmed text is exactly 11 characters long.
         * Shorter or longer input leaves the invite section as it is.
         */
        public void checkPhoneExists() {
            String phone = phoneEdit.getText().toString();
            if (phoneEdit.getText().toString().length() == 11) {
                new BaseLoader().getExistsPhoneOrInvited(phoneEdit.getText().toString(), new ResultCallback() {
                    @Override
                    public void onSuccess(@NonNull Object t, @Nullable Object id) {
                        // The untyped result is cast to CollectArticleBean.ObjectDataBean, so the
                        // loader must deliver that type for this request.
                        handleResult((CollectArticleBean.ObjectDataBean) t, id);
                    }

                    @Override
                    public void onFail(String msg) {

                    }

                    public void handleResult(@NonNull CollectArticleBean.ObjectDataBean data, @Nullable Object id) {
                        // A status of exactly "Success" shows both the invite layout and the
                        // field; any other status hides both.
                        if (data.getStatus().equals("Success")) {
                            inviteLayout.setVisibility(View.VISIBLE);
                            inviteEdit.setVisibility(View.VISIBLE);
                        } else {
                            inviteLayout.setVisibility(View.GONE);
                            inviteEdit.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }

        /**
         * 设置获取验证码环节的回调
         *
         * @param listener 获取验证码的监听
         */
        public void setGetCodeListener(OnGetCodeClickListener listener) {
            this.getCodeListener = listener;
        }

        /**
         * 设置点击对话框外是否消失
         *
         * @param canceledOnTouchOutside 点击对话框外是否消失
         * @return 当前 Builder
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
            return this;
        }

        /**
         * Stores the Activity that the back key finishes, and returns the builder for chaining.
         */
        public Builder setActivity(Activity activitys){
            activity=activitys;
            return this;
        }
    }
}
