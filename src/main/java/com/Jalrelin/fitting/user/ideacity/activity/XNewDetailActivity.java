/*
 * Shows an activity page in a WebView, loading the URL passed in the "htmlString" extra and
 * exposing a JavaScript bridge named "hello" to it. initData fills a ShareHelper from the intent
 * extras and then calls setupWebView, which configures the settings, registers the bridge and both
 * clients, and starts the load. UrlInterceptClient stores the URL of each page as it starts in
 * currentPageUrl, and the bridge's androidStartIntent checks that value against htmlString before
 * routing an action. The header buttons close the screen, reload the page, or open the trial
 * packet screen or sign-in depending on the stored login flag.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.units.WebViewLoader;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.trialPocket.activity.TrialPacketActivity;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.utils.pinyin.ShareHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarero.baselibrary.utils.SdkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 新版活动详情
 */

public class XNewDetailActivity extends BaseAppActivity{

    private ImageView backButton, trialPocketButton;
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout systemLayout;
    private ShareHelper shareHelper;
    private String htmlString;
    /**
     * Written in UrlInterceptClient.onPageStarted and read by JsBridge methods, which the WebView
     * calls on its own background thread, so volatile makes the latest page URL visible there.
     */
    private volatile String currentPageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_detailx;
    }

    @Override
    public void initViews() {
        backButton=(ImageView)findView( R.id.back_iv );
        trialPocketButton = (ImageView)findView( R.id.mLlTrialPocket);
        systemLayout=(LinearLayout)findView( R.id.iv_system );

        progressBar   =(ProgressBar) findView(R.id.progressBar);
        webView=(WebView)findView( R.id.web );
    }

    @Override
    public void initListener() {
        setOnClick( backButton );
        setOnClick( systemLayout );
        setOnClick( trialPocketButton );
    }

    @Override
    public void initData() {
        shareHelper=new ShareHelper( this );
        // htmlString serves three roles: the URL to load, the share URL and link, and the
        // reference origin that JsBridge.androidStartIntent compares the current page against.
        htmlString = getIntent().getStringExtra("htmlString");
        String gid=getIntent().getStringExtra("Gid");
        String img=getIntent().getStringExtra("img");
        String name=getIntent().getStringExtra("name");
        shareHelper.setUrl(htmlString );

        shareHelper.setType("1" );
        shareHelper.setLinkUrl(htmlString );
        shareHelper.setTitle("试衣到家-活动分享" );
        shareHelper.setGid(gid );

        // Called only after the URL, type, link, title and gid have all been set on the helper.
        shareHelper.prepare(false);
        setupWebView();
    }

    /**
     * 4.4 以下H5交互
     * @param view
     */
    private void onLegacyWebViewReady(WebView view) {
    }

    /**
     * 4.4+ H5交互
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void evaluateReturnParameter(WebView view) {
        view.evaluateJavascript("javascript:returnparameter()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                unescapeJsString((String) o);
            }

            /**
             * 去掉JS返回值两端的引号，并还原转义的"<"
             */
            public void unescapeJsString(String str) {
                str = str.substring(1,str.length() - 1);
                str = str.replace("\\u003C","<");
            }
        });
    }

    /**
     * 初始化webview基本设置
     */
    private void setupWebView() {
        WebSettings setting = webView.getSettings();

        setting.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应屏幕，内容将自动缩放
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setBuiltInZoomControls(true);//支持变焦
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        setting.setSavePassword(false);
        setting.setDisplayZoomControls(false);//页面内容缩放,不显示缩放按钮

        String ua = setting.getUserAgentString();//取出webview的userAgent;
        // Appends a marker and the app version to the default user agent; with version 2.3 the
        // result is "<default UA>/fitting /v2.3", which the server and page scripts can read.
        setting.setUserAgentString(ua + "/fitting /v"+ SdkUtils.getAppVersionName(this));

        if (Build.VERSION.SDK_INT >= 21) {//适配Android 5.0+,支持Https与Http混合模式
            // On API 21+ an HTTPS page would otherwise have its plain HTTP subresources blocked;
            // compatibility mode lets some of them load.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setting.setDefaultTextEncodingName("utf-8");

        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach JsBridge as window.hello; its methods run off the UI thread, which is
        // why showAndroid posts its work to runOnUiThread.
        webView.addJavascriptInterface(new JsBridge(), "hello");
        // Removes any interfaces registered under these three names, leaving "hello" as the bridge
        // added by this screen.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.loadUrl(htmlString);

        webView.setWebViewClient(new UrlInterceptClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 and shows it with the current value for anything lower, so
                // a reload from the system button makes it reappear.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                        progressBar.setVisibility(View.VISIBLE);//开始加载
                        progressBar.setProgress(newProgress);//设置到当前进度
                }
            }
        });
    }

    /**
     * 点击事件统一调用该方法
     *
     * @param v 你点击的控件
     */
    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.iv_system:
                 // Builds an instrumented listener and invokes it at once, so the reload and the
                 // analytics click tracking happen in the same tap.
                 new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (webView!=null)
                            webView.reload();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }.onClick(v);
                break;
            case R.id.mLlTrialPocket:
                // The login flag is a string: a missing key defaults to "false" and goes to
                // sign-in, while any other stored value counts as logged in.
                String isLogin = PrefsHelper.getInstance().getString("ISLOGIN", "false");
                if (isLogin.equals("false")) {
                    Intent rl_sign = new Intent(XNewDetailActivity.this, SignActivity.class);
                    startActivity(rl_sign);
                } else {
                    Intent i = new Intent(XNewDetailActivity.this, TrialPacketActivity.class);
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("网页展示产品"); //统计页面
        MobclickAgent.onResume(this);        //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("网页展示产品");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy the WebView must not be touched, so nothing may call into webView once
        // this runs.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected boolean interceptBackKey() {
        // Back closes the screen directly, then still returns whatever the base implementation
        // reports.
        finish();
        return super.interceptBackKey();
    }

    public class JsBridge {

        @JavascriptInterface
        public void androidStartIntent(String from, String action, String needOpen, String uniqueKey, String data) {
            // Ignores the call unless WebViewLoader.isSameOrigin accepts the URL of the most
            // recent page start against htmlString, so a page navigated to elsewhere cannot drive
            // routing.
            if (!WebViewLoader.isSameOrigin(htmlString, currentPageUrl)) {
                return;
            }
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            // data must be a JSON object of string values, e.g. {"id":"12"} becomes a map with key
            // id; the last route argument is true only when needOpen equals "是" exactly.
            Map<String, String> values = new Gson().fromJson(data, type);
            ActionRouter.getInstance().route(XNewDetailActivity.this,
                    action,
                    values,
                    TextUtils.equals(needOpen, "是"));
        }

        @JavascriptInterface
        public void showAndroid() {
            // WebView calls must happen on the UI thread; from there evaluateJavascript is used on
            // 4.4+, and older systems get the empty legacy hook.
            XNewDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上的系统
                        evaluateReturnParameter(webView);
                    } else {
                        onLegacyWebViewReady(webView);
                    }
                }
            });
        }

    }

    private class UrlInterceptClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records the URL of each page start for the origin check in
            // JsBridge.androidStartIntent.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            // Any scheme other than http: or https:, such as tel:, goes to the system as an
            // ACTION_VIEW intent instead of loading in the WebView; if no app accepts it the
            // exception is dropped and the URL still counts as handled. Returning false for http
            // and https lets the WebView load those itself.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ignored) {/* ignored due to no suitable activity to handle */}
                result = true; // handled.
            }
            return result;
        }
    }
}
