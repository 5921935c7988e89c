/*
 * Connects the plugin to Flutter. On engine attach it registers the WebView factory under the view
 * type name. Through Activity attach, detach and configuration-change reattach it keeps
 * WebFileChooser pointed at the current Activity, which file and camera launches need.
 */
package com.jalrelin.fitting.webview_plate;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/**
 * WebViewPlugin
 */
public class WebViewPlugin implements FlutterPlugin, ActivityAware {
    /**
     * The view type string that Dart uses to request this platform view.
     */
    private static final String CHANNEL_NAME = "com.jalrelin.fitting/web_view"; // 基础channel

    // FlutterPlugin生命周期
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // 获取到引擎中的信使并让工厂持有
        binding.getPlatformViewRegistry().registerViewFactory(CHANNEL_NAME, new WebViewPlatformViewFactory(binding.getBinaryMessenger()));
    }

    /**
     * The factory registration is not removed here.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

    }

    // ActivityAware保存activity
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        WebFileChooser.getInstance().setActivity(binding.getActivity());
    }

    // ActivityAware
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        WebFileChooser.getInstance().clearActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        WebFileChooser.getInstance().setActivity(binding.getActivity());
    }

    // 清空activity
    @Override
    public void onDetachedFromActivity() {
        WebFileChooser.getInstance().clearActivity();
    }

}
