/*
 * Shows the service agreement page from the pay host in a WebView, with no other interaction.
 * loadData builds the URL and calls setupWebView, which sets up JavaScript, app cache, DOM and
 * database storage in app-private directories, attaches the page client and starts the load. A
 * load error steps back in history or replaces the page with a short network-error text, and an
 * SSL error cancels the load. The network callbacks inherited from the base class do nothing here.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrorio.pay.R;
import com.velrorio.pay.common.config.AppConstants;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
@NBSInstrumented
public class HtmlProtocolActivity extends CommonBaseActivity implements TraceFieldInterface {
    public NBSTraceUnit traceUnit;
    private WebView webView;
    private String protocolUrl;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_protocol);
        webView = (WebView) findView(R.id.mWebView);
    }

    @Override
    protected void initTitle() {
        setTitleText("示例支付服务协议");
        initBackButton();
    }

    @Override
    protected void loadData() {
        // Agreement URL on the pay host. setupWebView must run after it is set, because loadUrl reads it.
        protocolUrl = AppConstants.payHost + "/mca/RegisterAgreement.html";
        setupWebView();
    }


    private void setupWebView() {
        final WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setEnableSmoothTransition(true);

        settings.setAppCacheEnabled(true);
        // The app cache lives in the private netCache directory with a 5 MiB limit (5 * 1024 *
        // 1024 = 5,242,880 bytes). AppCacheChromeClient raises the limit when it is reached.
        String appCachPath = context.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
        settings.setAppCachePath(appCachPath);
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        // The cached copy is used only while it is still valid, so an updated agreement is
        // fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Database storage uses its own private directory, separate from the cache.
        String databasePath = context.getDir("databases", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);

        // The page client is attached before loadUrl so that its error and SSL handlers cover the
        // first load.
        webView.setWebViewClient(new ProtocolWebViewClient());
        webView.loadUrl(protocolUrl);
        webView.setWebChromeClient(new AppCacheChromeClient());
    }

    private class ProtocolWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        /**
         * stopLoading and clearView each sit in their own try block, so a throw from either still
         * lets the fallback below run. With history, the view returns to the previous page;
         * without it, an inline error text is shown with a null base URL.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            try {
                webView.stopLoading();
            } catch (Exception e) {
            }

            try {
                webView.clearView();
            } catch (Exception e) {
            }

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                view.loadDataWithBaseURL(null, "网络异常,请稍后再试", "text/html", "utf-8", null);
            }
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means any certificate error ends the load rather than letting it proceed.
            handler.cancel();
        }
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    private class AppCacheChromeClient extends WebChromeClient {
        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                                             WebStorage.QuotaUpdater quotaUpdater) {
            // Each request for more app-cache space grants twice the amount asked for; for
            // example, 3 MB needed gives a 6 MB quota.
            quotaUpdater.updateQuota(spaceNeeded * 2);
        }
    }

    @Override
    public void handleResponse(String handle_action, JSONObject response, String msg) {
    }

    @Override
    public void onRequestFailed(String handle_action, com.sdk.core.http.RequestError error, String msg) {
    }

    // These lifecycle hooks report this activity to the tracing agent, in the same way as the
    // card-binding screen.
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
