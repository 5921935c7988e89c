// Stand-in for Flutter's io.flutter.Log (the engine's logger); a plain stand-in over android.util.Log.
package io.flutter;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
