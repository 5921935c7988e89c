/*
 * Exposed to page JavaScript under one channel name. A call such as Name.postMessage("hi") becomes
 * a "javascriptChannelMessage" method call on the Flutter channel, carrying the channel name and
 * the text.
 */
package com.jalrelin.fitting.webview_plate;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

class JsChannelBridge {
    private final MethodChannel methodChannel;
    private final String channelName;
    private Handler mainHandler;

    public JsChannelBridge(MethodChannel methodChannel, String channelName, Handler mainHandler) {
        this.methodChannel = methodChannel;
        this.channelName = channelName;
        this.mainHandler = mainHandler;
    }

    @JavascriptInterface
    public void postMessage(final String message) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> arguments = new HashMap<>();
                arguments.put("channel", channelName);
                arguments.put("message", message);
                methodChannel.invokeMethod("javascriptChannelMessage", arguments);
            }
        };
        // WebView calls JavascriptInterface methods on a background thread, but MethodChannel
        // calls belong on the platform thread. The work is therefore posted to mainHandler, or run
        // inline when the current thread already uses that looper.
        if (mainHandler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
