/*
 * Shows a web page whose address comes from the "url" extra in a platform WebView. Every link
 * followed stays inside that WebView, the top-left area closes the screen, and onDestroy tears the
 * WebView down.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;

/**
 * 轮播图活动链接
 */

public class CarouselWebActivity extends BaseAppActivity {

    private WebView webView;
    private LinearLayout topLeftLayout;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carousel_web;
    }

    @Override
    protected void initViews() {
        webView = findView(R.id.web);
        topLeftLayout = findView(R.id.ll_top_left);
    }

    @Override
    protected void initListener() {
        setOnClick(topLeftLayout);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");

        webView.loadUrl(this.url);

        webView.getSettings();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link in this same WebView instead of handing it to an
                // external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history so content stops running, then detaches the
            // WebView from its parent before destroy. The cast assumes the parent is a ViewGroup.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
