/*
 * Hosts a comment thread web page, loaded from the "twoCommentUrl" intent extra, above a native
 * reply input and send button. The page reaches native code in two ways: the "fitting" postMessage
 * interface and JavaScript prompts caught by ChromeClient. Both record the article and the reply
 * target in the shared replyCommentBean. The send button posts the typed text against that bean,
 * then calls the page's appCaller.callH5 so the page can reload its replies. Losing input focus
 * clears the reply target, and initContent must run before initData and initListener because both
 * use the views it assigns.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.Jalrelin.fitting.user.brand.units.CallBeans;
import com.Jalrelin.fitting.user.brand.units.InputHelper;
import com.Jalrelin.fitting.user.brand.units.WebViewLoader;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackDataBean;
import com.Jalrelin.fitting.user.entities.brand.LoadReplyCommentBean;
import com.Jalrelin.fitting.user.login.activity.SignActivity;
import com.Jalrelin.fitting.user.utils.JsActionResolver;
import com.Jalrelin.fitting.user.utils.JsUntils;
import com.Jalrelin.fitting.user.utils.JsonUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.LogUtils;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class H5jumpH5 extends BaseHeaderActivity {


    private WebView webView;
    private ProgressBar progressBar;
    private EditText editText;
    private TextView sendView;
    private JsCallBackBean jsCallBackBean = new JsCallBackBean();
    private JsCallBackDataBean jsCallBackDataBean = new JsCallBackDataBean();
    /**
     * Shared by the bridge, the prompt handler and the send button. ArticleGid comes from
     * Article.SetTitle and is kept, while the three reply ids are cleared whenever the input loses
     * focus.
     */
    private LoadReplyCommentBean replyCommentBean = new LoadReplyCommentBean();
    private String commentUrl;

    @Override
    protected void initData() {
        // The same URL is later the reference origin in onJsPrompt, so prompts from pages of any
        // other origin are refused.
        commentUrl = getIntent().getStringExtra("twoCommentUrl");
        new WebViewLoader(webView, this, commentUrl).load();
        webView.addJavascriptInterface(new JsBridge(), "fitting");
        webView.setWebChromeClient(new ChromeClient());


    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.h5jumph5;
    }

    @Override
    protected void initContent() {
        webView = (WebView) findView(R.id.web);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        editText = (EditText) findView(R.id.mEditText);
        sendView = (TextView) findView(R.id.tvSend);
    }

    @Override
    protected void initListener() {
        editText.setOnClickListener(this);
        // The send listener is attached only when the input gains focus, so the send button does
        // nothing before the first focus. Each later focus gain replaces the listener with a new
        // one.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    //发布评论
                    sendView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A missing ISLOGIN preference defaults to "false", so a user with no
                            // stored flag is sent to SignActivity instead of posting.
                            if (PrefsHelper.getInstance().getString("ISLOGIN", "false").equals("false")) {//未登陸
                                startActivity(new Intent(H5jumpH5.this, SignActivity.class));
                            } else if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                WinToast.toast(H5jumpH5.this, "您还没有输入评论内容！");
                            } else {
                                LogUtils.e("===" + replyCommentBean.getRootGid());
                                LogUtils.e("===" + replyCommentBean.getParentGid());
                                LogUtils.e("===" + replyCommentBean.getReplyUserGid());
                                LogUtils.e("===" + replyCommentBean.getArticleGid());

                                // The ids sent are whatever the last Article.ReplyComment message
                                // or the last focus loss left in the bean, together with the
                                // stored ArticleGid.
                                new CallBeans(H5jumpH5.this).addReply(replyCommentBean.getArticleGid(), editText.getText().toString().trim(), replyCommentBean, webView);

                                InputHelper.hideKeyboard(editText, H5jumpH5.this, "");
                                //自定义的回调（native端调用H5页面的方法）
                                String json = JsonUtils.toJson(replyCommentBean);
                                // The bean is serialized and spliced into the script as a literal
                                // object argument, so the page receives the bean's fields
                                // directly.
                                webView.loadUrl("javascript:appCaller.callH5('Article.LoadReplyComment'," + json + ");");
                            }
                        }
                    });
                } else {
                    // Only the reply target is reset here, and ArticleGid stays, so a later send
                    // still goes to the same article. Text and hint are cleared too, so an unsent
                    // draft is dropped.
                    replyCommentBean.setParentGid("");
                    replyCommentBean.setRootGid("");
                    replyCommentBean.setReplyUserGid("");
                    editText.setText("");
                    editText.setHint("");
                }

            }
        });
    }

    // 页面通过 fitting.postMessage 调用的 JS 接口
    public class JsBridge {
        /**
         * Only methods carrying this annotation can be called from page script.
         */
        @JavascriptInterface
        public void postMessage(String data) {
            // The message must be a JSON object with "key" and "data". The data value is read as a
            // string and parsed again as its own JSON object. Keys other than the two handled
            // below are ignored, and parse errors are only printed.
            try {
                LogUtils.e("data==" + data);
                JSONObject json = new JSONObject(data);
                String key = json.getString("key");
                String keyData = json.getString("data");
                if ("Article.SetTitle".equals(key)) {//设置标题
                    JSONObject jsonObject = new JSONObject(keyData);
                    final String content = jsonObject.getString("Content");
                    String articleID = jsonObject.getString("ArticleGid");
                    replyCommentBean.setArticleGid(articleID);
                    LogUtils.e("=4==" + replyCommentBean.getArticleGid());
                    LogUtils.e("=5==" + content);
                    // Posting to the view makes the header change run on the UI thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            setHeaderTitle(content);
                        }
                    });
                } else if ("Article.ReplyComment".equals(key)) {//回复
                    JSONObject jsonObj = new JSONObject(keyData);
                    String ParentGid = jsonObj.getString("ParentGid");
                    String RootGid = jsonObj.getString("RootGid");
                    String ReplyUserGid = jsonObj.getString("ReplyUserGid");
                    String replyUserName = jsonObj.getString("ReplyUserName");
                    // The results are discarded, but getString still throws when ArticleGid or
                    // IsOpen is missing. In that case none of the setters below run, and the bean
                    // keeps its previous target.
                    jsonObj.getString("ArticleGid");
                    jsonObj.getString("IsOpen");
                    replyCommentBean.setParentGid(ParentGid);
                    replyCommentBean.setRootGid(RootGid);
                    replyCommentBean.setReplyUserGid(ReplyUserGid);
                    replyCommentBean.setReplyUserName(replyUserName);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drives the loading display and handles prompt messages from the page, reading the activity's
     * views and replyCommentBean directly.
     */
    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The view is revealed only once loading passes 20 percent, and only if it is
            // currently GONE. For example, progress 10 leaves it hidden and 25 shows it.
            if (newProgress > 20 && webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
            }

            // At exactly 100 the bar is hidden. Any other value shows it again and updates its
            // position.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // A prompt from a page whose origin differs from commentUrl is cancelled and reported
            // as handled, so none of the handling below runs for it.
            if (!WebViewLoader.isSameOrigin(commentUrl, url)) {
                result.cancel();
                return true;
            }
            try {
                JSONObject callBackDataJson = new JSONObject(message);
                String method = callBackDataJson.getString("key");
                String data = callBackDataJson.getString("data");
                // Resolved before branching because the reflective fallback below needs it. The
                // two keys handled inline never use it.
                String untilsName = JsActionResolver.resolveMethodName(method);
                if ("Article.SetTitle".equals(method)) {//设置标题
                    JSONObject jsonObject = new JSONObject(data);
                    final String content = jsonObject.getString("Content");
                    String articleGid = jsonObject.getString("ArticleGid");
                    replyCommentBean.setArticleGid(articleGid);
                    LogUtils.e("=4==" + replyCommentBean.getArticleGid());
                    LogUtils.e("=5==" + content);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the postMessage route, which sets the plain header title,
                            // this route creates a header text button with the title. Its click
                            // handler does nothing.
                            createHeaderTextButton(content, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    });
                    // The prompt is confirmed right after the header change is queued, so the page
                    // gets the success result before the title appears.
                    result.confirm(CallBeans.successResult());
                } else if ("Article.ReplyComment".equals(method)) {//回复
                    LogUtils.e("==H5jumpH5===Article.ReplyComment=====");
                    JSONObject jsonObject = new JSONObject(data);
                    String parentGid = jsonObject.getString("ParentGid");
                    String rootGid = jsonObject.getString("RootGid");
                    String reviedUserGid = jsonObject.getString("ReplyUserGid");
                    final String reviedUserName = jsonObject.getString("ReplyUserName");
                    jsonObject.getString("ArticleGid");
                    String isOpen = jsonObject.getString("IsOpen");
                    // The hint is the target's name followed by a colon, e.g. "user1:".
                    editText.setHint("" + reviedUserName + ":");

                    replyCommentBean.setParentGid(parentGid);
                    replyCommentBean.setRootGid(rootGid);
                    replyCommentBean.setReplyUserGid(reviedUserGid);
                    replyCommentBean.setReplyUserName(reviedUserName);
                    LogUtils.e("==1=" + replyCommentBean.getRootGid());
                    LogUtils.e("=2==" + replyCommentBean.getParentGid());
                    LogUtils.e("=3==" + replyCommentBean.getReplyUserGid());
                    // The keyboard opens only when IsOpen is the empty string. Any other value
                    // sets the target and hint without opening it.
                    if ("".equals(isOpen)) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                InputHelper.showKeyboard(editText, "" + reviedUserName + "");
                            }
                        });
                    }
                    result.confirm(CallBeans.successResult());
                } else {

                    // 其余方法交给 JsUntils 中的同名方法反射处理
                    Class<?> clazz = Class.forName("com.Jalrelin.fitting.user.utils.JsUntils");
                    Constructor<?> constructor = clazz.getConstructor(String.class, JsPromptResult.class, String.class, Context.class, WebView.class);
                    JsUntils instance = (JsUntils) constructor.newInstance(replyCommentBean.getArticleGid(), result, data, H5jumpH5.this, webView);
                    // Without parameter types this finds only a no-argument method declared
                    // directly on JsUntils, not an inherited one.
                    Method m = clazz.getDeclaredMethod(untilsName);
                    m.invoke(instance);
                }

            } catch (Exception e) {
                // Failures such as malformed JSON, missing keys or a failed reflective call answer
                // the page with a warning result that carries the exception text.
                result.confirm(CallBeans.warnResult(e.toString()));
                e.printStackTrace();
            }
            // Returning true tells the web view that the prompt was handled here, so no prompt
            // dialog is shown.
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy() releases the web view.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.mEditText:
                // Passes an empty second argument, whereas the reply path passes the target's
                // name.
                InputHelper.showKeyboard(editText, "");
                break;
        }
    }
}
