/*
 * Passes the WebView's browser-side events on to the host. JavaScript prompts go to the shared
 * JsChannelHandler, and load progress goes out as a local broadcast that ProgressStreamHandler
 * forwards to Dart. File inputs are handed to the WebFileChooser singleton, and fullscreen content
 * is shown in a black frame added next to the Flutter view. The fullscreen path needs
 * setFlutterView to have been called first, because showing and hiding both look up the Flutter
 * view's parent.
 */
package com.jalrelin.fitting.webview_plate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class CustomWebChromeClient extends WebChromeClient {

    private final JsChannelHandler jsChannelHandler;
    private final Context context;
    private final WebView webView;

    /**
     * Holds the black wrapper frame that is on screen during fullscreen, so onHideCustomView can
     * remove that same frame from the Flutter view's parent.
     */
    private View customView;
    private View flutterView;
    private CustomViewCallback customViewCallback;

    public CustomWebChromeClient(Context context, WebView webView, JsChannelHandler jsChannelHandler) {
        this.jsChannelHandler = jsChannelHandler;
        this.context = context;
        this.webView = webView;
    }

    public void setFlutterView(View flutterView) {
        this.flutterView = flutterView;
    }

    //全屏时隐藏view
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        ((ViewGroup) flutterView.getParent()).removeView(customView);
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }


    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Returning true tells WebView that the prompt is handled here, so no native dialog
        // appears and completing the result is left to the handler.
        jsChannelHandler.handlePrompt(message, result);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The action matches the filter that ProgressStreamHandler registers, so each progress
        // value from 0 to 100 reaches its event sink.
        Intent progressIntent = new Intent(ProgressStreamHandler.PROGRESS_ACTION);
        progressIntent.putExtra("progress", newProgress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(progressIntent);
    }

    //扩大webView布局
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        ViewGroup parentView = (ViewGroup) flutterView.getParent();
        // The supplied view is wrapped in a full-size black frame so the area around letterboxed
        // video is filled. The frame is added as a sibling of the Flutter view in the same parent.
        FrameLayout customView = new FrameLayout(context);
        customView.setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams layoutParamsCustom = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        customView.setLayoutParams(layoutParamsCustom);
        customView.addView(view);
        parentView.addView(customView);
        this.customView = customView;
        this.customViewCallback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (21 <= Build.VERSION.SDK_INT) {
            if (fileChooserParams.getAcceptTypes().length != 0) {
                if (fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                    WebFileChooser.getInstance().openCamera(filePathCallback);
                } else {
                    WebFileChooser.getInstance().openFileChooser(filePathCallback);
                }
                return true;
            }
        }
        return false;
    }

}
