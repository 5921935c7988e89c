/*
 * Forwards page start, page finish and load errors from the WebView to the JsChannelHandler, which
 * reports them to Dart.
 */
package com.jalrelin.fitting.webview_plate;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FlutterWebViewClient extends WebViewClient {

    private final JsChannelHandler channelHandler;

    public FlutterWebViewClient(JsChannelHandler channelHandler) {
        this.channelHandler = channelHandler;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        channelHandler.pageFinished(s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        channelHandler.pageStarted(s);
    }


    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        channelHandler.receivedError(errorCode, description, failingUrl);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        // An HTTP error is reported only when the failing request's URL equals the page's original
        // URL, so failed images or scripts are ignored. Favicon requests are skipped unless they
        // are for the main frame. The status code becomes the error code, with a fixed
        // description.
        if (request.isForMainFrame() || !request.getUrl().getPath().endsWith("/favicon.ico")) {
            if (Uri.parse(webView.getOriginalUrl()).equals(request.getUrl()))
                channelHandler.receivedError(errorResponse.getStatusCode(), "网页错误", request.getUrl().toString());
        }
    }
}
