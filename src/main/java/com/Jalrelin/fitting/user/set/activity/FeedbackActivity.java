/*
 * Collects feedback text and an optional contact string and submits them through the loader.
 * processClick requires non-empty content and a network connection before submitFeedback runs; it
 * shows a loading indicator that both the success and failure paths hide. Pressing back with text
 * in either field asks for confirmation instead of leaving.
 */
package com.Jalrelin.fitting.user.set.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.newarticleport.CollectArticleBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends BaseHeaderActivity {

    private EditText contentEditText;
    private EditText contactEditText;
    private Button submitButton;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initContent() {
        contentEditText = (EditText) findView(R.id.feedback__content_et);
        contactEditText = (EditText) findView(R.id.feedback__contact_et);
        submitButton = (Button) findView(R.id.feedback__submit_et);
    }

    @Override
    protected void initListener() {
        setOnClick(submitButton);

        InputBinder.bind(submitButton, contentEditText);
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("意见反馈页面"); //手动统计页面
        MobclickAgent.onResume(this);          // 友盟统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("意见反馈页面");  // 手动统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void processClick(View v) {
        // Content is read before the switch, so it is read on every click, whichever view was
        // tapped.
        String content = contentEditText.getText().toString();
        switch (v.getId()) {
            case R.id.feedback__submit_et:
                // Empty content is checked first, so with no text the hint appears even when
                // offline.
                if (TextUtils.isEmpty(content)) {
                    WinToast.toast(this, R.string.feedback_hint);
                } else if (!NetworkUtils.isConnected(this)) {
                    WinToast.toast(this, R.string.network_error_info);
                } else {
                    submitFeedback(content, contactEditText.getText().toString());
                }
                break;

            default:
                break;
        }
    }

    private void submitFeedback(String content, String contact) {
        showLoading(getString(R.string.submit));
        loader.AddFeedBack(content, contact).enqueue(new ResponseCallback<>(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object object, Object paramObj) {
                handleResult((CollectArticleBean.ObjectDataBean) object, paramObj);
            }

            public void handleResult(@NonNull CollectArticleBean.ObjectDataBean bean, Object paramObj) {
                hideLoading();
                // The status must equal "Success" exactly, case included; any other status shows
                // the server's message and keeps the page open with the text intact for another
                // try.
                if (bean.getStatus().equals("Success")) {
                    toastResAndFinish(R.string.toast_feedback_success);
                } else {
                    WinToast.toast(FeedbackActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                // Hidden on failure too, so the indicator is never left covering the page.
                hideLoading();
                WinToast.toast(FeedbackActivity.this, msg);
            }
        }));
    }

    @Override
    protected boolean interceptBackKey() {
        String contactInfo = contactEditText.getText().toString();
        String content = contentEditText.getText().toString();
        // With both fields empty, back falls through to the base handling and nothing is lost.
        if (TextUtils.isEmpty(contactInfo) && TextUtils.isEmpty(content)) {
            return super.interceptBackKey();
        } else {
            // The activity finishes only when the user confirms, and returning true consumes the
            // back press whether or not they do.
            DialogUtils.showDialog(this, "是否放弃本次意见反馈？", "", ""
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            return true;
        }
    }
}
