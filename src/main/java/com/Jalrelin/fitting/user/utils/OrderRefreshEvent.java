package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: an order was placed, paid or changed (1 placed, 2 paid, 3 changed).
 */
public class OrderRefreshEvent {
    private final int type;

    public OrderRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
