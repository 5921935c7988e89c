/*
 * Hosts a web page in an embedded WebView and lets that page call native features through
 * JavaScript prompt messages. initViews configures the WebView and wires its clients. initData
 * sets linkUrl and starts the first load with an Authorization header taken from preferences, and
 * the error and prompt callbacks read linkUrl once it is set. Every error callback clears the
 * shared loadSucceeded flag and swaps the web view for an error view, and the refresh button
 * resets both. Long-pressing an image offers to download it into the device's DCIM folder.
 */
package com.Jalrelin.fitting.user.shopH5;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.brand.units.JsResultBuilder;
import com.Jalrelin.fitting.user.brand.units.WebViewLoader;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.JsKeyMapper;
import com.Jalrelin.fitting.user.utils.JsUntils;
import com.Jalrelin.fitting.user.utils.JsonUtil;
import com.Jalrelin.fitting.user.utils.PageRouter;
import com.Jalrelin.fitting.user.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.utils.DesUntil;
import com.quarero.baselibrary.utils.FileUtil;
import com.quarero.baselibrary.utils.LogUtils;
import com.quarero.baselibrary.utils.SdkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopH5Activity extends BaseAppActivity {
    private View backView, refreshView, errorView;
    private WebView webView;
    private String linkUrl;
    private ProgressBar progressBar;
    /**
     * Starts true and is shared by all the load callbacks: each error path sets it false, and
     * onPageFinished re-shows the web view only while it is still true, so a failed load keeps the
     * error view after the page finishes. Only the refresh click sets it back to true.
     */
    private boolean loadSucceeded = true;
    /**
     * Intent extra key under which callers pass the page URL that initData loads.
     */
    public static final String EXTRA_LINK_URL = "linkUrl";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_h5_all;
    }
    @Override
    protected void initViews() {
        webView = (WebView) findView(R.id.wv_brand);
        errorView = findView(R.id.error);
        backView = findView(R.id.tv_back);
        refreshView = findView(R.id.tv_refresh);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        ImageView iv = (ImageView) findView(R.id.iv_error);
        // Plays the error-view drawable as an animated GIF, with Glide caching the source data on
        // disk.
        Glide.with(this).load(Integer.valueOf(R.drawable.net_error)).asGif().
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setSavePassword(false);
        ws.setDisplayZoomControls(false);
        // Appends the app marker and version name to the default user agent, giving the default
        // string plus "/fitting /v" plus the version name, so every request from the page carries
        // them.
        ws.setUserAgentString(ws.getUserAgentString() + "/fitting /v" + SdkUtils.getAppVersionName(this));
        ws.setDefaultTextEncodingName("utf-8");
        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JavascriptBridge to page scripts under the name fitting; replies to the page do
        // not go through it but through the onJsPrompt result below.
        webView.addJavascriptInterface(new JavascriptBridge(), "fitting");
        // remove the system's built-in bridge objects
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean isOverride;
                // Any scheme other than http or https, such as tel: or an app scheme, is handed to
                // the system as an ACTION_VIEW intent. If no activity handles it, the exception is
                // caught, and the navigation is still consumed so the WebView never tries to
                // render it.
                if (!request.getUrl().toString().startsWith("http:") && !request.getUrl().toString().startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isOverride = true;
                } else {
                    // Web links are loaded into this same WebView by a plain loadUrl without extra
                    // headers, so only the first load in initData sends Authorization.
                    webView.loadUrl(request.getUrl().toString());
                    isOverride = true;
                }
                return isOverride;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Hides the error view only when no error callback fired during this load;
                // otherwise the error state set earlier stays on screen.
                if (loadSucceeded) {
                    webView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (Build.VERSION.SDK_INT >= 21){
                    String url = request.getUrl().toString();
                    // Strips the query from linkUrl and matches by prefix. For example, a linkUrl
                    // ending in page?id=1 gives a base ending in page, so a 404 for page/logo.png
                    // also trips the error view, but a failing script on another path does not.
                    int queryIndex = linkUrl.indexOf("?");
                    String baseUrl = queryIndex >= 0 ? linkUrl.substring(0, queryIndex) : linkUrl;
                    if (url.startsWith(baseUrl)){
                        int statusCode = errorResponse.getStatusCode();
                        // Only 404 and 500 switch to the error view; other HTTP error codes leave
                        // the page showing.
                        if (404 == statusCode || 500 == statusCode) {
                            loadSucceeded = false;
                            webView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            @TargetApi(21)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed subresources such as images are ignored; only a failure of the main
                // document shows the error view.
                if (request.isForMainFrame()){
                    loadSucceeded = false;
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //Android 6.0以下通过title判断是否会空白页和加载失败
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // This is a substring match, so a working page whose title merely contains
                    // 404, 500 or Error is also treated as failed.
                    if (title.contains("404") || title.contains("500") || title.contains("Error")
                            || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        loadSucceeded = false;
                        webView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Passes progress straight to the bar; the bar is hidden in onPageFinished or by
                // an error callback, not here.
                if (newProgress <= 100) {
                    progressBar.setProgress(newProgress);
                }
            }
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // A prompt from a URL that fails WebViewLoader.isSameOrigin against linkUrl is
                // cancelled without running anything. Returning true keeps the default prompt
                // dialog from appearing.
                if (!WebViewLoader.isSameOrigin(linkUrl, url)) {
                    result.cancel();
                    return true;
                }
                String data;
                String key;
                try {
                    // The message must be a JSON object with key and data fields, for example
                    // {"key":"k","data":"{...}"}; malformed text or a missing field is answered
                    // with JsResultBuilder.failed().
                    JSONObject jsonObject = new JSONObject(message);
                    key = jsonObject.getString("key");
                    data = jsonObject.getString("data");
                } catch (Exception e) {
                    e.printStackTrace();
                    result.confirm(JsResultBuilder.failed());
                    return true;
                }
                // JsKeyMapper turns the page's key into a method name. An empty result goes to the
                // else branch, which replies with a failure bean.
                String methodName = JsKeyMapper.toMethodName(key);
                if (!TextUtils.isEmpty(methodName)) {
                    switch (methodName) {
                        case "anywhereJump":
                            try {
                                JSONObject object = new JSONObject(data);
                                String command=object.getString("command");
                                // For anywhereJump, data is itself JSON whose command field is
                                // passed through DesUntil.deciphering. The resulting UniversalBean
                                // JSON gives PageRouter the target key and string. The login flag
                                // is true only when isUserLogin equals the fixed marker text
                                // exactly.
                                String json =DesUntil.deciphering(command);
                                Gson gson = new Gson();
                                UniversalBean universalBean = gson.fromJson(json, UniversalBean.class);
                                // Gson returns null for a null or empty string, so such a command
                                // is answered as a failure instead of reaching navigate.
                                if (universalBean == null) {
                                    result.confirm(JsResultBuilder.failed());
                                    break;
                                }
                                PageRouter.getInstance().navigate(ShopH5Activity.this,
                                        universalBean.getAndroidKey(),universalBean.getAndroidStr(),
                                        TextUtils.equals(universalBean.getIsUserLogin(),"是"));
                                String s = JsResultBuilder.build();
                                result.confirm(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                                result.confirm(JsResultBuilder.failed());
                            }
                            break;
                        default:
                            try {
                                // Any other mapped name is run by reflection on a new JsUntils
                                // built from the prompt result, the data string, this activity and
                                // the WebView. The name must match a no-argument method declared
                                // directly on JsUntils and callable from here; otherwise the
                                // lookup or invoke throws and the page gets failed(). On success,
                                // answering the prompt is left to the invoked method.
                                Class<?> clazz = Class.forName("com.Jalrelin.fitting.user.utils.JsUntils");
                                Constructor<?> constructor = clazz.getConstructor(String.class, JsPromptResult.class, String.class, Context.class, WebView.class);
                                JsUntils wxPayImpl = (JsUntils) constructor.newInstance("", result, data, ShopH5Activity.this, webView);
                                // 调用指定的无参方法
                                Method method = clazz.getDeclaredMethod(methodName);
                                // Set before invoke so the reflected method already sees this ref
                                // value when it runs.
                                wxPayImpl.setRef("自定义组件");
                                method.invoke(wxPayImpl);
                            } catch (Exception e) {
                                e.printStackTrace();
                                result.confirm(JsResultBuilder.failed());
                            }
                            break;
                    }
                } else {
                    // Keys that map to no method get success false with error code 0001, in the
                    // same bean shape that successResult uses.
                    JsCallBackBean bean = new JsCallBackBean();
                    bean.setSuccess(false);
                    bean.setErrCode("0001");
                    bean.setErrMsg("");
                    bean.setData(new Object());
                    result.confirm(JsonUtil.toJson(bean));
                }
                // Always true, so the built-in prompt dialog never shows; the page's prompt() call
                // receives whatever string was passed to result.confirm.
                return true;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test describes the element under the last touch; for both image types
                // getExtra holds the image URL.
                WebView.HitTestResult result = webView.getHitTestResult();
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    showSaveDialog(result.getExtra());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reuses the generic dlg_notice layout as a full-width sheet anchored to the bottom, hiding
     * the title, lin1, lin2 and the first confirm button and relabelling the second confirm
     * button. The window content is replaced after show() because showing an AlertDialog installs
     * its own layout in the window.
     */
    private void showSaveDialog(final String imageUrl) {

        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setWindowAnimations(R.style.local_dialog_anim);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        View contentView = View.inflate(this, R.layout.dlg_notice, null);
        window.setContentView(contentView);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        TextView title = (TextView) contentView.findViewById(R.id.dlg_title_tv);
        title.setVisibility(View.GONE);
        contentView.findViewById(R.id.lin1).setVisibility(View.GONE);
        Button sure = (Button) contentView.findViewById(R.id.dlg_sure_btn1);
        View lin2 = contentView.findViewById(R.id.lin2);
        sure.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        sure = (Button) contentView.findViewById(R.id.dlg_sure_btn2);
        sure.setText("保存");
        Button cancel = (Button) contentView.findViewById(R.id.dlg_cancel_btn);
        cancel.setBackgroundColor(getResources().getColor(R.color.black));
        cancel.setTextColor(getResources().getColor(R.color.white));
        sure.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Starts the download and then dismisses the sheet; the download keeps running
                // after the dialog is gone.
                downloadImage(imageUrl);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Retrofit delivers onResponse on the main thread, so the response body is streamed to disk on
     * a new thread and only the toast and broadcast are posted back to the UI thread.
     */
    private void downloadImage(String imageUrl) {
        Call<ResponseBody> call = new BaseLoader().getDownloadFile(imageUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx responses, so an HTTP error writes
                // nothing and shows no message.
                if (response.body() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The name is the current millisecond count plus .jpg, whatever the
                            // image's real format, so two saves in the same millisecond would
                            // target the same file.
                            String name = System.currentTimeMillis() + ".jpg";
                            final File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", name);
                            try {
                                boolean written = FileUtil.writeFile(file, response.body().byteStream());
                                if (written) {
                                    // Runs only when FileUtil.writeFile reports true; a false
                                    // result or an IOException leaves the user without any
                                    // message.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WinToast.toast(ShopH5Activity.this, "图片已保存至本地相册");
                                            // 通知图库更新
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(Uri.fromFile(file));
                                            sendBroadcast(intent);
                                        }
                                    });
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only transport failures reach here and show the generic network-error toast.
                WinToast.toast(ShopH5Activity.this, R.string.neterror);
            }
        });
    }
    public class JavascriptBridge {
        @JavascriptInterface
        public void postMessage(String agrements) {
            try {
                LogUtils.e("data==" + agrements);
                JSONObject jsonObject = new JSONObject(agrements);
                String key = jsonObject.getString("key");
                String data = jsonObject.getString("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; the activity's normal back handling runs only when
        // there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initListener() {
        setOnClick(refreshView);
        setOnClick(backView);
    }
    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_refresh:
                // Resets the flag before reloading so that a successful retry's onPageFinished can
                // show the page again; a repeated error sets it back to false.
                loadSucceeded = true;
                webView.setVisibility(View.VISIBLE);
                webView.reload();
                errorView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    protected void initData() {
        linkUrl = getIntent().getStringExtra(EXTRA_LINK_URL);
        Map<String, String> extraHeaders = new HashMap<>();
        // Sends the stored token as-is, or an empty string when none is saved, as the
        // Authorization header of this first load only.
        extraHeaders.put("Authorization", PreferenceHelper.getInstance().getString("discover_access_token", ""));
        webView.loadUrl(linkUrl, extraHeaders);
    }
    //返回成功标识
    public String successResult() {
        // Builds the success reply with code 0000 in the same JsCallBackBean shape as the failure
        // reply in onJsPrompt, serialized by JsonUtil.
        JsCallBackBean bean = new JsCallBackBean();
        bean.setSuccess(true);
        bean.setErrCode("0000");
        bean.setErrMsg("");
        bean.setData(new Object());
        return JsonUtil.toJson(bean);
    }
}
