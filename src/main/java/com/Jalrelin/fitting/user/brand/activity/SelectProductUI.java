/*
 * Shows a shop page inside an X5 WebView: a coupon product list, a single suit page or a product
 * detail page, chosen from the launching intent and loaded with an Authorization header. initViews
 * must run before initData, because initData loads into the webView that initViews binds and
 * configures. Load failures swap the WebView for an error view, driven by HTTP and network error
 * callbacks, page titles, and an 8-second watchdog that onProgressChanged defuses. The page calls
 * native code through prompt(), which onJsPrompt routes by reflection to a method of JsUntils.
 * Long-pressing an image offers to save it to the photo album, and non-X5 fullscreen video is
 * shown in a separate container.
 */
package com.Jalrelin.fitting.user.brand.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.entities.brand.ShareLinkResultBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.JsUntils;
import com.Jalrelin.fitting.user.utils.JsonUtils;
import com.Jalrelin.fitting.user.utils.JsActionResolver;
import com.Jalrelin.fitting.user.utils.ImageUrlUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.http.FittingUserHttpUtil;
import com.quarero.baselibrary.utils.FileUtil;
import com.quarero.baselibrary.utils.SdkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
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
 * Silences the lint warning for the setJavaScriptEnabled calls in initViews.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SelectProductUI extends BaseAppActivity {
    /**
     * The latest instance, so that another screen can close it (finishCurrent).
     */
    private static Activity currentActivity;

    /**
     * currentActivity is set in initViews and never cleared in this class, so this finishes the
     * most recently initialized instance, or does nothing if none has been initialized yet.
     */
    public static void finishCurrent() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    /**
     * Told of every touch on the screen (a product fragment watches for its swipe).
     */
    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    /**
     * Only one listener is held; each setTouchListener call replaces the previous one, and null
     * turns reporting off.
     */
    private TouchListener touchListener;

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * The listener sees every event before any child view, the WebView included, but cannot
     * consume it, because the result always comes from super.dispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Intent extra name for the product id that initData copies into gid.
     */
    public static final String GID_KEY = "Gid";
    private final static String TAG = "SelectProductUI";
    private WebView webView;
    private View errorView;
    private View backView;
    private View refreshView;
    private ProgressBar progressBar;
    private String shopName;
    private String refSource;
    /**
     * Prefix used by onReceivedHttpError to decide whether a failing request is the first-level
     * page. It stays null on the coupon branch of initData, so HTTP status errors are ignored for
     * coupon pages.
     */
    private String pageUrl;
    /**
     * Read in initData before createShareLink runs, which sends it to the share-link request; also
     * put into the product detail URL.
     */
    private String gid;//商品id
    private FrameLayout customViewContainer;
    private ImageView loadingView;
    /**
     * Non-null only while a non-X5 fullscreen video is shown. onKeyDown treats it as the test for
     * being in fullscreen.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    private boolean loadFailed = false;
    private boolean receivedError = false;
    /**
     * Volatile because the watchdog thread started in onPageStarted reads it while the WebView
     * callbacks write it.
     */
    volatile boolean pageLoading = true;
    /**
     * Incremented on each page start. Each watchdog compares it with the value it captured, so
     * only the newest load can show the error view.
     */
    private volatile int loadGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout must contain every view id that initViews looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand_h5_all;
    }


    /**
     * Builds one of three URLs from intent extras. coups equal to "coups" gives the coupon list;
     * otherwise productType "1" gives the suit page; anything else gives the product detail page.
     * The Authorization header falls back to an empty string when no token is stored.
     */
    @Override
    protected void initData() {
        String mCoups = getIntent().getStringExtra("coups");
        // TextUtils.equals accepts null, so a missing extra simply takes the else branch.
        if (TextUtils.equals(mCoups, "coups")) {

            String couponGid = getIntent().getStringExtra("id");
            String pageTitle = getIntent().getStringExtra("pageTitle");

            String link;
            // pageTitle is added only when non-empty. couponGid and pageTitle are concatenated
            // without encoding, and a missing couponGid appears as the text "null".
            if (!TextUtils.isEmpty(pageTitle)) {
                link = FittingUserHttpUtil.H5URL + "/AppShop/#/pages/shop/shop/list?CouponGid=" + couponGid + "&pageTitle=" + pageTitle;
            } else {

                link = FittingUserHttpUtil.H5URL + "/AppShop/#/pages/shop/shop/list?CouponGid=" + couponGid;
            }

            Map<String, String> header = new HashMap<>();
            header.put("Authorization", PrefsHelper.getInstance().getString("discover_access_token", ""));
            webView.loadUrl(link, header);
        } else {
            //shareGid	String		生成的分享链接		不分享为空
            String shareGid = getIntent().getStringExtra("ShareGid");
            // A ShareGid shorter than 36 characters counts as absent. A 10-character value, for
            // example, becomes "", so it is not sent in the URL and does not clear the clipboard.
            if (shareGid == null) {
                shareGid = "";
            } else if (shareGid.length() < 36) {
                shareGid = "";
            }

            //UserGid	String		分享用户Guid
            String shareUserGid = getIntent().getStringExtra("UserGid");

            //ShareType	String		分享类型
            String shareType = getIntent().getStringExtra("ShareType");
            //LinkId  String 分享链接Guid
            String LinkId = getIntent().getStringExtra("LinkId");
            if (!TextUtils.isEmpty(shareGid)) {// 存在shareGid，则清除剪切板

                // 将剪贴板清空
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the primary clip with a plain-text clip whose label and text are both
                // null.
                if (copy != null) {
                    copy.setPrimaryClip(ClipData.newPlainText(null, null));
                }
            }

            gid = getIntent().getStringExtra(GID_KEY); //商品id

            shopName = getIntent().getStringExtra("ShopName"); //商品名称

            refSource = getIntent().getStringExtra("ref"); //从哪个页面过来的

            // Defaulting to "" makes the detail URL end in "&commodity_detail_souce=" rather than
            // "...=null".
            if (refSource == null) {

                refSource = "";
            }
            // Needs all three share extras to be non-empty. It must follow the gid assignment
            // above, because createShareLink sends gid in its request.
            if (!TextUtils.isEmpty(LinkId) && !TextUtils.isEmpty(shareType) && !TextUtils.isEmpty(shareUserGid))
                createShareLink(LinkId, shareType, shareUserGid);

            Map<String, String> header = new HashMap<>();
            header.put("Authorization", PrefsHelper.getInstance().getString("discover_access_token", ""));

            String productType = getIntent().getStringExtra("productType");

            System.out.println("productTypeproductTypeproductType" + productType);
            // The whole suit URL, query included, becomes pageUrl, so the HTTP-error prefix check
            // matches only this exact address and longer ones.
            if (!TextUtils.isEmpty(productType) && productType.equals("1")) {
                String suitGid = getIntent().getStringExtra("suitGid");

                pageUrl = FittingUserHttpUtil.H5URL + "/AppShop/#/pages/shop/shop/allsuit?suitGid=" + suitGid + "&SuitType=SingleSuit";

                System.out.println("linklinklinklink" + pageUrl);

                webView.loadUrl(pageUrl, header);


            } else {
                // pageUrl holds the detail address without its query, so the prefix check in
                // onReceivedHttpError still matches the full link loaded below.
                pageUrl = FittingUserHttpUtil.H5URL + "/AppShop/#/pages/shop/shop/shopDetails";

                // gid and shareGid go in as they are, while the three share values pass through
                // ImageUrlUtils.encode. With gid "G" and no share extras, the result starts
                // "<pageUrl>?ClientType=android&Gid=G&ShareGid=&SendUserGid=".
                String link = String.format("%s?ClientType=android&Gid=%s&ShareGid=%s" +
                                "&SendUserGid=%s&LinkId=%s&ShareType=%s", pageUrl, gid, shareGid
                        , ImageUrlUtils.encode(shareUserGid)
                        , ImageUrlUtils.encode(LinkId), ImageUrlUtils.encode(shareType));

                link += "&commodity_detail_souce=" + refSource;

                webView.loadUrl(link, header);


            }

        }
    }

    /**
     * Skips the request when shareUserGid equals the stored app_user_gid, meaning the sharer is
     * opening their own link. Otherwise it sends gid, an empty string, shareType and shareUserGid
     * to CreateShareUrl. On a "Success" status it stores the returned ShareGid and the current
     * time in milliseconds. Failures are ignored.
     */
    private void createShareLink(final String linkId, String shareType, String shareUserGid) {

        boolean isSelf = TextUtils.equals(shareUserGid, PrefsHelper.getInstance().getString("app_user_gid"));//当前用户是否为分享用户
        if (!isSelf) {
            new BaseLoader().CreateShareUrl(gid, "", shareType, shareUserGid, new ResultCallback() {
                @Override
                public void onSuccess(@NonNull Object data, Object analysis) {

                    // The cast is unchecked: it relies on CreateShareUrl delivering a StatusBean
                    // of ShareLinkResultBean.
                    handleShareResult((StatusBean<ShareLinkResultBean>) data, analysis);
                }

                @Override
                public void onFail(String data) {

                }


                public void handleShareResult(@NonNull StatusBean<ShareLinkResultBean> data, Object analysis) {
                    // The status must equal "Success" exactly; any other value leaves the stored
                    // ShareGid and ShareTime unchanged.
                    if (TextUtils.equals(data.getStatus(), "Success")) {
                        PrefsHelper.getInstance().put("ShareGid", data.getData().getShareGid());
                        PrefsHelper.getInstance().put("ShareTime", System.currentTimeMillis());
                    }
                }
            });
        }
    }

    /**
     * Records this instance for finishCurrent, binds the views, starts the loading and error GIFs,
     * configures the WebView and attaches its clients and long-click handler.
     */
    @Override
    protected void initViews() {
        currentActivity = this;
        loadingView = (ImageView) findView(R.id.im_loading);
        // Uses the Glide 3 style asGif API; DiskCacheStrategy.SOURCE caches the original GIF data.
        Glide.with(SelectProductUI.this).load(R.drawable.loading_bgm).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(loadingView);

        webView = (WebView) findView(R.id.wv_brand);
        customViewContainer = (FrameLayout) findView(R.id.fl_container);

        errorView = findView(R.id.error);
        backView = findView(R.id.tv_back);
        refreshView = findView(R.id.tv_refresh);
        progressBar = (ProgressBar) findView(R.id.progressBar);

        ImageView errorImg = (ImageView) findView(R.id.iv_error);
        Glide.with(SelectProductUI.this).load(R.drawable.net_error).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(errorImg);


        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹窗
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setJavaScriptEnabled(true); //支持js
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);//设置是否显示缩放按钮
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        settings.setSavePassword(false);
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件


        //设置自定义User-Agent
        settings.setUserAgentString(settings.getUserAgentString() + "/fitting /v" + SdkUtils.getAppVersionName(this));

        settings.setDefaultTextEncodingName("utf-8");

        SensorsDataAPI.sharedInstance().showUpX5WebView(webView, false);

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JsBridge to page scripts as window.fitting. Its postMessage only parses the
        // message; page calls that need an answer go through prompt() and onJsPrompt.
        webView.addJavascriptInterface(new JsBridge(), "fitting");
        //移除系统隐藏接口，防止被反射调用
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebViewClient(new WebViewClient() {
            // Returning true for every request means clicked links never navigate inside the
            // WebView. Only loadUrl, reload and goBack load pages.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: ");
                return true;
            }

            @Override

            public void onPageStarted(WebView view, String url, Bitmap bitmap) {

                Log.i(TAG, "onPageStarted: ");
                pageLoading = true;
                // The generation is captured as a final local so the background thread can compare
                // it with loadGeneration later.
                final int generation = ++loadGeneration;
                // This is a watchdog started for every page start. After 8000 ms it shows the
                // error view if pageLoading is still true. Only onProgressChanged reaching exactly
                // 100 clears that flag. A watchdog whose load was followed by a newer page start
                // does nothing, leaving the newer load to its own watchdog.
                new Thread(new Runnable() {

                    @Override

                    public void run() {

                        Log.i(TAG, "onPageStarted: run");
                        // 8秒后仍未加载完成则显示错误页

                        try {

                            // An interrupt is only logged; the thread then goes straight on to the
                            // checks below.
                            Thread.sleep(8000);

                        } catch (InterruptedException e) {

                            e.printStackTrace();

                        }
                        Log.i(TAG, "onPageStarted: run");
                        // Example: page A starts as generation 1, and page B starts 3 s later as
                        // generation 2. At 8 s, A's thread sees 1 != 2 and returns; B's thread
                        // decides at 11 s.
                        if (generation != loadGeneration) {
                            return;
                        }

                        Log.i(TAG, "onPageStarted: run" + pageLoading);
                        if (pageLoading) {

                            Log.i(TAG, "run:--------------- ");
                            //告诉UI线程执行任务
                            runOnUiThread(new Runnable() {

                                @Override

                                public void run() {

                                    webView.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    loadingView.setVisibility(View.GONE); //隐藏动画界面
                                    errorView.setVisibility(View.VISIBLE);
                                    webView.stopLoading();
                                }

                            });

                        } else {
                            // The load reached 100 in time, so only the progress bar and loading
                            // animation are hidden.
                            runOnUiThread(new Runnable() {

                                @Override

                                public void run() {

                                    progressBar.setVisibility(View.GONE);
                                    loadingView.setVisibility(View.GONE); //加载完成 隐藏动画界面
                                }

                            });
                        }

                    }

                }).start();
            }

            @Override

            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: ");


            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                Log.d(TAG, "onReceivedHttpError: ");
                if (Build.VERSION.SDK_INT >= 21) {
                    String errorUrl = request.getUrl().toString();
                    if (pageUrl != null && errorUrl.startsWith(pageUrl)) { // 仅对一级页面做错误处理
                        int httpStatusCode = errorResponse.getStatusCode();
                        Log.d(TAG, "onReceivedHttpError: " + httpStatusCode);
                        if (404 == httpStatusCode ||
                                500 == httpStatusCode) {

                            loadFailed = false;
                            webView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE); //隐藏动画界面
                            errorView.setVisibility(View.VISIBLE);
                            webView.stopLoading();
                        }
                    }
                }
            }


            @Override

            public void onReceivedError(WebView view, int i, String s, String s1) {
                super.onReceivedError(view, i, s, s1);
                receivedError = true;
                loadFailed = false;
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE); //隐藏动画界面
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.d(TAG, "onReceivedError: ");
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images or scripts are ignored, so one broken
                // asset does not hide the whole page.
                if (!request.isForMainFrame()) {
                    return;
                }
                receivedError = true;
                loadFailed = false;
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE); //隐藏动画界面
                errorView.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                Log.d(TAG, "onShowCustomView: ");
                // Only without an X5 extension, which means the system kernel, does the activity
                // rotate to landscape and move the video view into customViewContainer. super is
                // called in both cases.
                if (webView.getX5WebViewExtension() == null) {
                    // 不是x5内核

                    toggleFullScreen();

                    webView.setVisibility(View.GONE);
                    customViewContainer.setVisibility(View.VISIBLE);
                    customViewContainer.addView(view);
                    customViewCallback = callback;

                }
                //调用基类的方法
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                Log.d(TAG, "onHideCustomView: ");
                // Mirrors onShowCustomView under the same non-X5 condition; customViewCallback was
                // stored there.
                if (webView.getX5WebViewExtension() == null) {
                    toggleFullScreen();
                    // 不是x5内核

                    webView.setVisibility(View.VISIBLE);
                    customViewContainer.setVisibility(View.GONE);
                    customViewContainer.removeAllViews();
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;

                }
                super.onHideCustomView();
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                Log.d(TAG, "onReceivedTitle: " + s);
                super.onReceivedTitle(view, s);

                //判断网页标题
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (s.contains("404") || s.contains("500") || s.contains("Error") || s.contains("找不到网页") || s.contains("网页无法打开")) {

                        loadFailed = false;
                        webView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE); //隐藏动画界面
                        errorView.setVisibility(View.VISIBLE);
                        webView.stopLoading();
                    }
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d(TAG, "onProgressChanged: " + newProgress);
                super.onProgressChanged(view, newProgress);


                // Exactly 100 clears pageLoading, which is the only way to stop the pending
                // watchdog from showing the error view. Values above 100 match neither branch.
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    pageLoading = false;
                    progressBar.setProgress(newProgress);
                    loadingView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                String key;
                String data;
                try {
                    JSONObject jsonObject = new JSONObject(s1);
                    key = jsonObject.getString("key");
                    data = jsonObject.getString("data");
                } catch (Exception e) {
                    e.printStackTrace();
                    jsPromptResult.confirm(buildSuccessResponse());
                    return true;
                }
                String action = JsActionResolver.resolve(key);
                // A key that JsActionResolver cannot map is answered with success false and
                // errCode "0001".
                if (TextUtils.isEmpty(action)) {
                    JsCallBackBean jsCallBackBean = new JsCallBackBean();
                    jsCallBackBean.setSuccess(false);
                    jsCallBackBean.setErrCode("0001");
                    jsCallBackBean.setErrMsg("");
                    jsCallBackBean.setData(new Object());
                    jsPromptResult.confirm(JsonUtils.toJson(jsCallBackBean));
                } else {
                    // 通过反射调用 JsUntils 中与 action 同名的方法
                    try {
                        // Builds a JsUntils with ("", prompt result, data, this activity, webView)
                        // and calls the no-argument method whose name equals action; that method
                        // is given the prompt result to answer. getDeclaredMethod also finds
                        // private methods, but invoking one fails.
                        Class<?> clazz = Class.forName(JsUntils.class.getCanonicalName());
                        Constructor<?> c = clazz.getConstructor(String.class, JsPromptResult.class, String.class, Context.class, WebView.class);
                        Object object = c.newInstance("", jsPromptResult, data, SelectProductUI.this, webView);
                        Method method = clazz.getDeclaredMethod(action);
                        method.invoke(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                        jsPromptResult.confirm(buildSuccessResponse());
                    }
                }

                return true;
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                // IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE both carry the image URL in getExtra.
                // Returning true consumes the long press; other hit types return false and keep
                // the default handling.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String imageUrl = hitTestResult.getExtra();

                    showSaveImageDialog(imageUrl);

                    result = true;
                }

                return result;
            }
        });
    }

    /**
     * Chooses its direction from the current orientation. Portrait switches to fullscreen
     * landscape; anything else clears fullscreen and requests portrait. Entering and leaving
     * fullscreen therefore stay paired only if each call alternates with the one before.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void toggleFullScreen() {

        int orientation = this.getResources().getConfiguration().orientation; // 获取方向

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {

            // A value of 0 with FLAG_FULLSCREEN as the mask clears just that flag.
            this.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

    }

    /**
     * For Back, leaving fullscreen video comes first, then stepping back in web history, and only
     * then the default handling, which finishes the activity. The fullscreen branch repeats
     * onHideCustomView's steps. It needs no X5 check, because customViewCallback is only set on
     * the non-X5 path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && customViewCallback != null) {

            toggleFullScreen();

            webView.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            customViewContainer.removeAllViews();
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;

        } else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Methods here run on a WebView background thread, not the UI thread. postMessage parses the
     * message and reads key and data, logging any failure; it returns nothing to the page.
     */
    public class JsBridge {
        @JavascriptInterface
        public void postMessage(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                jsonObject.getString("key");
                jsonObject.getString("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serializes a JsCallBackBean with success true, errCode "0000", an empty message and an empty
     * data object. onJsPrompt uses it as the fallback answer whenever parsing or reflection fails.
     */
    public String buildSuccessResponse() {
        JsCallBackBean jsCallBackBean = new JsCallBackBean();
        jsCallBackBean.setSuccess(true);
        jsCallBackBean.setErrCode("0000");
        jsCallBackBean.setErrMsg("");
        jsCallBackBean.setData(new Object());
        return JsonUtils.toJson(jsCallBackBean);
    }

    /**
     * Registers the error view's refresh and back buttons, whose ids processClick handles.
     */
    @Override
    protected void initListener() {
        setOnClick(refreshView);
        setOnClick(backView);
    }


    /**
     * Passes video parameters to the X5 extension on every resume. With the system kernel the
     * extension is null and nothing is set.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 设置X5视频播放参数
        Bundle extra = new Bundle();
        extra.putBoolean("standardFullScreen", true); // true表示标准全屏，false表示X5全屏
        extra.putBoolean("supportLiteWnd", false); // 关闭小窗
        extra.putInt("DefaultVideoScreen", 1); // 1：以页面内开始播放
        IX5WebViewExtension mX5Webview = webView.getX5WebViewExtension();
        if (mX5Webview != null) {
            mX5Webview.invokeMiscMethod("setVideoParams", extra);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // reload triggers onPageStarted again, which starts a fresh watchdog. The views go
            // back to their loading state before the outcome is known.
            case R.id.tv_refresh:
                loadFailed = true;
                webView.setVisibility(View.VISIBLE);
                webView.reload();
                errorView.setVisibility(View.GONE);//隐藏错误页
                progressBar.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reuses the dlg_notice layout as a full-width dialog anchored at the bottom. It hides the
     * title, the first button and the lin1 and lin2 views, leaving a button labelled "保存" that
     * saves the image and a black cancel button. Both buttons dismiss the dialog only if it is
     * still showing.
     */
    private void showSaveImageDialog(final String imageUrl) {

        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setWindowAnimations(R.style.local_dialog_anim);//设置窗口弹出动画
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);//设置对话框背景为透明
        dialog.show();

        final Window window = dialog.getWindow();
        final View view = View.inflate(this, R.layout.dlg_notice, null);
        // The custom content and layout parameters are applied after show(), on the dialog's live
        // window.
        window.setContentView(view);
        final android.view.WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框宽度为屏幕宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        TextView title = (TextView) view.findViewById(R.id.dlg_title_tv);
        title.setVisibility(View.GONE);
        view.findViewById(R.id.lin1).setVisibility(View.GONE);
        Button sure1 = (Button) view.findViewById(R.id.dlg_sure_btn1);
        View lin2 = view.findViewById(R.id.lin2);
        sure1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        Button sure2 = (Button) view.findViewById(R.id.dlg_sure_btn2);
        sure2.setText("保存");
        Button case3 = (Button) view.findViewById(R.id.dlg_cancel_btn);

        case3.setBackgroundColor(getResources().getColor(com.Jalrelin.fitting.user.R.color.black));
        case3.setTextColor(getResources().getColor(com.Jalrelin.fitting.user.R.color.white));
        sure2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadImage(imageUrl);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        case3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Downloads the image asynchronously through BaseLoader's retrofit call. A network failure, a
     * null body or a false result from FileUtil.writeFile ends silently, while an IOException is
     * only logged.
     */
    private void downloadImage(String imageUrl) {
        BaseLoader baseloader = new BaseLoader();
        baseloader.getDownloadFile(imageUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                if (response.body() != null) {
                    // The body stream is written on a new thread so the file I/O stays off the
                    // callback's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The name is the current time in milliseconds plus ".jpg", written
                            // under the DCIM folder of external storage.
                            String fileName = System.currentTimeMillis() + ".jpg";
                            final File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", fileName);
                            try {
                                boolean writeFile = FileUtil.writeFile(file, response.body().byteStream());
                                if (writeFile) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            WinToast.toast(SelectProductUI.this, "图片已保存至本地相册");
                                            // The media-scanner broadcast asks the system to index
                                            // the new file, so it appears in gallery apps.
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            final Uri uri = Uri.fromFile(file);
                                            intent.setData(uri);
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
            }
        });
    }


}
