/*
 * Lets the user edit a personal signature and save it to the server. initData pre-fills the edit
 * box from the "signature" intent extra. The send button posts the text through
 * BaseLoader.UpdateUserInfo while a LoadingDialog is shown, and both callbacks dismiss that
 * dialog. The close button opens a confirm dialog, and only its affirm button leaves without
 * saving.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.login.UserInfoBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.widget.LoadingDialog;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class SignatureUI extends BaseActivity {
    private ImageView closeView;
    private EditText signatureEdit;
    private RelativeLayout sendLayout;
    private LoadingDialog loadingDialog;
    private String signature;

    @Override
    protected int getLayoutId() {
        return R.layout.signature_ui;
    }

    @Override
    protected void initViews() {
        signatureEdit = (EditText) findView(R.id.edt_fs_et);
        closeView = (ImageView) findView(R.id.close_tv);
        sendLayout = (RelativeLayout) findView(R.id.send_rl);
    }

    @Override
    protected void initListener() {
        setOnClick(closeView);
        setOnClick(sendLayout);
    }

    @Override
    protected void initData() {
        signature = getIntent().getStringExtra("signature");
        signatureEdit.setText(signature);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.close_tv:
                showExitDialog();
                break;
            case R.id.send_rl:
                // Text that is empty or only whitespace shows a prompt toast and sends nothing.
                // The blank check trims, but submitSignature sends the untrimmed text.
                if (signatureEdit.getText().toString().trim().equals("")) {
                    WinToast.toast(this, "请输入个性签名");
                } else {
                    submitSignature();
                }
                break;
        }
    }

    /**
     * Builds the leave-without-saving confirmation. show() is called before the window is
     * configured because AlertDialog builds its own content when it is shown; setting the custom
     * view afterwards keeps it from being replaced.
     */
    private void showExitDialog() {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        Window window = dialog.getWindow();
        // The transparent window background lets the inflated layout's own shape show as the
        // dialog's visible edge.
        window.setBackgroundDrawableResource(R.color.transparent);

        View popupView = View.inflate(this, R.layout.delete_order_dialog,
                null);
        TextView titleTextView = (TextView) popupView
                .findViewById(R.id.tv_title);
        titleTextView.setText("确定不保存吗？");
        Button cancelButton = (Button) popupView
                .findViewById(R.id.btn_cancel);
        Button affirmButton = (Button) popupView
                .findViewById(R.id.btn_determine);

        window.setContentView(popupView);

        // The window size comes from the dim512 × dim302 dimension resources and is centred,
        // overriding the default AlertDialog width.
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        attr.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Confirming dismisses the dialog before finishing, so the dialog's window is not still
        // attached when the activity closes, and any edits are discarded.
        affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A new LoadingDialog is created for each submit and kept in the field so that both callbacks
     * can dismiss it.
     */
    private void submitSignature() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("正在提交中");
        loadingDialog.show();

        HashMap<String, Object> params = new HashMap<>();
        // Only the "Signature" key is sent, holding the text exactly as typed, including any
        // surrounding spaces.
        params.put("Signature", signatureEdit.getText().toString());

        new BaseLoader().UpdateUserInfo(params).enqueue(new ResponseCallback<>(new ResultCallback<UserInfoBean, Object>() {
            @Override
            public void onSuccess(@NonNull UserInfoBean result, Object source) {
                loadingDialog.dismiss();
                WinToast.toast(SignatureUI.this, "个性签名修改成功");
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure, a generic network-error toast is shown and the screen stays open
                // with the text intact, so the user can press send again.
                loadingDialog.dismiss();
                WinToast.toast(SignatureUI.this, R.string.neterror);
            }
        }));
    }
}
