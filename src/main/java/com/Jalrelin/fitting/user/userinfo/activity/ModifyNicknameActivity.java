/*
 * Screen for editing the nickname: initContent finds the text field, initData fills it with a
 * fixed text, and the header save button shows a confirmation toast and closes the screen.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.view.View;
import android.widget.EditText;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * 编辑用户的昵称
 */
public class ModifyNicknameActivity extends BaseHeaderActivity {
    private EditText nicknameEdit;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void initContent() {
        nicknameEdit = (EditText) findView(R.id.user_nickname_et);
    }

    @Override
    protected void initListener() {
        createHeaderTextButton(getString(R.string.save),
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Shows the success toast and closes, then reports the click to the
                        // analytics helper.
                        WinToast.toast(ModifyNicknameActivity.this, "修改昵称成功");
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
    }

    @Override
    protected void initData() {
        // Runs after initContent has found the field, since it writes into nicknameEdit.
        nicknameEdit.setText("Amy");
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to start and to end must match so the analytics page timing pairs
        // up.
        MobclickAgent.onPageStart("昵称修改界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("昵称修改界面");
    }
}
