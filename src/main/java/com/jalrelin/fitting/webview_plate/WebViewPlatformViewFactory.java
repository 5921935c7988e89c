/*
 * Creates a WebViewPlatformView for each Flutter request, decoding creation arguments with
 * StandardMessageCodec and casting them to a map; every view shares the engine's messenger.
 */
package com.jalrelin.fitting.webview_plate;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

class WebViewPlatformViewFactory extends PlatformViewFactory {
    final BinaryMessenger binaryMessenger;

    public WebViewPlatformViewFactory(BinaryMessenger bm) {
        super(StandardMessageCodec.INSTANCE);
        binaryMessenger = bm;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // Dart must pass a map as creation params, because the view reads keys from it without a
        // null check.
        Map<String, Object> params = (Map<String, Object>) args;
        return new WebViewPlatformView(context, binaryMessenger, viewId, params);
    }
}
