package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: the part named by {@code tag} is to reload.
 */
public class RefreshEvent {
    private final String tag;

    public RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
