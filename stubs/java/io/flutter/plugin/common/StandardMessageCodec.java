// Stand-in for Flutter's io.flutter.plugin.common.StandardMessageCodec; a plain stand-in (a type only).
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
