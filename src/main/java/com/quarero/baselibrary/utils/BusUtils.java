/*
 * Keeps one lazily created EventBus, separate from the default bus, for subscribers to register
 * with and unregister from.
 */
package com.quarero.baselibrary.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用内独立的一条事件总线（与EventBus.getDefault()分开）
 */
public class BusUtils {

    private static BusUtils instance;

    private final EventBus bus = EventBus.builder().build();

    private BusUtils() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized BusUtils getInstance() {
        if (instance == null) {
            instance = new BusUtils();
        }
        return instance;
    }

    public void register(Object subscriber) {
        // EventBus throws when the same object registers twice, so repeat calls are ignored here.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
