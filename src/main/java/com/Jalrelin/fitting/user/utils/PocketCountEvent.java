package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: the number of products in the trial pocket changed.
 */
public class PocketCountEvent {
    private final int count;

    public PocketCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
