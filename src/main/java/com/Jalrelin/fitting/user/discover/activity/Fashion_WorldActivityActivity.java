/*
 * Shows a fashion news web page in the Tencent SDK WebView and lets the page talk to the app
 * through JavaScript prompts. initData reads the Url extra, adds a search button to the header,
 * loads the page through WebViewLoader and installs JsChromeClient. JsChromeClient drives the
 * progress bar and answers prompts whose message is JSON with a key and a data field. It either
 * returns login info, or opens another screen and confirms with the generic success JSON from
 * buildCallBackJson. Both reply paths reuse the same callBackBean field, so each reply overwrites
 * every field before serializing it. Pressing back posts a MainStyleBean event before normal back
 * handling runs.
 */
package com.Jalrelin.fitting.user.discover.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.units.WebViewLoader;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackDataBean;
import com.Jalrelin.fitting.user.entities.home.MainStyleBean;
import com.Jalrelin.fitting.user.utils.JsonUtils;
import com.Jalrelin.fitting.user.utils.Analytics.SearchBarTracker;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.utils.LogUtils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Fashion_WorldActivityActivity extends BaseHeaderActivity {

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Reused by each navigation case in onJsPrompt; only the most recent Intent is kept.
     */
    private Intent intent;
    private static final String TAG = "Fashion_WorldActivityAc";
    /**
     * Shared reply envelope that the login case and buildCallBackJson mutate in place and
     * serialize straight away.
     */
    private JsCallBackBean callBackBean = new JsCallBackBean();
    /**
     * Holds the gid, nickname and phone returned for User.GetLoginInfo.
     */
    private JsCallBackDataBean callBackDataBean = new JsCallBackDataBean();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fashion_new;
    }

    @Override
    protected void initContent() {
        webView = findView(R.id.web);
        progressBar = findView(R.id.progressBar);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {
        // The same Url extra is read again in onJsPrompt to check where prompts come from, so it
        // has to stay on the Intent.
        String Url = getIntent().getStringExtra("Url");
        setHeaderTitle("时尚资讯");
        // The search icon records a search-bar event with empty arguments and then opens
        // FashionRearchActivity.
        createHeaderIconButton(R.drawable.search_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchBarTracker.track("","");
                Intent intent = new Intent(Fashion_WorldActivityActivity.this, FashionRearchActivity.class);
                startActivity(intent);
            }
        });
        //H5页面的加载
        WebViewLoader loader = new WebViewLoader(webView, this, Url);
        loader.load();
        // Exposes JsBridge to page scripts under the name fitting, while requests that need a
        // reply go through prompt() to JsChromeClient.
        webView.addJavascriptInterface(new Fashion_WorldActivityActivity.JsBridge(), "fitting");
        webView.setWebChromeClient(new Fashion_WorldActivityActivity.JsChromeClient());
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //监听键盘的事件
            case KeyEvent.KEYCODE_BACK:// keyCode.KeyCode_Back也就是键盘上面的back
                // Tells EventBus subscribers with MainStyleBean(true) that this screen is being
                // left; the break then falls through to super, so the usual back handling still
                // runs.
                EventBus.getDefault().post(new MainStyleBean(true));
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets success, code 0000, an empty message and an empty Object as data on the shared bean,
     * then serializes it; it is the reply after navigation and after any exception in onJsPrompt.
     */
    public String buildCallBackJson() {
        callBackBean.setSuccess(true);
        callBackBean.setErrCode("0000");
        callBackBean.setErrMsg("");
        callBackBean.setData(new Object());
        return JsonUtils.toJson(callBackBean);
    }

    /**
     * 1. 进度条更新;
     * 2. 处理JS消息框上抛;
     */
    public class JsChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            // Reveals the WebView once loading passes 20 percent if it was GONE: progress 35 makes
            // a hidden view visible, while 15 leaves it hidden. Fields are reached through
            // Fashion_WorldActivityActivity.this because the webView parameter shadows the field.
            if (progress > 20 && Fashion_WorldActivityActivity.this.webView.getVisibility() == View.GONE) {
                Fashion_WorldActivityActivity.this.webView.setVisibility(View.VISIBLE);
            }
            //进度100%
            if (progress == 100) {
                Fashion_WorldActivityActivity.this.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                Fashion_WorldActivityActivity.this.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                Fashion_WorldActivityActivity.this.progressBar.setProgress(progress);//设置进度值
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // If WebViewLoader.isSameOrigin does not match the prompt's url with the launch Url,
            // the prompt is cancelled and reported as handled, with no data and no navigation.
            if (!WebViewLoader.isSameOrigin(getIntent().getStringExtra("Url"), url)) {
                result.cancel();
                return true;
            }
            try {
                //appjs注入

                JSONObject jsonObject = new JSONObject(message);
                // getString throws when key or data is missing, which lands in the catch block.
                String key = jsonObject.getString("key");
                String data = jsonObject.getString("data");

                switch (key) {
                    case "User.GetLoginInfo":
                        //获取登录信息
                        callBackDataBean.setGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
                        callBackDataBean.setNickName(PrefsHelper.getInstance().getPref("USER_NICKNAME"));
                        callBackDataBean.setTelephone(PrefsHelper.getInstance().getPref("APP_USER_PHONE"));
                        String jsCallBackData = JsonUtils.toJson(callBackDataBean);
                        callBackBean.setSuccess(true);
                        callBackBean.setErrCode("0000");
                        callBackBean.setErrMsg("");
                        // The login fields are nested as a JSON string inside the envelope, so the
                        // page has to parse data a second time.
                        callBackBean.setData(jsCallBackData);
                        String jsCallBackBeanJson = JsonUtils.toJson(callBackBean);
                        LogUtils.e("jsCallBackBeanJson==" + jsCallBackBeanJson);
                        result.confirm(jsCallBackBeanJson);
                        break;

                    case "Article.GoToUrlPage":
                        //用户在app内部跳转到一个内嵌h5页面
                        JSONObject dataObject = new JSONObject(data);
                        String UrlPage = dataObject.getString("UrlPage");
                        String Title = dataObject.getString("Title");
                        Log.d(TAG, "Article.GoToUrlPage: " + data);
                        // Starts Casws with the requested page, its title and the calling page's
                        // url as Origin.
                        intent = new Intent(Fashion_WorldActivityActivity.this, Casws.class);
                        intent.putExtra("Url", UrlPage);
                        intent.putExtra("Title", Title);
                        intent.putExtra("Origin", url);
                        startActivity(intent);
                        result.confirm(buildCallBackJson());
                        break;

                    case "Article.GoToFashionArticleDetail":
                        //进入h5的文章详情页
                        JSONObject dataObject1 = new JSONObject(data);
                        String ArticleGid = dataObject1.getString("ArticleGid");
                        Log.d(TAG, "Article.GoToFashionArticleDetail: " + ArticleGid);
                        // Opens H5UI for the article gid and passes the header title as ref.
                        intent = new Intent(Fashion_WorldActivityActivity.this, H5UI.class);
                        intent.putExtra("Gid", ArticleGid);
                        intent.putExtra("ref", "时尚资讯");
                        startActivity(intent);
                        result.confirm(buildCallBackJson());
                        break;
                    default:
                        // Unknown keys cancel the prompt instead of confirming it, so the page's
                        // prompt() call returns null.
                        result.cancel();
                        break;
                }
            } catch (Exception e) {
                // Parse or navigation exceptions get the same success JSON that buildCallBackJson
                // produces.
                result.confirm(buildCallBackJson());
            }
            // Returning true tells the WebView that the prompt was handled here, so no native
            // dialog is shown.
            return true;
        }
    }


    public class JsBridge {
        @JavascriptInterface
        public void postMessage(String data) {//data  消息内容
            //H5方法回调
        }
    }
}
