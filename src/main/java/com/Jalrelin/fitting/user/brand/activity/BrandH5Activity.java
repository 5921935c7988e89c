/*
 * Shows a shop's H5 page in an X5 WebView and connects it to native app features. initViews
 * configures the WebView, its error handling, the JavaScript prompt bridge and long-press image
 * saving, and may record a share link from the intent extras; initData then builds the page URL
 * and loads it with an Authorization header. Page script calls arrive in onJsPrompt as JSON with
 * "key" and "data". The key is resolved to an action name, which is handled locally or passed by
 * reflection to a same-named JsUntils method. The WebView callbacks and a background watchdog
 * thread share the loading state in pageLoading and loadGeneration, and each error path swaps the
 * WebView for the error view until the user taps refresh.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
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
import com.Jalrelin.fitting.user.brand.units.JsResultFactory;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.brand.ShareLinkResultBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.search.activity.ActivitySearchProList;
import com.Jalrelin.fitting.user.utils.JsUntils;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.JsonUtils;
import com.Jalrelin.fitting.user.utils.JsActionResolver;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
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

/**
 * 品牌H5页面
 */

@SuppressLint("SetJavaScriptEnabled")
public class BrandH5Activity extends BaseAppActivity {

    private static final String TAG = "BrandH5Activity";

