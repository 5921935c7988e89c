/*
 * Hosts a JavaScript-enabled WebView that opens a URL from the intent with the stored user id
 * appended, and lets the page start product selection for a brand. initData reads the target URL
 * and the brand id and URL from the intent. initWebView then configures the settings, registers
 * JsBridge under the name "hello", installs both clients and loads the page. JsBridge is the
 * page's way back into the app: it opens SelectProductUI and forwards the brand extras.
 * UrlWebViewClient keeps every navigation inside this WebView.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.SdkUtils;

public class DesginToWebActivity2 extends BaseActivity {

    private WebView webView;
    private WebViewClient webViewClient;
    private WebSettings webSettings;
    private ProgressBar progressBar;
    private String url;
    private final int maxProgress = 100;
    private ValueCallback<Uri[]> filePathCallback;
    private String brandId;
    private String brandUrl;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_desgin_to_web2;
    }

    @Override
    protected void initViews() {
        progressBar = (ProgressBar) findView(R.id.progressBar);
        webView = (WebView) findView(R.id.web);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {
        url = getIntent().getStringExtra("toUrl");
        brandId = getIntent().getStringExtra("brandId");
        brandUrl = getIntent().getStringExtra("brandUrl");
        initWebView();
    }

    @Override
    protected void processClick(View v) {

    }

    //初始化webView
    private void initWebView() {
        // Rebinds the same view id already found in initViews.
        webView = (WebView) findView(R.id.web);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);
        String agent = webSettings.getUserAgentString();
        // The page sees the default agent string followed by "/fitting /v" and the app's version
        // name.
        webSettings.setUserAgentString(agent + "/fitting /v" + SdkUtils.getAppVersionName(this));
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        //注入js到web
        webView.addJavascriptInterface(new JsBridge(), "hello");
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new UrlWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it with the current percentage,
                // so it reappears for each new page load.
                if (newProgress == maxProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // Returning true tells the WebView that this app is handling the file-chooser
                // request.
                return true;
            }

        });
        // The stored "userId" (default "0") is concatenated straight onto the end of toUrl; e.g.
        // with no stored id, the page is requested as toUrl followed by "0".
        webView.loadUrl(url + "" + PrefsHelper.getInstance().getString("userId", "0"));
    }

    public class JsBridge {

        @JavascriptInterface
        public void javaMethod(String a, String b, String c, String d, String e) {//js代码里的方法名，如果不一样就调不到了
            try {
                // All arguments arrive as strings. a is parsed as an int, and only b equal to "2"
                // opens SelectProductUI; c, d and e are not used. A non-numeric a or a null b ends
                // in the catch, which shows the exception text as a toast.
                int position = Integer.valueOf(a);
                if (b.equals("2")) {
                    Intent intent = new Intent(DesginToWebActivity2.this, SelectProductUI.class);
                    intent.putExtra("", position);
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("brandUrl", brandUrl);
                    startActivity(intent);
                }
            } catch (Exception E) {
                WinToast.toast(DesginToWebActivity2.this, E.toString());
            }
        }
    }

    private class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
        }

    }

}
