package com.Jalrelin.fitting.user.login.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.quarero.baselibrary.dialog.WinToast;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a server-configured text, such as the user agreement or privacy policy, as HTML in a
 * WebView with a progress bar. initData calls initConfig, which picks the header title from the
 * config_type extra and requests that config by key. The WebView settings and content are applied
 * only in the success callback; a failure just shows a toast. Non-http links in the loaded page
 * are handed to other apps.
 */
public class UserManualActivity extends BaseHeaderActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private BaseLoader loader = new BaseLoader();
    /**
     * Config key sent to GetFitConfig. When it is missing or empty, "agreement" is requested and
     * the title comes from R.string.user_manual.
     */
    public static final String EXTRA_CONFIG_TYPE = "config_type";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_manual;
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计 start
       MobclickAgent.onPageStart("用户使用协议页面");
       MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户使用协议页面");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void initContent() {
        progressBar = (ProgressBar) findView(R.id.progressBar);
        webView = (WebView) findView(R.id.web);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        initConfig();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows again for any later progress below 100, for
                // example when a link loads a new page.
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    progressBar.setVisibility(View.GONE);
                } else {
                    //更新进度
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    private void initConfig() {
        String configType = getIntent().getStringExtra(EXTRA_CONFIG_TYPE);
        if (!TextUtils.isEmpty(configType)) {
            String type;
            // "BOX_Agreement" gets the fit-box service agreement title. Any other non-empty value,
            // whatever it is, gets the privacy policy title, while the request still uses that
            // value as its key.
            if (configType.equals("BOX_Agreement")) {
                type = "零接触试衣盒服务协议";
            } else {
                type = "隐私政策说明";
            }
            setHeaderTitle(type);
        } else {
            setHeaderTitleRes(R.string.user_manual);
        }
        loader.GetFitConfig(TextUtils.isEmpty(configType) ? "agreement" : configType,
                new ResultCallback<GetFitConfigBean, Object>() {
                    @Override
                    public void onSuccess(@NonNull GetFitConfigBean result, Object flag) {
                        WebSettings settings = webView.getSettings();
                        settings.setDomStorageEnabled(true);
                        settings.setJavaScriptEnabled(true);
                        settings.setAllowFileAccess(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setSavePassword(false);
                        settings.setDisplayZoomControls(false);
                        settings.setSupportZoom(false);
                        // Text is drawn at 200% of its default size. Page zoom stays off, because
                        // setSupportZoom is false.
                        settings.setTextZoom(200);
                        // With a null base URL, relative links in the HTML resolve against
                        // about:blank. The HTML is the config value from the response.
                        webView.loadDataWithBaseURL(null, result.getConfigValue(),
                                "text/html", "utf-8", null);
                        // Set after the content is loaded; it decides how links the user taps
                        // inside the page are handled.
                        webView.setWebViewClient(new ExternalLinkWebViewClient());

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        WinToast.toast(UserApplication.getAppContext(),
                                errorMsg);
                    }
                });
    }

    /**
     * Returning true stops the WebView from loading a non-http(s) URL and sends it to the system
     * as ACTION_VIEW. For example, a mailto: link opens a mail app if one is installed, and does
     * nothing otherwise. http and https links return false, so the WebView loads them in place.
     */
    private class ExternalLinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links that are not http(s) are handed to the system
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // no installed app handles this link
                }
                return true;
            }
            return false;
        }
    }


}
