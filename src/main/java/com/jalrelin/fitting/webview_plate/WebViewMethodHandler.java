/*
 * Carries out Dart's per-view commands on the WebView. The method name picks the action, and each
 * branch answers the Result exactly once, with unknown names answered as not implemented.
 */
package com.jalrelin.fitting.webview_plate;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

class WebViewMethodHandler implements MethodChannel.MethodCallHandler {

  private final WebView webView;

  public WebViewMethodHandler(WebView webView) {
    this.webView = webView;
  }

  @Override
  public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
    // The field is final and set in the constructor, so this branch runs only if a null WebView
    // was passed in.
    if (webView == null) {
      result.error("-1001", "WebView已经销毁了", null);
    } else {
      switch (methodCall.method) {
        case "loadUrl":
          // After the WebView load, loadUrl and loadJavascript also pass the same arguments to
          // SensorsDataAutoTrackHelper.loadUrl2.
          String url = (String) methodCall.argument("url");
          Map<String, String> headers = (Map<String, String>) methodCall.argument("headers");
          if (headers == null) {
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
          } else {
            webView.loadUrl(url, headers);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
          }
          result.success(null);
          break;
        case "canGoBack":
          result.success(webView.canGoBack());
          break;
        case "goBack":
          // The guard makes going back at the start of history a no-op that still reports success.
          if (webView.canGoBack()) webView.goBack();
          result.success(null);
          break;
        case "reload":
          webView.reload();
          result.success(null);
          break;
        case "loadJavascript":
          String javascriptString = (String) methodCall.argument("javascript");
          // The script is loaded as a URL, so it runs as JavaScript only if the string starts with
          // "javascript:".
          webView.loadUrl(javascriptString);
          SensorsDataAutoTrackHelper.loadUrl2(webView, javascriptString);
          result.success(null);
          break;
        case "modifyWebTextSize":
          // Maps four size steps to text zoom percentages: 0 gives 75, 1 gives 100, 2 gives 150
          // and 3 gives 175. For example, sizeType 2 shows text at one and a half times the
          // default size. A null or other value leaves the zoom unchanged and still reports
          // success.
          Integer sizeType = (Integer) methodCall.argument("sizeType");
          WebSettings webSettings = webView.getSettings();
          if (sizeType != null)
            switch (sizeType) {
              case 0:
                webSettings.setTextZoom(75);
                break;
              case 1:
                webSettings.setTextZoom(100);
                break;
              case 2:
                webSettings.setTextZoom(150);
                break;
              case 3:
                webSettings.setTextZoom(175);
                break;
            }
          result.success(null);
          break;
        default:
          result.notImplemented();
          break;
      }
    }
  }
}
