// Stand-in for the Rong IM kit's internal event bus; it does not reach any IM service. Nothing can
// subscribe to it here, so posted events go nowhere.
package io.rong.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
    }
}
