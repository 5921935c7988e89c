/*
 * Shows a backend web page full screen in a WebView with a loading bar and a close control, and
 * lets the page query the app through JavaScript prompt calls. initViews wires the views, then
 * setupWebView configures and loads the page and attaches a chrome client whose onJsPrompt parses
 * each message and answers with either a plain success reply or login details. Closing and
 * pressing back both go through returnToMain, which starts MainActivity with the received "Event"
 * extra and finishes this screen.
 */
package com.Jalrelin.fitting.user.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackDataBean;
import com.Jalrelin.fitting.user.utils.JsActionResolver;
import com.Jalrelin.fitting.user.utils.JsonUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.SdkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class AdvertisementUI extends Activity {
    /**
     * Reply bean shared by both prompt answers: buildSuccessResponse replaces it with a fresh
     * instance, while getLoginInfo overwrites each of its fields on whichever instance is current.
     */
    private JsCallBackBean jsResult = new JsCallBackBean();
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout closeView;
    private String url;
    /**
     * Overwritten by the launching intent's "Event" extra, which is null when absent, and handed
     * back to MainActivity unchanged.
     */
    private String eventName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.advertisement_ui);
        initViews();
    }

    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.web);
        closeView = findViewById(R.id.close_iv);
        eventName = getIntent().getStringExtra("Event");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                returnToMain();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setupWebView();
    }

    private void returnToMain() {
        // Forwards eventName under the same "Event" key, then finishes so this screen leaves the
        // back stack.
        this.startActivity(new Intent(this, MainActivity.class).putExtra("Event", eventName));
        this.finish();
    }

    private int userId;

    private void setupWebView() {
        // Falls back to "0" when no id is stored, so parseInt then yields 0.
        userId = Integer.parseInt(PrefsHelper.getInstance().getString("userId", "0"));
        // Sets url and starts the load; url must be set before getLoginInfo can pass the origin
        // check.
        configureWebSettings();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any other value, such as 40, shows it filled to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String funTag = jsonObject.getString("key");
                    String jsonData = jsonObject.getString("data");
                    // The raw key is mapped through JsActionResolver; any name outside the three
                    // cases is refused with cancel.
                    switch (JsActionResolver.resolve(funTag)) {
                        case "showAppTitle":
                            result.confirm(buildSuccessResponse());
                            break;
                        case "hideAppTitle":
                            result.confirm(buildSuccessResponse());
                            break;
                        case "getLoginInfo":
                            // Login data goes only to pages whose host matches the loaded url over
                            // http or https; other callers get cancel.
                            if (!isPageOrigin(url)) {
                                result.cancel();
                                break;
                            }
                            loginData.setGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                            loginData.setNickName(PrefsHelper.getInstance().getValue("USER_NICKNAME"));
                            loginData.setTelephone(PrefsHelper.getInstance().getValue("APP_USER_PHONE"));
                            String loginDataStr = JsonUtils.toJson(loginData);
                            jsResult.setSuccess(true);
                            jsResult.setErrCode("0000");
                            jsResult.setErrMsg("");
                            jsResult.setData(loginDataStr);
                            result.confirm(JsonUtils.toJson(jsResult));
                            break;
                        default:
                            result.cancel();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result.cancel();
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page label must match the one in onPause so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageStart("广告页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("广告页面");
        MobclickAgent.onPause(this);
    }

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        String userAgent = webSettings.getUserAgentString();
        // Appends an app marker and the version name to the stock user agent; a version name of
        // 2.1 adds "/fitting /v2.1".
        userAgent += "/fitting /v" + SdkUtils.getAppVersionName(this);
        webSettings.setUserAgentString(userAgent);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);
        // Mixed-content mode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        // The address is also kept in url as the reference host for isPageOrigin.
        url = FittingUserHttpUtil.BACKEND + "invoice/scan/scanUI_k0/10000000000000000000/false/910000000000000000";
        webView.loadUrl(url);
    }

    private boolean isPageOrigin(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri home = Uri.parse(url);
        String scheme = page.getScheme();
        // Any scheme other than http or https, such as file or a custom scheme, is rejected before
        // hosts are compared.
        if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Only hosts are compared, case-insensitively, so a page on the same host with a different
        // port or path still matches.
        return home.getHost() != null && home.getHost().equalsIgnoreCase(page.getHost());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = false;
        // Back always leaves for MainActivity instead of stepping back through WebView history;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMain();
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }


    private class UrlInterceptClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = false;//false是继续执行（加载）url，true是阻断加载动作
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                flag = true;
            }
            return flag;
        }
    }

    private JsCallBackDataBean loginData = new JsCallBackDataBean();

    @RequiresApi(api = 19)
    private void requestPageParameter(WebView webView) {
        webView.evaluateJavascript("javascript:returnparameter()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                handleParameter((String) value);
            }

            public void handleParameter(String parameter) {
                String js = parameter.substring(1, parameter.length() - 1).replace("\\u003C", "<");
            }
        });
    }

    public String buildSuccessResponse() {
        // Replaces the shared jsResult with a fresh bean whose data is an empty object, then
        // serialises it.
        jsResult = new JsCallBackBean();
        jsResult.setSuccess(true);
        jsResult.setErrCode("0000");
        jsResult.setErrMsg("");
        jsResult.setData(new Object());
        return JsonUtils.toJson(jsResult);
    }
}
