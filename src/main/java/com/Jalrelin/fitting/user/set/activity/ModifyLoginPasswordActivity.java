/*
 * Lets the signed-in user change the login password by sending the current and new passwords to
 * the server through BaseLoader.updatePwd. initListener works on the views looked up in
 * initContent, so those fields must be set before it runs. A finish tap first checks connectivity,
 * then shows a loading indicator that the callback hides on every outcome. A "Success" status
 * clears the stored "intent_password" preference and closes the page with a toast, while any other
 * status or a failure toasts the message it carries.
 */
package com.Jalrelin.fitting.user.set.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

public class ModifyLoginPasswordActivity extends BaseHeaderActivity {
    private EditText etCurrentPassword;
    private EditText etNewPassword;
    private Button finishButton;
    private String userId;
    /**
     * One BaseLoader per activity, reused for every request this screen makes.
     */
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected void initContent() {
        etCurrentPassword = (EditText) findView(R.id.curr_pwd__password_et);
        etNewPassword = (EditText) findView(R.id.new_pwd__password_et);
        finishButton = (Button) findView(R.id.curr_pwd__finish_btn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one given to onPageEnd in onPause, so
        // the analytics SDK can pair them into one page visit.
        MobclickAgent.onPageStart("修改登录密码页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改登录密码页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initListener() {
        setOnClick(finishButton);
        InputBinder.bindButtonToInputs(finishButton, this.etCurrentPassword, this.etNewPassword);
        // Each eye image view is passed together with the password field it sits beside.
        InputBinder.bindPasswordToggle(this.etCurrentPassword, (ImageView) this.findView(R.id.curr_pwd__eye_iv));
        InputBinder.bindPasswordToggle(this.etNewPassword, (ImageView) this.findView(R.id.new_pwd__eye_iv));
    }

    @Override
    protected void initData() {
        // A missing "userId" key yields "" instead of null.
        this.userId = PrefsHelper.getInstance().getString("userId", "");
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.curr_pwd__finish_btn:

                // The network check comes before showLoading, so an offline tap only toasts and
                // never leaves a loading indicator open.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                } else {
                    showLoading(getString(R.string.loading));
                    // Both texts are read at click time and sent as they are; nothing here checks
                    // their length or compares them.
                    loader.updatePwd(etCurrentPassword.getText().toString(), etNewPassword.getText().toString(), new ResultCallback() {
                        @Override
                        public void onSuccess(@NonNull Object data, Object extra) {
                            // The cast assumes updatePwd delivers a
                            // CollectArticleBean.ObjectDataBean; any other type throws
                            // ClassCastException.
                            handleResult((CollectArticleBean.ObjectDataBean) data, extra);
                        }

                        public void handleResult(@NonNull CollectArticleBean.ObjectDataBean result, Object extra) {
                            hideLoading();
                            // The status must equal "Success" exactly, case included; a null
                            // status throws NullPointerException here.
                            if (result.getStatus().equals("Success")) {
                                // Empties the "intent_password" value that the phone and mailbox
                                // screens read in their initData.
                                PrefsHelper.getInstance().put("intent_password", "");
                                toastResAndFinish(R.string.modify_pwd_success);
                            } else {
                                WinToast.toast(ModifyLoginPasswordActivity.this, result.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            hideLoading();
                            WinToast.toast(ModifyLoginPasswordActivity.this, error);
                        }
                    });
                }
                break;
        }
    }
}
