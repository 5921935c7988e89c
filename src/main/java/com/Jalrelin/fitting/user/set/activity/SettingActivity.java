/*
 * Provides a settings screen with rows for changing the password, phone and email, plus feedback,
 * cache clearing, about and logout. initContent binds each row through InputBinder and keeps the
 * TextViews that show the phone, email and cache size. initData and onRestart fill those views
 * from PrefsHelper. processClick routes every click by view id. Most rows open another activity,
 * and cache clearing runs on a background thread and reports back on the UI thread. Logout wipes
 * the stored login state, clears the session and sends the user to SignActivity, while clicks and
 * page views are reported to CustomEventTracker and MobclickAgent.
 */
package com.Jalrelin.fitting.user.set.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.storage.LoginStateStore;
import com.Jalrelin.fitting.user.utils.Analytics.CustomEventTracker;
import com.Jalrelin.fitting.user.utils.CacheManager;
import com.Jalrelin.fitting.user.utils.CacheUtils;
import com.Jalrelin.fitting.user.utils.DialogUtils;
import com.Jalrelin.fitting.user.utils.ImageUrlBuilder;
import com.Jalrelin.fitting.user.utils.InputBinder;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.SessionHolder;
import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.utils.SdkUtils;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseHeaderActivity {
    private ImageView backButton;
    private TextView versionText, phoneText, emailText, cacheSizeText;
    private LinearLayout aboutEntrance;
    private Button submitButton;
    /**
     * Rebuilt before each tracked event, so it holds only the last event sent.
     */
    private CustomEventTracker.EventBuilder trackEvent;
    /**
     * Built on the first logout click and kept, so later clicks show the same dialog instead of
     * creating another.
     */
    private Dialog logoutDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initContent() {
        backButton = findView(R.id.page_header_back_iv);
        submitButton = findView(R.id.feedback__submit_et);
        aboutEntrance = findView(R.id.setting_about_entrance);
        versionText = findView(R.id.version_tv);
        versionText.setText(SdkUtils.getAppVersionName(this));

        // 修改登录密码的条目
        InputBinder.bindEntry(findView(R.id.setting__update_pwd_entrance), getString(R.string.modify_pwd), this);

        //修改手机的条目
        phoneText = InputBinder.bindEntry(findView(R.id.setting__update_phone_entrance), getString(R.string.modify_phone), this);

        //修改邮箱的条目
        emailText = InputBinder.bindEntry(findView(R.id.setting__update_email_entrance), getString(R.string.modify_mailbox), this);

        //问题反馈的条目
        InputBinder.bindEntry(findView(R.id.setting__feedback_entrance), getString(R.string.feedback), this);

        //清理缓存的条目
        cacheSizeText = InputBinder.bindEntry(findView(R.id.setting__clear_cache_entrance),
                getString(R.string.clear_cache), this);
    }

    @Override
    protected void initListener() {
        setOnClick(submitButton);
        setOnClick(aboutEntrance);
        setOnClick(backButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("设置页面");
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The name must match onPageStart in onResume so MobclickAgent can pair the two calls.
        MobclickAgent.onPageEnd("设置页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {
        // Records one page view each time initData runs.
        trackEvent = new CustomEventTracker.EventBuilder("viewpage_custom")
                .setPageName("设置").setPageTitle("设置");
        CustomEventTracker.getInstance().track(trackEvent);
        
        // A missing key defaults to the empty string, which goes through formatForDisplay like any
        // stored value.
        String phoneStr = PrefsHelper.getInstance().getString("APP_USER_PHONE", "");
        phoneText.setText(ImageUrlBuilder.formatForDisplay(phoneStr));
        String eamilStr = PrefsHelper.getInstance().getString("APP_USER_EMAIL", "");
        emailText.setText(ImageUrlBuilder.formatForDisplay(eamilStr));

        // Reading the cache size can throw. On failure the error is only logged and the row keeps
        // its previous text.
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(this);
            cacheSizeText.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.setting__update_pwd_entrance:
                openActivity(ModifyLoginPasswordActivity.class);
                trackEvent = new CustomEventTracker.EventBuilder("viewpage_custom")
                        .setPageName("设置").setPageTitle("设置").setClickName("修改登录密码");
                CustomEventTracker.getInstance().track(trackEvent);
                break;
            case R.id.setting__update_phone_entrance:
                // The phone row always opens the modify screen, while the email row below chooses
                // its screen by whether an email is shown.
                openActivityWithInt(ModifyPhotoOrMailboxTwoActivity.class, "type", 0);
                break;
            case R.id.setting__update_email_entrance:
                // The choice uses the displayed, formatted text rather than the stored preference,
                // so it depends on what formatForDisplay produced for the saved email.
                String eamilStr = emailText.getText().toString();
                if (TextUtils.isEmpty(eamilStr)) {
                    // 绑定邮箱
                    openActivityWithInt(ModifyPhotoOrMailboxActivity.class, "type", 1);
                } else {
                    // 修改邮箱
                    openActivityWithInt(ModifyPhotoOrMailboxTwoActivity.class, "type", 1);
                }
                break;
            case R.id.setting__feedback_entrance:
                openActivity(FeedbackActivity.class);
                break;
            case R.id.setting__clear_cache_entrance:
                // This listener runs only when the user confirms in the clear-cache dialog.
                DialogUtils.showClearCacheDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading("缓存清理中");
                        // File deletion runs off the UI thread. AsyncTask.execute queues it on the
                        // shared serial executor.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                CacheUtils.clearAllCache(SettingActivity.this);
                                CacheManager.getInstance().clearCache(SettingActivity.this);
                                // Views may only be touched on the UI thread, so hiding the loader
                                // and updating the label are posted back through the view.
                                cacheSizeText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        toastRes(R.string.toast_clear_cache_success);
                                        // The label is set to a fixed "0M" rather than measuring
                                        // the cache again.
                                        cacheSizeText.setText("0M");
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case R.id.feedback__submit_et:
                // Any exception while building or showing the dialog is caught and ignored, and in
                // that case the click has no effect.
                try {
                    // Reuses the dialog built on an earlier click.
                    if (logoutDialog != null) {
                        logoutDialog.show();
                    } else {
                        // The returned dialog is stored so that later clicks only call show() on
                        // it.
                        logoutDialog = DialogUtils.showConfirmDialog(this, "退出登录", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toast("您已经退出登录");
                                // Marks the logged-out state, then overwrites the stored tokens,
                                // user detail and user flags with empty or default values.
                                LoginStateStore.getInstance().setLoggedOut(true);
                                PrefsHelper.getInstance().put("USERDETAIL", "");
                                PrefsHelper.getInstance().put("access_token", "");
                                PrefsHelper.getInstance().put("token_type", "");
                                PrefsHelper.getInstance().put("refresh_token", "");
                                PrefsHelper.getInstance().put("app_user_gid", "00000000-0000-0000-0000-000000000000");
                                PrefsHelper.getInstance().put("ISLOGIN", "false");
                                PrefsHelper.getInstance().put("ISFirstBlog", "true");
                                PrefsHelper.getInstance().put("ISFIRST", false);
                                PrefsHelper.getInstance().put("chatnum", "0");
                                PrefsHelper.getInstance().put("isVip", "");

                                //用户退出后停止服务
                                UserApplication app = (UserApplication) getApplicationContext();
                                // The service is stopped only when the application holds an intent
                                // for it.
                                if (app.getPendingIntent() != null) {
                                    stopService(app.getPendingIntent());
                                }

                                // 清理会话
                                SessionHolder.SessionManager.getInstance().clearSession();

                                // MainActivity is fetched from AppUiManager and switched to its
                                // first tab, so it shows that tab underneath the sign-in screen.
                                MainActivity mainActivity = (MainActivity) AppUiManager.getInstance().getActivity(MainActivity.class);
                                mainActivity.selectTab(0);
                                startActivity(new Intent(SettingActivity.this, SignActivity.class));
                                // Closing this screen leaves SignActivity on top.
                                finish();

                                // finish() only schedules the close, so this tracking call still
                                // runs.
                                trackEvent = new CustomEventTracker.EventBuilder("viewpage_custom")
                                        .setPageName("设置").setPageTitle("设置").setClickName("退出登录");
                                CustomEventTracker.getInstance().track(trackEvent);
                            }
                        });
                    }
                } catch (Exception e) {
                }

                break;
            case R.id.setting_about_entrance:
                openActivity(AboutActivity.class);
                break;
            case R.id.page_header_back_iv:
                // finish() only schedules the close, so the click is still tracked below.
                finish();
                trackEvent = new CustomEventTracker.EventBuilder("viewpage_custom")
                        .setPageName("设置").setPageTitle("设置").setClickName("返回");
                CustomEventTracker.getInstance().track(trackEvent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when this activity comes back from being stopped, for example after a
        // modify screen finishes. Re-reading phone and email here shows a changed value without
        // rebuilding the screen.
        String phoneStr = PrefsHelper.getInstance().getString("APP_USER_PHONE", "");
        phoneText.setText(ImageUrlBuilder.formatForDisplay(phoneStr));
        String eamilStr = PrefsHelper.getInstance().getString("APP_USER_EMAIL", "");
        emailText.setText(ImageUrlBuilder.formatForDisplay(eamilStr));
    }
}
