/*
 * Shows the page named by the "webUrl" extra without fetching anything first; the header takes the
 * title the page reports. ChromeClient shows load progress. It passes a prompt to JsUntils only
 * when the prompt comes from the same origin as that extra.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.units.CallBeans;
import com.Jalrelin.fitting.user.brand.units.WebViewLoader;
import com.Jalrelin.fitting.user.utils.JsActionResolver;
import com.Jalrelin.fitting.user.utils.JsUntils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * A web page given by address (the "webUrl" extra), shown in the X5 web view under the page's own
 * title; the page's calls to the app run through the JsUntils method of that name.
 */
public class H5UInoGid extends BaseHeaderActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_h5ui_nogid;
    }

    @Override
    protected void initContent() {
        webView = (WebView) findView(R.id.web);
        progressBar = (ProgressBar) findView(R.id.progressBar);
    }

    @Override
    protected void initListener() {
        webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    protected void initData() {
        // The page loads at once, as there is no detail request to wait for.
        new WebViewLoader(webView, this, getIntent().getStringExtra("webUrl")).load();
    }

    @Override
    protected void processClick(View v) {
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Called by the web view whenever a page reports its title, so the header follows
            // pages the user moves to.
            setHeaderTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // The extra is read again on each prompt and serves as the origin every prompt is
            // checked against.
            if (!WebViewLoader.isSameOrigin(getIntent().getStringExtra("webUrl"), url)) {
                result.cancel();
                return true;
            }
            try {
                JSONObject json = new JSONObject(message);
                String methodName = JsActionResolver.resolveMethodName(json.getString("key"));
                // This JsUntils is built with "" in place of a Gid and gets no article or follow
                // view.
                JsUntils untils = new JsUntils("", result, json.getString("data"), H5UInoGid.this, webView);
                Method method = JsUntils.class.getDeclaredMethod(methodName);
                method.invoke(untils);
            } catch (Exception e) {
                // Any parse, lookup or handler failure is answered with a warning text holding the
                // exception, so the page is never left waiting.
                result.confirm(CallBeans.warnResult(e.toString()));
            }
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
