/*
 * Hosts a web page in a WebView under a header that shows a title and a search button, and answers
 * requests the page makes through JavaScript prompts. initData reads the Url and Title extras,
 * starts loading, then attaches a bridge object and the prompt-handling chrome client. A prompt is
 * answered only when the prompting page matches the stored origin. Its JSON message names an
 * action by key, and the answer is a JSON callback built in the shared callBackBean. Two actions
 * open further screens, one of them another instance of this activity that carries its own origin.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.units.WebViewLoader;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackDataBean;
import com.Jalrelin.fitting.user.utils.JsonUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class Casws extends BaseHeaderActivity {

    private static final String TAG = "Casws";
    private WebView webView;
    private ProgressBar progressBar;
    private Intent intent;
    /**
     * Reused across prompts. The login-info branch and getCallBackJson each overwrite success,
     * error code, message and data before serialising it.
     */
    private JsCallBackBean callBackBean = new JsCallBackBean();
    private JsCallBackDataBean callBackDataBean = new JsCallBackDataBean();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fashion_new;
    }

    @Override
    protected void initContent() {
        webView = (WebView) findView(R.id.web);
        progressBar = (ProgressBar) findView(R.id.progressBar);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("Url");
        String title = getIntent().getStringExtra("Title");
        if (!TextUtils.isEmpty(title)) {
            setHeaderTitle(title);
        }
        // The search icon opens FashionRearchActivity, and the SensorsData call records the click
        // for analytics.
        createHeaderIconButton(R.drawable.search_icon, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(Casws.this, FashionRearchActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        new WebViewLoader(webView, this, url).load();
        // Exposes JsBridge to page scripts under the name fitting. Its postMessage ignores every
        // message, so page actions are served only through prompts.
        webView.addJavascriptInterface(new JsBridge(), "fitting");
        webView.setWebChromeClient(new JsPromptChromeClient());
    }

    @Override
    protected void processClick(View view) {
    }


    public class JsBridge {
        @JavascriptInterface
        public void postMessage(String json) {
            // 暂不处理消息
        }
    }


    public class JsPromptChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int i) {
            // Once progress passes 20, a WebView that is GONE is made visible. For example,
            // progress 25 reveals it while the bar still shows 25. At 100 the bar is hidden.
            if (i > 20 && webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
            }
            if (i == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(i);
            }
        }

        //响应onJsPrompt
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // The prompting page's url is compared with the Origin extra when that extra is
            // present, otherwise with the Url this screen loaded. Article.GoToUrlPage sets Origin.
            // On a mismatch the prompt is cancelled without an answer.
            if (!WebViewLoader.isSameOrigin(getIntent().getStringExtra(getIntent().hasExtra("Origin") ? "Origin" : "Url"), url)) {
                result.cancel();
                return true;
            }
            try {
                // The message must be JSON with string fields key and data. A missing field or
                // malformed text throws, and the catch turns that into a cancelled prompt.
                JSONObject jsonObject = new JSONObject(message);
                String key = jsonObject.getString("key");// 方法名
                String data = jsonObject.getString("data");// 参数
                switch (key) {
                    /**
                     * 获取用户登录信息
                     */
                    case "User.GetLoginInfo":
                        // Reads gid, nickname and phone from preferences, with a fixed default gid
                        // when none is stored. The bean is serialised before it goes into data, so
                        // the page receives it as a JSON string nested inside the callback JSON.
                        callBackDataBean.setGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                        callBackDataBean.setNickName(PrefsHelper.getInstance().getValue("USER_NICKNAME"));
                        callBackDataBean.setTelephone(PrefsHelper.getInstance().getValue("APP_USER_PHONE"));
                        String jsCallBackDataBeanJson = JsonUtils.toJson(callBackDataBean);
                        callBackBean.setSuccess(true);
                        callBackBean.setErrCode("0000");
                        callBackBean.setErrMsg("");
                        callBackBean.setData(jsCallBackDataBeanJson);
                        String jsCallBackBeanJson = JsonUtils.toJson(callBackBean);
                        LogUtils.e("jsCallBackBeanJson==" + jsCallBackBeanJson);
                        result.confirm(jsCallBackBeanJson);
                        break;
                    /**
                     * 进入其他内链网页  UrlPage:内连地址  Title:导航标题
                     */
                    case "Article.GoToUrlPage":
                        JSONObject dataJson = new JSONObject(data);
                        String UrlPage = dataJson.getString("UrlPage");
                        String Title = dataJson.getString("Title");
                        Log.d(TAG, "Article.GoToUrlPage: " + data);
                        // The new screen loads UrlPage with Title as its header. It carries this
                        // page's url as Origin, so its prompts are checked against the page that
                        // opened it rather than against UrlPage.
                        intent = new Intent(Casws.this, Casws.class);
                        intent.putExtra("Url", UrlPage);
                        intent.putExtra("Title", Title);
                        intent.putExtra("Origin", url);
                        startActivity(intent);
                        result.confirm(getCallBackJson());  // 回调
                        break;
                    /**
                     * 打开文章详情  ArticleGid:文章ID
                     */
                    case "Article.GoToFashionArticleDetail":
                        JSONObject dataJsonFashion = new JSONObject(data);
                        String ArticleGid = dataJsonFashion.getString("ArticleGid");
                        Log.d(TAG, "Article.GoToFashionArticleDetail: " + ArticleGid);
                        // ArticleGid is passed to H5UI as the Gid extra, and the page gets the
                        // generic success callback.
                        intent = new Intent(Casws.this, H5UI.class);
                        intent.putExtra("Gid", ArticleGid);
                        startActivity(intent);
                        result.confirm(getCallBackJson());  // 回调

                        break;
                    // Unknown keys cancel the prompt instead of confirming it with an empty value.
                    default:
                        result.cancel();
                        break;
                }
            } catch (Exception e) {
                // 忽略无法解析的消息
                result.cancel();
            }
            // Returning true on every path tells the WebView the prompt was handled, so no native
            // prompt dialog appears.
            return true;
        }
    }

    /**
     * 回调html页面的json格式
     */
    public String getCallBackJson() {
        // Builds the reply for actions that return nothing: success true, error code 0000, an
        // empty message and an empty object as data.
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("0000");
        callBackBean.setErrMsg("");
        callBackBean.setData(new Object());

        return JsonUtils.toJson(callBackBean);
    }


}
