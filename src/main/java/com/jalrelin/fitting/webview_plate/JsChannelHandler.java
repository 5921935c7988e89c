/*
 * Forwards WebView page events and JavaScript prompts to Flutter over one MethodChannel, each as a
 * method call whose arguments are a map of named values. Page events are sent without waiting for
 * a reply; only prompts wait for Flutter's answer.
 */
package com.jalrelin.fitting.webview_plate;

import android.webkit.JsPromptResult;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 把网页的加载状态和 JS prompt 通过 methodChannel 交给 Flutter
 */
class JsChannelHandler {
    private final MethodChannel methodChannel;

    public JsChannelHandler(MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
    }

    public void pageStarted(String url) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("url", url);
        methodChannel.invokeMethod("onPageStarted", arguments);
    }

    public void pageFinished(String url) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("url", url);
        methodChannel.invokeMethod("onPageFinished", arguments);
    }

    public void receivedError(int code, String description, String url) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("code", code);
        arguments.put("description", description);
        arguments.put("url", url);
        methodChannel.invokeMethod("onReceivedError", arguments);
    }

    /** prompt 的内容交给 Flutter，Flutter 的回答即 prompt 的返回值 */
    public void handlePrompt(String message, final JsPromptResult result) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("message", message);
        // Every callback path confirms or cancels result, so the prompt is always completed: a
        // null answer, an error, or no handler on the Flutter side all count as cancel.
        methodChannel.invokeMethod("onJsPrompt", arguments, new MethodChannel.Result() {
            @Override
            public void success(Object answer) {
                if (answer == null) {
                    result.cancel();
                } else {
                    // A non-null answer is turned into text with toString, so a number 5 becomes
                    // "5".
                    result.confirm(answer.toString());
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                result.cancel();
            }

            @Override
            public void notImplemented() {
                result.cancel();
            }
        });
    }
}
