/*
 * Lets the user edit the note shown for a followed user. initData fills the edit box with the
 * current name from the intent and puts the cursor at its end. Confirming checks the length, and
 * then saveName sends the user gid and new note through the SetUserNote call; the screen closes
 * only when the returned status is "Success". The back button opens a confirmation dialog whose OK
 * button closes the screen without saving.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.userinfo.CommonBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class ChangeNameActivity extends BaseActivity {

    private EditText nameEditText;
    private LinearLayout backLayout;
    private LinearLayout confirmLayout;
    /**
     * Gid of the user whose note is edited, sent as UserGid.
     */
    private String friendGid;
    private String friendName;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getLayoutId() {
        return R.layout.changenameactivity;
    }

    @Override
    protected void initViews() {
        nameEditText = (EditText)findView(R.id.mEditText);
        backLayout = (LinearLayout)findView(R.id.ll_top_left);
        confirmLayout = (LinearLayout)findView(R.id.makesure);
    }

    @Override
    protected void initListener() {
        setOnClick(backLayout);
        setOnClick(confirmLayout);
    }

    @Override
    protected void initData() {
        friendGid = getIntent().getStringExtra("friendGid");
        friendName = getIntent().getStringExtra("friendName");
        nameEditText.setText(friendName);
        // The intent must carry friendName: a missing extra makes length() throw. Selecting at its
        // length places the cursor after the last character.
        nameEditText.setSelection(friendName.length());
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left:
                showDiscardDialog();
                break;
            case R.id.makesure:
                // Length is counted in Java chars without trimming, so 14 are accepted and 15 are
                // rejected with a toast; spaces count, and empty text passes to saveName.
                if (nameEditText.getText().toString().length() > 14) {
                    WinToast.toast(ChangeNameActivity.this, "备注不可超过14个字");
                } else {
                    saveName();
                }
                break;
        }
    }

    private void saveName() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserGid", friendGid);
        params.put("Note", nameEditText.getText().toString());

        // The map is wrapped with the domain key and method name to form the request string sent
        // by the loader.
        String string = ParamUtils.generateParams(params, "CmsApp.CmsFollowDomain", "SetUserNote", false);
        loader.SetUserNote(string)
                .enqueue(new ResponseCallback(new ResultCallback<CommonBean, Object>() {

                    @Override
                    public void onSuccess(@NonNull CommonBean result, Object extra) {
                        handleSaveResult(result, extra);
                    }

                    @Override
                    public void onFail(String error) {
                        WinToast.toast(ChangeNameActivity.this, error);
                    }

                    // Any status other than "Success" leaves the screen open without a message;
                    // request errors are shown by onFail instead.
                    public void handleSaveResult(@NonNull CommonBean obj, Object extra) {
                        if (obj.getStatus().equals("Success")){
                            ChangeNameActivity.this.finish();
                        }
                    }

                }));


    }

    private void showDiscardDialog() {
        final Dialog discardDialog = new AlertDialog.Builder(ChangeNameActivity.this).create();
        // show() runs before the window's content is set, so the AlertDialog has already built its
        // own content by the time window.setContentView replaces it with the inflated layout.
        discardDialog.show();
        Window window = discardDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View discardView = View.inflate(ChangeNameActivity.this, R.layout.delete_order_dialog, null);
        TextView titleTv = (TextView) discardView.findViewById(R.id.tv_title);
        titleTv.setText("确认放弃此次编辑？");
        Button cancelBtn = (Button) discardView.findViewById(R.id.btn_cancel);
        Button okBtn = (Button) discardView.findViewById(R.id.btn_determine);
        window.setContentView(discardView);

        // Width and height come from dimension resources and the dialog is centred; the changed
        // attributes take effect only once they are written back with setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.dim512);
        params.height = getResources().getDimensionPixelSize(R.dimen.dim302);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                discardDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog is dismissed before finish() so its window does not stay attached to
                // the closing activity; nothing is saved on this path.
                discardDialog.dismiss();
                ChangeNameActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
