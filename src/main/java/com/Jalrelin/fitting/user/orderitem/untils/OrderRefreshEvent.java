package com.Jalrelin.fitting.user.orderitem.untils;

/**
 * EventBus message: the order lists and details reload (code 100); the order page shows its
 * dialog (200) or its tab badges (300).
 */
public class OrderRefreshEvent {
    private final int code;

    public OrderRefreshEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }
}
