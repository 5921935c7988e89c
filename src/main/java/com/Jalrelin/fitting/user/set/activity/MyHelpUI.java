/*
 * Shows a help page in a WebView whose content comes from the "help" config fetched by BaseLoader.
 * That config is either a remote URL or Base64-encoded HTML. initData configures the WebView,
 * exposes JsBridge to page scripts under the name "hello" and then starts loadHelpConfig.
 * HelpWebViewClient and the progress-tracking WebChromeClient are installed only once the config
 * arrives. helpHost, taken from the config URL, is the state shared with HelpWebViewClient, which
 * keeps same-host http(s) links inside the WebView and hands other links to another app.
 */
package com.Jalrelin.fitting.user.set.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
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
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.CustomerServiceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Map;

public class MyHelpUI extends BaseHeaderActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private BaseLoader loader = new BaseLoader();
    /**
     * Host of the configured help URL. It stays null when the config supplies inline HTML, and
     * HelpWebViewClient compares the host of every http(s) link against it.
     */
    private String helpHost;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_manual;
    }

    @Override
    protected void initContent() {
        progressBar = findView(R.id.progressBar);
        webView = findView(R.id.web);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        //设置js可用
        webSetting.setJavaScriptEnabled(true);
        //允许访问文件
        webSetting.setAllowFileAccess(true);
        //不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放
        webSetting.setBuiltInZoomControls(true);
        //提高渲染优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //自适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        //取消保存密码的提示弹窗
        webSetting.setSavePassword(false);
        //隐藏缩放控件
        webSetting.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appends "/fitting /v" plus the app version name to the default user agent, so the served
        // page can tell this app and its version apart.
        webSetting.setUserAgentString( webSetting.getUserAgentString() + "/fitting /v" + SdkUtils.getAppVersionName(this));
        webSetting.setDefaultTextEncodingName("utf-8");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach JsBridge as window.hello, and only its @JavascriptInterface methods
        // can be called from JavaScript.
        webView.addJavascriptInterface(new JsBridge(), "hello");
        // Removing these names keeps any interfaces registered under them out of reach of page
        // scripts.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // This is a plain client until the config loads; loadHelpConfig replaces it with one that
        // drives the progress bar.
        webView.setWebChromeClient(new WebChromeClient());

        // The network call is asynchronous and the page is loaded in its callback, so the WebView
        // stays blank until then.
        loadHelpConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("我的帮助页面");
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume so the analytics SDK
        // can pair the start and end of this page view.
        MobclickAgent.onPageEnd("我的帮助页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * h5与本地交互的JS类
     */
    public class JsBridge {

        /**
         * Any value other than "6" does nothing, and the first argument is never read.
         */
        @JavascriptInterface
        public void javaMethod(String gengerMethodFromJs, String url) {
            //url为页面标识，"6"表示客服页面
            if (url.equals("6")) {
                CustomerServiceHelper.openCustomerService(MyHelpUI.this, "试衣到家客服");
            }

        }

        /**
         * Opens the native page named by target through ActionRouter. args must be a JSON object
         * of string keys to string values, parsed with Gson. The back flag is true only when back
         * is exactly "是"; any other value, including null, gives false. page and needLogin are not
         * read.
         */
        @JavascriptInterface
        public void androidStartIntent(String page, String target, String back, String needLogin, String args) {
            //界面跳转API
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> arguments = new Gson().fromJson(args, type);
            ActionRouter.getInstance().openPage(MyHelpUI.this, target, arguments, TextUtils.equals(back, "是"));
        }

        /**
         * Returns a fixed string whatever the device state.
         */
        @JavascriptInterface
        public String getInfo() {
            return "获取手机内的信息！！";
        }

        /**
         * JavaScript-interface calls arrive on a background thread, while WebView methods must run
         * on the UI thread, so the work is posted with runOnUiThread.
         */
        @JavascriptInterface
        public void showAndroid() {
            //处理4.4的兼容问题
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // API level 19 is KITKAT, the first level that offers evaluateJavascript.
                    if (Build.VERSION.SDK_INT >= 19) {
                        callReturnParameter(webView);
                    } else {
                        //老版本的方法
                        fallbackBelowKitKat(webView);
                    }
                }
            });
        }

    }

    /**
     * 调用页面的returnparameter方法并读取返回值
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void callReturnParameter(final WebView wbView) {
        // The callback receives the function's return value as JSON text, so a string result
        // arrives wrapped in double quotes.
        wbView.evaluateJavascript("javascript:returnparameter()",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        String result = value.substring(1, value.length() - 1);
                        result = result.replace("\\u003C", "<");
                    }
                });
    }

    /**
     * 老版本处理方式
     */
    private void fallbackBelowKitKat(WebView wbView) {

    }


    /**
     * Decides for each link whether the WebView loads it. Returning true stops the WebView from
     * loading the link and sends it to another app instead.
     */
    private class HelpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = false;
            // Links with a scheme other than http or https, such as tel: or mailto:, go to an
            // external handler.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                flag = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Clearing the component and selector and requiring CATEGORY_BROWSABLE limits the
                // intent to activities that accept links from a browser, so a page link cannot
                // target a specific component.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.equals(Uri.parse(url).getHost(), helpHost)) {
                // An http(s) link whose host differs from helpHost opens outside the app. When
                // helpHost is null (inline-HTML config), any link with a host counts as external.
                // A link on the help host leaves flag false and loads in place.
                flag = true;
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            return flag;
        }
    }

    /**
     * 加载帮助页面的配置
     */
    private void loadHelpConfig() {
        // The "help" key selects the config entry; onSuccess casts its first argument to
        // GetFitConfigBean.
        loader.GetFitConfig("help", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object helpContent, Object result) {
                GetFitConfigBean config = (GetFitConfigBean) helpContent;
                // A non-empty URL takes priority; otherwise configValue must hold Base64-encoded
                // HTML.
                if (config.getUrl() != null && !config.getUrl().isEmpty()) {
                    helpHost = Uri.parse(config.getUrl()).getHost();
                    webView.loadUrl(config.getUrl());
                } else {
                    // new String(bytes) decodes with the platform default charset.
                    String content = new String(Base64.decode(config.getConfigValue(), Base64.DEFAULT));
                    // With a null base URL the document's base is about:blank, so relative links
                    // in the HTML do not resolve against the help host.
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
                // Link filtering starts only here, after the first load call has been made.
                webView.setWebViewClient(new HelpWebViewClient());
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // At 100 the bar is hidden. At any lower value, for example 40, it is
                        // shown and set to that value.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                });
            }


            @Override
            public void onFail(String error) {
                // The application context keeps the toast independent of this activity's lifetime.
                WinToast.toast(UserApplication.getAppContext(), error);
            }
        });
    }

}
