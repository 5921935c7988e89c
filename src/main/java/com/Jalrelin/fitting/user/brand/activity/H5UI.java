/*
 * Fetches an article's detail, then shows its page and answers the page's prompts. initData sends
 * "Gid" and "ShareGid"; the callback stores article, sets the title and only then loads the
 * article's URL. ChromeClient drives the progress bar and treats each prompt as a call into
 * JsUntils. A prompt is accepted only when its URL shares the article URL's origin. JsUntils
 * answers through the JsPromptResult it is handed.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.units.CallBeans;
import com.Jalrelin.fitting.user.brand.units.WebViewLoader;
import com.Jalrelin.fitting.user.entities.newarticleport.GetArticleDetailBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.utils.JsActionResolver;
import com.Jalrelin.fitting.user.utils.JsUntils;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An article page. The article named by the "Gid" extra is fetched, its page is shown in the X5
 * web view under its title, and the page's calls to the app ("key"/"data" prompts) run through
 * the JsUntils method of that name, given the article and the follow button.
 * Extras: "Gid", "ref" (where the user came from), "ShareGid", "sdk_type".
 */
public class H5UI extends BaseHeaderActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView followText;
    private String articleGid;
    /**
     * Null until the detail request succeeds; onJsPrompt reads its URL.
     */
    private GetArticleDetailBean.ObjectDataBean article;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_h5ui;
    }

    @Override
    protected void initContent() {
        webView = (WebView) findView(R.id.web);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        followText = (TextView) findView(R.id.tv_follow);
    }

    @Override
    protected void initListener() {
        webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    protected void initData() {
        articleGid = getIntent().getStringExtra("Gid");
        Map<String, Object> map = new HashMap<>();
        map.put("Gid", articleGid);
        map.put("ShareGid", getIntent().getStringExtra("ShareGid"));
        String json = ParamUtils.generateParams(map, "CmsApp.CmsArticleDomain", "GetArticleDetail", false);
        loader.GetArticleDetail(json).enqueue(new Callback<GetArticleDetailBean>() {
            @Override
            public void onResponse(Call<GetArticleDetailBean> call, Response<GetArticleDetailBean> response) {
                // A missing body, a reported exception or missing object data all end in a toast,
                // and no page is loaded.
                if (response.body() == null || response.body().isHasException() || response.body().getObjectData() == null) {
                    WinToast.toast(H5UI.this, R.string.neterror);
                    return;
                }
                article = response.body().getObjectData();
                setHeaderTitle(article.getTitle());
                // WebViewLoader applies the shared settings before loading, so the page starts
                // only after the detail has arrived.
                new WebViewLoader(webView, H5UI.this, article.getUrl()).load();
            }

            @Override
            public void onFailure(Call<GetArticleDetailBean> call, Throwable t) {
                WinToast.toast(H5UI.this, R.string.neterror);
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it with that progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts from another origin are cancelled. Returning true keeps the web view from
            // showing its own prompt dialog.
            if (!WebViewLoader.isSameOrigin(article.getUrl(), url)) {
                result.cancel();
                return true;
            }
            try {
                JSONObject json = new JSONObject(message);
                // The resolved name is looked up with no parameter types, so only a no-argument
                // method declared on JsUntils can match.
                String methodName = JsActionResolver.resolveMethodName(json.getString("key"));
                String data = json.getString("data");
                JsUntils untils = new JsUntils(article, H5UI.this, articleGid, result, data, followText, webView);
                Method method = JsUntils.class.getDeclaredMethod(methodName);
                method.invoke(untils);
            } catch (Exception e) {
                // Any failure here is still confirmed with a warning text carrying the exception,
                // so the page always gets an answer. Failures include bad JSON, a missing "key" or
                // "data", an unknown method, or an error inside the handler.
                result.confirm(CallBeans.warnResult(e.toString()));
            }
            // The prompt counts as handled in every branch.
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
