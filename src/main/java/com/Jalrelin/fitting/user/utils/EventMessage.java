package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: a state change named by its code (2000 = logged in, 1 = follow changed).
 */
public class EventMessage {
    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
