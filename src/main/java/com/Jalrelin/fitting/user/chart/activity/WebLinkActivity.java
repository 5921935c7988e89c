/*
 * Loads the page named by the launching intent's "url" extra into a Tencent WebView with
 * JavaScript on, puts each page title into the header as it arrives, and lets Back walk the page
 * history before it leaves the screen.
 */
package com.Jalrelin.fitting.user.chart.activity;

import android.view.View;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 聊天中的普通链接：在网页中打开 "url"，标题取网页标题
 */
public class WebLinkActivity extends BaseHeaderActivity {

    private WebView webView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_link;
    }

    @Override
    protected void initContent() {
        webView = (WebView) findView(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initListener() {
        // A plain WebViewClient keeps link taps inside this WebView instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setHeaderTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages opened inside the WebView; the screen closes only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
