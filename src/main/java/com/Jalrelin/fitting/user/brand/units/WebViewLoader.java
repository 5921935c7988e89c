package com.Jalrelin.fitting.user.brand.units;

import android.app.Activity;
import android.net.Uri;

import com.quarero.baselibrary.utils.SdkUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Sets an X5 web view up the way the app's web screens do (JavaScript and DOM storage on, no
 * cache, the app's version in the user agent, links opened in the same view) and loads a page.
 */
public class WebViewLoader {
    private final WebView webView;
    private final Activity activity;
    private final String url;

    public WebViewLoader(WebView webView, Activity activity, String url) {
        this.webView = webView;
        this.activity = activity;
        this.url = url;
    }

    public void load() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUserAgentString(settings.getUserAgentString() + "/fitting " + "/v" + SdkUtils.getAppVersionName(activity));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Whether link has the scheme, host and port of start, so a page the user followed elsewhere
     * does not reach the app's JS bridge.
     */
    public static boolean isSameOrigin(String start, String link) {
        if (start == null || link == null) {
            return false;
        }
        Uri startUri = Uri.parse(start);
        Uri linkUri = Uri.parse(link);
        String startHost = startUri.getHost();
        String linkHost = linkUri.getHost();
        boolean hostOk = startHost == null ? linkHost == null : startHost.equalsIgnoreCase(linkHost);
        return startUri.getScheme() != null && startUri.getScheme().equalsIgnoreCase(linkUri.getScheme())
                && hostOk && startUri.getPort() == linkUri.getPort();
    }
}
