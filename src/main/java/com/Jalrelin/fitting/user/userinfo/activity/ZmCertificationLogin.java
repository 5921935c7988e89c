/*
 * Runs an identity check through the Zhima SDK, using a name and an ID number. The start button
 * begins disabled, and two text watchers enable it only when both trimmed fields are non-empty. A
 * click asks the server (getZhiMaAuthentication) for a business number and stores it in bizNo. It
 * then registers this activity as the SDK callback and starts the SDK flow. When the SDK reports
 * success, onZhimaResult asks the server (getZhiMaSearch) about the same bizNo. If that reply
 * succeeds, a verified flag is cached in PrefsHelper and this screen and two earlier ones are
 * finished.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.entities.userinfo.ZhiMaInfo;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.zhima.ZhimaAuthCallback;
import com.zhima.ZhimaAuthManager;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;

/**芝麻认证登录*/
public class ZmCertificationLogin extends BaseActivity implements ZhimaAuthCallback {
    private ImageView backButton;
    private Button loginButton;
    private EditText nameEdit, codeEdit;
    private ZhimaAuthManager zhimaManager;
    private BaseLoader loader = new BaseLoader();
    /**
     * Links the first server request to the final query; it is set only in handleAuthResult,
     * before the SDK starts.
     */
    private String bizNo;



    @Override
    protected int getLayoutId() {
        return R.layout.zmcertificationlogin_ui;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findView(R.id.iv_back);
        loginButton = (Button) findView(R.id.btn_login);
        loginButton.setText("开始认证");
        nameEdit = (EditText) findView(R.id.name);
        codeEdit = (EditText) findView(R.id.code);
        // The button starts disabled because both fields start empty; only the text watchers
        // enable it.
        loginButton.setBackgroundColor(loginButton.getContext().getResources().getColor(R.color.btn_disable));
        loginButton.setEnabled(false);

    }

    @Override
    protected void initListener() {
        setOnClick(backButton);
        setOnClick(loginButton);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read on each change, because a change to one field can make or
                // break the pair.
                String name1 = nameEdit.getText().toString().trim();
                String mCodeEt = codeEdit.getText().toString().trim();
                // This watcher reports an empty name first. Typing a code while the name is empty
                // puts the error on the name field.
                if (TextUtils.isEmpty(name1)) {
                    nameEdit.setError("姓名不能为空");
                    loginButton.setBackgroundColor(loginButton.getContext().getResources().getColor(R.color.btn_disable));
                    loginButton.setEnabled(false);
                } else if (TextUtils.isEmpty(mCodeEt)) {
                    codeEdit.setError("身份证号不能为空");
                    loginButton.setBackgroundColor(loginButton.getContext().getResources().getColor(R.color.btn_disable));
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setBackgroundColor(loginButton.getContext().getResources().getColor(R.color.btn_enable));
                    loginButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name1 = nameEdit.getText().toString().trim();
                String mCodeEt = codeEdit.getText().toString().trim();
                // Here the code is checked first. Typing a name while the code is empty puts the
                // error on the code field, so each watcher points to the other field.
                if (TextUtils.isEmpty(mCodeEt)) {
                    codeEdit.setError("身份证号不能为空");
                    loginButton.setBackgroundColor(loginButton.getContext().getResources().getColor(R.color.btn_disable));
                    loginButton.setEnabled(false);
                }else if (TextUtils.isEmpty(name1)) {
                    nameEdit.setError("姓名不能为空");
                    loginButton.setBackgroundColor(loginButton.getContext().getResources().getColor(R.color.btn_disable));
                    loginButton.setEnabled(false);
                }
                 else {
                    loginButton.setBackgroundColor(loginButton.getContext().getResources().getColor(R.color.btn_enable));
                    loginButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        zhimaManager = ZhimaAuthManager.getInstance();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            //登录
            case R.id.btn_login:
                startAuthentication();
                break;
            //返回
            case R.id.iv_back:
                finish();
                // The transition is applied right after finish so the exit animation replaces the
                // default one.
                ActivityUtils.finishTransition(this);
                break;

        }
    }

    private void startAuthentication() {
        // The trimmed values are sent, and the request runs asynchronously; results arrive through
        // ResultCallback wrapped in ResponseCallback.
        loader.getZhiMaAuthentication(nameEdit.getText().toString().trim(), codeEdit.getText().toString().trim()).enqueue(new ResponseCallback<>(new ResultCallback<ZhiMaInfo, Object>() {

            @Override
            public void onSuccess(@NonNull ZhiMaInfo result, Object another) {
                handleAuthResult(result, another);
            }

            public void handleAuthResult(@NonNull ZhiMaInfo authResult, Object another) {
                // Only the exact, case-sensitive status "Success" continues to the SDK; anything
                // else shows the server message and leaves bizNo unchanged.
                if (authResult.getStatus().equals("Success")) {
                    // The callback is registered before startAuth, so the SDK result reaches
                    // onZhimaResult.
                    zhimaManager.setCallback(ZmCertificationLogin.this);

                    // The key is read with this exact casing; the stored value is what
                    // queryZhimaResult sends later.
                    bizNo = authResult.getData().get("BiZNo");
                    zhimaManager.startAuth(ZmCertificationLogin.this, bizNo, "YOUR_ZHIMA_MERCHANT_ID", null);
                } else {
                    WinToast.toast(ZmCertificationLogin.this, authResult.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                WinToast.toast(ZmCertificationLogin.this, message);
            }
        }));
    }


    @Override
    public void onZhimaResult(boolean canceled, boolean success, int errorCode) {
        // The callback is cleared first, so the shared manager stops referring to this activity
        // whatever the outcome.
        zhimaManager.setCallback(null);
        // Canceled and failed runs give the same error-code toast; only a run that is not canceled
        // and succeeded goes on to the server query.
        if (canceled) {
            WinToast.toast(this, " 芝麻验证失败错误码" + errorCode);

        } else if (success) {
            // 认证成功
            queryZhimaResult();

        } else {
            WinToast.toast(this, " 芝麻验证失败错误码" + errorCode);
        }
    }

    private void queryZhimaResult() {
        loader.getZhiMaSearch(bizNo).enqueue(new ResponseCallback<>(new ResultCallback<CollectArticleBean.ObjectDataBean, Object>() {

            @Override
            public void onSuccess(@NonNull CollectArticleBean.ObjectDataBean result, Object another) {
                handleQueryResult(result, another);
            }

            public void handleQueryResult(@NonNull CollectArticleBean.ObjectDataBean queryResult, Object another) {
                if (queryResult.getStatus().equals("Success")) {
                    // Caches the yes flag under "zhiMaValidate", so other screens can read the
                    // verified state without asking the server.
                    PrefsHelper.getInstance().putString("zhiMaValidate", "是", true);
                    WinToast.toast(ZmCertificationLogin.this,queryResult.getMessage());
                    //结束之前的页面
                    AppUiManager.getInstance().finishActivity(ZmCertificationUI.class);
                    AppUiManager.getInstance().finishActivity(UserInfoActivity.class);
                    finish();
                    ActivityUtils.finishTransition(ZmCertificationLogin.this);
                } else {
                    WinToast.toast(ZmCertificationLogin.this, queryResult.getMessage());
                }
            }

            @Override
            public void onFail(String message) {
                WinToast.toast(ZmCertificationLogin.this,message);
            }
        }));
    }

}