    private WebView webView;
    private ProgressBar progressBar;
    private ImageView loadingImage;
    private View backView;
    private View refreshView;
    private View errorView;
    private String brandGid;
    /**
     * Set in initData; onReceivedHttpError uses it as a prefix so that only failing requests under
     * this base address switch to the error view.
     */
    private String h5Url;// 品牌页地址
    private String shopName;
    private boolean loadOk = true;//页面加载出错时置为false
    /**
     * Volatile because the UI-thread callbacks write it while the watchdog thread reads it; only
     * onProgressChanged reaching 100 sets it to false.
     */
    volatile boolean pageLoading = true;//页面是否仍在加载
    /**
     * Each watchdog thread captures the value at start and gives up if it has changed. Example: a
     * load starts (1), and a refresh at 3 s starts load 2; the first watchdog wakes at 8 s, sees 2
     * != 1 and returns without touching the views.
     */
    private volatile int loadGeneration;//每次页面开始加载时递增

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_h5;
    }

    @Override
    protected void initViews() {
        loadingImage = findView(R.id.im_loading);
        // Glide's asGif plays the animated drawable, and SOURCE caches the original data rather
        // than resized frames.
        Glide.with(this).load(Integer.valueOf(R.drawable.loading_bgm)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(loadingImage);
        webView = findView(R.id.wv_brand);
        errorView = findView(R.id.error);
        backView = findView(R.id.tv_back);
        refreshView = findView(R.id.tv_refresh);
        progressBar = findView(R.id.progressBar);
        ImageView imageView = findView(R.id.iv_error);
        Glide.with(this).load(Integer.valueOf(R.drawable.net_error)).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);

        /* 设置为true */
        settings.setJavaScriptEnabled(true);//启用支持Javascript
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load and reload fetch from the network instead of the WebView
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSavePassword(false);
        settings.setDisplayZoomControls(false);//隐藏原生Web缩放按钮(默认为true)
        // Lets page script detect the app, e.g. "<default agent>/fitting /v<versionName>".
        settings.setUserAgentString(settings.getUserAgentString() + "/fitting " + "/v" + SdkUtils.getAppVersionName(this));// UserAgent 增加版本号
        settings.setDefaultTextEncodingName("utf-8");

        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, false);

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposed to page script as window.fitting; the main request channel is still prompt(),
        // handled in onJsPrompt.
        webView.addJavascriptInterface(new JsMessageBridge(), "fitting");
        // 移除这些JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Returning true for every request means the WebView loads nothing the page
                // navigates to by itself; pages here load only through loadUrl, reload and goBack.
                return true;
            }

            //            页面开始很长时间还没加载出来，则提示无法打开
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i(TAG, "onPageStarted: ");
                pageLoading = true;
                // Pre-incremented so that each new load gets a fresh number before its watchdog
                // captures it.
                final int generation = ++loadGeneration;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If the sleep is interrupted, the thread goes straight on to the
                            // checks below.
                            Thread.sleep(8000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Still loading after 8 seconds counts as a failure: the error view
                        // replaces the page and loading stops. Otherwise only the indicators are
                        // hidden.
                        if (pageLoading) {
                            Log.i(TAG, "run:--------------- ");
                            // View changes must run on the UI thread, not on this worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    loadingImage.setVisibility(View.GONE);
                                    errorView.setVisibility(View.VISIBLE);
                                    webView.stopLoading();
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    loadingImage.setVisibility(View.GONE);

                                }
                            });
                        }

                    }
                }).start();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // WebResourceRequest.getUrl and the status code are only read on API 21 and later;
                // older devices rely on the title check in onReceivedTitle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (url.startsWith(h5Url)) {
                        int statusCode = errorResponse.getStatusCode();
                        Log.d(TAG, "onReceivedHttpError: statusCode" + statusCode);
                        // Only 404 and 500 switch to the error view; other codes such as 403 or
                        // 502 leave the page showing.
                        if (404 == statusCode || 500 == statusCode) {
                            loadOk = false;
                            webView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            loadingImage.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            webView.stopLoading();

                        }
                    }
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images or scripts are ignored; only a failing
                // main document, for example with no network, shows the error view.
                if (request.isForMainFrame()) {
                    loadOk = false;
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    webView.stopLoading();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
//                判断错误的标题，显示错误页面 android6.0以下网页错误title如下处理
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Below Android 6 the error is detected from the page title with
                    // case-sensitive substring matches, so any title containing one of these
                    // strings shows the error view.
                    if (s.contains("404") || s.contains("500") || s.contains("Error") || s.contains("找不到网页") || s.contains("网页无法打开")) {
                        loadOk = false;
                        webView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        loadingImage.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        webView.stopLoading();
                    }
                }

            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

                // Below 100, both indicators stay visible. At exactly 100, pageLoading is cleared
                // so the pending watchdog hides the indicators instead of showing the error view.
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);
                    loadingImage.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    pageLoading = false;
                    progressBar.setProgress(newProgress);
                    loadingImage.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }


            @Override
            public boolean onJsPrompt(WebView view, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                // The JSON request is read from s1, the default-value argument of the page's
                // prompt(message, defaultValue), not from the message. Because the prompt is
                // handled here, the string passed to confirm becomes prompt()'s return value in
                // the page.
                String key, jsData;
                try {
                    // Non-JSON input, or a missing "key" or "data", is answered with
                    // JsResultBuilder.failed() before any action runs.
                    JSONObject jsObj = new JSONObject(s1);
                    key = jsObj.getString("key");
                    jsData = jsObj.getString("data");
                } catch (Exception e) {
                    e.printStackTrace();
                    jsPromptResult.confirm(JsResultBuilder.failed());
                    return true;
                }
                // Maps the page's key to an action name; a null or empty name means the key is
                // unknown.
                String resultStr = JsActionResolver.resolve(key);
                if (TextUtils.isEmpty(resultStr)) {
                    // An unknown key gets a failure object built in place (success false, errCode
                    // "0001", empty errMsg and data) rather than JsResultBuilder.failed().
                    JsCallBackBean result = new JsCallBackBean();
                    result.setSuccess(false);
                    result.setErrCode("0001");
                    result.setErrMsg("");
                    result.setData(new Object());
                    String jsonString = JsonUtils.toJson(result);
                    jsPromptResult.confirm(jsonString);
                } else {
                    switch (resultStr) {
                        case "anywhereJump": // 跳转路由
                            try {
                                JSONObject paramsObj = new JSONObject(jsData);
                                // data must hold a "command" string. It goes through
                                // DesUntil.deciphering, and the resulting JSON becomes a
                                // UniversalBean whose Android key and string select the route.
                                String command = paramsObj.getString("command");
                                // ======解密====
                                String result = DesUntil.deciphering(command);
                                UniversalBean universalBean = new Gson().fromJson(result, UniversalBean.class);
                                // Login is required only when isUserLogin equals "是" exactly; any
                                // other value, including null, passes false.
                                ActionRouter.getInstance().route(BrandH5Activity.this, universalBean.getAndroidKey(), universalBean.getAndroidStr(), TextUtils.equals(universalBean.getIsUserLogin(), "是"));
                                // Success is confirmed only after routing returns. Any exception,
                                // including a null bean from empty JSON, falls to the failed
                                // result.
                                jsPromptResult.confirm(JsResultFactory.defaultResult());
                            } catch (Exception e) {
                                e.printStackTrace();
                                jsPromptResult.confirm(JsResultBuilder.failed());
                            }
                            break;
                        case "gotoAppRearch": // 前往搜索
                            try {
                                System.out.println("jsData" + jsData);
                                JSONObject jObject = new JSONObject(jsData);
                                // All three fields are required: a missing one throws
                                // JSONException, so no search screen opens and the page gets the
                                // failed result.
                                String keyWord = jObject.getString("keyWord");
                                String shopGid = jObject.getString("shopGid");
                                String placeHolderString = jObject.getString("placeHolderString");
                                Intent intents = new Intent(BrandH5Activity.this, ActivitySearchProList.class);
                                intents.putExtra("keyWord", keyWord);
                                intents.putExtra("shopGid", shopGid);
                                intents.putExtra("placeHolderString", placeHolderString);
                                startActivity(intents);
                                // 接口回调成功
                                jsPromptResult.confirm(JsResultFactory.defaultResult());
                            } catch (Exception e) {
                                e.printStackTrace();
                                jsPromptResult.confirm(JsResultBuilder.failed());
                            }
                            break;
                        default:// 请优先处理完本地需要自己操作的交互事件
                            // 通过反射调用工具类中与key同名的方法
                            try {
                                Class mainClass = Class.forName("com.Jalrelin.fitting.user.utils.JsUntils");
                                // JsUntils must have a public constructor with exactly (String,
                                // JsPromptResult, String, Context, WebView); the prompt result and
                                // raw data are passed in so the invoked method can reply to the
                                // page itself.
                                Constructor mCons = mainClass.getConstructor(new Class[]{String.class, JsPromptResult.class, String.class, Context.class, WebView.class});
                                JsUntils jsUntils = (JsUntils) mCons.newInstance("", jsPromptResult, jsData, BrandH5Activity.this, webView);
                                // getDeclaredMethod finds only a no-argument method declared on
                                // JsUntils itself, with exactly the resolved name; for example
                                // "foo" invokes jsUntils.foo(). A missing name throws
                                // NoSuchMethodException, and the page gets the failed result.
                                Method runMethod = mainClass.getDeclaredMethod(resultStr);
                                // Set before invoke so the invoked method can read it.
                                jsUntils.setRef("自定义组件");
                                runMethod.invoke(jsUntils);
                            } catch (Exception e) {
                                e.printStackTrace();
                                jsPromptResult.confirm(JsResultBuilder.failed());
                            }
                            break;
                    }
                }
                // Returning true stops the WebView from showing its own prompt dialog.
                return true;
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // For both image hit types, getExtra holds the image URL.
                    showSaveImageDialog(hitTestResult.getExtra());
                    return true;
                }
                // Returning false lets the WebView's default long-press handling run for text and
                // links.
                return false;
            }
        });
        String userGid = getIntent().getStringExtra("UserGid");

        String shareType = getIntent().getStringExtra("ShareType");

        String linkId = getIntent().getStringExtra("LinkId");

        // A share link is created only when all three extras are non-empty; LinkId is checked but
        // not passed on.
        if (!TextUtils.isEmpty(linkId) && !TextUtils.isEmpty(shareType ) && !TextUtils.isEmpty(userGid)) {
            createShareLink(shareType,userGid);

        }


    }

    /**
     * Skips the request when userGid equals the signed-in user's gid stored under "app_user_gid".
     * Otherwise, on a "Success" status, it stores the returned ShareGid and the current time in
     * milliseconds. onFail ignores errors. brandGid is read from the intent directly, not from the
     * field.
     */
    private void createShareLink(String type, String userGid) {

        if (TextUtils.equals(userGid,PrefsHelper.getInstance().getString("app_user_gid"))){
            return;
        }else{
            new BaseLoader().CreateShareUrl(getIntent().getStringExtra("brandGid"), "",
                    type, userGid, new ResultCallback() {
                        @Override
                        public void onSuccess(@NonNull Object result, Object cls) {
                            // Unchecked cast: a result of any other type throws ClassCastException
                            // here.
                            onShareLinkResult((StatusBean<ShareLinkResultBean>)result,cls);
                        }

                        public void onShareLinkResult(@NonNull StatusBean<ShareLinkResultBean> resultBean, Object cls) {
                            // Exact, case-sensitive match on "Success"; any other status stores
                            // nothing.
                            if (TextUtils.equals(resultBean.getStatus(), "Success")) {
                                PrefsHelper.getInstance().put("ShareGid", resultBean.getData().getShareGid());
                                PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                            }
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when there is no history left does super handle
        // it, which normally finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @return 执行成功并且没有结果
     */
    public String buildJsResult() {
        // Builds the same shape as the unknown-key reply but with success true and errCode "0000".
        JsCallBackBean result = new JsCallBackBean();
        result.setSuccess(true);
        result.setErrCode("0000");
        result.setErrMsg("");
        result.setData(new Object());
        return JsonUtils.toJson(result);
    }

    @Override
    protected void initListener() {
        // Both clicks go to processClick.
        setOnClick(refreshView);
        setOnClick(backView);
    }

    @Override
    protected void initData() {
        //取到传过来的页面id
        brandGid = getIntent().getStringExtra("brandGid");
        shopName = getIntent().getStringExtra("ShopName");
        //拼接H5 网址
        h5Url = FittingUserHttpUtil.H5URL + "/AppShop/#/";
        // 添加头部
        Map<String, String> header = new HashMap<>();
        // The token comes from preferences under "discover_access_token", defaulting to an empty
        // string; loadUrl sends the extra headers with this request only.
        header.put("Authorization", PrefsHelper.getInstance().getString("discover_access_token", ""));
        // The parameters sit after "#", so the page's script reads them, not the server. Only the
        // shop name is encoded: gid B1 and name "Tea & Co" give
        // "...#/?ClientType=android&ShopGid=B1&ShopName=Tea%20%26%20Co".
        webView.loadUrl(h5Url + "?ClientType=android" + "&ShopGid=" + brandGid+ "&ShopName=" + Uri.encode(shopName), header);
        // This logged form leaves the shop name unencoded, so it can differ from the URL actually
        // loaded.
        String url = h5Url + "?ClientType=android" +"&ShopGid=" + brandGid+ "&ShopName=" + shopName;
        System.out.println("=================" + url);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_refresh:
//                点击刷新，重新进入页面
                loadOk = true;
                webView.setVisibility(View.VISIBLE);
                webView.reload();
                errorView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.VISIBLE);


        }
    }

    /**
     * 长按保存图片
     *
     * @param imageUrl 图片链接
     */
    private void showSaveImageDialog(final String imageUrl) {
        // The dialog is shown before its window is styled, and the layout is swapped in with
        // setContentView, so the stock dialog content is replaced by dlg_notice.
        final Dialog dialog = new AlertDialog.Builder(BrandH5Activity.this).create();
        dialog.show();
        dialog.getWindow().setWindowAnimations(R.style.local_dialog_anim);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        View contentView = View.inflate(this, R.layout.dlg_notice, null);
        window.setContentView(contentView);

        // 控制界面的长度和宽度
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = android.view.Gravity.BOTTOM;
        // Full width, wrapping height, anchored to the bottom of the screen.
        window.setAttributes(p);

        TextView tvTitle = (TextView) contentView
                .findViewById(R.id.dlg_title_tv);
        // Hides the title, the first button and the dividers, leaving only the "save" button and
        // the cancel button.
        tvTitle.setVisibility(View.GONE);
        contentView.findViewById(R.id.lin1).setVisibility(View.GONE);


        Button tvSure1 = (Button) contentView
                .findViewById(R.id.dlg_sure_btn1);
        View lin2 = contentView.findViewById(R.id.lin2);
        tvSure1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        Button tvSure2 = (Button) contentView
                .findViewById(R.id.dlg_sure_btn2);
        tvSure2.setText("保存");
        Button tvCancel = (Button) contentView
                .findViewById(R.id.dlg_cancel_btn);

        //取消按钮
        tvCancel.setBackgroundColor(getResources().getColor(R.color.black));
        tvCancel.setTextColor(getResources().getColor(R.color.white));

        // The dialog closes as soon as the download is queued; the save itself finishes in the
        // background.
        tvSure2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                downloadImage(imageUrl);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Reports the click to the analytics SDK after the handler's own work.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void downloadImage(String imageUrl) {
        // Retrofit delivers onResponse on the main thread, so the body stream is copied on a new
        // thread. A null body, a failed request, a false write or an IOException all end without
        // any message to the user.
        new BaseLoader().getDownloadFile(imageUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.body() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String fullPath = Environment.getExternalStorageDirectory() + "/DCIM/";
                            // The millisecond timestamp name keeps saves apart; the extension is
                            // always ".jpg" whatever format the server sent.
                            String fileName = System.currentTimeMillis() + ".jpg";
                            final File file = new File(fullPath, fileName);
                            boolean isSucceed;
                            try {
                                isSucceed = FileUtil.writeFile(file, response.body().byteStream());
                                if (isSucceed) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WinToast.toast(BrandH5Activity.this, "图片已保存至本地相册");
                                            // Asks the media scanner to index the new file so it
                                            // appears in the device gallery.
                                            Intent pushIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            Uri fileUri = Uri.fromFile(file);
                                            pushIntent.setData(fileUri);
                                            sendBroadcast(pushIntent);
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
            }
        });
    }

    /**
     * 注册为 "fitting" 的JS接口
     */

    public class JsMessageBridge {
        @JavascriptInterface
        public void postMessage(String message) {
            try {
                LogUtils.e("data==" + message);

                JSONObject jsObj = new JSONObject(message);
                String key = jsObj.getString("key");

                String jsData = jsObj.getString("data");

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

}
