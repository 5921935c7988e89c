// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger; a plain stand-in: the engine's messenger
// to Dart can't be had, so messages pass as objects, not encoded bytes, and the host implements it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets (null clears) what answers a channel: a MethodChannel.MethodCallHandler or an EventChannel.StreamHandler. */
    void setMessageHandler(String channel, Object handler);

    /** Sends a method call to the Dart side; callback (may be null) gets its answer. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
