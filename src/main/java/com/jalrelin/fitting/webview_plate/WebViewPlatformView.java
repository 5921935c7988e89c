/*
 * Builds one embedded WebView per Flutter platform view and connects it to Dart. The constructor
 * creates a method channel and an event channel whose names end in the view id, so each instance
 * has its own pair. It then applies settings, registers JavaScript channels, and installs page and
 * chrome clients that share one JsChannelHandler. The initial URL is loaded last, so every hook is
 * in place before the first page event. dispose destroys the WebView and detaches both channel
 * handlers.
 */
package com.jalrelin.fitting.webview_plate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.List;
import java.util.Map;

class WebViewPlatformView implements PlatformView {
    private static final String METHOD_CHANNEL_NAME = "com.jalrelin.fitting/method";
    private static final String EVENT_CHANNEL_NAME = "com.jalrelin.fitting/event";

    private WebView webView;
    private MethodChannel methodChannel;
    private EventChannel eventChannel; // 进度更新事件监听
    private Handler mainHandler; // 转发JsChannel消息到主线程
    private final CustomWebChromeClient chromeClient;

    public WebViewPlatformView(Context context, BinaryMessenger binaryMessenger, int viewId, Map<String, Object> params) {
        webView = new WebView(context);
        // For example, viewId 3 gives "com.jalrelin.fitting/method_3" and
        // "com.jalrelin.fitting/event_3".
        methodChannel = new MethodChannel(binaryMessenger, METHOD_CHANNEL_NAME + "_" + viewId);
        methodChannel.setMethodCallHandler(new WebViewMethodHandler(webView));

        eventChannel = new EventChannel(binaryMessenger, EVENT_CHANNEL_NAME + "_" + viewId);
        eventChannel.setStreamHandler(new ProgressStreamHandler(context));

        // A handler on the main looper lets JsChannelBridge move JavaScript callbacks onto the
        // main thread.
        mainHandler = new Handler(context.getMainLooper());

        JsChannelHandler jsChannelHandler = new JsChannelHandler(methodChannel);

        // params is read without a null check, so it must be a map. A missing "settings" entry is
        // handled inside applySettings.
        applySettings((Map<String, Object>) params.get("settings"));

        // Channels are registered before the initial load below, because objects added with
        // addJavascriptInterface appear only in pages loaded afterwards.
        if (params.get("javascriptChannelNames") != null)
            addJavascriptChannels((List<String>) params.get("javascriptChannelNames"));

        webView.setWebViewClient(new FlutterWebViewClient(jsChannelHandler));
        chromeClient = new CustomWebChromeClient(context, webView, jsChannelHandler);
        webView.setWebChromeClient(chromeClient);

        // A missing or empty initUrl leaves the view blank until Dart calls loadUrl.
        if (params.get("initUrl") != null) {
            String url = (String) params.get("initUrl");
            if (!TextUtils.isEmpty(url)) {
                Map<String, String> headers = (Map<String, String>) params.get("initHeaders");
                if (headers != null) {
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
                } else {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        }
    }

    /**
     * 设置是否在webview链接JavaScript通道
     *
     * @param names 通道名称
     */
    private void addJavascriptChannels(List<String> names) {
        for (String name : names) {
            // Each name becomes its own global JavaScript object with its own bridge, and all
            // bridges share one method channel and handler.
            webView.addJavascriptInterface(new JsChannelBridge(methodChannel, name, mainHandler), name);
        }
        // Removes interfaces with these names, which older Android WebView versions register by
        // themselves. A custom channel given one of these names would also be removed, because
        // removal runs after registration.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }


    @Override
    public void dispose() {
        // Each step is guarded and its field nulled, so a second dispose does nothing.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
            methodChannel = null;
        }
        if (eventChannel != null) {
            eventChannel.setStreamHandler(null);
            eventChannel = null;
        }
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void onFlutterViewAttached(@NonNull View flutterView) {
        // Must happen before any fullscreen request, because CustomWebChromeClient attaches its
        // frame to this view's parent.
        chromeClient.setFlutterView(flutterView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void applySettings(Map<String, Object> settings) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network instead of reading cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The value is appended after a space rather than replacing the user agent. For example,
        // "MyApp/1" gives the default string followed by " MyApp/1".
        if (settings != null && settings.get("userAgent") != null)
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + settings.get("userAgent"));
    }


    @Override
    public void onFlutterViewDetached() {
        // Only the default behaviour runs here.
        PlatformView.super.onFlutterViewDetached();
    }

    @Override
    public void onInputConnectionLocked() {
        PlatformView.super.onInputConnectionLocked();
    }

    @Override
    public void onInputConnectionUnlocked() {
        PlatformView.super.onInputConnectionUnlocked();
    }
}
