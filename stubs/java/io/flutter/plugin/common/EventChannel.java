// Stand-in for Flutter's io.flutter.plugin.common.EventChannel; a plain stand-in over BinaryMessenger.
package io.flutter.plugin.common;

/**
 * Only success here; Flutter's EventSink also has error and endOfStream.
 */
public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
