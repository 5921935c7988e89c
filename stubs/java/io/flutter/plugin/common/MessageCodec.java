// Stand-in for Flutter's io.flutter.plugin.common.MessageCodec; a plain stand-in (a type only: messages pass as objects).
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
