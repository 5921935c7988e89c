// Stand-in for Flutter's io.flutter.plugin.platform.PlatformViewFactory; a plain stand-in.
package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {
    /**
     * Drops the codec; Flutter keeps it for getCreateArgsCodec.
     */
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
